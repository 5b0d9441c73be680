package melmevex.photoeditor.effect.cutout.text.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listener.ColorSelectListener;

/**
 * A strip of the palette's colours with a pointer on the chosen one.
 */
public class PAColorChooseView extends FrameLayout {
    private ColorSelectListener listener;
    private int pointIndex;

    public PAColorChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public void setPointTo(int index) {
        pointIndex = index;
    }

    /**
     * Sizes the strip: each colour cell itemWidth wide in a strip height tall, spaced by spacing,
     * placed by gravity.
     */
    public void configureGallery(int itemWidth, int height, int spacing, int gravity) {
    }
}
