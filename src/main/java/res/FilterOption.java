/*
 * Describes a colour filter as a matrix plus a percentage intensity, and builds a ColorMatrixLayer
 * from them on demand. A change to the intensity affects only layers created afterwards.
 */
package res;

import android.content.Context;

import effect.ColorMatrixLayer;
import effect.EffectLayer;

/**
 * A colour filter, a 4x5 colour matrix. Its intensity is a percentage.
 */
public class FilterOption extends EffectRes {
    private final float[] matrix;
    private int intensity = 100;

    public FilterOption(String name, boolean vip, float[] matrix) {
        super(name, vip);
        this.matrix = matrix;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public EffectLayer createLayer(Context context) {
        EffectLayer layer = new ColorMatrixLayer(matrix);
        // Converts the percentage to the layer's fraction: the default 100 gives 1.0 and 50 gives
        // 0.5.
        layer.setIntensity(intensity / 100f);
        return layer;
    }
}
