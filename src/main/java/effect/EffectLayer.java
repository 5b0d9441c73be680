package effect;

import android.graphics.Bitmap;

/**
 * One image effect: it draws its change over a copy of the source, at its intensity from 0 to 1.
 */
public class EffectLayer {
    private float intensity = 1f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    /**
     * The source with this effect applied; the source itself is left as it is.
     */
    public Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    protected static int[] pixels(Bitmap source) {
        int[] p = new int[source.getWidth() * source.getHeight()];
        source.getPixels(p, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return p;
    }

    protected static Bitmap toBitmap(int[] p, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    protected static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
