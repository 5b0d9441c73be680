/*
 * Lists stickers from AssetLoader and, on a tap, passes the sticker through ResFuncView's VIP
 * check before telling the listener to add it.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import java.util.List;

import assets.AssetLoader;
import res.FontData;
import res.StickerRes;

/**
 * The sticker panel: a tap on a sticker adds it to the picture.
 */
public class StickerFuncView extends ResFuncView {
    public interface OnStickerListener {
        void onStickerSelected(StickerRes stickerRes);
    }

    private OnStickerListener listener;

    public StickerFuncView(Context context) {
        super(context, "Sticker");
        List<StickerRes> items = AssetLoader.getStickers(context);
        // Each bind asks the sticker for its bitmap again; this binder keeps no cache of its own.
        adapters.add(new ItemAdapter(findViewById(R.id.content_list), R.layout.abc_item_sticker_list, items,
                (position, icon, name) -> icon.setImageBitmap(items.get(position).getBitmap(getContext())),
                position -> choose(items.get(position))));
        // Null hides the compare button; done still closes the panel.
        PanelBar.bind(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_sticker;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void apply(FontData item) {
        // Items come only from the sticker list, so the cast holds; a null item or a missing
        // listener does nothing.
        if (listener != null && item != null) {
            listener.onStickerSelected((StickerRes) item);
        }
    }
}
