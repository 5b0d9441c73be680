/*
 * Blurs a bitmap by running a horizontal and then a vertical running-sum box average three times
 * over its ARGB pixels. The image lives in two int arrays that the passes swap between, so the
 * result always ends back in the first array. Each pass treats every row or column as one line and
 * reads past either end as the edge pixel.
 */
package util;

import android.graphics.Bitmap;

/**
 * Box blur in three passes, which looks close to a Gaussian blur.
 */
public abstract class BlurUtils {
    /**
     * Blurs src into dst, which has the same size and must be mutable.
     */
    public static void blur(Bitmap src, Bitmap dst, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        src.getPixels(a, 0, w, 0, 0, w, h);
        // The radius is split over the three passes, so radius 9 gives r = 3, a window of 7 pixels
        // per pass; any radius below 6 gives r = 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(a, b, w, h, r, true);
            // Horizontal writes a into b and vertical writes b back into a, which is why setPixels
            // below reads a.
            boxPass(b, a, w, h, r, false);
        }
        dst.setPixels(a, 0, w, 0, 0, w, h);
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                // Clamping repeats the edge pixel, so at the start of a line the first pixel fills
                // the r slots left of it.
                int p = in[base + Math.min(len - 1, Math.max(0, i)) * step];
                sa += p >>> 24; sr += (p >> 16) & 255; sg += (p >> 8) & 255; sb += p & 255;
            }
            int n = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((sa / n) << 24) | ((sr / n) << 16) | ((sg / n) << 8) | (sb / n);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, both clamped. With r = 1 at i = 0, index 0 leaves and index 2 enters.
                int pOut = in[base + Math.max(0, i - r) * step];
                int pIn = in[base + Math.min(len - 1, i + r + 1) * step];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 255) - ((pOut >> 16) & 255);
                sg += ((pIn >> 8) & 255) - ((pOut >> 8) & 255);
                sb += (pIn & 255) - (pOut & 255);
            }
        }
    }
}
