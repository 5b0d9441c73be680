package melmevex.photoeditor.effect.cutout.libfreestyle.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import res.BackgroundItem;
import sticker.StickerElement;
import sticker.StickerHost;

/**
 * The freestyle canvas: each photo a piece that one finger moves and two fingers scale and rotate,
 * framed by a border, over a background. The canvas is a rect of the chosen ratio centred in the
 * view; stickers and texts lie over it in a StickerHost of the same rect.
 */
public class PAFreestyleView extends FrameLayout {
    private static class Piece {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private final List<Piece> pieces = new ArrayList<>();
    private final StickerHost stickerView;
    private final RectF canvasRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width over height of the canvas; 0 or less fills the whole view.
     */
    private float scale = 1f;
    private boolean placed;
    private BackgroundItem bgRes;
    private Bitmap bgBitmap;
    private int borderColor = Color.WHITE;
    /**
     * In thousandths of the canvas's short side, as the border panel's slider gives it.
     */
    private int borderWidth = 20;
    private Piece touched;
    private float lastX, lastY, lastDistance, lastAngle;

    public PAFreestyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        stickerView = new StickerHost(context);
        addView(stickerView);
    }

    public StickerHost getStickerView() {
        return stickerView;
    }

    /**
     * One piece per photo, spread over the canvas in rows, each turned a little.
     */
    public void setPhotos(List<Bitmap> photos) {
        pieces.clear();
        for (Bitmap photo : photos) {
            pieces.add(new Piece(photo));
        }
        placed = false;
        placePieces();
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
        invalidate();
    }

    public void setBgRes(BackgroundItem bgRes) {
        this.bgRes = bgRes;
        bgBitmap = null;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        RectF r = fitCanvas(getMeasuredWidth(), getMeasuredHeight());
        stickerView.measure(MeasureSpec.makeMeasureSpec((int) r.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) r.height(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float oldW = canvasRect.width(), oldH = canvasRect.height();
        canvasRect.set(fitCanvas(right - left, bottom - top));
        float w = canvasRect.width(), h = canvasRect.height();
        stickerView.layout((int) canvasRect.left, (int) canvasRect.top, (int) canvasRect.right, (int) canvasRect.bottom);
        if (placed && oldW > 0 && oldH > 0 && (oldW != w || oldH != h)) {
            // A new shape keeps the arrangement, scaled to fit and centred.
            float k = Math.min(w / oldW, h / oldH);
            Matrix m = new Matrix();
            m.setTranslate(-oldW / 2, -oldH / 2);
            m.postScale(k, k);
            m.postTranslate(w / 2, h / 2);
            for (Piece piece : pieces) {
                piece.matrix.postConcat(m);
            }
            for (StickerElement sticker : stickerView.getStickers()) {
                sticker.getContent().getLocation().getMatrix().postConcat(m);
            }
            bgBitmap = null;
        }
        placePieces();
    }

    /**
     * The rect of the canvas in a view of that size.
     */
    private RectF fitCanvas(int viewW, int viewH) {
        int w = viewW, h = viewH;
        if (scale > 0 && viewH > 0) {
            if (viewW / (float) viewH > scale) {
                w = (int) (viewH * scale);
            } else {
                h = (int) (viewW / scale);
            }
        }
        return new RectF((viewW - w) / 2, (viewH - h) / 2, (viewW - w) / 2 + w, (viewH - h) / 2 + h);
    }

    /**
     * Once the canvas has a size: a grid of as many columns as rows or one more, the last row
     * centred; each piece fills four fifths of its cell, turned by 6 degrees one way or the other.
     */
    private void placePieces() {
        float w = canvasRect.width(), h = canvasRect.height();
        if (placed || pieces.isEmpty() || w <= 0 || h <= 0) {
            return;
        }
        int n = pieces.size();
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        float cw = w / cols, ch = h / rows;
        for (int i = 0; i < n; i++) {
            Piece piece = pieces.get(i);
            int row = i / cols;
            int inRow = Math.min(cols, n - row * cols);
            float cx = (cols - inRow) * cw / 2 + (i % cols + 0.5f) * cw;
            float cy = (row + 0.5f) * ch;
            float f = 0.8f * Math.min(cw / piece.bitmap.getWidth(), ch / piece.bitmap.getHeight());
            piece.matrix.setTranslate(-piece.bitmap.getWidth() / 2f, -piece.bitmap.getHeight() / 2f);
            piece.matrix.postScale(f, f);
            piece.matrix.postRotate(i % 2 == 0 ? -6 : 6);
            piece.matrix.postTranslate(cx, cy);
        }
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = (int) canvasRect.width(), h = (int) canvasRect.height();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (bgBitmap == null && bgRes != null && !bgRes.isColor()) {
            bgBitmap = bgRes.createBitmap(getContext(), w, h);
        }
        canvas.save();
        canvas.translate(canvasRect.left, canvasRect.top);
        canvas.clipRect(0, 0, w, h);
        drawCanvas(canvas, bgBitmap, 1f);
        canvas.restore();
    }

    /**
     * The background and the pieces, at f times the size on screen.
     */
    private void drawCanvas(Canvas canvas, Bitmap background, float f) {
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, paint);
        } else {
            canvas.drawColor(bgRes != null ? bgRes.getColor() : Color.WHITE);
        }
        float border = borderWidth * Math.min(canvasRect.width(), canvasRect.height()) / 1000f;
        borderPaint.setColor(borderColor);
        for (Piece piece : new ArrayList<>(pieces)) {
            Matrix m = new Matrix(piece.matrix);
            // The border is given on screen; inside the piece it is divided by the piece's scale.
            float b = border / piece.matrix.mapRadius(1f);
            m.postScale(f, f);
            canvas.save();
            canvas.concat(m);
            if (b > 0) {
                canvas.drawRect(-b, -b, piece.bitmap.getWidth() + b, piece.bitmap.getHeight() + b, borderPaint);
            }
            canvas.drawBitmap(piece.bitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * The canvas with its stickers at full size: its short side 1440. May run off the main thread;
     * null when it fails.
     */
    public Bitmap exportBitmap() {
        float w = canvasRect.width(), h = canvasRect.height();
        if (w <= 0 || h <= 0) {
            return null;
        }
        float f = 1440f / Math.min(w, h);
        int destW = Math.round(w * f), destH = Math.round(h * f);
        try {
            Bitmap out = Bitmap.createBitmap(destW, destH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            drawCanvas(canvas, bgRes != null ? bgRes.createBitmap(getContext(), destW, destH) : null, f);
            for (StickerElement sticker : new ArrayList<>(stickerView.getStickers())) {
                Bitmap b = sticker.getContent().getBitmap();
                if (b != null) {
                    Matrix m = new Matrix(sticker.getContent().getLocation().getMatrix());
                    m.postScale(f, f);
                    canvas.drawBitmap(b, m, paint);
                }
            }
            return out;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A finger on a piece brings it to the top and drags it; a second finger scales and rotates it
     * about the point between the two.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - canvasRect.left, y = event.getY() - canvasRect.top;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = hit(x, y);
                if (touched == null) {
                    return false;
                }
                pieces.remove(touched);
                pieces.add(touched);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                remember(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return true;
                }
                if (event.getPointerCount() >= 2) {
                    float mx = (event.getX(0) + event.getX(1)) / 2 - canvasRect.left;
                    float my = (event.getY(0) + event.getY(1)) / 2 - canvasRect.top;
                    float distance = distance(event), angle = angle(event);
                    touched.matrix.postTranslate(mx - lastX, my - lastY);
                    if (lastDistance > 0) {
                        touched.matrix.postScale(distance / lastDistance, distance / lastDistance, mx, my);
                    }
                    touched.matrix.postRotate(angle - lastAngle, mx, my);
                    lastX = mx;
                    lastY = my;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    touched.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            default:
                touched = null;
                return true;
        }
    }

    /**
     * After a finger comes or goes, the next move starts from where the fingers still down are.
     */
    private void remember(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            lastX = (event.getX(0) + event.getX(1)) / 2 - canvasRect.left;
            lastY = (event.getY(0) + event.getY(1)) / 2 - canvasRect.top;
            lastDistance = distance(event);
            lastAngle = angle(event);
        } else {
            int kept = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(kept) - canvasRect.left;
            lastY = event.getY(kept) - canvasRect.top;
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private Piece hit(float x, float y) {
        for (int i = pieces.size() - 1; i >= 0; i--) {
            Piece piece = pieces.get(i);
            Matrix inverse = new Matrix();
            piece.matrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= piece.bitmap.getWidth() && p[1] <= piece.bitmap.getHeight()) {
                return piece;
            }
        }
        return null;
    }
}
