package effect;

import android.graphics.Bitmap;

/**
 * A light leak: a glow of one colour screened over the picture, strongest at a point given as
 * fractions of the width and height and fading with the distance. The intensity scales the glow.
 */
public class LeakLayer extends EffectLayer {
    private final int color;
    private final float cx;
    private final float cy;

    public LeakLayer(int color, float cx, float cy) {
        this.color = color;
        this.cx = cx;
        this.cy = cy;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        float t = getIntensity();
        float reach = 0.9f * (float) Math.hypot(w, h);
        int lr = (color >> 16) & 255, lg = (color >> 8) & 255, lb = color & 255;
        int[] p = pixels(source);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x - cx * w, dy = y - cy * h;
                float a = t * Math.max(0f, 1 - (float) Math.sqrt(dx * dx + dy * dy) / reach);
                int i = y * w + x;
                int c = p[i];
                p[i] = (c & 0xff000000) | screen((c >> 16) & 255, lr * a) << 16
                        | screen((c >> 8) & 255, lg * a) << 8 | screen(c & 255, lb * a);
            }
        }
        return toBitmap(p, w, h);
    }

    private static int screen(int base, float light) {
        return clamp(255 - (255 - base) * (255 - light) / 255f);
    }
}
