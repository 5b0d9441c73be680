/*
 * Square edit screen that sends its result to PAShareActivity.
 */
package melmevex.photoeditor.effect.cutout.ui;

import melmevex.photoeditor.effect.cutout.libsquare.ui.PAAbsSquareActivity;

public class PASquareEditActivity extends PAAbsSquareActivity {
    @Override
    protected Class getShareActivityClass() {
        return PAShareActivity.class;
    }
}
