/*
 * Freestyle screen that sends its result to PAShareActivity.
 */
package melmevex.photoeditor.effect.cutout.ui;

import melmevex.photoeditor.effect.cutout.libfreestyle.ui.PAAbsFreestyleActivity;

public class PAFreestyleActivity extends PAAbsFreestyleActivity {
    @Override
    protected Class getShareActivityClass() {
        return PAShareActivity.class;
    }
}
