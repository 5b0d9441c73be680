package drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;

/**
 * A piece of text and how it looks: typeface and font index, alignment, colour index, stroke
 * ("side traces") and its colour index, shadow, alpha, and an optional fixed frame size.
 */
public class TextDrawer {
    public enum ShadowType {
        NONE,
        RIGHT_BOTTOM
    }

    /** The fixed frame the text sits in, or null for text that sizes itself. */
    public Object frame;
    public float frameWidth;
    public float frameHeight;

    private final Context context;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int fontIndex;
    private int textAlign;
    private int textColorIndex;
    private boolean showSideTraces;
    private int sideTracesColorIndex = 29;
    private ShadowType paintShadowLayer = ShadowType.NONE;
    private int textAlpha = 255;

    public TextDrawer(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextColorIndex() {
        return textColorIndex;
    }

    public void setTextColorIndex(int textColorIndex) {
        this.textColorIndex = textColorIndex;
    }

    public boolean isShowSideTraces() {
        return showSideTraces;
    }

    public void setShowSideTraces(boolean showSideTraces) {
        this.showSideTraces = showSideTraces;
    }

    public int getSideTracesColorIndex() {
        return sideTracesColorIndex;
    }

    public void setSideTracesColorIndex(int sideTracesColorIndex) {
        this.sideTracesColorIndex = sideTracesColorIndex;
    }

    public ShadowType getPaintShadowLayer() {
        return paintShadowLayer;
    }

    public void setPaintShadowLayer(ShadowType paintShadowLayer) {
        this.paintShadowLayer = paintShadowLayer;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public boolean hasFixedSize() {
        return frame != null;
    }

    /**
     * Draws the text onto canvas within a width by height box.
     */
    public void draw(Canvas canvas, int width, int height) {
    }
}
