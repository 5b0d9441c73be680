/*
 * Adjusts one property of a bitmap, picked by the type code. Brightness, contrast, exposure,
 * shadows, highlights and white go through per-channel lookup tables built by curve, while
 * saturation and sharpen change each pixel directly. apply reads the pixels, rewrites only RGB
 * with alpha kept, and returns a new bitmap.
 */
package effect;

import android.graphics.Bitmap;

/**
 * One adjustment of the adjust panel. Its intensity runs from -1 to 1, 0 leaving the picture as
 * it is.
 */
public class AdjustLayer extends EffectLayer {
    public static final int BRIGHTNESS = 0;
    public static final int CONTRAST = 1;
    public static final int EXPOSURE = 2;
    public static final int SATURATION = 3;
    public static final int SHARPEN = 4;
    public static final int SHADOW = 5;
    public static final int HIGHLIGHT = 6;
    public static final int WHITE = 7;

    private final int type;

    public AdjustLayer(int type) {
        this.type = type;
        // The base layer starts at intensity 1, so this makes a new adjustment leave the picture
        // unchanged until a value is set.
        setIntensity(0f);
    }

    public int getType() {
        return type;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        float v = getIntensity();
        int[] p = pixels(source);
        // Sharpen reads the 3x3 neighbours of each pixel, so it writes to a separate array and
        // keeps reading unchanged values; the other types read only their own pixel and overwrite
        // p in place.
        int[] out = type == SHARPEN ? new int[p.length] : p;
        // There is one 256-entry table per channel; for example BRIGHTNESS at v 0.5 maps 220 to
        // 270, which clamps to 255. Saturation and sharpen fall to the default x in curve and
        // never read the table.
        int[][] lut = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            for (int x = 0; x < 256; x++) {
                lut[ch][x] = clamp(curve(ch, x, v));
            }
        }
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            if (type == SATURATION) {
                // This is luma with 0.299/0.587/0.114 weights; v -1 sets every channel to it
                // (grey), and v 1 doubles each channel's distance from it.
                float l = 0.299f * r + 0.587f * g + 0.114f * b;
                r = clamp(l + (r - l) * (1 + v));
                g = clamp(l + (g - l) * (1 + v));
                b = clamp(l + (b - l) * (1 + v));
            } else if (type == SHARPEN) {
                int x = i % w, y = i / w;
                int[] mean = new int[3];
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        // Neighbour coordinates are clamped to the picture, so edge pixels reuse
                        // their own row or column; the sum includes the centre pixel.
                        int n = p[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
                        mean[0] += (n >> 16) & 255;
                        mean[1] += (n >> 8) & 255;
                        mean[2] += n & 255;
                    }
                }
                // Each channel is pushed away from its local mean by 2v times the difference: with
                // r 120, mean 100 and v 0.5, r becomes 140.
                r = clamp(r + 2 * v * (r - mean[0] / 9f));
                g = clamp(g + 2 * v * (g - mean[1] / 9f));
                b = clamp(b + 2 * v * (b - mean[2] / 9f));
            } else {
                r = lut[0][r];
                g = lut[1][g];
                b = lut[2][b];
            }
            out[i] = (c & 0xff000000) | r << 16 | g << 8 | b;
        }
        return toBitmap(out, w, h);
    }

    /**
     * The value that channel ch (0 red, 1 green, 2 blue) takes for x under a per-channel type.
     */
    private float curve(int ch, int x, float v) {
        switch (type) {
            case BRIGHTNESS:
                return x + 100 * v;
            case CONTRAST:
                return (x - 128) * (1 + v) + 128;
            case EXPOSURE:
                return x * (float) Math.pow(2, v);
            case SHADOW:
                // The weight is (1 - x/255) squared: at v 1, x 0 gains 120 and x 255 gains
                // nothing; HIGHLIGHT mirrors this.
                return x + 120 * v * (1 - x / 255f) * (1 - x / 255f);
            case HIGHLIGHT:
                return x + 120 * v * (x / 255f) * (x / 255f);
            case WHITE:
                return ch == 0 ? x + 40 * v : ch == 2 ? x - 40 * v : x;
            default:
                return x;
        }
    }
}
