/*
 * Exercises the square editor activity on a single photo through its bottom bar. open() either
 * walks from home and the picker to a named image, decoding its file into photo for pixel
 * comparisons, or starts the editor with a bare intent. canvas() re-reads the canvas view into the
 * canvas field, which matrix() and aspect() then use. tap clicks a view and idles the looper 500
 * ms, back sends a full back key press, and pixel renders a view off screen. The tests cover
 * fitting, ratios, original mode, cropping, the edit transforms, saving, a failed save and the
 * order in which back closes things.
 */
package melmevex.photoeditor.effect.cutout.libsquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import loader.MediaLoader;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.crop.view.CropView;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquarePhotoPickerActivity;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;
import util.ImageSaver;

import static melmevex.photoeditor.effect.cutout.StartApp.until;
import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The square editor, opened from home through the square picker on the media-store stand-in's
 * 500 x 300 purple photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquareEditorTest {
    private PASquareEditActivity activity;
    /**
     * Cached by canvas(); it is stale after the editor swaps its bitmap until canvas() runs again.
     */
    private SquareCanvasView canvas;
    /**
     * Decoded straight from the image file, so it is independent of the editor's own bitmap; it
     * stays null when open gets no name.
     */
    private Bitmap photo;
    /**
     * Set by the save test's wait and then kept, so later polls keep returning the first share
     * intent found.
     */
    private Intent share;

    /**
     * Goes home, taps edit, picks the named photo of the media-store stand-in and waits for the
     * editor to show it; a null name opens the editor with no photo.
     */
    private void open(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This bare intent carries no photo; it is only used when name is null.
        Intent intent = new Intent(app, PASquareEditActivity.class);
        if (name != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_edit).performClick();
            Activity picker = Robolectric.buildActivity(PASquarePhotoPickerActivity.class, started(PASquarePhotoPickerActivity.class)).setup().get();
            List<PAMedia> photos = MediaLoader.loadAlbums(app).get(0).getMediaList();
            int cell = 0;
            while (!((PAMediaImage) photos.get(cell)).getDisplayName().equals(name)) {
                cell++;
            }
            RecyclerView grid = picker.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.photo_list);
            int at = cell;
            until(() -> grid.findViewHolderForAdapterPosition(at) != null);
            grid.findViewHolderForAdapterPosition(at).itemView.performClick();
            // The picker's tap started the editor with an intent that carries the chosen photo.
            intent = started(PASquareEditActivity.class);
            byte[] png = Files.readAllBytes(new File(photos.get(cell).getPath()).toPath());
            photo = BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        activity = Robolectric.buildActivity(PASquareEditActivity.class, intent).setup().get();
        View square = activity.findViewById(R.id.view_square);
        // Because && binds tighter than ||, the wait ends either when the photo-less editor
        // finishes or when the square is shown at full alpha with a sized canvas.
        until(() -> activity.isFinishing() || square.getAlpha() == 1f && canvas().getWidth() > 0);
    }



    private SquareCanvasView canvas() {
        canvas = (SquareCanvasView) ((ViewGroup) activity.findViewById(R.id.view_square)).getChildAt(0);
        return canvas;
    }

    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Reads the nine values of the image location matrix; MSCALE_X and MSCALE_Y turn negative when
     * mirrored or flipped.
     */
    private float[] matrix() {
        float[] v = new float[9];
        canvas.getImageLocation().getMatrix().getValues(v);
        return v;
    }

    private float aspect() {
        return canvas.getWidth() / (float) canvas.getHeight();
    }

    /**
     * Sends a down and then an up event through dispatchKeyEvent, so the activity sees a complete
     * back press.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Draws the view into a bitmap of its own size and samples the point at the given fractions;
     * fx 0.5 on a width of 1233 reads column 616.
     */
    private static int pixel(View view, float fx, float fy) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    @Test
    public void opensThePhotoFittedOnItsBlurredCopy() throws Exception {
        open("purple.png");
        // The source keeps the photo's full 500 pixel width rather than a scaled copy.
        assertEquals(500, canvas.getSrc().getWidth());
        // The canvas starts out square.
        assertEquals(1f, aspect(), 0.01f);
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
        // The photo fills the width; above it stands its blurred copy, not the plain white.
        int purple = photo.getPixel(250, 150);
        assertEquals(purple, pixel(canvas, 0.5f, 0.5f));
        // On a square canvas of width W, the 500 x 300 photo fitted to the width spans 0.6W, from
        // 0.2W to 0.8W. A point at 5% of the height is therefore in the strip above the photo.
        assertEquals(purple, pixel(canvas, 0.5f, 0.05f));
    }

    @Test
    public void withoutAPhotoItTipsAndCloses() throws Exception {
        open(null);
        // Without a photo, the editor shows a tip and finishes itself.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratioAndOriginalReshapeTheCanvas() throws Exception {
        open("purple.png");
        tap(R.id.btn_scale);
        RecyclerView list = activity.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.list_scale);
        until(() -> list.getChildCount() > 4);
        // Row 4 of the ratio list is the 9:16 shape the next wait expects.
        list.getChildAt(4).performClick();
        until(() -> Math.abs(aspect() - 9f / 16f) < 0.01f);
        // Closes the ratio panel, so the original button in the bottom bar can be tapped.
        back();
        tap(R.id.btn_original);
        // Original mode gives the canvas the photo's own shape: 500 / 300 = 5/3.
        assertEquals(5f / 3f, aspect(), 0.01f);
        // The label then offers the way back, Fit.
        assertEquals("Fit", ((TextView) activity.findViewById(R.id.txt_original)).getText().toString());
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.original_mode), ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_original);
        // Leaving original mode returns to a square, not to the 9:16 chosen earlier.
        until(() -> Math.abs(aspect() - 1f) < 0.01f);
        assertEquals("Original", ((TextView) activity.findViewById(R.id.txt_original)).getText().toString());
    }

    @Test
    public void cropReplacesThePhotoWithTheFramedPart() throws Exception {
        open("purple.png");
        tap(R.id.btn_crop);
        ViewGroup root = activity.findViewById(R.id.root);
        // The crop view is added as the last child of root.
        CropView crop = (CropView) root.getChildAt(root.getChildCount() - 1);
        View frame = ((ViewGroup) crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.ucv_content)).getChildAt(0);
        TextView size = crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.tv_crop_wh);
        until(() -> size.getText().length() > 0);
        // Before any drag, the label shows the whole photo's size.
        assertEquals("500 x 300", size.getText().toString());
        // The photo stands 16dp inside the frame view's width; its top left corner is dragged to the middle.
        float margin = 48f;
        // The photo's width is the frame width less both margins, and its height is 0.6 of that
        // (300 / 500), centred. A frame 1200 wide and 1000 high gives a height of 662.4 and a top
        // of 168.8.
        float top = (frame.getHeight() - (frame.getWidth() - 2 * margin) * 0.6f) / 2f;
        // Dragging the top left corner to the frame's centre halves both sides: 500 x 300 becomes
        // 250 x 150.
        drag(frame, margin, top, frame.getWidth() / 2f, frame.getHeight() / 2f);
        assertEquals("250 x 150", size.getText().toString());
        crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_confirm).performClick();
        // Confirming detaches the crop view once the cropped bitmap is ready.
        until(() -> crop.getParent() == null);
        // canvas() is called again to refresh the cached field before reading the new bitmap.
        assertEquals(250, canvas().getSrc().getWidth());
        assertEquals(150, canvas.getSrc().getHeight());
    }

    /**
     * All three events share one down time and are 10 ms apart, so the view sees them as one
     * gesture.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void editButtonsMoveThePhotoAndOriginalModeKeepsOnlyMirrorAndFlip() throws Exception {
        open("purple.png");
        tap(R.id.btn_edit);
        // The fitted scale is the baseline for every zoom check.
        float fit = matrix()[Matrix.MSCALE_X];
        tap(R.id.btn_zoom_in);
        // Each zoom in multiplies the scale by 1.1, and zoom out divides it back.
        assertEquals(fit * 1.1f, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_zoom_out);
        assertEquals(fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_full);
        // Full scales the photo so its 300 pixel height fills the canvas height.
        assertEquals(canvas.getHeight() / 300f, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_center_inside);
        assertEquals(fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_mirror);
        // Mirror negates the X scale and flip negates the Y scale, each keeping its size.
        assertEquals(-fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_flip);
        assertEquals(-fit, matrix()[Matrix.MSCALE_Y], 0.001f);
        back();
        // In original mode, zooming does nothing but mirroring still works.
        tap(R.id.btn_original);
        tap(R.id.btn_edit);
        float[] before = matrix();
        tap(R.id.btn_zoom_in);
        assertEquals(before[Matrix.MSCALE_X], matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_mirror);
        assertEquals(-before[Matrix.MSCALE_X], matrix()[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void saveWritesTheEditedPictureAndOpensTheShareScreen() throws Exception {
        open("purple.png");
        tap(R.id.btn_scale);
        RecyclerView list = activity.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.list_scale);
        until(() -> list.getChildCount() > 4);
        // Row 4 picks 9:16, so the saved picture is 1440 x 2560.
        list.getChildAt(4).performClick();
        back();
        tap(R.id.btn_save);
        // started may be polled many times; the conditional keeps the first non-null intent.
        until(() -> (share = share != null ? share : started(PAShareActivity.class)) != null);
        File file = new File(share.getStringExtra("key_share_file_path"));
        // The file is written into ImageSaver.savePath with a .png name.
        assertEquals(new File(ImageSaver.savePath), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1440, saved.getWidth());
        assertEquals(2560, saved.getHeight());
        // The centre of the output, (720, 1280), lies inside the photo, whose flat colour must
        // survive unchanged.
        assertEquals(photo.getPixel(250, 150), saved.getPixel(720, 1280));
    }

    @Test
    public void aFailedSaveTipsFromAnyThreadAndOpensNothing() throws Exception {
        open("purple.png");
        // Reports a failed save from a worker thread; join makes sure the call has returned before
        // the wait for the toast begins.
        Thread saver = new Thread(() -> activity.onSaveResult(null));
        saver.start();
        saver.join();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.save_image_error_tip), ShadowToast.getTextOfLatestToast());
        // After a failure, no share screen is started.
        assertNull(started(PAShareActivity.class));
    }

    @Test
    public void backClosesTheCropThenThePanelThenTheEditor() throws Exception {
        open("purple.png");
        ViewGroup root = activity.findViewById(R.id.root);
        // The crop view's presence is checked through root's child count against this baseline.
        int children = root.getChildCount();
        tap(R.id.btn_crop);
        assertEquals(children + 1, root.getChildCount());
        back();
        assertEquals(children, root.getChildCount());
        tap(R.id.btn_edit);
        assertFalse(activity.findViewById(R.id.btn_crop).isSelected());
        assertTrue(activity.findViewById(R.id.btn_edit).isSelected());
        // While a panel is open, the top bar is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        // Back closes one layer at a time: first the crop view, then the panel, and only then the
        // editor.
        back();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
