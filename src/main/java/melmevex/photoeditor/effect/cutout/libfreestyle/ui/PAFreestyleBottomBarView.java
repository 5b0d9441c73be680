/*
 * Hosts the bottom bar of the freestyle cutout screen: it fills the shared bottom-bar base with
 * this module's layout and item container, and sizes each item so that about five and a half items
 * span the screen.
 */
package melmevex.photoeditor.effect.cutout.libfreestyle.ui;

import util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libfreestyle.R;

public class PAFreestyleBottomBarView extends BottomBarHost {

	public PAFreestyleBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.abc_view_freestyle_bottom_bar;
	}

	@Override
	protected int getBottomItemsContainerId() {
		return R.id.bottom_freestyle_items_container;
	}

	@Override
	protected int getItemWidth() {
		// The item width is the screen width divided by 5.5, cast down to int. A 1080 px screen
		// gives 1080 / 5.5 = 196.36, so each item is 196 px wide.
		return (int) (DensityUtils.getScreenWidth(getContext()) / 5.5f);
	}
}
