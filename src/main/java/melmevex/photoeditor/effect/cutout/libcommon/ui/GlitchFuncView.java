package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

import res.GlitchRes;
import res.LeakRes;

/**
 * The glitch and light leak panel, one tab each.
 */
public class GlitchFuncView extends FuncView {
    public interface OnGlitchListener {
        void onGlitchSelected(GlitchRes glitchRes, int position);

        void onLeakSelected(LeakRes leakRes, int position);

        void onCompareTouch(MotionEvent event);

        void onGlitchRestored(GlitchRes glitchRes);

        void onLeakRestored(LeakRes leakRes);
    }

    private Bitmap preview;
    private OnGlitchListener listener;
    private PAVipTipView vipTipView;
    private GlitchRes currentGlitch;
    private LeakRes currentLeak;

    public GlitchFuncView(Context context, Bitmap preview) {
        super(context);
        this.preview = preview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_glitch;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public void setOnGlitchListener(OnGlitchListener listener) {
        this.listener = listener;
    }

    public void showGlitchTab() {
    }

    public void showLeakTab() {
    }

    public void setupPreview(Bitmap preview, GlitchRes glitchRes, LeakRes leakRes) {
    }

    public void updatePreview(Bitmap preview, GlitchRes glitchRes, LeakRes leakRes) {
    }

    public GlitchRes getCurSelectedGlitchRes() {
        return currentGlitch;
    }

    public LeakRes getCurSelectedLeakRes() {
        return currentLeak;
    }
}
