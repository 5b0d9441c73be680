/*
 * Pairs a sticker's content with an optional listener that StickerHost calls when the sticker is
 * tapped. The content is fixed at construction, while the listener can be replaced.
 */
package sticker;

/**
 * One sticker on a StickerHost.
 */
public class StickerElement {
    public interface StickerEventListener {
        void onStickerSelected(StickerElement sticker);
    }

    private final StickerContent content;
    private StickerEventListener listener;

    public StickerElement(StickerContent content) {
        this.content = content;
    }

    public StickerContent getContent() {
        return content;
    }

    /**
     * Returns this, so the listener can be set in the same expression that adds the sticker.
     */
    public StickerElement setStickerEventListener(StickerEventListener listener) {
        this.listener = listener;
        return this;
    }

    public StickerEventListener getStickerEventListener() {
        return listener;
    }
}
