package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import res.BorderRes;

/**
 * The border panel: the colour and width of the border.
 */
public class BorderFuncView extends FuncView {
    public interface OnFreeStyleFuncBorderViewListener {
        void onBorderColorChanged(BorderRes borderRes);

        void onBorderWidthChanged(int progress);
    }

    private OnFreeStyleFuncBorderViewListener listener;

    public BorderFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_border;
    }

    public void setOnFreeStyleFuncBorderViewListener(OnFreeStyleFuncBorderViewListener listener) {
        this.listener = listener;
    }

    public void initData() {
    }
}
