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
}
