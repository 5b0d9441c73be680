/*
 * A view that holds an ordered list of stickers and a touch state machine that selects, moves,
 * scales, rotates and deletes them. Stickers are drawn in list order, so later ones appear on top.
 * Each sticker's placement is its content's matrix, which maps bitmap coordinates to view
 * coordinates; hit tests invert that matrix, and the handles use its mapped corners. ACTION_DOWN
 * chooses a mode, ACTION_MOVE applies the mode once the finger passes a small slop, and ACTION_UP
 * reports a tap when nothing moved.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import drawer.TextDrawer;

/**
 * The layer of stickers over a picture. A touch on a sticker selects it and drags it; the selected
 * one shows a border with two handles: the top left one deletes it, the bottom right one scales
 * and rotates it about its centre. A tap on a sticker is reported to its listener.
 */
public class StickerHost extends FrameLayout {
    public interface OnStickerBorderWillShowListener {
        void onStickerBorderWillShow();
    }

    /**
     * The touch modes. NONE means no target is chosen yet, DRAG moves the selected sticker, and
     * ZOOM scales and rotates it about its centre.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final List<StickerElement> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp converted to pixels. It also sets the handle touch area, at 1.5 times this value, and
     * the move slop, at a third of it.
     */
    private final float handleRadius;
    private OnStickerBorderWillShowListener borderListener;
    private StickerElement selected;
    private int mode;
    /**
     * Set once a move passes the slop. At ACTION_UP it tells a tap apart from a drag.
     */
    private boolean moved;
    private float lastX, lastY;

    public StickerHost(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns drawing on so the stickers appear.
        setWillNotDraw(false);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnStickerBorderWillShowListener(OnStickerBorderWillShowListener listener) {
        borderListener = listener;
    }

    /**
     * Adds a sticker in the middle, a third of the host's width wide.
     */
    public StickerElement addSticker(Bitmap bitmap) {
        return add(new StickerElement(new StickerContent(bitmap)));
    }

    public TextSticker addTextSticker(TextDrawer textDrawer) {
        return (TextSticker) add(new TextSticker(textDrawer));
    }

    private StickerElement add(StickerElement sticker) {
        Bitmap b = sticker.getContent().getBitmap();
        // Placement needs a laid-out host. Before layout the matrix stays identity, which leaves
        // the sticker at the top left at its natural size.
        if (b != null && getWidth() > 0) {
            // Text stickers keep their natural size, while other stickers are scaled to a third of
            // the host's width. On a 900 px wide host, a 600 px wide bitmap gets f = 300 / 600 =
            // 0.5.
            float f = sticker instanceof TextSticker ? 1f : getWidth() / 3f / b.getWidth();
            Matrix m = sticker.getContent().getLocation().getMatrix();
            m.setScale(f, f);
            m.postTranslate((getWidth() - b.getWidth() * f) / 2f, (getHeight() - b.getHeight() * f) / 2f);
        }
        stickers.add(sticker);
        // Clears the selection, so the new sticker appears without a border until it is touched.
        selected = null;
        invalidate();
        return sticker;
    }

    public List<StickerElement> getStickers() {
        return stickers;
    }

    /**
     * The corners of a sticker's bitmap on the host: left top, right top, right bottom, left bottom.
     */
    private float[] corners(StickerElement s) {
        Bitmap b = s.getContent().getBitmap();
        // Corners in bitmap space, in the order near and onDraw rely on: corner 0 is the top left
        // and corner 2 the bottom right.
        float[] pts = {0, 0, b.getWidth(), 0, b.getWidth(), b.getHeight(), 0, b.getHeight()};
        s.getContent().getLocation().getMatrix().mapPoints(pts);
        return pts;
    }

    private boolean contains(StickerElement s, float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap space, so a rotated or scaled sticker is hit on its true
        // shape rather than on its bounding box.
        s.getContent().getLocation().getMatrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        Bitmap b = s.getContent().getBitmap();
        return new RectF(0, 0, b.getWidth(), b.getHeight()).contains(p[0], p[1]);
    }

    private static boolean near(float[] pts, int corner, float x, float y, float r) {
        // Corner k is read from pts[2k] and pts[2k+1]; a point within r pixels of it counts as
        // near.
        return Math.hypot(pts[2 * corner] - x, pts[2 * corner + 1] - y) <= r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                moved = false;
                if (selected != null) {
                    float[] pts = corners(selected);
                    // The delete handle is checked before any hit test, so a tap on it removes the
                    // selected sticker even where another sticker lies on top.
                    if (near(pts, 0, x, y, handleRadius * 1.5f)) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                    // The bottom right handle starts ZOOM without a new hit test, so a sticker
                    // lying under the handle is not selected in its place.
                    if (near(pts, 2, x, y, handleRadius * 1.5f)) {
                        mode = ZOOM;
                    }
                }
                if (mode == NONE) {
                    StickerElement hit = null;
                    // Searches from the end of the list down, so the topmost sticker under the
                    // finger wins.
                    for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                        if (stickers.get(i).getContent().getBitmap() != null && contains(stickers.get(i), x, y)) {
                            hit = stickers.get(i);
                        }
                    }
                    // The listener hears only when a different sticker is about to get the border,
                    // not when the selected sticker is touched again or empty space is tapped.
                    if (hit != selected && hit != null && borderListener != null) {
                        borderListener.onStickerBorderWillShow();
                    }
                    selected = hit;
                    invalidate();
                    if (hit == null) {
                        // Returning false on empty space lets the touch reach the views beneath,
                        // with nothing left selected.
                        return false;
                    }
                    mode = DRAG;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until one passes a third of the handle radius from the last
                // point, so small jitter still counts as a tap.
                if (selected == null || (!moved && Math.hypot(x - lastX, y - lastY) < handleRadius / 3)) {
                    return true;
                }
                moved = true;
                Matrix m = selected.getContent().getLocation().getMatrix();
                if (mode == DRAG) {
                    m.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    float[] pts = corners(selected);
                    // The centre is the midpoint of the diagonal from corner 0 to corner 2, which
                    // holds under any rotation.
                    float cx = (pts[0] + pts[4]) / 2, cy = (pts[1] + pts[5]) / 2;
                    float before = (float) Math.hypot(lastX - cx, lastY - cy);
                    float after = (float) Math.hypot(x - cx, y - cy);
                    if (before > 0) {
                        // Scales by the ratio of the finger's distances from the centre: moving
                        // from 100 px to 150 px away scales by 1.5. A previous distance of zero
                        // skips scaling, which avoids a division by zero.
                        m.postScale(after / before, after / before, cx, cy);
                    }
                    // Rotates by the change in the finger's angle around the centre, so the
                    // sticker turns with the handle.
                    m.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a DRAG that never passed the slop counts as a tap; a ZOOM touch never
                // reports one.
                if (!moved && mode == DRAG && selected != null && selected.getStickerEventListener() != null) {
                    selected.getStickerEventListener().onStickerSelected(selected);
                }
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerElement s : stickers) {
            Bitmap b = s.getContent().getBitmap();
            if (b != null) {
                canvas.drawBitmap(b, s.getContent().getLocation().getMatrix(), paint);
            }
        }
        // The contains check skips the border for a selected sticker that has been removed from
        // the list, which the list returned by getStickers allows.
        if (selected != null && stickers.contains(selected) && selected.getContent().getBitmap() != null) {
            float[] p = corners(selected);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFFFFFFFF);
            for (int i = 0; i < 4; i++) {
                // Joins each corner to the next one. The index wraps modulo 8, so the fourth edge
                // closes back to the first corner.
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[(2 * i + 2) % 8], p[(2 * i + 3) % 8], borderPaint);
            }
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(0xFFFF3B5C);
            // The delete handle sits at corner 0 and the scale and rotate handle at corner 2,
            // matching the touch checks.
            canvas.drawCircle(p[0], p[1], handleRadius, borderPaint);
            borderPaint.setColor(0xFF2196F3);
            canvas.drawCircle(p[4], p[5], handleRadius, borderPaint);
        }
    }
}
