package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The bar of actions on the one photo selected in a collage.
 */
public class SinglePhotoEditView extends FrameLayout {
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

    private final boolean canSwap;
    private OnSingPhotoEditListener listener;

    public SinglePhotoEditView(Context context, boolean canSwap) {
        super(context);
        this.canSwap = canSwap;
    }

    public void setOnSingPhotoEditListener(OnSingPhotoEditListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void show(int durationMs) {
        show();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void hide(int durationMs) {
        hide();
    }

    public void refresh() {
    }
}
