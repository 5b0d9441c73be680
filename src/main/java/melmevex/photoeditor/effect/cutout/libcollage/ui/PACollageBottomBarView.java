/*
 * Configures the shared bottom-bar host for the collage screen by supplying the layout, the id of
 * the container that holds the items, and the width of each item.
 */
package melmevex.photoeditor.effect.cutout.libcollage.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;

public class PACollageBottomBarView extends BottomBarHost {

    public PACollageBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_bottom_bar;
    }

    @Override
    protected int getBottomItemsContainerId() {
        return R.id.bottom_collage_items_container;
    }

    @Override
    protected int getItemWidth() {
        // Screen width is divided by 5.5, so about five and a half items fit across. For example,
        // 1080 px gives 196 after the cast truncates 196.36.
        return (int) (DensityUtils.getScreenWidth(getContext()) / 5.5f);
    }
}
