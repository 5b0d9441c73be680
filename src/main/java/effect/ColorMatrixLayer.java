/*
 * Recolours each pixel with a 4x5 colour matrix blended toward the identity by the layer's
 * intensity.
 */
package effect;

import android.graphics.Bitmap;

/**
 * A 4x5 colour matrix (as android.graphics.ColorMatrix lays it out) applied to each pixel; at an
 * intensity below 1 the matrix is mixed with the identity.
 */
public class ColorMatrixLayer extends EffectLayer {
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    private final float[] matrix;

    public ColorMatrixLayer(float[] matrix) {
        this.matrix = matrix;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        float t = getIntensity();
        float[] m = new float[20];
        for (int i = 0; i < 20; i++) {
            // Each entry is blended linearly: at t 0 the picture is unchanged, and at t 1 the full
            // matrix applies; a diagonal entry of 0.5 at t 0.5 becomes 0.75.
            m[i] = IDENTITY[i] + (matrix[i] - IDENTITY[i]) * t;
        }
        int[] p = pixels(source);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // The unsigned shift gives alpha as 0 to 255. Rows of m produce R, G, B and A in turn,
            // each using its fifth entry as an offset and clamped to 0..255.
            float a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            p[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        return toBitmap(p, source.getWidth(), source.getHeight());
    }
}
