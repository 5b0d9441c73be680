package res;

import android.content.Context;

import effect.EffectLayer;

/**
 * A colour filter. Its intensity is a percentage.
 */
public class FilterOption extends EffectRes {
    private int intensity;

    public FilterOption(String name, boolean vip) {
        super(name, vip);
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public EffectLayer createLayer(Context context) {
        return new EffectLayer();
    }
}
