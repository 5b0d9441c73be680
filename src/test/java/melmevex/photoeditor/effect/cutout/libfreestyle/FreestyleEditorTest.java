/*
 * Exercises the freestyle collage editor end to end. The setup goes from the home button through
 * the photo picker, taking its first three cells, into the editor with the intent each screen
 * started. Tests see the result only as pixels: shown() renders the view and crops it to the
 * sticker host, find() counts exact matches of a colour, and near() compares colours loosely.
 * Asynchronous steps are waited on with until(), which moves the main looper clock forward while
 * real time also passes. Taps and picks let the looper run for a while afterwards, so panels and
 * effects are in place before anything is read.
 */
package melmevex.photoeditor.effect.cutout.libfreestyle;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import loader.MediaLoader;
import sticker.StickerHost;
import sticker.TextSticker;
import melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;
import melmevex.photoeditor.effect.cutout.libfreestyle.core.PAFreestyleView;
import melmevex.photoeditor.effect.cutout.ui.PAFreestyleActivity;
import melmevex.photoeditor.effect.cutout.ui.PAFreestylePhotoPickerActivity;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;

import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The freestyle editor opened from the home screen on the first three photos of the media-store
 * stand-in, each a plain colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FreestyleEditorTest {
    /**
     * Parallel arrays: the picture named at an index is filled with the colour at the same index.
     */
    private static final String[] NAMES = {"blue.png", "green.png", "red.png", "purple.png", "yellow.png"};
    private static final int[] COLOURS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFDD835};
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private PAFreestyleView view;
    private View host;

    @Before
    public void open() throws Exception {
        TestStore.reset(app);
        // The picker reads the device's images and needs this permission before it can list any.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_freestyle).performClick();
        Activity picker = Robolectric.buildActivity(PAFreestylePhotoPickerActivity.class, started(PAFreestylePhotoPickerActivity.class)).setup().get();
        // Cells can only be tapped once the picker has finished loading.
        until(() -> picker.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        for (int cell = 0; cell < 3; cell++) {
            pick(picker, R.id.photo_list, cell);
        }
        picker.findViewById(R.id.btn_start).performClick();
        activity = Robolectric.buildActivity(PAFreestyleActivity.class, started(PAFreestyleActivity.class)).setup().get();
        view = activity.findViewById(R.id.freestyle_view);
        host = view.getStickerView();
        // The editor fades in and lays out its canvas asynchronously; reading pixels before alpha
        // reaches 1 and the host has a width would give a wrong picture.
        until(() -> view.getAlpha() == 1f && host.getWidth() > 0);
    }


    private static void until(BooleanSupplier done) throws Exception {
        // Up to half a minute: the machine may be busy.
        boolean met = done.getAsBoolean();
        // The condition is checked before each round. Each round advances the looper clock by 50
        // ms and sleeps 10 ms of real time so background threads can progress. The test fails if
        // the condition is still unmet after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !met; met = done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // 500 ms of looper time lets the opened panel finish animating and the click's posted work
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the row at position of the list with that id. */
    private static void pick(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // A row has no view holder until the list binds it, so the test waits for that before
        // clicking.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The canvas as shown, without what lies outside it. */
    private Bitmap shown() {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // Crops with the host's left, top, width and height, so coordinates in the result are
        // canvas coordinates.
        return Bitmap.createBitmap(b, host.getLeft(), host.getTop(), host.getWidth(), host.getHeight());
    }

    /** The number of pixels of that colour and their mean x and y. */
    private static float[] find(Bitmap b, int colour) {
        int w = b.getWidth();
        int[] pixels = new int[w * b.getHeight()];
        // Reads all pixels in one call, then matches exact ARGB values, so blended edge pixels are
        // not counted. Example: matches at (0,0) and (2,4) give {2, 1, 2}.
        b.getPixels(pixels, 0, w, 0, 0, w, b.getHeight());
        float n = 0, x = 0, y = 0;
        for (int j = 0; j < b.getHeight(); j++) {
            for (int i = 0; i < w; i++) {
                if (pixels[j * w + i] == colour) {
                    n++;
                    x += i;
                    y += j;
                }
            }
        }
        // When no pixel matches, the mean position is -1.
        return new float[]{n, n > 0 ? x / n : -1, n > 0 ? y / n : -1};
    }

    private static boolean near(int a, int b) {
        // The summed difference of red, green and blue must be under 12; alpha is ignored. For
        // example, grey 10 against grey 14 sums to 12 and is not near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, and metaState is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The colour of the photo in that cell of the picker's first album. */
    private int colourOfCell(int cell) {
        String path = MediaLoader.loadAlbums(app).get(0).getMediaList().get(cell).getPath();
        // If the file name is not in NAMES, indexOf returns -1 and the array lookup throws.
        return COLOURS[java.util.Arrays.asList(NAMES).indexOf(new File(path).getName())];
    }

    @Test
    public void threePhotosOpenAsThreePieces() {
        Bitmap b = shown();
        int pieces = 0;
        for (int colour : COLOURS) {
            // A colour counts as a piece when more than 10000 pixels match it exactly; exactly
            // three of the five colours must pass.
            pieces += find(b, colour)[0] > 10000 ? 1 : 0;
        }
        assertEquals(3, pieces);
        for (int cell = 0; cell < 3; cell++) {
            // The three colours found must be the ones of the cells picked in setup.
            assertTrue(find(b, colourOfCell(cell))[0] > 10000);
        }
    }

    @Test
    public void draggingAPieceMovesIt() {
        // Not the first photo, whose blurred copy is the background.
        int colour = colourOfCell(1);
        float[] before = find(shown(), colour);
        // The piece's mean point, moved into the view's coordinates by adding the host's offset,
        // is where the drag starts.
        float x = host.getLeft() + before[1], y = host.getTop() + before[2];
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(view, MotionEvent.ACTION_MOVE, x + 80, y + 60);
        touch(view, MotionEvent.ACTION_UP, x + 80, y + 60);
        float[] after = find(shown(), colour);
        // The piece keeps its size within 2%, and its mean point moves by the drag's total of 80
        // and 60, within 2 pixels.
        assertEquals(before[0], after[0], before[0] / 50);
        assertEquals(before[1] + 80, after[1], 2);
        assertEquals(before[2] + 60, after[2], 2);
    }

    @Test
    public void borderColourAndWidthFrameThePieces() throws Exception {
        int pink = 0xFFFF3B5C;
        // Before any choice there is no pink border, and the default border is white; its pixel
        // count is kept for comparison.
        assertEquals(0, find(shown(), pink)[0], 0);
        int white = (int) find(shown(), Color.WHITE)[0];
        tap(R.id.btn_border);
        pick(activity, R.id.border_color_list, 3);
        // Choosing the colour in cell 3 turns all the white to pink with about the same pixel
        // count, within 10%, because the width has not changed.
        assertEquals(0, find(shown(), Color.WHITE)[0], 0);
        int thin = (int) find(shown(), pink)[0];
        assertEquals(white, thin, white / 10f);
        View bar = activity.findViewById(R.id.seekbar_change_border_width);
        for (int i = 0; i < 20; i++) {
            // Twenty right-arrow key presses move the width bar up; the pink border must then
            // cover more than 1.5 times as many pixels.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertTrue(find(shown(), pink)[0] > thin * 1.5f);
    }

    @Test
    public void backgroundColourThenBlurredPhotoFillTheCanvasAroundThePieces() throws Exception {
        int corner = shown().getPixel(3, 3);
        tap(R.id.btn_background);
        pick(activity, R.id.content_list, 1);
        // Pixel (3,3) lies off the pieces, so it shows the background; choice 1 of the colour list
        // makes it black.
        assertEquals(Color.BLACK, shown().getPixel(3, 3));
        // Back closes the background panel so that the blur button can be reached.
        activity.onBackPressed();
        tap(R.id.btn_blur);
        pick(activity, R.id.blur_list, 1);
        // Choice 1 of the blur list fills the corner with a blurred photo, whose colour comes near
        // the second cell's.
        until(() -> near(shown().getPixel(3, 3), colourOfCell(1)));
        assertNotEquals(corner, shown().getPixel(3, 3));
        // The loading indicator shown during blurring must be hidden again once the blur is done.
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    public void ratioReshapesTheCanvas() throws Exception {
        // The canvas starts square, within 1%.
        assertEquals(1f, host.getWidth() / (float) host.getHeight(), 0.01f);
        tap(R.id.btn_scale);
        pick(activity, R.id.list_scale, 4);
        // Choice 4 reshapes the canvas to 9:16, which is applied asynchronously.
        until(() -> Math.abs(host.getWidth() / (float) host.getHeight() - 9f / 16f) < 0.01f);
        Bitmap b = shown();
        int pieces = 0;
        for (int colour : COLOURS) {
            // The smaller canvas shrinks the pieces, so the threshold drops to 5000 pixels, but
            // all three must still show.
            pieces += find(b, colour)[0] > 5000 ? 1 : 0;
        }
        assertEquals(3, pieces);
    }

    @Test
    public void aStickerLiesOverTheMiddle() throws Exception {
        tap(R.id.btn_sticker);
        pick(activity, R.id.content_list, 0);
        // The first sticker is placed at the canvas centre, so the centre pixel takes its colour.
        assertEquals(0xFFF44336, shown().getPixel(host.getWidth() / 2, host.getHeight() / 2));
    }

    @Test
    public void typedTextLiesOnTheCanvas() {
        // Robolectric's keyboard never resizes the window; this is the height it would leave.
        TextEditLayout.availableHeight = 1500;
        Bitmap before = shown();
        tap(R.id.btn_text);
        for (int key : new int[]{KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_W}) {
            // Each key is sent as a down and an up event through the window, the way the focused
            // text field receives typing.
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        tap(R.id.btn_bottom_close);
        // Closing the panel must leave the typed text on the host as its first sticker.
        assertTrue(((StickerHost) host).getStickers().get(0) instanceof TextSticker);
        Bitmap after = shown();
        int changed = 0;
        // Samples every second pixel in both directions; more than 200 changed samples show the
        // text was drawn.
        for (int y = 0; y < after.getHeight(); y += 2) {
            for (int x = 0; x < after.getWidth(); x += 2) {
                changed += before.getPixel(x, y) != after.getPixel(x, y) ? 1 : 0;
            }
        }
        assertTrue(changed > 200);
    }

    @Test
    public void saveWritesTheCanvasAsShownAndSharesIt() throws Exception {
        tap(R.id.btn_sticker);
        pick(activity, R.id.content_list, 0);
        // Back closes the sticker panel before the canvas is captured and saved.
        activity.onBackPressed();
        Bitmap shown = shown();
        tap(R.id.btn_save);
        Intent[] share = new Intent[1];
        until(() -> (share[0] = started(PAShareActivity.class)) != null);
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("key_share_file_path"));
        // The saved image's shorter side is 1440 pixels, with the same shape as the canvas within
        // 0.01.
        assertEquals(1440, Math.min(saved.getWidth(), saved.getHeight()));
        assertEquals(shown.getWidth() / (float) shown.getHeight(), saved.getWidth() / (float) saved.getHeight(), 0.01f);
        int same = 0;
        for (int j = 0; j < 20; j++) {
            for (int i = 0; i < 20; i++) {
                // A 20 by 20 grid of cell centres taken at the same relative position in both
                // images. For example, i = 0 gives fx = 0.025, so x is 2.5% of each width.
                float fx = (i + 0.5f) / 20, fy = (j + 0.5f) / 20;
                same += near(shown.getPixel((int) (fx * shown.getWidth()), (int) (fy * shown.getHeight())),
                        saved.getPixel((int) (fx * saved.getWidth()), (int) (fy * saved.getHeight()))) ? 1 : 0;
            }
        }
        // More than 380 of the 400 samples must be near in colour, leaving room for scaling
        // differences.
        assertTrue(same > 380);
    }

    @Test
    public void backClosesTheOpenPanelThenLeaves() {
        tap(R.id.btn_border);
        View panel = activity.findViewById(R.id.border_color_list);
        assertTrue(panel.isShown());
        // The first back closes the open panel and leaves the editor running; only the second back
        // finishes it.
        activity.onBackPressed();
        assertFalse(panel.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutADecodablePhotoItTipsAndCloses() throws Exception {
        PACollageSource gone = new PACollageSource();
        // The path points at a file in the cache directory that this test never writes, so no
        // photo can be decoded from it.
        gone.setPath(new File(app.getCacheDir(), "gone.png").getPath());
        Intent intent = new Intent(app, PAFreestyleActivity.class)
                .putParcelableArrayListExtra("key_selected_media_items", new ArrayList<>(Collections.singletonList(gone)));
        Activity empty = Robolectric.buildActivity(PAFreestyleActivity.class, intent).setup().get();
        // The editor must close by itself and show the tip asking for another photo.
        until(empty::isFinishing);
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip), ShadowToast.getTextOfLatestToast());
    }
}
