package melmevex.photoeditor.effect.cutout.text.ui.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import drawer.TextDrawer;

/**
 * The text input of the text editor: it edits its TextDrawer in place, takes the keyboard's input,
 * shows a caret, and draws the text as the drawer says.
 */
public class PAEditText extends View {
    /**
     * Told of keys the editor handles itself.
     */
    public interface KeyCodeListener {
    }

    private TextDrawer textDrawer;
    private KeyCodeListener keyCodeListener;
    private boolean showCaretFlag;

    public PAEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        invalidate();
    }

    public void setKeyCodeListener(KeyCodeListener listener) {
        keyCodeListener = listener;
    }

    public boolean isShowCaretFlag() {
        return showCaretFlag;
    }

    public void setShowCaretFlag(boolean show) {
        showCaretFlag = show;
        invalidate();
    }

    public void onEditorShown() {
    }

    public void onEditorHidden() {
    }

    public void setTextTypeface(Typeface typeface) {
        if (textDrawer != null) {
            textDrawer.setTypeface(typeface);
            invalidate();
        }
    }

    public void setTextColor(int color) {
        invalidate();
    }

    public boolean isShowSideTraces() {
        return textDrawer != null && textDrawer.isShowSideTraces();
    }

    public void setShowSideTraces(boolean show) {
        if (textDrawer != null) {
            textDrawer.setShowSideTraces(show);
            invalidate();
        }
    }

    public void setSideTracesColor(int color) {
        invalidate();
    }

    public int getTextAlpha() {
        return textDrawer == null ? 255 : textDrawer.getTextAlpha();
    }

    public void setTextAlpha(int alpha) {
        if (textDrawer != null) {
            textDrawer.setTextAlpha(alpha);
        }
    }

    public TextDrawer.ShadowType getPaintShadowLayer() {
        return textDrawer == null ? TextDrawer.ShadowType.NONE : textDrawer.getPaintShadowLayer();
    }

    public void setPaintShadowLayer(TextDrawer.ShadowType type) {
        if (textDrawer != null) {
            textDrawer.setPaintShadowLayer(type);
            invalidate();
        }
    }
}
