package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

import res.BackgroundItem;

/**
 * The background panel: colours, gradients and images behind the editor's picture.
 */
public class BackgroundFuncView extends FuncView {
    public enum BgType {
        SquareBgType,
        CollageBgType,
        FreestyleBgType
    }

    public interface OnBgListener {
        void onBgSelected(BackgroundItem item);
    }

    private final BgType bgType;
    private OnBgListener onBgListener;
    private PAVipTipView vipTipView;
    private BlurFuncView bottomBlurView;

    public BackgroundFuncView(Context context, BgType bgType) {
        super(context);
        this.bgType = bgType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_bg;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public void setOnBgListener(OnBgListener listener) {
        onBgListener = listener;
    }

    public void setBottomBlurView(BlurFuncView blurView) {
        bottomBlurView = blurView;
    }

    public void onOriginalModeOn() {
    }

    public void onOriginalModeOff() {
    }
}
