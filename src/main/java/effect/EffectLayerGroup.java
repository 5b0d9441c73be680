/*
 * Chains effect layers, applying each one to the previous one's result in the order they were
 * added.
 */
package effect;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Several effects applied one after the other.
 */
public class EffectLayerGroup extends EffectLayer {
    private final List<EffectLayer> layers = new ArrayList<>();

    public void addLayer(EffectLayer layer) {
        layers.add(layer);
    }

    public List<EffectLayer> getLayers() {
        return layers;
    }

    public boolean isEmpty() {
        return layers.isEmpty();
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap result = source;
        for (EffectLayer layer : layers) {
            result = layer.apply(result);
        }
        // With no layers the loop leaves the source itself, so a copy is returned and the caller
        // never gets the source object back.
        return result == source ? super.apply(source) : result;
    }
}
