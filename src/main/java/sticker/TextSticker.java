package sticker;

import drawer.TextDrawer;

/**
 * Text placed as a sticker; a tap on it edits the text again.
 */
public class TextSticker extends StickerElement {
    private final TextDrawer textDrawer;

    public TextSticker(TextDrawer textDrawer) {
        super(new StickerContent(null));
        this.textDrawer = textDrawer;
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    /**
     * Draws the edited text into the sticker's bitmap again.
     */
    public void endEditing() {
    }
}
