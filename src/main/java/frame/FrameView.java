package frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import res.FrameRes;

/**
 * The frame laid over a picture.
 */
public class FrameView extends View {
    private FrameRes frameRes;

    public FrameView(Context context) {
        super(context);
    }

    public void setFrame(FrameRes frameRes, boolean preview) {
        this.frameRes = frameRes;
        invalidate();
    }

    /**
     * Hides the frame while the finger is down, to compare with the picture without it.
     */
    public void previewOriginal(MotionEvent event) {
    }

    /**
     * The frame drawn at w by h, or null when there is none.
     */
    public Bitmap renderFrame(int w, int h) {
        return null;
    }
}
