/*
 * A crop screen laid over an editor. It inflates its layout, adds an inner frame view and uses the
 * given insets as top and bottom padding. show decodes the Uri on BackgroundTaskRunner, passing
 * 720 or 1440 depending on DeviceUtils.isLowEndDevice, then posts the bitmap back to the inner
 * view. The inner view fits the photo, keeps a frame rectangle in view coordinates and maps it to
 * photo pixels, both for the size label and for the bitmap that confirm hands to the shared
 * listener.
 */
package melmevex.photoeditor.effect.cutout.libcommon.crop.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import util.BackgroundTaskRunner;
import util.BitmapDecoder;
import util.DensityUtils;
import util.DeviceUtils;

/**
 * The app's crop screen, laid over an editor: the photo of the given Uri with a frame the user
 * moves and resizes. Confirm hands over the cropped bitmap; cancel closes it.
 */
public class CropView extends FrameLayout {
    /**
     * onLoadingStart and onLoadingEnd default to doing nothing and bracket the load in show;
     * onCropDone receives frameView.crop(), which is null while no photo is loaded.
     */
    public interface OnCropBarClickListener {
        default void onLoadingStart() {
        }

        void onCropDone(Bitmap bitmap);

        default void onLoadingEnd() {
        }

        void onCancel();
    }

    private final Uri uri;
    private final CropFrameView frameView;
    private final TextView sizeText;
    private OnCropBarClickListener listener;

    public CropView(Context context, Uri uri, int topInset, int bottomInset) {
        super(context);
        this.uri = uri;
        LayoutInflater.from(context).inflate(R.layout.abc_crop_view, this, true);
        setPadding(0, topInset, 0, bottomInset);
        frameView = new CropFrameView(context);
        ((ViewGroup) findViewById(R.id.ucv_content)).addView(frameView);
        sizeText = findViewById(R.id.tv_crop_wh);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCropDone(frameView.crop());
            }
        });
    }

    /**
     * Set this before show, since show reports onLoadingStart at once and only reaches a listener
     * already present.
     */
    public void setOnCropBarClickListner(OnCropBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the screen and loads the photo off the main thread, reporting the load's start and end.
     */
    public void show(Activity activity) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadingStart();
        }
        final Context context = getContext().getApplicationContext();
        BackgroundTaskRunner.execute(() -> {
            Bitmap bitmap = BitmapDecoder.decode(context, uri, DeviceUtils.isLowEndDevice(context) ? 720 : 1440);
            // The decoded bitmap is handed back through post so setBitmap, which lays out and
            // invalidates the inner view, runs on the view's thread.
            post(() -> {
                frameView.setBitmap(bitmap);
                if (listener != null) {
                    listener.onLoadingEnd();
                }
            });
        });
    }

    /**
     * Closes the screen: it leaves the view it was laid over.
     */
    public void dismiss(Activity activity) {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * w and h are photo pixels, not view pixels.
     */
    private void showCropSize(int w, int h) {
        sizeText.setText(w + " x " + h);
    }

    /**
     * The photo fitted in the view with the crop frame over it. A finger near a corner resizes
     * the frame, one inside it moves the frame; the frame stays on the photo.
     */
    private class CropFrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        /**
         * A press within this many pixels of a corner, on both axes, grabs that corner.
         */
        private final float touchSlop = DensityUtils.dp2px(getContext(), 24);
        /**
         * Resizing never brings a side below this length.
         */
        private final float minSize = DensityUtils.dp2px(getContext(), 48);
        private Bitmap bitmap;
        /**
         * 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 moves the whole frame, -1
         * nothing held; drag relies on even meaning left edge and below 2 meaning top edge.
         */
        private int corner = -1;
        private float lastX;
        private float lastY;

        CropFrameView(Context context) {
            super(context);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit();
        }

        /**
         * Scales the photo uniformly to fit inside a 16dp margin, centres it and resets the frame
         * to the whole photo. With a 1000x800 view, a 40px margin and a 2000x1000 photo, s =
         * min(920/2000, 720/1000) = 0.46, giving an image rect of (40, 170, 960, 630). It returns
         * early before layout or before a bitmap arrives, so setBitmap and onSizeChanged both call
         * it.
         */
        private void fit() {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float margin = DensityUtils.dp2px(getContext(), 16);
            float s = Math.min((getWidth() - 2 * margin) / bitmap.getWidth(), (getHeight() - 2 * margin) / bitmap.getHeight());
            float w = bitmap.getWidth() * s;
            float h = bitmap.getHeight() * s;
            image.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
            frame.set(image);
            changed();
        }

        private void changed() {
            showCropSize(Math.round(frame.width() * scale()), Math.round(frame.height() * scale()));
            invalidate();
        }

        /**
         * Photo pixels per view pixel.
         */
        private float scale() {
            // With a 2000-pixel-wide photo shown 920 pixels wide, this is about 2.174.
            return bitmap.getWidth() / image.width();
        }

        /**
         * Shifts the frame by the image origin and multiplies by scale. Offsets are clamped at 0
         * and sizes are kept within the bitmap and at least 1, so createBitmap gets a valid area.
         * With a frame left of 270 over an image left of 40, x = round(230 × 2.174) = 500.
         */
        Bitmap crop() {
            if (bitmap == null || frame.isEmpty()) {
                return null;
            }
            float s = scale();
            int x = Math.max(0, Math.round((frame.left - image.left) * s));
            int y = Math.max(0, Math.round((frame.top - image.top) * s));
            int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * s));
            int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * s));
            return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || image.isEmpty()) {
                return;
            }
            canvas.drawBitmap(bitmap, null, image, paint);
            Path outside = new Path();
            // With even-odd filling, the two rectangles cover only the photo outside the frame,
            // which is dimmed.
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(image, Path.Direction.CW);
            outside.addRect(frame, Path.Direction.CW);
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setColor(0x99000000);
            canvas.drawPath(outside, line);
            line.setColor(0xFFFFFFFF);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
            canvas.drawRect(frame, line);
            line.setStrokeWidth(1);
            // Two lines each way at a third and two thirds of the frame make a 3x3 grid.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, line);
                canvas.drawLine(frame.left, y, frame.right, y, line);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Events are consumed even without a photo, so they do not pass to views beneath.
            if (bitmap == null) {
                return true;
            }
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                corner = -1;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                // The loop does not stop at a match, so on a frame smaller than the slop the last
                // matching corner wins.
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) {
                        corner = i;
                    }
                }
                // A press inside the frame but away from every corner moves the whole frame; a
                // press elsewhere leaves corner at -1 and later moves do nothing.
                if (corner < 0 && frame.contains(x, y)) {
                    corner = 4;
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && corner >= 0) {
                drag(x - lastX, y - lastY);
            }
            // Updated on every event, so each move is applied as the change since the previous
            // event.
            lastX = x;
            lastY = y;
            return true;
        }

        /**
         * Moves the held corner, or the whole frame, by dx, dy within the photo.
         */
        private void drag(float dx, float dy) {
            if (corner == 4) {
                // The delta is clamped so no edge leaves the photo. With frame.left at 50,
                // image.left at 40 and dx of -30, dx becomes -10.
                dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
                dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
            } else {
                // Each moved edge stays on the photo and at least minSize from the opposite edge.
                // With left at 300, right at 500, minSize 120 and dx of -150, right becomes
                // max(420, 350) = 420.
                if (corner % 2 == 0) {
                    frame.left = Math.max(image.left, Math.min(frame.right - minSize, frame.left + dx));
                } else {
                    frame.right = Math.min(image.right, Math.max(frame.left + minSize, frame.right + dx));
                }
                if (corner < 2) {
                    frame.top = Math.max(image.top, Math.min(frame.bottom - minSize, frame.top + dy));
                } else {
                    frame.bottom = Math.min(image.bottom, Math.max(frame.top + minSize, frame.bottom + dy));
                }
            }
            changed();
        }
    }
}
