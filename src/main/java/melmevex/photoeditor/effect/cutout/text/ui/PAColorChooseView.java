/*
 * Builds a colour strip from the palette and keeps a pointer over the chosen cell. The constructor
 * inflates the layout and finds the cell row and the pointer; configureGallery then creates one
 * cell per palette colour, or resizes the cells on later calls. A tap on a cell goes through
 * select, which clamps the index, asks for a new layout and tells the listener. onLayout then
 * moves the pointer over the cell at pointIndex. A listener set before the first configureGallery
 * call hears the starting colour.
 */
package melmevex.photoeditor.effect.cutout.text.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import listener.ColorSelectListener;
import melmevex.photoeditor.effect.cutout.libtext.R;
import palette.ColorPalette;
import util.DensityUtils;

/**
 * A strip of the palette's colours with a pointer on the chosen one. A tap on a colour points to
 * it and reports it; the listener also hears the pointed colour once, when the strip is built.
 */
public class PAColorChooseView extends FrameLayout {
    private ColorSelectListener listener;
    private int pointIndex;
    private final LinearLayout gallery;
    private final View pointer;

    public PAColorChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.abc_view_colorgallery, this, true);
        gallery = findViewById(R.id.gallery);
        pointer = findViewById(R.id.pointer);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public void setPointTo(int index) {
        // Clamps the index to the palette's range. With 20 colours, 25 becomes 19 and -3 becomes
        // 0. The layout request makes onLayout move the pointer to the new cell.
        pointIndex = Math.max(0, Math.min(ColorPalette.colorCount - 1, index));
        requestLayout();
    }

    private void select(int index) {
        setPointTo(index);
        if (listener != null) {
            listener.onColorSelected(ColorPalette.getColor(pointIndex));
        }
    }

    /**
     * Sizes the strip: each colour cell itemWidth wide in a strip height tall, spaced by spacing,
     * placed by gravity (all in dp).
     */
    public void configureGallery(int itemWidth, int height, int spacing, int gravity) {
        // This is true only before any cells exist, so the starting colour is reported once; later
        // calls only resize.
        boolean first = gallery.getChildCount() == 0;
        Context context = getContext();
        int cellWidth = DensityUtils.dp2px(context, itemWidth);
        int cellHeight = DensityUtils.dp2px(context, height);
        int margin = DensityUtils.dp2px(context, spacing);
        gallery.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, cellHeight, gravity));
        pointer.setLayoutParams(new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < ColorPalette.colorCount; i++) {
            // Existing cells are reused, so calling this again adds no duplicates and keeps their
            // colours and click handlers.
            View cell = i < gallery.getChildCount() ? gallery.getChildAt(i) : new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, cellHeight);
            lp.leftMargin = lp.rightMargin = margin;
            // Only a cell made just now has no parent. It gets its colour and a click handler with
            // its own index, captured once.
            if (cell.getParent() == null) {
                final int index = i;
                cell.setBackgroundColor(ColorPalette.getColor(i));
                cell.setOnClickListener(v -> select(index));
                gallery.addView(cell, lp);
            } else {
                cell.setLayoutParams(lp);
            }
        }
        if (first && listener != null) {
            listener.onColorSelected(ColorPalette.getColor(pointIndex));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View cell = gallery.getChildAt(pointIndex);
        if (cell != null) {
            // Lines the pointer's left edge up with the cell. With the row's left at 10, the
            // cell's left at 130 and the pointer's left at 0, the translation is 140. The pointer
            // already has the cell's width from configureGallery.
            pointer.setTranslationX(gallery.getLeft() + cell.getLeft() - pointer.getLeft());
        }
    }
}
