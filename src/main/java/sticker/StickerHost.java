package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import drawer.TextDrawer;

/**
 * The layer of stickers over a picture: they are added, moved, scaled, rotated and deleted here.
 */
public class StickerHost extends FrameLayout {
    public interface OnStickerBorderWillShowListener {
        void onStickerBorderWillShow();
    }

    private final List<StickerElement> stickers = new ArrayList<>();
    private OnStickerBorderWillShowListener borderListener;

    public StickerHost(Context context) {
        super(context);
    }

    public void setOnStickerBorderWillShowListener(OnStickerBorderWillShowListener listener) {
        borderListener = listener;
    }

    public StickerElement addSticker(Bitmap bitmap) {
        StickerElement sticker = new StickerElement(new StickerContent(bitmap));
        stickers.add(sticker);
        invalidate();
        return sticker;
    }

    public TextSticker addTextSticker(TextDrawer textDrawer) {
        TextSticker sticker = new TextSticker(textDrawer);
        stickers.add(sticker);
        invalidate();
        return sticker;
    }

    public List<StickerElement> getStickers() {
        return stickers;
    }
}
