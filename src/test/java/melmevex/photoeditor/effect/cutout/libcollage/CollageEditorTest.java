/*
 * Drives the collage editor through its real screens. open launches home, clicks collage, taps
 * grid cells in the collage picker and builds the collage activity from the recorded intent, then
 * waits until loading ends. Tests act through clicks, arrow keys on sliders and touches sent to
 * the decor view. Results are checked by drawing the collage view into a bitmap cropped to its
 * collage rectangle and comparing points in the cells with the colour of each source photo. open
 * replaces the activity and collage fields shared by the helpers; the last tests build a
 * PACollageView or parse layout XML directly instead.
 */
package melmevex.photoeditor.effect.cutout.libcollage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import drawer.CollageImageDrawer;
import layout.LayoutConfig;
import layout.XmlConfigParser;
import loader.MediaLoader;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcollage.core.view.PACollageView;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout;
import melmevex.photoeditor.effect.cutout.ui.PACollageActivity;
import melmevex.photoeditor.effect.cutout.ui.PACollagePhotoPickerActivity;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;

import static melmevex.photoeditor.effect.cutout.StartApp.until;
import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collage screen, opened from home through the collage picker over the media-store stand-in's
 * five one-colour photos; cells are checked on the pixels the collage shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CollageEditorTest {
    /**
     * Gaps, margins and the default background are expected to be opaque white.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private final Application app = RuntimeEnvironment.getApplication();
    private PACollageActivity activity;
    private PACollageView collage;

    /** Home, collage, the grid cells picked in order, start: the collage screen once loaded. */
    private void open(int... cells) throws Exception {
        // The store and the permission are set before each launch, so every call starts from the
        // same state even when one test opens several collages in turn.
        TestStore.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_collage).performClick();
        Activity picker = Robolectric.buildActivity(PACollagePhotoPickerActivity.class, started(PACollagePhotoPickerActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.photo_list);
        // The holder for position 4 exists only once all five photos are bound.
        until(() -> grid.findViewHolderForAdapterPosition(4) != null);
        for (int cell : cells) {
            // Clicking the same cell again adds that photo again; nine photos reuse cells 0 to 3.
            // The idle lets each selection register before the next click.
            grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
            idle(10);
        }
        picker.findViewById(R.id.btn_start).performClick();
        activity = Robolectric.buildActivity(PACollageActivity.class, started(PACollageActivity.class)).setup().get();
        collage = activity.findViewById(R.id.collage_view);
        // Loading counts as done only when the collage has faded in to full alpha and the loading
        // overlay is gone.
        until(() -> collage.getAlpha() == 1f && loaded());
    }

    /** The loading overlay, which takes every touch while it shows, is gone. */
    private boolean loaded() {
        return activity.findViewById(R.id.view_loading).getVisibility() == View.GONE;
    }



    private static void idle(int ms) {
        // idleFor moves the paused looper's clock forward by ms and runs everything that falls
        // due, so animations and delayed posts up to that time complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // The 500 ms let panel-opening animations finish before the panel's views are looked up.
        idle(500);
    }

    /** The view with that id in the open panel. */
    private <T extends View> T inPanel(int viewId) {
        // Panels can share ids such as content_list, so only the visible panel's view is returned.
        // If no visible panel has the id, an AssertionError is thrown.
        ViewGroup panels = activity.findViewById(R.id.bottom_func_view_container);
        for (int i = 0; i < panels.getChildCount(); i++) {
            if (panels.getChildAt(i).getVisibility() == View.VISIBLE && panels.getChildAt(i).findViewById(viewId) != null) {
                return panels.getChildAt(i).findViewById(viewId);
            }
        }
        throw new AssertionError();
    }

    private void pick(int listId, int position) throws Exception {
        RecyclerView list = inPanel(listId);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** Presses the slider's arrow key as a user would. */
    private void slide(int seekBarId, int steps) {
        // Each arrow key moves the seek bar by its key increment; negative steps press left.
        View bar = inPanel(seekBarId);
        int key = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++) {
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        idle(100);
    }

    private static void touch(View v, int action, float x, float y) {
        // The down time and the event time are both set to the current uptime.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger tap on the screen, at a point of the collage. */
    private void tapAt(float x, float y) {
        // x and y are in collage-rect coordinates. The view's window position and the rect's
        // offset are added so the decor view routes the event to the collage like a real touch.
        int[] at = new int[2];
        collage.getLocationInWindow(at);
        Rect c = collage.getCollageRect();
        View window = activity.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, at[0] + c.left + x, at[1] + c.top + y);
        touch(window, MotionEvent.ACTION_UP, at[0] + c.left + x, at[1] + c.top + y);
        idle(300);
    }

    private void tapCell(int index, float fx, float fy) {
        Rect r = cell(index);
        // fx and fy are fractions of the cell, so 0.5, 0.5 is its centre.
        tapAt(r.left + r.width() * fx, r.top + r.height() * fy);
    }

    private CollageImageDrawer drawer(int index) {
        return collage.getCollageDrawers().get(index);
    }

    private Rect cell(int index) {
        // The cell rectangle is in collage-rect coordinates, the same space as the bitmap from
        // shown.
        return drawer(index).getCollageInfo().getRect();
    }

    /** What the collage shows, in its own coordinates. */
    private Bitmap shown() {
        // The whole view is drawn and then cropped to the collage rectangle, so pixel coordinates
        // match the cell rectangles.
        Bitmap b = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(b));
        Rect c = collage.getCollageRect();
        return Bitmap.createBitmap(b, c.left, c.top, c.width(), c.height());
    }

    private int at(int index, float fx, float fy) {
        Rect r = cell(index);
        // For a cell at left 10, top 0, width 100 and height 200, fx 0.5 and fy 0.012 read pixel
        // (60, 2); the cast truncates.
        return shown().getPixel(r.left + (int) (r.width() * fx), r.top + (int) (r.height() * fy));
    }

    /** The colour of the photo in that cell of the picker's grid. */
    private int photo(int gridCell) {
        // The photo's colour is read from the top-left pixel of the file at that grid index in the
        // first album.
        String path = ((PAMediaImage) MediaLoader.loadAlbums(app).get(0).getMediaList().get(gridCell)).getPath();
        return BitmapFactory.decodeFile(path).getPixel(0, 0);
    }

    private static boolean grey(int c) {
        // Equal red, green and blue is what a greyscale filter leaves.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void twoThreeAndNinePhotosFillThatManyCells() throws Exception {
        // The photos cycle over the five grid cells: n = 9 gives 0, 1, 2, 3, 4, 0, 1, 2, 3, and
        // each cell centre must show the photo picked at that position.
        for (int n : new int[]{2, 3, 9}) {
            int[] cells = new int[n];
            for (int i = 0; i < n; i++) {
                cells[i] = i % 5;
            }
            open(cells);
            assertEquals(n, collage.getCollageDrawers().size());
            for (int i = 0; i < n; i++) {
                assertEquals(photo(i % 5), at(i, 0.5f, 0.5f));
            }
        }
        StartApp.screenshot(activity, "collage_nine");
    }

    @Test
    public void aTemplatePreviewTapLaysTheCellsOutAnew() throws Exception {
        open(0, 1, 2);
        // The first cell's rectangle and a pixel at three quarters of the width and a quarter of
        // the height are kept to compare after the relayout.
        Rect first = cell(0);
        int topRight = shown().getPixel(collage.getCollageRect().width() * 3 / 4, collage.getCollageRect().height() / 4);
        tap(R.id.btn_template);
        ViewGroup previews = inPanel(R.id.template_list);
        // Three photos offer twenty template previews.
        assertEquals(20, previews.getChildCount());
        previews.getChildAt(1).performClick();
        idle(100);
        // Both the geometry and that pixel must change, while each photo stays in its own cell.
        assertNotEquals(first, cell(0));
        assertNotEquals(topRight, shown().getPixel(collage.getCollageRect().width() * 3 / 4, collage.getCollageRect().height() / 4));
        for (int i = 0; i < 3; i++) {
            assertEquals(photo(i), at(i, 0.5f, 0.5f));
        }
    }

    @Test
    public void spacingSlidersAndBackgroundChangeTheGaps() throws Exception {
        open(0, 1);
        int w = collage.getCollageRect().width();
        int h = collage.getCollageRect().height();
        // With two photos the centre is the inner gap, and x = 40 lies inside the first photo.
        assertEquals(WHITE, shown().getPixel(w / 2, h / 2));
        assertEquals(photo(0), shown().getPixel(40, h / 2));
        tap(R.id.btn_adjust);
        // Ten steps left close the inner gap, so the centre shows one of the two photos.
        slide(R.id.seek_inner, -10);
        int middle = shown().getPixel(w / 2, h / 2);
        assertTrue(middle == photo(0) || middle == photo(1));
        // Ten steps right widen the outer margin past x = 40.
        slide(R.id.seek_outer, 10);
        assertEquals(WHITE, shown().getPixel(40, h / 2));
        // Back closes the adjust panel before the background panel opens.
        activity.onBackPressed();
        tap(R.id.btn_background);
        pick(R.id.content_list, 1);
        // The colour is polled because it may not apply on the click itself.
        until(() -> shown().getPixel(40, h / 2) == Color.BLACK);
    }

    @Test
    public void ratioReshapesTheCollageAndTheOtherTemplatesFollow() throws Exception {
        open(0, 1, 2);
        tap(R.id.btn_scale);
        // Item 3 must give a 3:4 collage, checked as width times 4 equal to height times 3; for
        // example, width 900 gives height 1200.
        pick(R.id.list_scale, 3);
        until(() -> collage.getCollageRect().width() * 4 == collage.getCollageRect().height() * 3);
        idle(500);
        Rect rect = collage.getCollageRect();
        // After the extra 500 ms the template's base size must equal the new rectangle.
        assertEquals(rect.width(), collage.getCollageRes().getBaseWidth());
        assertEquals(rect.height(), collage.getCollageRes().getBaseHeight());
        // The point 10 px above the bottom edge, at mid width, must show white.
        assertEquals(WHITE, shown().getPixel(rect.width() / 2, rect.height() - 10));
        activity.onBackPressed();
        tap(R.id.btn_template);
        ((ViewGroup) inPanel(R.id.template_list)).getChildAt(4).performClick();
        // Another template must keep the 3:4 size, so its base height is waited for against the
        // height kept earlier.
        until(() -> collage.getCollageRes().getBaseHeight() == rect.height());
        assertEquals(rect.width(), collage.getCollageRes().getBaseWidth());
        for (int i = 0; i < 3; i++) {
            assertEquals(photo(i), at(i, 0.5f, 0.5f));
        }
    }

    @Test
    public void filterGoesToEveryCellOrTheSelectedOneAndHoldingShowsTheOriginal() throws Exception {
        open(0, 1);
        tap(R.id.btn_filter);
        // Filter item 1 turns every cell grey when no cell is selected.
        pick(R.id.content_list, 1);
        until(() -> grey(at(0, 0.5f, 0.5f)) && grey(at(1, 0.5f, 0.5f)) && loaded());
        View compare = inPanel(R.id.btn_contrast);
        // Holding compare shows the original photos, and releasing it shows the filter again.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(photo(0), at(0, 0.5f, 0.5f));
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(grey(at(0, 0.5f, 0.5f)));
        activity.onBackPressed();
        // Selecting cell 1 makes the filter in its own bar act only on that cell; item 0 brings
        // back its original colours, while cell 0 stays grey.
        tapCell(1, 0.5f, 0.5f);
        activity.findViewById(R.id.single_photo_edit_view_container).findViewById(R.id.btn_filter).performClick();
        idle(500);
        pick(R.id.content_list, 0);
        until(() -> at(1, 0.5f, 0.5f) == photo(1) && loaded());
        assertTrue(grey(at(0, 0.5f, 0.5f)));
    }

    @Test
    public void aTappedCellIsSwappedGreyedMovedAndZoomedFromItsBar() throws Exception {
        open(0, 1);
        ViewGroup bar = activity.findViewById(R.id.single_photo_edit_view_container);
        // The first tap selects the cell and shows its bar; a second tap on the same cell clears
        // the selection and leaves the bar INVISIBLE.
        tapCell(0, 0.5f, 0.5f);
        assertEquals(drawer(0), collage.getCurSelectedCollageImageDrawer());
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
        tapCell(0, 0.5f, 0.5f);
        assertNull(collage.getCurSelectedCollageImageDrawer());
        assertEquals(View.INVISIBLE, bar.getChildAt(0).getVisibility());

        tapCell(0, 0.5f, 0.5f);
        // After swap, tapping the other cell exchanges the two photos.
        bar.findViewById(R.id.btn_swap).performClick();
        tapCell(1, 0.5f, 0.5f);
        assertEquals(photo(1), at(0, 0.5f, 0.5f));
        assertEquals(photo(0), at(1, 0.5f, 0.5f));

        // Greyscale affects only cell 1, the cell tapped last; cell 0 keeps photo 1's colour.
        bar.findViewById(R.id.btn_grayscale).performClick();
        until(() -> grey(at(1, 0.5f, 0.5f)) && loaded());
        assertEquals(photo(1), at(0, 0.5f, 0.5f));

        // The square photo fills the tall cell's height: moving it down and shrinking it show the
        // background above and below.
        bar.findViewById(R.id.btn_translate_bottom).performClick();
        // 0.012 of the height is near the top edge; after moving the photo down, white background
        // shows there.
        assertEquals(WHITE, at(1, 0.5f, 0.012f));
        bar.findViewById(R.id.btn_zoom_out).performClick();
        assertEquals(WHITE, at(1, 0.5f, 0.985f));
        // Reset must bring the grey photo back to both edges.
        bar.findViewById(R.id.btn_reset).performClick();
        assertTrue(grey(at(1, 0.5f, 0.012f)));
        assertTrue(grey(at(1, 0.5f, 0.985f)));

        // Crop opens on the photo's own file: its top left corner dragged to the middle keeps a quarter.
        bar.findViewById(R.id.btn_crop).performClick();
        ViewGroup root = activity.findViewById(R.id.root);
        // The crop view is the last child added to the root.
        View crop = root.getChildAt(root.getChildCount() - 1);
        TextView size = crop.findViewById(R.id.tv_crop_wh);
        // The size text fills in asynchronously; 800 x 800 is the size of the photo file.
        until(() -> size.getText().length() > 0);
        assertEquals("800 x 800", size.getText().toString());
        View frame = ((ViewGroup) crop.findViewById(R.id.ucv_content)).getChildAt(0);
        float margin = 48f;
        // The square crop area is the frame width minus two margins, centred vertically. For a
        // 1080 by 1800 frame its side is 984 and its top is (1800 - 984) / 2 = 408. Dragging the
        // corner from (48, 408) to the centre halves each side, so 800 becomes 400.
        float top = (frame.getHeight() - (frame.getWidth() - 2 * margin)) / 2f;
        touch(frame, MotionEvent.ACTION_DOWN, margin, top);
        touch(frame, MotionEvent.ACTION_MOVE, frame.getWidth() / 2f, frame.getHeight() / 2f);
        touch(frame, MotionEvent.ACTION_UP, frame.getWidth() / 2f, frame.getHeight() / 2f);
        crop.findViewById(R.id.btn_confirm).performClick();
        // The crop view leaves the hierarchy once the crop is applied.
        until(() -> crop.getParent() == null);
        assertEquals(400, drawer(1).getBitmap().getWidth());
        // Crop works from the file, so the earlier grey is gone and cell 1 shows photo 0's own
        // colour again.
        assertEquals(photo(0), at(1, 0.5f, 0.5f));
    }

    @Test
    public void aStickerAndTextAppearAndTappingTheStickerHidesTheCellBar() throws Exception {
        open(0, 1);
        tap(R.id.btn_sticker);
        pick(R.id.content_list, 0);
        activity.onBackPressed();
        int w = collage.getCollageRect().width();
        // The first sticker must cover the point (w/2, w/2) with this colour.
        assertEquals(0xFFF44336, shown().getPixel(w / 2, w / 2));
        // The tap lands at 20% of the cell's height, away from the sticker.
        tapCell(0, 0.5f, 0.2f);
        ViewGroup bar = activity.findViewById(R.id.single_photo_edit_view_container);
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
        // Tapping the sticker clears the cell selection and hides the bar.
        tapAt(w / 2f, w / 2f);
        assertNull(collage.getCurSelectedCollageImageDrawer());
        assertEquals(View.INVISIBLE, bar.getChildAt(0).getVisibility());

        Bitmap before = shown();
        TextEditLayout.availableHeight = 1500;
        tap(R.id.btn_text);
        // The keys are sent through the decor view into the text editor. Closing it adds a second
        // sticker, the text.
        for (int key : new int[]{KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_W}) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        tap(melmevex.photoeditor.effect.cutout.libtext.R.id.btn_bottom_close);
        assertEquals(2, collage.getStickerView().getStickers().size());
        Bitmap after = shown();
        int changed = 0;
        // Every second pixel in each direction is sampled, and more than 200 samples must have
        // changed.
        for (int y = 0; y < after.getHeight(); y += 2) {
            for (int x = 0; x < after.getWidth(); x += 2) {
                changed += after.getPixel(x, y) != before.getPixel(x, y) ? 1 : 0;
            }
        }
        assertTrue(changed > 200);
    }

    @Test
    public void saveWritesThePngOfTheCollageAsShownAndShareShowsIt() throws Exception {
        open(0, 1, 2);
        Bitmap shown = shown();
        tap(R.id.btn_save);
        Intent[] share = new Intent[1];
        // StartApp.started consumes intents and returns null until the share intent is queued, so
        // the first match is kept in share[0] and not looked up again.
        until(() -> share[0] != null || (share[0] = started(PAShareActivity.class)) != null);
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("key_share_file_path"));
        // The saved PNG is 1440 by 1440.
        assertEquals(1440, saved.getWidth());
        assertEquals(1440, saved.getHeight());
        // f scales on-screen coordinates to the file: for a shown width of 990, f is about 1.4545,
        // and a centre at 250 maps to 363.
        float f = 1440f / shown.getWidth();
        for (int i = 0; i < 3; i++) {
            Rect r = cell(i);
            assertEquals(photo(i), saved.getPixel((int) (r.centerX() * f), (int) (r.centerY() * f)));
        }
        // The corner at (10, 10) lies in the white margin.
        assertEquals(WHITE, saved.getPixel(10, 10));
        Activity shareScreen = Robolectric.buildActivity(PAShareActivity.class, share[0]).setup().get();
        // The share screen must show the full-size image.
        assertEquals(1440, ((PAImageView) shareScreen.findViewById(R.id.share_touch_preview)).getBitmap().getWidth());
    }

    @Test
    public void noDecodablePhotoAsksToReselectAndCloses() throws Exception {
        melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource gone = new melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource();
        // The only source points at a path with no file, so no photo can be decoded.
        gone.setPath("/nowhere.png");
        java.util.ArrayList<melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource> list = new java.util.ArrayList<>();
        list.add(gone);
        activity = Robolectric.buildActivity(PACollageActivity.class,
                new Intent(app, PACollageActivity.class).putParcelableArrayListExtra("key_selected_media_items", list)).setup().get();
        // The test polls for finishing instead of checking right after setup.
        until(activity::isFinishing);
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aViewLaidOutByApplyCollageResTakesAPressAndRendersItsCells() throws Exception {
        // The view is built without an activity and fed two one-colour bitmaps.
        PACollageView view = new PACollageView(app, null);
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        view.setSrcBitmaps(java.util.Arrays.asList(red, blue));
        LayoutConfig config = new LayoutConfig();
        // Two columns and one row make a left cell and a right cell; setSize gives the template
        // 200 by 100.
        String xml = "<collage cols=\"2\" rows=\"1\"><cell rect=\"0 0 1 1\"/><cell rect=\"1 0 2 1\"/></collage>";
        XmlConfigParser.parse(new ByteArrayInputStream(xml.getBytes()), config);
        config.setSize(200, 100);
        view.applyCollageRes(config, 0);
        // A press and release of compare must leave the first drawer holding the very same red
        // bitmap object.
        view.handleCompareTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.handleCompareTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(red, view.getCollageDrawers().get(0).getBitmap());
        Object[] result = new Object[1];
        // The callback stores either the bitmap or the error, so the assertion message shows any
        // error that occurs.
        view.renderCollageAsync(new PACollageView.RenderCallback() {
            @Override
            public void onRendered(Bitmap bitmap) {
                result[0] = bitmap;
            }

            @Override
            public void onError(Throwable th) {
                result[0] = th;
            }
        });
        until(() -> result[0] != null);
        assertTrue(String.valueOf(result[0]), result[0] instanceof Bitmap);
        Bitmap rendered = (Bitmap) result[0];
        // These points lie in the left cell and the right cell of the render.
        assertEquals(Color.RED, rendered.getPixel(360, 720));
        assertEquals(Color.BLUE, rendered.getPixel(1080, 720));
    }

    @Test
    public void parserReadsEachCellAsAFractionOfTheTemplateAndSpacingInsetsIt() throws Exception {
        LayoutConfig config = new LayoutConfig();
        // A bundled three-photo template must parse to three cells.
        XmlConfigParser.parse(app.getAssets().open("collage/img3/n1/config.xml"), config);
        assertEquals(3, config.getItems().size());
        // Three columns and two rows at 300 by 200 make each unit 100 px. The outer width of 4
        // insets the template's edges, and the inner width of 10 takes 5 px from each side of a
        // shared edge. Cell 0, raw (0, 0, 200, 200), becomes (4, 4, 195, 196); cell 1, raw (200,
        // 0, 300, 100), becomes (205, 4, 296, 95); cell 2 becomes (205, 105, 296, 196).
        String xml = "<collage cols=\"3\" rows=\"2\"><cell rect=\"0 0 2 2\"/><cell rect=\"2 0 3 1\"/><cell rect=\"2 1 3 2\"/></collage>";
        config = new LayoutConfig();
        XmlConfigParser.parse(new ByteArrayInputStream(xml.getBytes()), config);
        config.setSize(300, 200);
        config.setInnerWidth(10);
        config.setOuterWidth(4);
        assertEquals(3, config.getItems().size());
        assertEquals(new Rect(4, 4, 195, 196), config.getItems().get(0).getRect());
        assertEquals(new Rect(205, 4, 296, 95), config.getItems().get(1).getRect());
        assertEquals(new Rect(205, 105, 296, 196), config.getItems().get(2).getRect());
    }
}
