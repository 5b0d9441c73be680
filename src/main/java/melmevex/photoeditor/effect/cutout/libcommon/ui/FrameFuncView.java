package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.view.MotionEvent;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

import res.FrameRes;

/**
 * The frame panel: frames laid over the picture.
 */
public class FrameFuncView extends FuncView {
    public interface OnFrameListener {
        void onFrameSelected(FrameRes frameRes, int position);

        void onCompareTouch(MotionEvent event);

        void onFrameRestored(FrameRes frameRes);
    }

    private OnFrameListener listener;
    private PAVipTipView vipTipView;

    public FrameFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_frame;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }
}
