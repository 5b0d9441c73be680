package melmevex.photoeditor.effect.cutout.libcollage.core.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import drawer.CollageImageDrawer;
import layout.LayoutConfig;
import layout.LayoutItem;

/**
 * A clear layer over the collage's cells: a tap selects a cell and asks for the single-photo bar,
 * a tap on it again or outside deselects it, and in swap mode a second tap swaps two cells.
 */
public class CollageTouchMaskView extends View {
    private List drawers = new ArrayList();
    private LayoutConfig collageRes;
    private int selectedIndex = -1;
    private boolean swapMode;
    private boolean canCancelAlreadySelected;
    private int corner;
    private PACollageView.OnBarVisibilityChangeListener barListener;
    private PACollageView.OnSwapPhotoFinishListener swapListener;

    public CollageTouchMaskView(Context context) {
        super(context);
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
    }

    public void setCorner(int corner) {
        this.corner = corner;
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
}
