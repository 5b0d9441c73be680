/*
 * Forwards taps on six edit buttons to one OnEditItemClickListener and does nothing until a
 * listener is set. An original-mode flag splits the buttons into two sets. Mirror and flip always
 * forward. Center-inside, full, zoom-out and zoom-in are blocked with a short toast and shown
 * dimmed without their ripple background. setOriginalMode uses the four views found in initViews,
 * so those lookups must be done first.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import android.content.Context;
import android.view.View;

import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import melmevex.photoeditor.effect.cutout.libsquare.R;

/**
 * Edit function panel for Square module: mirror, flip, center inside, full, zoom in/out.
 */
public class SquareEditView extends FuncView implements View.OnClickListener {

    public interface OnEditItemClickListener {
        void centerInside();

        void fullSize();

        void mirror();

        void flip();

        void zoomOut();

        void zoomIn();
    }

    /**
     * Null until setOnEditItemClickListener is called, and while it is null every tap is ignored.
     */
    private OnEditItemClickListener mListener;

    private View mCenterInsideView;
    private View mFullView;
    private View mZoomOutView;
    private View mZoomInView;

    // In "Original" mode only mirror and flip are supported.
    private boolean mOriginalMode = false;

    /**
     * Does nothing outside original mode. onClick only calls it while the mode is on.
     */
    private void showOriginalModeToast() {
        if (!mOriginalMode) {
            return;
        }
        android.widget.Toast.makeText(getContext(), "Original mode not supported.", android.widget.Toast.LENGTH_SHORT).show();
    }

    public SquareEditView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_square_edit;
    }

    /**
     * Only the four views whose look changes with the mode are kept in fields. Mirror and flip
     * need only their click listener.
     */
    @Override
    protected void initViews() {
        mCenterInsideView = findViewById(R.id.btn_center_inside);
        mCenterInsideView.setOnClickListener(this);

        mFullView = findViewById(R.id.btn_full);
        mFullView.setOnClickListener(this);

        View mirrorView = findViewById(R.id.btn_mirror);
        mirrorView.setOnClickListener(this);

        View flipView = findViewById(R.id.btn_flip);
        flipView.setOnClickListener(this);

        mZoomOutView = findViewById(R.id.btn_zoom_out);
        mZoomOutView.setOnClickListener(this);

        mZoomInView = findViewById(R.id.btn_zoom_in);
        mZoomInView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps do nothing, and no toast is shown even in original mode.
        if (mListener == null) {
            return;
        }

        // Mirror and flip are checked before the mode test so that they keep working in original
        // mode.
        int id = v.getId();
        // Mirror and flip are available in every mode.
        if (id == R.id.btn_mirror) {
            mListener.mirror();
            return;
        }
        if (id == R.id.btn_flip) {
            mListener.flip();
            return;
        }

        // Other actions are not supported in Original mode.
        if (mOriginalMode) {
            showOriginalModeToast();
            return;
        }

        // Ids not matched here are ignored.
        if (id == R.id.btn_center_inside) {
            mListener.centerInside();
        } else if (id == R.id.btn_full) {
            mListener.fullSize();
        } else if (id == R.id.btn_zoom_out) {
            mListener.zoomOut();
        } else if (id == R.id.btn_zoom_in) {
            mListener.zoomIn();
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns forwarding off.
     */
    public void setOnEditItemClickListener(OnEditItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Enables or disables the center, full and zoom actions.
     * Mirror/Flip remain enabled.
     */
    public void setOriginalMode(boolean originalMode) {
        // Repeated calls with the same value return early, so the buttons are restyled only on a
        // real change.
        if (mOriginalMode == originalMode) {
            return;
        }
        mOriginalMode = originalMode;

        // Visual feedback: keep buttons visible but dimmed.
        float alpha = originalMode ? 0.4f : 1.0f;

        // Disable ripple highlight by clearing the button background.
        int rootBg = originalMode ? 0 : melmevex.photoeditor.effect.cutout.libcommon.R.drawable.abc_ripple_bg;

        // The alpha is 0.4 in original mode and 1.0 otherwise, applied to the same four views.
        mCenterInsideView.setAlpha(alpha);
        mFullView.setAlpha(alpha);
        mZoomOutView.setAlpha(alpha);
        mZoomInView.setAlpha(alpha);

        // setBackgroundResource(0) clears the background. Leaving original mode sets the shared
        // ripple drawable on these four buttons.
        mCenterInsideView.setBackgroundResource(rootBg);
        mFullView.setBackgroundResource(rootBg);
        mZoomOutView.setBackgroundResource(rootBg);
        mZoomInView.setBackgroundResource(rootBg);
    }

}
