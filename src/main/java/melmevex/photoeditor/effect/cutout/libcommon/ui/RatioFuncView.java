package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import res.AspectRatio;

/**
 * The ratio panel: the shape of the editor's canvas.
 */
public class RatioFuncView extends FuncView {
    public interface OnScaleListener {
        void onScaleChanged(AspectRatio ratio);
    }

    private OnScaleListener listener;
    private boolean originalMode;

    public RatioFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_ratio;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.listener = listener;
    }

    public void setOriginalMode(boolean originalMode) {
        this.originalMode = originalMode;
    }
}
