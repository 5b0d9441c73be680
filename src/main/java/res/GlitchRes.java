package res;

import android.content.Context;

import effect.EffectLayer;

/**
 * A glitch overlay. Its intensity runs from 0 to 1.
 */
public class GlitchRes extends EffectRes {
    private float intensity;

    public GlitchRes(String name, boolean vip) {
        super(name, vip);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public EffectLayer createLayer(Context context) {
        return new EffectLayer();
    }
}
