package res;

import android.content.Context;

import effect.EffectLayer;

/**
 * A listed effect: its name, whether it is for VIP users, and the layer that applies it.
 */
public abstract class EffectRes {
    private final String name;
    private final boolean vip;

    protected EffectRes(String name, boolean vip) {
        this.name = name;
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }

    public abstract EffectLayer createLayer(Context context);
}
