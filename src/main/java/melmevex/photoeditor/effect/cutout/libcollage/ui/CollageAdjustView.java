package melmevex.photoeditor.effect.cutout.libcollage.ui;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import android.content.Context;

import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;

/**
 * The collage's spacing panel: the width between cells (inner) and around them (outer).
 */
public class CollageAdjustView extends FuncView {
    public interface OnCollageAdjustListener {
        void onInnerWidthChanged(int innerWidth);

        void onOuterWidthChanged(int outerWidth);
    }

    private OnCollageAdjustListener listener;

    public CollageAdjustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_adjust;
    }

    public void setOnCollageAdjustListener(OnCollageAdjustListener listener) {
        this.listener = listener;
    }
}
