/*
 * Draws one bitmap through a single Matrix that every operation edits in place: resetImage sets it
 * to a centred fit by the scale type, finger gestures and translateBy or scaleBy post further
 * moves onto it, and the two animate methods replay a move from a snapshot on each frame.
 * ImageLocation reads the same matrix and baseScale, so a caller can work out how far the picture
 * has drifted, and computeMidpoint turns that into a pivot for animateScale. resetImage needs a
 * laid-out size, so onSizeChanged calls it again after layout; until then the matrix stays
 * identity.
 */
package melmevex.photoeditor.effect.cutout.libcommon.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A zoomable picture: it fits its bitmap by the scale type, then follows a finger to pan and two to
 * zoom, and reports taps.
 */
public class PAImageView extends View {
    public static final class Display {
        public enum ScaleType {
            CENTER_INSIDE,
            CENTER_CROP
        }
    }

    public interface OnImageGestureListener {
        void onImageClick(PAImageView view, MotionEvent event);
    }

    /**
     * Where the picture stands: its scale, the scale that fits it, its offset now and the offset
     * that centres it at the current scale.
     */
    public class ImageLocation {
        public float getScale() {
            // Reads the x scale, which is the zoom whenever x and y were scaled alike.
            return values()[Matrix.MSCALE_X];
        }

        public float getBaseScale() {
            return baseScale;
        }

        public float[] getCurrentOffset() {
            float[] v = values();
            return new float[]{v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
        }

        public float[] getTargetOffset() {
            float s = getScale();
            // Centring at the current zoom: for a view 1000 px wide and a bitmap 400 px wide at
            // scale 2, x is (1000 - 800) / 2 = 100.
            return new float[]{(getWidth() - bitmap.getWidth() * s) / 2f, (getHeight() - bitmap.getHeight() * s) / 2f};
        }

        public Matrix getMatrix() {
            return matrix;
        }

        private float[] values() {
            // Each call copies the matrix into a fresh array, so the result shows the matrix at
            // that moment and can be kept.
            float[] v = new float[9];
            matrix.getValues(v);
            return v;
        }
    }

    private final Matrix matrix = new Matrix();
    /**
     * Bitmap filtering smooths the picture when the matrix scales it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ImageLocation imageLocation = new ImageLocation();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The fitting scale from the last resetImage that had both a bitmap and a size; it keeps its
     * old value otherwise.
     */
    private float baseScale = 1f;
    private Display.ScaleType scaleType = Display.ScaleType.CENTER_INSIDE;
    private OnImageGestureListener gestureListener;

    public PAImageView(Context context) {
        this(context, null);
    }

    public PAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only once a tap is known not to begin a double tap.
                if (gestureListener != null) {
                    gestureListener.onImageClick(PAImageView.this, e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the picture with the finger.
                translateBy(-distanceX, -distanceY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers fixed while
                // zooming.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setScaleType(Display.ScaleType scaleType) {
        this.scaleType = scaleType;
        resetImage();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetImage();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setOnSPImageViewGestureListener(OnImageGestureListener listener) {
        gestureListener = listener;
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    /**
     * Fits the bitmap into the view again by the scale type, centred.
     */
    public void resetImage() {
        matrix.reset();
        // Before layout the size is zero, so the matrix is left as identity and onSizeChanged fits
        // the picture later.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        // Example: a 1000x500 view and a 2000x2000 bitmap give sx 0.5 and sy 0.25; CENTER_INSIDE
        // takes 0.25 so the whole bitmap shows, and CENTER_CROP takes 0.5 so the view is filled
        // and the rest is cut off.
        baseScale = scaleType == Display.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        matrix.postScale(baseScale, baseScale);
        // Centres the scaled bitmap: at scale 0.25 it is 500x500 with offset (250, 0); at 0.5 it
        // is 1000x1000 with offset (0, -250).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * baseScale) / 2f, (getHeight() - bitmap.getHeight() * baseScale) / 2f);
        invalidate();
    }

    public void clearImage() {
        bitmap = null;
        matrix.reset();
        invalidate();
    }

    public void translateBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Zooms by factor around the view's centre.
     */
    public void scaleBy(float factor) {
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    /**
     * The point about which scaling by 1 / scaleFactor brings the picture back to its fitted,
     * centred place, given its current offset and the offset that centres it at its current scale.
     */
    public float[] computeMidpoint(float[] current, float[] target, float scaleFactor) {
        float d = scaleFactor - 1f;
        // A factor near 1 would mean dividing by almost zero, so the view centre is returned
        // instead.
        if (Math.abs(d) < 1e-4f) {
            return new float[]{getWidth() / 2f, getHeight() / 2f};
        }
        // Scaling by k = 1 / s about p moves an offset c to k*c + (1 - k)*p; setting that equal to
        // the centred offset at the scale divided by s gives p = W/2 + (t - c) / (s - 1). Example:
        // width 1000, s = 2, t = 100, c = 300 gives p = 300, and 300 / 2 + 0.5 * 300 = 300 = 500 -
        // 400 / 2.
        return new float[]{getWidth() / 2f + (target[0] - current[0]) / d, getHeight() / 2f + (target[1] - current[1]) / d};
    }

    /**
     * Undoes a zoom by the factors sx, sy about (px, py), over ms milliseconds.
     */
    public void animateScale(float sx, float sy, float px, float py, int ms) {
        // The snapshot is needed because each frame rebuilds the matrix from it; posting onto the
        // live matrix would compound the scaling on every frame.
        final Matrix start = new Matrix(matrix);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            matrix.set(start);
            // The factor runs linearly from 1 at the start to 1/sx and 1/sy at the end.
            matrix.postScale(1f + (1f / sx - 1f) * f, 1f + (1f / sy - 1f) * f, px, py);
            invalidate();
        });
        animator.start();
    }

    public void animateTranslate(float dx, float dy, int ms) {
        final Matrix start = new Matrix(matrix);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            matrix.set(start);
            // At fraction f the picture is shifted by f times the full distance from the snapshot,
            // ending exactly dx, dy away.
            matrix.postTranslate(dx * f, dy * f);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap no gestures are handled, and the default View handling applies.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors receive every event, and returning true keeps the rest of the touch
        // sequence coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so a bitmap that was recycled elsewhere is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
