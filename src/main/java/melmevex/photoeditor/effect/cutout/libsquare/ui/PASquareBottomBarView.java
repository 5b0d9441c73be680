/*
 * Bottom bar of the square editor. It supplies BottomBarHost with its layout, the container for
 * its items and an item width, and registers the crop button through setCannotSelectedItemView.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libsquare.R;

public class PASquareBottomBarView extends BottomBarHost {
    public PASquareBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initCannotSelectedView();
    }

    private void initCannotSelectedView() {
        setCannotSelectedItemView(
                R.id.btn_crop
        );
    }

    @Override
    protected int getBottomItemsContainerId() {
        return R.id.bottom_square_items_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_square_bottom_bar;
    }

    @Override
    protected int getItemWidth() {
        // The screen width is divided by 5.5 and truncated; a 1080-pixel screen gives 1080 / 5.5 =
        // 196.36, so 196.
        return (int) (DensityUtils.getScreenWidth(getContext()) / 5.5f);
    }
}
