/*
 * Launches the app and checks that it runs the expected application class, opens the home
 * activity, and shows each of the home screen's buttons.
 */
package melmevex.photoeditor.effect.cutout;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import melmevex.photoeditor.effect.cutout.application.PAMelmeVexApplication;
import melmevex.photoeditor.effect.cutout.ui.PAHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startOpensTheHomeScreenWithItsButtons() throws Exception {
        Activity home = StartApp.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PAMelmeVexApplication);
        assertTrue(home instanceof PAHomeActivity);
        // isShown needs the view and every ancestor to be visible and attached, so each button
        // must really be on screen.
        for (int id : new int[]{R.id.btn_edit, R.id.btn_collage, R.id.btn_freestyle, R.id.btn_effect, R.id.btn_setting, R.id.btn_vip}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The layout looked up by name must resolve to the same id as the R constant.
        assertEquals(R.layout.abc_activity_home, home.getResources().getIdentifier("abc_activity_home", "layout", home.getPackageName()));
    }
}
