/*
 * Inflates a bar of buttons for one collage photo and forwards each tap to the listener method
 * that matches the button. Swap alone gets a lasting mark, set on tap and cleared by refresh or
 * show. show and hide come in an instant form and a sliding form built on view property
 * animations, and each instant call cancels any slide still running.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import melmevex.photoeditor.effect.cutout.libcommon.R;

/**
 * The bar of actions on the one photo selected in a collage. Swap stays marked until the swap is
 * done and the caller refreshes the bar.
 */
public class SinglePhotoEditView extends FrameLayout implements View.OnClickListener {
    public interface OnSingPhotoEditListener {
        void onCloseClick();

        void onSwapClick();

        void onFilterClick();

        void onGlitchClick();

        void onCropClick();

        void onGrayscaleClick();

        void onResetClick();

        void onShrinkClick();

        void onClearClick();

        void onEnlargeClick();

        void onMoveDownClick();

        void onMoveUpClick();

        void onMoveLeftClick();

        void onMoveRightClick();

        void onSepiaClick();
    }

    /**
     * Each id must exist in the layout, since the constructor sets a click listener on every one
     * without a null check.
     */
    private static final int[] BUTTONS = {R.id.btn_close, R.id.btn_swap, R.id.btn_filter, R.id.btn_glitch,
            R.id.btn_crop, R.id.btn_grayscale, R.id.btn_sepia, R.id.btn_reset, R.id.btn_clear, R.id.btn_zoom_out,
            R.id.btn_zoom_in, R.id.btn_translate_top, R.id.btn_translate_bottom, R.id.btn_translate_left,
            R.id.btn_translate_right};

    private OnSingPhotoEditListener listener;

    /**
     * canSwap shows the swap action, which only a collage of several photos has.
     */
    public SinglePhotoEditView(Context context, boolean canSwap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.abc_view_func_single_photo_edit, this, true);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_swap).setVisibility(canSwap ? VISIBLE : GONE);
    }

    public void setOnSingPhotoEditListener(OnSingPhotoEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, not even marking swap.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_close) {
            listener.onCloseClick();
        } else if (id == R.id.btn_swap) {
            // Marked before the callback, so it stays marked until refresh.
            v.setSelected(true);
            listener.onSwapClick();
        } else if (id == R.id.btn_filter) {
            listener.onFilterClick();
        } else if (id == R.id.btn_glitch) {
            listener.onGlitchClick();
        } else if (id == R.id.btn_crop) {
            listener.onCropClick();
        } else if (id == R.id.btn_grayscale) {
            listener.onGrayscaleClick();
        } else if (id == R.id.btn_sepia) {
            listener.onSepiaClick();
        } else if (id == R.id.btn_reset) {
            listener.onResetClick();
        } else if (id == R.id.btn_clear) {
            listener.onClearClick();
        } else if (id == R.id.btn_zoom_out) {
            // zoom_out maps to shrink and zoom_in to enlarge; translate_top maps to up and
            // translate_bottom to down.
            listener.onShrinkClick();
        } else if (id == R.id.btn_zoom_in) {
            listener.onEnlargeClick();
        } else if (id == R.id.btn_translate_top) {
            listener.onMoveUpClick();
        } else if (id == R.id.btn_translate_bottom) {
            listener.onMoveDownClick();
        } else if (id == R.id.btn_translate_left) {
            listener.onMoveLeftClick();
        } else if (id == R.id.btn_translate_right) {
            listener.onMoveRightClick();
        }
    }

    public void show() {
        refresh();
        // Cancelling also drops a running slide-down, whose end action runs only when the
        // animation ends normally, so it cannot hide the bar after this show.
        animate().cancel();
        setTranslationY(0);
        setVisibility(VISIBLE);
    }

    /**
     * Slides the bar up from the bottom over durationMs.
     */
    public void show(int durationMs) {
        show();
        // Starts one bar height below its place; if the bar has not been laid out yet the height
        // is 0 and no slide is seen.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(durationMs).start();
    }

    public void hide() {
        animate().cancel();
        setVisibility(INVISIBLE);
    }

    /**
     * Slides the bar down over durationMs, then hides it.
     */
    public void hide(int durationMs) {
        // The end action hides and cancels but leaves the bar offset by its height; the next show
        // resets the offset to 0.
        animate().translationY(getHeight()).setDuration(durationMs).withEndAction(this::hide).start();
    }

    /**
     * Clears the mark of a swap that has been done.
     */
    public void refresh() {
        findViewById(R.id.btn_swap).setSelected(false);
    }
}
