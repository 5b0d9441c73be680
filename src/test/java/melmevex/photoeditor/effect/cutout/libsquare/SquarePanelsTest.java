/*
 * Checks each bottom-bar panel of the square editor on the purple photo. It samples pixels of the
 * canvas's source bitmap, of rendered views and of the PNG that saving hands to the share screen.
 * The @Before open resets billing to non-VIP, walks from home through the picker, and caches the
 * editor, its square container and its canvas. inPanel only searches the visible panel, so pick
 * and slide act on whichever panel the last tap opened, and save closes that panel before saving.
 * Layers of the square are reached by index: 0 is the canvas, 1 the frame, 2 the sticker host and
 * 3 the drawing layer.
 */
package melmevex.photoeditor.effect.cutout.libsquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import loader.MediaLoader;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.R.id;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquarePhotoPickerActivity;

import static melmevex.photoeditor.effect.cutout.StartApp.until;
import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each panel of the square editor on the plain purple 500 x 300 photo: its choice shows on the
 * canvas and in the saved PNG, where a photo pixel spans 2.88 pixels and the photo starts at row 288.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquarePanelsTest {
    /**
     * The exact ARGB of every unedited photo pixel: red 142, green 36, blue 170. Checks compare
     * source pixels to it with equality.
     */
    private static final int PURPLE = 0xFF8E24AA;
    private PASquareEditActivity activity;
    private ViewGroup square;
    private SquareCanvasView canvas;

    /** Goes home, taps edit and picks the media-store stand-in's purple photo. */
    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resetting billing before each test keeps locked items locked.
        TestStore.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_edit).performClick();
        Activity picker = Robolectric.buildActivity(PASquarePhotoPickerActivity.class, started(PASquarePhotoPickerActivity.class)).setup().get();
        List<PAMedia> photos = MediaLoader.loadAlbums(app).get(0).getMediaList();
        int cell = 0;
        while (!((PAMediaImage) photos.get(cell)).getDisplayName().equals("purple.png")) {
            cell++;
        }
        RecyclerView grid = picker.findViewById(id.photo_list);
        int at = cell;
        until(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        activity = Robolectric.buildActivity(PASquareEditActivity.class, started(PASquareEditActivity.class)).setup().get();
        square = activity.findViewById(R.id.view_square);
        canvas = (SquareCanvasView) square.getChildAt(0);
        // The source bitmap must also be set, since several tests read it right away.
        until(() -> square.getAlpha() == 1f && canvas.getWidth() > 0 && canvas.getSrc() != null);
    }



    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The view with that id in the open panel. */
    private <T extends View> T inPanel(int viewId) {
        // Returns the match from the first visible panel; AssertionError when no open panel holds
        // the id.
        ViewGroup panels = activity.findViewById(R.id.bottom_func_view_container);
        for (int i = 0; i < panels.getChildCount(); i++) {
            if (panels.getChildAt(i).getVisibility() == View.VISIBLE && panels.getChildAt(i).findViewById(viewId) != null) {
                return panels.getChildAt(i).findViewById(viewId);
            }
        }
        throw new AssertionError();
    }

    /** Taps the row at position of the list with that id. */
    private void pick(int listId, int position) throws Exception {
        RecyclerView list = inPanel(listId);
        // Scrolling first lets a row beyond the screen be bound before it is tapped.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Moves the slider with that id as a user would, by key presses of a twentieth each. */
    private void slide(int seekBarId, int steps) {
        View bar = inPanel(seekBarId);
        // The sign of steps picks the direction; two steps move a tenth of the range, and ten move
        // half.
        for (int i = 0; i < Math.abs(steps); i++) {
            bar.onKeyDown(steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    private static void touch(View v, int action, float x, float y) {
        // Each event gets the same down and event time; callers chain DOWN, MOVE and UP by hand.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static int pixel(View view, float fx, float fy) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /** Saves and returns the PNG that the share screen is given. */
    private Bitmap save() throws Exception {
        // Closes the open panel so the bottom bar's save button can be tapped.
        activity.onBackPressed();
        tap(R.id.btn_save);
        Intent[] share = new Intent[1];
        // A one-element array lets the lambda store the first share intent found.
        until(() -> (share[0] = share[0] != null ? share[0] : started(PAShareActivity.class)) != null);
        byte[] png = Files.readAllBytes(Paths.get(share[0].getStringExtra("key_share_file_path")));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /**
     * Sums the absolute channel differences: gaps of 5, 4 and 2 sum to 11 and pass, while 5, 4 and
     * 3 sum to 12 and fail.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void filterGreysThePictureAndCompareShowsTheOriginalWhileHeld() throws Exception {
        tap(R.id.btn_filter);
        // Row 1 of the filter list turns the photo grey.
        pick(id.content_list, 1);
        until(() -> grey(canvas.getSrc().getPixel(200, 150)));
        View compare = inPanel(id.btn_contrast);
        // While compare is held, the source shows the exact unfiltered pixel; releasing it brings
        // the filter back.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(PURPLE, canvas.getSrc().getPixel(200, 150));
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(grey(canvas.getSrc().getPixel(200, 150)));
        // In the 1440 square output, the photo fills rows 288 to 1152, so (720, 720) lies inside
        // it.
        int saved = save().getPixel(720, 720);
        // A red channel above zero rules out pure black passing as grey.
        assertTrue(grey(saved) && Color.red(saved) > 0);
    }

    @Test
    public void aLockedFilterShowsTheTipWhoseButtonOpensThePaywallAndAppliesOnceVip() throws Exception {
        tap(R.id.btn_filter);
        // Row 5 is locked for a non-VIP user: the tip appears and the photo stays purple.
        pick(id.content_list, 5);
        View tip = activity.findViewById(R.id.view_vip_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(PURPLE, canvas.getSrc().getPixel(200, 150));
        tip.findViewById(id.btn_continue).performClick();
        assertTrue(started(PANewVipActivity.class) != null);
        TestStore.makeVip(activity);
        until(VipManager::isVip);
        // Regaining window focus, as on return from the paywall, makes the editor check VIP again,
        // hide the tip and apply the pending filter.
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        assertEquals(View.GONE, tip.getVisibility());
        until(() -> canvas.getSrc().getPixel(200, 150) != PURPLE);
    }

    @Test
    public void anAiEffectAfterARemovedFilterShowsUnfilteredAndTheBlurIsMadeFromIt() throws Exception {
        tap(R.id.btn_filter);
        pick(id.content_list, 1);
        until(() -> grey(canvas.getSrc().getPixel(200, 150)));
        // Row 0 removes the filter and restores the exact purple.
        pick(id.content_list, 0);
        until(() -> canvas.getSrc().getPixel(200, 150) == PURPLE);
        activity.onBackPressed();
        TestStore.makeVip(activity);
        until(VipManager::isVip);
        tap(R.id.btn_aieffect);
        RecyclerView effects = activity.findViewById(R.id.pager_filter);
        // Row 4 of the effect list; as a VIP, the dialog's button applies it at once.
        until(() -> effects.findViewHolderForAdapterPosition(4) != null);
        effects.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        until(() -> canvas.getSrc().getPixel(200, 150) != PURPLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int effect = canvas.getSrc().getPixel(200, 150);
        // A non-grey result shows the effect was made from the unfiltered photo.
        assertFalse(grey(effect));
        activity.onBackPressed();
        tap(R.id.btn_blur);
        pick(id.blur_list, 0);
        // The blurred strip above the photo is built from the effect's result, so it matches the
        // effect's colour rather than purple.
        until(() -> near(pixel(canvas, 0.5f, 0.05f), effect));
    }

    @Test
    public void adjustBrightensFurtherAsTheSliderMoves() throws Exception {
        tap(R.id.btn_adjust);
        slide(id.seekbar_adjust_progress, 2);
        // A rising green channel near the top left corner shows brightening; six steps in total
        // must brighten further than two.
        until(() -> Color.green(canvas.getSrc().getPixel(9, 9)) > Color.green(PURPLE));
        int once = canvas.getSrc().getPixel(9, 9);
        slide(id.seekbar_adjust_progress, 4);
        until(() -> Color.green(canvas.getSrc().getPixel(9, 9)) > Color.green(once));
        // Because the photo is flat, the source's corner pixel must equal the centre of the saved
        // output.
        assertEquals(canvas.getSrc().getPixel(9, 9), save().getPixel(720, 720));
    }

    @Test
    public void glitchAndLeakBothApply() throws Exception {
        tap(R.id.btn_glitch);
        pick(id.list_glitch, 2);
        // Glitch row 2 darkens a scan line through source row 151.
        until(() -> Color.red(canvas.getSrc().getPixel(250, 151)) < Color.red(PURPLE));
        activity.onBackPressed();
        tap(R.id.btn_leak);
        pick(id.list_leak, 1);
        // Leak row 1 raises the blue near the top, at source row 4.
        until(() -> Color.blue(canvas.getSrc().getPixel(250, 4)) > Color.blue(PURPLE));
        int scan = canvas.getSrc().getPixel(250, 151);
        int leak = canvas.getSrc().getPixel(250, 4);
        // Both apply together: the scan line stays darker than the row below it.
        assertTrue(Color.red(scan) < Color.red(canvas.getSrc().getPixel(250, 154)));
        Bitmap saved = save();
        // 1440 / 500 = 2.88 pixels per photo pixel, and (1440 - 300 x 2.88) / 2 = 288. The centre
        // of source row 151 maps to 288 + 436 = 724; row 4 maps to 288 + 12 = 300.
        assertTrue(near(scan, saved.getPixel(720, 288 + (int) (151.5f * 2.88f))));
        assertTrue(near(leak, saved.getPixel(720, 288 + (int) (4.5f * 2.88f))));
    }

    @Test
    public void frameCoversTheCornersUnlessCompareIsHeld() throws Exception {
        tap(R.id.btn_frame);
        pick(id.list_frame, 1);
        View frame = square.getChildAt(1);
        // The frame layer's top left corner is painted in this colour over the photo.
        assertEquals(0xFFFF3B5C, pixel(frame, 0.02f, 0.02f));
        touch(inPanel(id.btn_contrast), MotionEvent.ACTION_DOWN, 1, 1);
        // While compare is held, the frame layer draws nothing there: fully transparent zero.
        assertEquals(0, pixel(frame, 0.02f, 0.02f));
        touch(inPanel(id.btn_contrast), MotionEvent.ACTION_UP, 1, 1);
        // The saved corner at (20, 20) still carries the frame colour.
        assertEquals(0xFFFF3B5C, save().getPixel(20, 20));
    }

    @Test
    public void backgroundColourThenBlurredPhotoFillTheStripsAboveThePhoto() throws Exception {
        tap(R.id.btn_background);
        // Background row 1 fills the strips beside the photo with black.
        pick(id.content_list, 1);
        until(() -> pixel(canvas, 0.5f, 0.05f) == Color.BLACK);
        activity.onBackPressed();
        tap(R.id.btn_blur);
        pick(id.blur_list, 0);
        until(() -> near(pixel(canvas, 0.5f, 0.05f), PURPLE));
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
        // Row 40 of the output lies above the photo, which starts at row 288, so it samples the
        // blurred strip.
        assertTrue(near(save().getPixel(720, 40), PURPLE));
    }

    @Test
    public void borderColourAndWidthShowAtTheEdge() throws Exception {
        tap(R.id.btn_border);
        // Colour row 3 is picked, and ten presses widen the border enough to cover 0.5% of the
        // canvas width.
        pick(id.border_color_list, 3);
        slide(id.seekbar_change_border_width, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF3B5C, pixel(canvas, 0.005f, 0.5f));
        // Column 3 of the saved output lies inside the border.
        assertEquals(0xFFFF3B5C, save().getPixel(3, 720));
    }

    @Test
    public void stickerIsAddedMovedScaledAndDeletedWithItsHandles() throws Exception {
        tap(R.id.btn_sticker);
        pick(id.content_list, 0);
        // The host is taken to be square: its width serves for both axes in drags and samples.
        View host = square.getChildAt(2);
        float w = host.getWidth();
        int red = 0xFFF44336;
        // A third of the width wide, in the middle: from 1/3 to 2/3.
        assertEquals(red, pixel(host, 0.5f, 0.5f));
        // Dragging from the centre to 0.4w moves the sticker by -0.1w on each axis, so it now
        // spans about 0.23 to 0.57. That covers 0.3 and misses 0.6.
        drag(host, 0.5f * w, 0.4f * w);
        assertEquals(red, pixel(host, 0.3f, 0.3f));
        assertNotEquals(red, pixel(host, 0.6f, 0.6f));
        // The bottom right handle, pulled from 1/6 to 1/4 off the centre, scales it by 1.5.
        drag(host, (0.4f + 1 / 6f) * w, 0.65f * w);
        // Scaled by 1.5, the half size grows from 1/6 to 0.25 around the centre at 0.4, spanning
        // 0.15 to 0.65; 0.62 falls inside.
        assertEquals(red, pixel(host, 0.62f, 0.4f));
        // 0.4 x 1440 = 576 is the sticker's centre in the saved output.
        assertEquals(red, save().getPixel(576, 576));
        // The top left handle deletes it.
        drag(host, 0.15f * w, 0.15f * w);
        assertNotEquals(red, pixel(host, 0.4f, 0.4f));
    }

    private static void drag(View v, float from, float to) {
        // Moves diagonally, using the same value for x and y.
        touch(v, MotionEvent.ACTION_DOWN, from, from);
        touch(v, MotionEvent.ACTION_MOVE, to, to);
        touch(v, MotionEvent.ACTION_UP, to, to);
    }

    @Test
    public void aStrokeAppearsWhereDrawnInTheChosenColour() throws Exception {
        tap(R.id.btn_draw);
        // Colour row 6 is picked before drawing.
        pick(id.graffiti_color_list, 6);
        View graffiti = square.getChildAt(3);
        float w = graffiti.getWidth(), h = graffiti.getHeight();
        // A horizontal stroke from 20% to 80% of the width through the middle passes the centre
        // sampled next.
        touch(graffiti, MotionEvent.ACTION_DOWN, w * 0.2f, h / 2);
        touch(graffiti, MotionEvent.ACTION_MOVE, w * 0.8f, h / 2);
        touch(graffiti, MotionEvent.ACTION_UP, w * 0.8f, h / 2);
        assertEquals(0xFF4CAF50, pixel(graffiti, 0.5f, 0.5f));
        // The stroke crosses the centre of the saved output, (720, 720).
        assertEquals(0xFF4CAF50, save().getPixel(720, 720));
    }
}
