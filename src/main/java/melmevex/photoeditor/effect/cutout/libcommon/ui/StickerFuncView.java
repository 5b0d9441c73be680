package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

import res.StickerRes;

/**
 * The sticker panel: a tap on a sticker adds it to the picture.
 */
public class StickerFuncView extends FuncView {
    public interface OnStickerListener {
        void onStickerSelected(StickerRes stickerRes);
    }

    private OnStickerListener listener;
    private PAVipTipView vipTipView;

    public StickerFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_sticker;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }
}
