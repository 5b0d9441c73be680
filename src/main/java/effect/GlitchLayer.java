/*
 * Builds a glitched copy pixel by pixel into a new array, reading only the original pixels, with
 * the kind fixed by the constructor.
 */
package effect;

import android.graphics.Bitmap;

/**
 * A glitch drawn over the picture: the red and blue channels pulled apart (SHIFT), dark scan
 * lines (SCAN), or horizontal bands slid sideways (SLICE). The intensity, 0 to 1, sets how far.
 */
public class GlitchLayer extends EffectLayer {
    public static final int SHIFT = 0;
    public static final int SCAN = 1;
    public static final int SLICE = 2;

    private final int kind;

    public GlitchLayer(int kind) {
        this.kind = kind;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        float t = getIntensity();
        int[] p = pixels(source);
        int[] out = new int[p.length];
        // The offset scales with width: w 500 at intensity 1 gives 20 px. Bands are a 24th of the
        // height, at least 2 rows.
        int d = Math.round(w * 0.04f * t);
        int band = Math.max(2, h / 24);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = p[i];
                if (kind == SHIFT) {
                    int red = p[y * w + Math.min(w - 1, x + d)];
                    int blue = p[y * w + Math.max(0, x - d)];
                    c = (c & 0xff00ff00) | (red & 0x00ff0000) | (blue & 0xff);
                } else if (kind == SCAN) {
                    // Stripes band/4 rows tall, at least 1, alternate. With h 480 (band 20), rows
                    // 0-4 are darkened and 5-9 are not, to 0.4 of their value at intensity 1.
                    if ((y / Math.max(1, band / 4)) % 2 == 0) {
                        float f = 1 - 0.6f * t;
                        c = (c & 0xff000000) | clamp(((c >> 16) & 255) * f) << 16
                                | clamp(((c >> 8) & 255) * f) << 8 | clamp((c & 255) * f);
                    }
                } else if ((y / band) % 2 == 1) {
                    // Odd bands take the pixel 2d to the right, wrapping at the right edge.
                    c = p[y * w + ((x + 2 * d) % w)];
                }
                out[i] = c;
            }
        }
        return toBitmap(out, w, h);
    }
}
