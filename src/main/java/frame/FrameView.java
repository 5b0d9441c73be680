package frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import res.FrameRes;

/**
 * The frame laid over a picture, its image stretched to the picture's bounds.
 */
public class FrameView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private FrameRes frameRes;
    private boolean hidden;

    public FrameView(Context context) {
        super(context);
    }

    /**
     * Sets the frame, or none for null.
     */
    public void setFrame(FrameRes frameRes, boolean preview) {
        this.frameRes = frameRes;
        invalidate();
    }

    /**
     * Hides the frame while the finger is down, to compare with the picture without it.
     */
    public void previewOriginal(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            hidden = action == MotionEvent.ACTION_DOWN;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hidden) {
            draw(canvas, getWidth(), getHeight());
        }
    }

    private boolean draw(Canvas canvas, int w, int h) {
        Bitmap bitmap = frameRes == null ? null : frameRes.getBitmap(getContext());
        if (bitmap == null || w <= 0 || h <= 0) {
            return false;
        }
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), paint);
        return true;
    }

    /**
     * The frame drawn at w by h, or null when there is none.
     */
    public Bitmap renderFrame(int w, int h) {
        Bitmap out = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        return draw(new Canvas(out), w, h) ? out : null;
    }
}
