package res;

import android.content.Context;

import effect.EffectLayer;
import effect.LeakLayer;

/**
 * A light leak: a glow of one colour from a point given as fractions of the picture's width and
 * height. Its intensity runs from 0 to 1.
 */
public class LeakRes extends EffectRes {
    private final int color;
    private final float x;
    private final float y;
    private float intensity = 1f;

    public LeakRes(String name, boolean vip, int color, float x, float y) {
        super(name, vip);
        this.color = color;
        this.x = x;
        this.y = y;
    }

    public int getColor() {
        return color;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public EffectLayer createLayer(Context context) {
        EffectLayer layer = new LeakLayer(color, x, y);
        layer.setIntensity(intensity);
        return layer;
    }
}
