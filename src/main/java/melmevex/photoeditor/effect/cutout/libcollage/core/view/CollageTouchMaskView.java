/*
 * A transparent view that routes touches to the collage cells and outlines the selected one. A
 * press picks the drawer under the finger with indexAt, and that drawer then gets every event of
 * the gesture in its own cell's coordinates. In parallel, the tap detector turns a single tap into
 * onTap, which changes selectedIndex, tells the bar listener, or in swap mode calls swap. The
 * drawers list, selectedIndex and each drawer's LayoutItem must stay in step, because both
 * hit-testing and drawing read rectangles through them.
 */
package melmevex.photoeditor.effect.cutout.libcollage.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import drawer.CollageImageDrawer;
import layout.LayoutConfig;
import layout.LayoutItem;
import util.DensityUtils;

/**
 * A clear layer over the collage's cells: a drag or pinch moves and zooms the photo under the
 * finger, a tap selects a cell and asks for the single-photo bar, a tap on it again or outside
 * deselects it, and in swap mode a tap on another cell swaps the two photos.
 */
public class CollageTouchMaskView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector tapDetector;
    /**
     * This is the caller's own list, not a copy, so swap reorders it in place and the caller sees
     * the new order.
     */
    private List drawers = new ArrayList();
    private LayoutConfig collageRes;
    /**
     * -1 means nothing is selected; any other value indexes drawers and is bounds-checked before
     * use.
     */
    private int selectedIndex = -1;
    private boolean swapMode;
    /**
     * When false, tapping the selected cell keeps it selected and shows the bar again.
     */
    private boolean canCancelAlreadySelected = true;
    private int corner;
    /**
     * This is set only on a press, so a drag keeps feeding the drawer it started on even after the
     * finger leaves that cell.
     */
    private CollageImageDrawer touchTarget;
    private PACollageView.OnBarVisibilityChangeListener barListener;
    private PACollageView.OnSwapPhotoFinishListener swapListener;

    public CollageTouchMaskView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setCollageRes(LayoutConfig collageRes) {
        this.collageRes = collageRes;
        invalidate();
    }

    public void setCollageDrawers(List drawers) {
        this.drawers = drawers;
    }

    public void selectIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public CollageImageDrawer getCurSelectedCollageImageDrawer() {
        return selectedIndex >= 0 && selectedIndex < drawers.size() ? (CollageImageDrawer) drawers.get(selectedIndex) : null;
    }

    public void setOnSinglePhotoEditorBarVisibilityChangeListener(PACollageView.OnBarVisibilityChangeListener listener) {
        barListener = listener;
    }

    public PACollageView.OnBarVisibilityChangeListener getSinglePhotoEditorBarVisibilityChangeListener() {
        return barListener;
    }

    public void setOnSwapPhotoFinishListener(PACollageView.OnSwapPhotoFinishListener listener) {
        swapListener = listener;
    }

    public void setCanCancelAlreadySelectedCollage(boolean can) {
        canCancelAlreadySelected = can;
    }

    public void setSwapMode(boolean swapMode) {
        this.swapMode = swapMode;
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    /**
     * Follows a cell whose rectangle has changed.
     */
    public void updateLayoutInfo(LayoutItem item) {
        invalidate();
    }

    public void reset() {
        selectedIndex = -1;
        swapMode = false;
        invalidate();
    }

    private int indexAt(float x, float y) {
        // The search runs last to first, so where rectangles overlap the later drawer wins. A
        // point in the spacing between cells matches none and gives -1, because getRect shrinks
        // each cell by that spacing.
        for (int i = drawers.size() - 1; i >= 0; i--) {
            LayoutItem item = ((CollageImageDrawer) drawers.get(i)).getCollageInfo();
            if (item != null && item.getRect().contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    private void onTap(float x, float y) {
        int index = indexAt(x, y);
        // While waiting for a swap target, a tap on empty space or on the same cell does nothing
        // and swap mode stays on.
        if (swapMode && selectedIndex >= 0) {
            if (index >= 0 && index != selectedIndex) {
                swap(selectedIndex, index);
            }
            return;
        }
        // For example, with cell 2 selected, a tap on cell 2 deselects it, while a tap on cell 0
        // selects 0 and shows the bar.
        if (index < 0 || (index == selectedIndex && canCancelAlreadySelected)) {
            selectIndex(-1);
            if (barListener != null) {
                barListener.hideSinglePhotoEditorBar();
            }
        } else {
            selectIndex(index);
            if (barListener != null) {
                barListener.showSinglePhotoEditorBar();
            }
        }
    }

    /**
     * The two photos change cells with all their edits; the selection follows the selected photo.
     */
    private void swap(int from, int to) {
        CollageImageDrawer a = (CollageImageDrawer) drawers.get(from);
        CollageImageDrawer b = (CollageImageDrawer) drawers.get(to);
        LayoutItem cellA = a.getCollageInfo();
        LayoutItem cellB = b.getCollageInfo();
        // After these steps, position to holds a, which points at cellB and records index to, so
        // list position, cell and drawer index stay matched.
        Collections.swap(drawers, from, to);
        cellA.setDrawer(b);
        cellB.setDrawer(a);
        a.setIndexAtCollage(to);
        b.setIndexAtCollage(from);
        a.setCollageInfo(cellB);
        b.setCollageInfo(cellA);
        swapMode = false;
        // The selection moves to the photo that moved.
        selectIndex(to);
        if (swapListener != null) {
            swapListener.onPhotosSwapped(from, to);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int index = indexAt(event.getX(), event.getY());
            // A press outside every cell clears the target, so that gesture moves no photo.
            touchTarget = index >= 0 ? (CollageImageDrawer) drawers.get(index) : null;
        }
        tapDetector.onTouchEvent(event);
        // In swap mode, drags are not passed on, so photos stay still while a target is chosen.
        if (touchTarget != null && !swapMode && touchTarget.getCollageInfo() != null) {
            Rect rect = touchTarget.getCollageInfo().getRect();
            // The drawer gets a copy so that the shift leaves the original event untouched. For a
            // cell at left 100 and top 50, a touch at (130, 80) reaches it as (30, 30).
            MotionEvent local = MotionEvent.obtain(event);
            local.offsetLocation(-rect.left, -rect.top);
            touchTarget.onTouchEvent(local);
            local.recycle();
        }
        // Returning true for the press keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CollageImageDrawer selected = getCurSelectedCollageImageDrawer();
        if (selected == null || selected.getCollageInfo() == null) {
            return;
        }
        // The selected cell is outlined in red, or in yellow while it waits for a cell to swap with.
        borderPaint.setColor(swapMode ? 0xFFFFC107 : 0xFFFF3B5C);
        RectF rect = new RectF(selected.getCollageInfo().getRect());
        // The stroke is centred on the path, so an inset of half its width keeps the whole outline
        // inside the cell.
        float inset = borderPaint.getStrokeWidth() / 2f;
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, corner, corner, borderPaint);
    }
}
