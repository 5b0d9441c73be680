/*
 * Collage screen that sends its result to PAShareActivity.
 */
package melmevex.photoeditor.effect.cutout.ui;

import melmevex.photoeditor.effect.cutout.libcollage.ui.activity.PAAbsCollageActivity;

public class PACollageActivity extends PAAbsCollageActivity {
    @Override
    protected Class getShareActivityClass() {
        return PAShareActivity.class;
    }
}
