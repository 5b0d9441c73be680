package drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import melmevex.photoeditor.effect.cutout.libtext.R;
import palette.ColorPalette;

/**
 * A piece of text and how it looks: typeface and font index, alignment, colour index, stroke
 * ("side traces") and its colour index, shadow, alpha, and an optional fixed frame size. It draws
 * itself onto a canvas and tells the size it needs (getWidth, getHeight).
 */
public class TextDrawer {
    public enum ShadowType {
        NONE,
        RIGHT_BOTTOM
    }

    private static final int SHADOW_COLOR = 0x99000000;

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

    /** 0 left, 1 centre, 2 right, as the ordinals of Paint.Align. */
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

    private float dimen(int id) {
        return context.getResources().getDimension(id);
    }

    private TextPaint paint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(dimen(R.dimen.basic_text_size));
        return paint;
    }

    private String[] lines() {
        return (text == null ? "" : text).split("\n", -1);
    }

    private float contentWidth(TextPaint paint, String[] lines) {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    /** The width in pixels the text needs, margins for stroke and shadow included. */
    public int getWidth() {
        return (int) Math.ceil(contentWidth(paint(), lines()) + 2 * dimen(R.dimen.show_text_padding));
    }

    /** The height in pixels the text needs, margins for stroke and shadow included. */
    public int getHeight() {
        return (int) Math.ceil(lines().length * paint().getFontSpacing() + 2 * dimen(R.dimen.show_text_padding));
    }

    private float lineLeft(TextPaint paint, float blockLeft, float blockWidth, String line) {
        int align = Math.max(0, Math.min(2, textAlign));
        return blockLeft + (blockWidth - paint.measureText(line)) * align / 2f;
    }

    /**
     * Where a caret after the last character stands when the text is drawn in a width by height
     * box.
     */
    public RectF getCaretRect(int width, int height) {
        TextPaint paint = paint();
        String[] lines = lines();
        float blockWidth = contentWidth(paint, lines);
        float lineHeight = paint.getFontSpacing();
        float top = (height - lines.length * lineHeight) / 2f + (lines.length - 1) * lineHeight;
        String last = lines[lines.length - 1];
        float x = lineLeft(paint, (width - blockWidth) / 2f, blockWidth, last) + paint.measureText(last);
        float caretWidth = 2 * context.getResources().getDisplayMetrics().density;
        return new RectF(x, top, x + caretWidth, top + lineHeight);
    }

    /**
     * Draws the text onto canvas, centred in a width by height box, each line placed by the
     * alignment: the shadow and the stroke under the fill, all at the text's alpha.
     */
    public void draw(Canvas canvas, int width, int height) {
        TextPaint fill = paint();
        fill.setColor(ColorPalette.getColor(textColorIndex));
        TextPaint stroke = null;
        if (showSideTraces) {
            stroke = paint();
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeJoin(Paint.Join.ROUND);
            stroke.setStrokeWidth(dimen(R.dimen.side_traces_width));
            stroke.setColor(ColorPalette.getColor(sideTracesColorIndex));
        }
        if (paintShadowLayer == ShadowType.RIGHT_BOTTOM) {
            (stroke != null ? stroke : fill).setShadowLayer(dimen(R.dimen.shadow_radius),
                    dimen(R.dimen.shadow_dx), dimen(R.dimen.shadow_dy), SHADOW_COLOR);
        }
        String[] lines = lines();
        float blockWidth = contentWidth(fill, lines);
        float lineHeight = fill.getFontSpacing();
        float top = (height - lines.length * lineHeight) / 2f - fill.getFontMetrics().ascent;
        int saved = canvas.saveLayerAlpha(0, 0, width, height, textAlpha);
        for (int i = 0; i < lines.length; i++) {
            float x = lineLeft(fill, (width - blockWidth) / 2f, blockWidth, lines[i]);
            float y = top + i * lineHeight;
            if (stroke != null) {
                canvas.drawText(lines[i], x, y, stroke);
            }
            canvas.drawText(lines[i], x, y, fill);
        }
        canvas.restoreToCount(saved);
    }
}
