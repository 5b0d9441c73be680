package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.view.MotionEvent;

import effect.EffectLayerGroup;

/**
 * The adjust panel: brightness, contrast, exposure, saturation, sharpen, shadow, highlight and
 * white, as one group of effect layers.
 */
public class AdjustFuncView extends FuncView {
    public interface OnAdjustListener {
        void onAdjustChanged(EffectLayerGroup layerGroup, boolean preview);

        void onCompareTouch(MotionEvent event);
    }

    private OnAdjustListener onAdjustListener;

    public AdjustFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_square_adjust;
    }

    public void setOnAdjustListener(OnAdjustListener listener) {
        onAdjustListener = listener;
    }
}
