package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.Arrays;

import effect.AdjustLayer;
import effect.EffectLayerGroup;

/**
 * The adjust panel: brightness, contrast, exposure, saturation, sharpen, shadow, highlight and
 * white, as one group of effect layers. The slider runs from -100 to 100 around its middle. The
 * first move of an adjustment adds its layer and reports preview=true, which rebuilds the editor's
 * chain; later moves only change the layer and report preview=false, which re-renders it.
 */
public class AdjustFuncView extends FuncView {
    public interface OnAdjustListener {
        void onAdjustChanged(EffectLayerGroup layerGroup, boolean preview);

        void onCompareTouch(MotionEvent event);
    }

    private static final int[] NAMES = {R.string.adjust_brightness, R.string.adjust_contrast,
            R.string.adjust_exposure, R.string.adjust_saturation, R.string.adjust_sharpen,
            R.string.adjust_shadow, R.string.adjust_high, R.string.adjust_white};

    private final EffectLayerGroup group = new EffectLayerGroup();
    private final AdjustLayer[] layers = new AdjustLayer[NAMES.length];
    private final ItemAdapter adapter;
    private final SeekBar seekBar;
    private OnAdjustListener onAdjustListener;

    public AdjustFuncView(Context context) {
        super(context);
        Integer[] types = new Integer[NAMES.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = i;
        }
        adapter = new ItemAdapter(findViewById(R.id.adjust_list), R.layout.abc_item_adjust_list, Arrays.asList(types),
                (position, icon, name) -> name.setText(NAMES[position]), this::select);
        seekBar = findViewById(R.id.seekbar_adjust_progress);
        PanelBar.onSlide(seekBar, this::onSlide);
        PanelBar.bind(this, event -> {
            if (onAdjustListener != null) {
                onAdjustListener.onCompareTouch(event);
            }
        });
        select(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_square_adjust;
    }

    public void setOnAdjustListener(OnAdjustListener listener) {
        onAdjustListener = listener;
    }

    private void select(int type) {
        adapter.setSelected(type);
        seekBar.setProgress(layers[type] == null ? 100 : Math.round(layers[type].getIntensity() * 100) + 100);
    }

    private void onSlide(int progress) {
        int type = adapter.getSelected();
        boolean added = layers[type] == null;
        if (added) {
            layers[type] = new AdjustLayer(type);
            group.addLayer(layers[type]);
        }
        layers[type].setIntensity((progress - 100) / 100f);
        if (onAdjustListener != null) {
            onAdjustListener.onAdjustChanged(group, added);
        }
    }
}
