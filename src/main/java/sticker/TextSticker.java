package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import drawer.TextDrawer;

/**
 * Text placed as a sticker: its bitmap is the TextDrawer's text at the size the text needs. A tap
 * on it edits the text again.
 */
public class TextSticker extends StickerElement {
    private final TextDrawer textDrawer;

    public TextSticker(TextDrawer textDrawer) {
        super(new StickerContent(null));
        this.textDrawer = textDrawer;
        getContent().setBitmap(render());
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    private Bitmap render() {
        int w = Math.max(1, textDrawer.getWidth()), h = Math.max(1, textDrawer.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        textDrawer.draw(new Canvas(bitmap), w, h);
        return bitmap;
    }

    /**
     * Draws the edited text into the sticker's bitmap again, keeping the sticker's centre.
     */
    public void endEditing() {
        Bitmap old = getContent().getBitmap();
        Bitmap bitmap = render();
        Matrix m = getContent().getLocation().getMatrix();
        m.preTranslate((old.getWidth() - bitmap.getWidth()) / 2f, (old.getHeight() - bitmap.getHeight()) / 2f);
        getContent().setBitmap(bitmap);
    }
}
