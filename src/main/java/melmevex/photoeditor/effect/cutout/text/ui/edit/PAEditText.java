/*
 * A plain View that acts as a text field. The text lives in a TextDrawer, not in the view.
 * Keyboard input arrives through the InputConnection's commitText and deleteSurroundingText, or as
 * key presses in onKeyDown. Both paths go through insert and deleteBack, which only add to or trim
 * the end of the text. Setters pass values on to the drawer and do nothing while it is null, and
 * getters then return defaults. Input has no effect until setTextDrawer has been called. onDraw
 * lets the drawer paint the text, then draws the caret over it.
 */
package melmevex.photoeditor.effect.cutout.text.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import drawer.TextDrawer;
import palette.ColorPalette;

/**
 * The text input of the text editor: it edits its TextDrawer in place, takes the keyboard's input,
 * shows a caret after the text, and draws the text as the drawer says.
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
    private final Paint caretPaint = new Paint();

    public PAEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable in touch mode, so the requestFocus call in onEditorShown can succeed and the
        // keyboard's input targets this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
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

    /** The editor is shown again: keys come here. */
    public void onEditorShown() {
        requestFocus();
    }

    /** The editor is hidden: the keyboard goes. */
    public void onEditorHidden() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to this view's window. Clearing focus afterwards stops keys from
        // arriving here.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    public void setTextTypeface(Typeface typeface) {
        if (textDrawer != null) {
            textDrawer.setTypeface(typeface);
            invalidate();
        }
    }

    /** The drawer keeps the colour by its palette index, which the caller sets. */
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

    /** The drawer keeps the stroke colour by its palette index, which the caller sets. */
    public void setSideTracesColor(int color) {
        invalidate();
    }

    public int getTextAlpha() {
        // Without a drawer this reports 255, fully opaque.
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

    private void insert(CharSequence chars) {
        // Empty commits are dropped, so they cause no redraw.
        if (textDrawer != null && chars.length() > 0) {
            textDrawer.setText(textDrawer.getText() + chars.toString());
            invalidate();
        }
    }

    private void deleteBack(int count) {
        if (textDrawer != null) {
            String text = textDrawer.getText().toString();
            // Removes count characters from the end, since there is no cursor inside the text. The
            // length is clamped at zero, so "ab" with a count of 5 becomes "".
            textDrawer.setText(text.substring(0, Math.max(0, text.length() - count)));
            invalidate();
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true marks the view as a text editor, so the soft keyboard can connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Multi-line text input, so Enter types a newline rather than running an action. The flags
        // also keep the full-screen extract editor off.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // With fullEditor false, the connection holds no text buffer of its own; text goes
        // straight to the drawer through these overrides.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                insert(text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // afterLength is ignored, because the caret always sits at the end of the text.
                deleteBack(beforeLength);
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Key events from the keyboard go through the normal dispatch, so they reach
                // onKeyDown.
                return dispatchKeyEvent(event);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (textDrawer != null) {
            // Delete and Enter are checked first, so they map to trimming the text and adding a
            // newline.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                deleteBack(1);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                insert("\n");
                return true;
            }
            // getUnicodeChar gives 0 for keys that type no character; those keys fall through to
            // default handling.
            int c = event.getUnicodeChar();
            if (c != 0) {
                insert(String.valueOf((char) c));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textDrawer == null) {
            return;
        }
        // The caret is drawn after the text so it shows on top of it.
        textDrawer.draw(canvas, getWidth(), getHeight());
        if (showCaretFlag) {
            // The caret takes the text's palette colour, which is read on each draw.
            caretPaint.setColor(ColorPalette.getColor(textDrawer.getTextColorIndex()));
            canvas.drawRect(textDrawer.getCaretRect(getWidth(), getHeight()), caretPaint);
        }
    }
}
