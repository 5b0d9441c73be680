package melmevex.photoeditor.effect.cutout.libfreestyle.ui;

import android.view.View;

import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseEditActivity;

/**
 * The freestyle editor: the chosen photos placed freely on a canvas.
 */
public abstract class PAAbsFreestyleActivity extends BaseEditActivity implements BottomBarHost.OnBottomBarListener, View.OnClickListener {
    @Override
    public void onBottomItemClick(View v, int position) {
    }

    @Override
    public void onClick(View v) {
    }
}
