/*
 * Drives the square editor's text tool end to end through Robolectric on a grey 400 x 300 PNG. The
 * setup writes that PNG to the cache, opens PASquareEditActivity on it, waits for the editor to
 * appear, and keeps the StickerHost that will receive finished text. The helpers turn taps, key
 * presses and touches into real view events and then run the main looper, so the editor's posted
 * work happens before the next step. Results are checked on the shared TextDrawer, on the placed
 * stickers, and by counting palette-coloured pixels in drawn or saved bitmaps.
 */
package melmevex.photoeditor.effect.cutout.text;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import drawer.TextDrawer;
import font.FontManager;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libtext.R;
import melmevex.photoeditor.effect.cutout.text.ui.edit.PAEditText;
import melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import palette.ColorPalette;
import sticker.StickerHost;
import sticker.TextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Text in the square editor, on a plain grey 400 x 300 photo: typed, styled, placed as a sticker,
 * saved, and edited again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquareTextTest {
    /**
     * Palette indexes, used both as the child position in a colour gallery and as the index passed
     * to ColorPalette when counting pixels, so a pick and a check always refer to the same colour.
     */
    private static final int BLUE = 7, GREEN = 11;
    private PASquareEditActivity activity;
    private StickerHost stickers;

    @Before
    public void open() throws Exception {
        TestStore.reset(RuntimeEnvironment.getApplication());
        // Robolectric's keyboard never resizes the window, so the editor never learns the height
        // left above it; this is that height.
        TextEditLayout.availableHeight = 1500;
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        // The PNG's file URI goes in as the intent data, the way a picked photo would arrive; PNG
        // is lossless, so the quality of 100 is ignored and the grey stays exact.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grey.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PASquareEditActivity.class).setData(Uri.fromFile(f));
        activity = Robolectric.buildActivity(PASquareEditActivity.class, intent).setup().get();
        ViewGroup square = activity.findViewById(melmevex.photoeditor.effect.cutout.libsquare.R.id.view_square);
        // Waits until the square view is fully opaque and its first child has been laid out, so
        // later taps and location lookups see real sizes.
        until(() -> square.getAlpha() == 1f && square.getChildAt(0).getWidth() > 0);
        // The sticker host is found by type among the square's children; if none is found,
        // stickers stays null and later tests fail on it.
        for (int i = 0; i < square.getChildCount(); i++) {
            if (square.getChildAt(i) instanceof StickerHost) stickers = (StickerHost) square.getChildAt(i);
        }
    }

    /**
     * Each round advances the main looper by 50 ms, so the wait gives up after 200 rounds, about
     * 10 s of looper time; the final assert turns a timeout into a test failure rather than a
     * silent pass.
     */
    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * After each click, 500 ms of looper time lets animations and posted callbacks finish before
     * the next step.
     */
    private void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Down time and event time are the same and meta state is 0; sending through the decor view
     * lets normal hit testing pick the target.
     */
    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Each key is sent down then up through the decor view to the focused field; with no meta
     * state, KEYCODE_H, M and W type the lowercase "hmw" that the first test checks.
     */
    private void type(int... keys) {
        for (int k : keys) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
    }

    /**
     * The list has to scroll first because RecyclerView only binds holders near the visible area;
     * until that layout happens, findViewHolderForAdapterPosition returns null.
     */
    private void pickFont(int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.font_list);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private void pickColour(int galleryViewId, int index) {
        // The swatches are the children of the R.id.gallery view inside the given container, so
        // index picks the swatch at that child position.
        ViewGroup gallery = activity.findViewById(galleryViewId).findViewById(R.id.gallery);
        tap(gallery.getChildAt(index));
    }

    private PAEditText editText() {
        return activity.findViewById(R.id.editText1);
    }

    /** Pixels of the bitmap within 40 (summed over r, g, b) of palette colour index. */
    private static int count(Bitmap b, int index) {
        // A pixel matches when its red, green and blue differences add up to less than 40; for
        // example, differences of 15, 10 and 14 give 39 and count, but 15, 10 and 15 give 40 and
        // do not. Alpha is ignored.
        int c = ColorPalette.getColor(index), n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 40) n++;
            }
        }
        return n;
    }

    /**
     * Draws the whole decor view into a bitmap of its size; the class-level native graphics mode
     * is what makes this draw real pixels.
     */
    private Bitmap screen() {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    @Test
    public void styledTextShowsOnTheCanvasAndInTheSavedPngAndEditsAgain() throws Exception {
        tap(melmevex.photoeditor.effect.cutout.libsquare.R.id.btn_text);
        // Typing goes straight to the editor, which shares a single TextDrawer with the sticker
        // created later.
        type(KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_W);
        TextDrawer drawer = editText().getTextDrawer();
        assertEquals("hmw", drawer.getText().toString());
        tap(R.id.btn_bottom_text);
        pickFont(2);
        // The font must be the exact Typeface object from entry 2 of the font list, not just an
        // equal one.
        assertSame(FontManager.getFontList(activity).get(2).getTypeface(), drawer.getTypeface());
        tap(R.id.btn_bottom_adjust);
        pickColour(R.id.color_gallery_view, BLUE);
        tap(R.id.button_basic_Stroke);
        tap(R.id.button_right_bottom_shadow);
        // The stroke button is checked through the side-traces flag, and the shadow button through
        // the shadow type.
        assertTrue(drawer.isShowSideTraces() && drawer.getPaintShadowLayer() == TextDrawer.ShadowType.RIGHT_BOTTOM);
        tap(R.id.btn_bottom_close);

        // Closing the editor turns the text into the single sticker on the photo.
        assertEquals(1, stickers.getStickers().size());
        Bitmap shown = screen();
        // The side-traces colour is never picked in this test, so its pixels are counted using the
        // drawer's own colour index.
        assertTrue(count(shown, BLUE) > 500 && count(shown, drawer.getSideTracesColorIndex()) > 300);
        activity.findViewById(melmevex.photoeditor.effect.cutout.libsquare.R.id.btn_save).performClick();
        Intent[] share = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so the first one found is kept
        // in share[0] and not polled away on a later round.
        until(() -> (share[0] = share[0] != null ? share[0] : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && share[0].hasExtra("key_share_file_path"));
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("key_share_file_path"));
        assertTrue(count(saved, BLUE) > 500);

        int[] at = new int[2];
        stickers.getLocationInWindow(at);
        // The sticker host's centre in window coordinates: if the host's top left is at (0, 200)
        // and it is 1200 x 1200, the tap lands at (600, 800).
        float x = at[0] + stickers.getWidth() / 2f, y = at[1] + stickers.getHeight() / 2f;

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Tapping the placed sticker reopens the editor on the same TextDrawer instance instead of
        // making a new one.
        assertSame(drawer, editText().getTextDrawer());
        tap(R.id.btn_bottom_adjust);
        pickColour(R.id.color_gallery_view, GREEN);
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(128);
        tap(R.id.btn_bottom_close);
        // The sticker's own bitmap is checked here instead of the screen, so the grey photo and
        // other views cannot affect the counts.
        Bitmap text = ((TextSticker) stickers.getStickers().get(0)).getContent().getBitmap();
        // No blue pixels may remain, so the new colour has to replace the old one rather than be
        // drawn over it.
        assertTrue(count(text, GREEN) > 500 && count(text, BLUE) == 0);
        int maxAlpha = 0;
        // Walks every pixel by flattening (x, y) into i: i % width is x and i / width is y, so
        // with a width of 400, i = 401 is pixel (1, 1).
        for (int i = 0; i < text.getWidth() * text.getHeight(); i++) {
            maxAlpha = Math.max(maxAlpha, Color.alpha(text.getPixel(i % text.getWidth(), i / text.getWidth())));
        }
        // After the seek bar is set to 128, even the most opaque pixel of the text must have alpha
        // 127.
        assertEquals(127, maxAlpha);

    }

    @Test
    public void aNewTextStartedWhileTheLastEditorFadesKeepsItsOwnEditor() throws Exception {
        tap(melmevex.photoeditor.effect.cutout.libsquare.R.id.btn_text);
        type(KeyEvent.KEYCODE_A);
        // The close click is not followed by any looper time, so the next tap arrives while the
        // first editor's close is still pending.
        activity.findViewById(R.id.btn_bottom_close).performClick();
        tap(melmevex.photoeditor.effect.cutout.libsquare.R.id.btn_text);
        // The second editor has to start empty, while the first text still ends up as exactly one
        // sticker.
        assertEquals("", editText().getTextDrawer().getText().toString());
        assertEquals(1, stickers.getStickers().size());
    }

    @Test
    public void aLockedFontShowsTheVipTipUntilTheUserIsVip() throws Exception {
        tap(melmevex.photoeditor.effect.cutout.libsquare.R.id.btn_text);
        type(KeyEvent.KEYCODE_A);
        tap(R.id.btn_bottom_text);
        // Font 4 is expected to be locked for a non-VIP user: the tip appears and the drawer stays
        // on font 0.
        pickFont(4);
        View tip = activity.findViewById(melmevex.photoeditor.effect.cutout.libsquare.R.id.view_vip_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(0, editText().getTextDrawer().getFontIndex());
        TestStore.makeVip(activity);
        // The next pick is only repeated once VipManager reports VIP status, so the second attempt
        // sees the unlocked state.
        until(VipManager::isVip);
        pickFont(4);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(4, editText().getTextDrawer().getFontIndex());
    }
}
