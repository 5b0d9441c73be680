package res;

import android.content.Context;

import effect.EffectLayer;

/**
 * A listed effect: its name, whether it is for VIP users, and the layer that applies it.
 */
public abstract class EffectRes extends FontData {
    protected EffectRes(String name, boolean vip) {
        super(name, vip);
    }

    /**
     * A new layer that applies this effect at its current intensity.
     */
    public abstract EffectLayer createLayer(Context context);
}
