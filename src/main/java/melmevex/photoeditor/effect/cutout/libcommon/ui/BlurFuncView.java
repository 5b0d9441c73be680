package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import res.BackgroundItem;

/**
 * The blur panel: blurred copies of the editor's photos as its background.
 */
public class BlurFuncView extends FuncView {
    public interface OnFuncBlurViewListener {
        void onBgSelected(BackgroundItem item);

        void onBlurFinished();

        void onBlurStarted();
    }

    private final List<Bitmap> sources;
    private final BackgroundFuncView.BgType bgType;
    private OnFuncBlurViewListener listener;
    private BackgroundFuncView bottomBgView;

    public BlurFuncView(Context context, List<Bitmap> sources, BackgroundFuncView.BgType bgType) {
        super(context);
        this.sources = sources;
        this.bgType = bgType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_blur;
    }

    public void setOnFuncBlurViewListener(OnFuncBlurViewListener listener) {
        this.listener = listener;
    }

    public void setBottomBgView(BackgroundFuncView bgView) {
        bottomBgView = bgView;
    }

    public void onOriginalModeOn() {
    }

    public void onOriginalModeOff() {
    }
}
