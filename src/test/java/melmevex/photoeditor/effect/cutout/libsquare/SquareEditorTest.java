package melmevex.photoeditor.effect.cutout.libsquare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import melmevex.photoeditor.effect.cutout.libcommon.crop.view.CropView;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;
import util.ImageSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The square editor on a 400 x 300 photo whose top left quarter is blue and the rest red.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquareEditorTest {
    private PASquareEditActivity activity;
    private SquareCanvasView canvas;

    private static Uri photo() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.RED);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        c.drawRect(0, 0, 200, 150, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void open(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PASquareEditActivity.class).setData(uri);
        activity = Robolectric.buildActivity(PASquareEditActivity.class, intent).setup().get();
        View square = activity.findViewById(R.id.view_square);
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

    private float[] matrix() {
        float[] v = new float[9];
        canvas.getImageLocation().getMatrix().getValues(v);
        return v;
    }

    private float aspect() {
        return canvas.getWidth() / (float) canvas.getHeight();
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static int pixel(View view, float fx, float fy) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    @Test
    public void opensThePhotoFittedOnItsBlurredCopy() throws Exception {
        open(photo());
        assertEquals(400, canvas.getSrc().getWidth());
        assertEquals(1f, aspect(), 0.01f);
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
        // The photo fills the width; above it the blurred copy mixes its blue and red.
        assertEquals(Color.BLUE, pixel(canvas, 0.2f, 0.3f));
        int bg = pixel(canvas, 0.5f, 0.05f);
        assertTrue(Color.red(bg) > 0 && Color.blue(bg) > 0);
    }

    @Test
    public void withoutAPhotoItTipsAndCloses() throws Exception {
        open(null);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratioAndOriginalReshapeTheCanvas() throws Exception {
        open(photo());
        tap(R.id.btn_scale);
        RecyclerView list = activity.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.list_scale);
        until(() -> list.getChildCount() > 4);
        list.getChildAt(4).performClick();
        until(() -> Math.abs(aspect() - 9f / 16f) < 0.01f);
        back();
        tap(R.id.btn_original);
        assertEquals(4f / 3f, aspect(), 0.01f);
        assertEquals("Fit", ((TextView) activity.findViewById(R.id.txt_original)).getText().toString());
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.original_mode), ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_original);
        until(() -> Math.abs(aspect() - 1f) < 0.01f);
        assertEquals("Original", ((TextView) activity.findViewById(R.id.txt_original)).getText().toString());
    }

    @Test
    public void cropReplacesThePhotoWithTheFramedPart() throws Exception {
        open(photo());
        tap(R.id.btn_crop);
        ViewGroup root = activity.findViewById(R.id.root);
        CropView crop = (CropView) root.getChildAt(root.getChildCount() - 1);
        View frame = ((ViewGroup) crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.ucv_content)).getChildAt(0);
        TextView size = crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.tv_crop_wh);
        until(() -> size.getText().length() > 0);
        assertEquals("400 x 300", size.getText().toString());
        // The photo stands 16dp inside the frame view's width; its top left corner is dragged to the middle.
        float margin = 48f;
        float top = (frame.getHeight() - (frame.getWidth() - 2 * margin) * 0.75f) / 2f;
        drag(frame, margin, top, frame.getWidth() / 2f, frame.getHeight() / 2f);
        assertEquals("200 x 150", size.getText().toString());
        crop.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_confirm).performClick();
        until(() -> crop.getParent() == null);
        assertEquals(200, canvas().getSrc().getWidth());
        assertEquals(Color.RED, canvas.getSrc().getPixel(5, 5));
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void editButtonsMoveThePhotoAndOriginalModeKeepsOnlyMirrorAndFlip() throws Exception {
        open(photo());
        tap(R.id.btn_edit);
        float fit = matrix()[Matrix.MSCALE_X];
        tap(R.id.btn_zoom_in);
        assertEquals(fit * 1.1f, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_zoom_out);
        assertEquals(fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_full);
        assertEquals(canvas.getHeight() / 300f, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_center_inside);
        assertEquals(fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_mirror);
        assertEquals(-fit, matrix()[Matrix.MSCALE_X], 0.001f);
        tap(R.id.btn_flip);
        assertEquals(-fit, matrix()[Matrix.MSCALE_Y], 0.001f);
        // The blue quarter now stands bottom right.
        assertEquals(Color.BLUE, pixel(canvas, 0.8f, 0.7f));
        back();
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
        open(photo());
        tap(R.id.btn_edit);
        tap(R.id.btn_mirror);
        back();
        tap(R.id.btn_save);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PAShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("key_share_file_path"));
        assertEquals(new File(ImageSaver.savePath), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        byte[] png = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1440, saved.getWidth());
        assertEquals(1440, saved.getHeight());
        assertEquals(Color.BLUE, saved.getPixel(1300, 500));
        assertEquals(Color.RED, saved.getPixel(100, 500));
    }

    @Test
    public void aFailedSaveTipsFromAnyThreadAndOpensNothing() throws Exception {
        open(photo());
        Thread saver = new Thread(() -> activity.onSaveResult(null));
        saver.start();
        saver.join();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.save_image_error_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheCropThenThePanelThenTheEditor() throws Exception {
        open(photo());
        ViewGroup root = activity.findViewById(R.id.root);
        int children = root.getChildCount();
        tap(R.id.btn_crop);
        assertEquals(children + 1, root.getChildCount());
        back();
        assertEquals(children, root.getChildCount());
        tap(R.id.btn_edit);
        assertFalse(activity.findViewById(R.id.btn_crop).isSelected());
        assertTrue(activity.findViewById(R.id.btn_edit).isSelected());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        back();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
