/*
 * Describes a glitch effect as a kind code, passed unchanged to GlitchLayer, plus an intensity
 * that is copied into each new layer. Changing the intensity later leaves layers already made
 * untouched.
 */
package res;

import android.content.Context;

import effect.EffectLayer;
import effect.GlitchLayer;

/**
 * A glitch overlay of one kind (GlitchLayer's constants). Its intensity runs from 0 to 1.
 */
public class GlitchRes extends EffectRes {
    private final int kind;
    private float intensity = 1f;

    public GlitchRes(String name, boolean vip, int kind) {
        super(name, vip);
        this.kind = kind;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public EffectLayer createLayer(Context context) {
        EffectLayer layer = new GlitchLayer(kind);
        // The intensity is passed as it is, with no percentage scaling, unlike in FilterOption.
        layer.setIntensity(intensity);
        return layer;
    }
}
