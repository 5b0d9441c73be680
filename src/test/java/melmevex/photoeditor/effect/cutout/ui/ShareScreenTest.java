/*
 * Robolectric tests of PAShareActivity, opened with the file path in the "key_share_file_path"
 * extra. The tests check that the saved picture shows in the preview, that a tap zooms it to full
 * screen and back, and that back steps out of the zoom before it closes the screen. They also
 * check that a missing or unreadable file closes the screen, that the share buttons hand over a
 * JPEG content URI, and that the home button works. The ad area shows only after the ad SDK has
 * started, and never for a VIP user. Timing is driven by advancing the paused main looper's clock
 * through idle.
 */
package melmevex.photoeditor.effect.cutout.ui;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;

import com.android.billingclient.api.TestStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.time.Duration;

import adconfig.AdRequest;
import adinit.AdLoader;
import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import social.SocialShare;
import util.ImageSaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make compress and decode work on real pixels, and the fixed screen qualifiers
 * make the pixel bounds checked below exact.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShareScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Billing state is held statically, so each test starts from an empty store.
        TestStore.reset(app);
    }

    /** A red 300 x 200 PNG as the editors save it, and the share screen as their save opens it. */
    private PAShareActivity openOnSavedPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(ImageSaver.savePath, "saved.png");
        // The save folder may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file holds exactly
            // red pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(file.getPath());
    }

    private PAShareActivity open(String path) {
        Intent intent = new Intent(app, PAShareActivity.class).putExtra("key_share_file_path", path);
        PAShareActivity share = Robolectric.buildActivity(PAShareActivity.class, intent).setup().get();
        // Runs the tasks already due, so the picture posted for loading is in place before the
        // test looks at it.
        idle(0);
        return share;
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static void idle(int ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due,
        // including delayed posts and animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at (100, 100), 50 ms apart, make a single tap inside the preview.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Gives the zoom animation a full second to finish.
        idle(1000);
    }

    @Test
    public void showsTheSavedPictureAndTapsZoomItToFullScreenAndBack() throws Exception {
        PAShareActivity share = openOnSavedPicture();
        PAImageView preview = share.findViewById(R.id.share_touch_preview);
        View black = share.findViewById(R.id.view_black_alpha);
        // The bottom-right pixel is red only if the whole 300 x 200 picture was loaded.
        assertEquals(Color.RED, preview.getBitmap().getPixel(299, 199));
        Rect small = bounds(preview);
        assertTrue(small.top > 0);

        tap(preview);
        // Full screen at xxhdpi (3x) is 411 dp × 3 = 1233 px wide and 891 dp × 3 = 2673 px high.
        assertEquals(new Rect(0, 0, 1233, 2673), bounds(preview));
        assertEquals(1f, black.getAlpha(), 0.01f);
        tap(preview);
        assertEquals(small, bounds(preview));
        assertEquals(0f, black.getAlpha(), 0.01f);

        // Zooms in again so that the first back press has a zoom to undo.
        tap(preview);
        share.onBackPressed();
        idle(1000);
        // The first back press only shrinks the preview back to its place and keeps the screen
        // open.
        assertEquals(small.top, preview.getTop());
        assertFalse(share.isFinishing());
        share.onBackPressed();
        assertTrue(share.isFinishing());
    }

    @Test
    public void aMissingOrBrokenPictureShowsErrorAndCloses() throws Exception {
        File broken = new File(app.getCacheDir(), "broken.png");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // Three failing cases: no path at all, a file whose three bytes are not an image, and a
        // path to a file that does not exist.
        for (String path : new String[]{null, broken.getPath(), broken.getPath() + ".none"}) {
            assertTrue(open(path).isFinishing());
            assertEquals("error", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachShareButtonSendsAJpegThroughTheFileProvider() throws Exception {
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = SocialShare.INSTAGRAM;
        // With a package of that name installed, the INSTAGRAM button targets it directly instead
        // of opening a chooser.
        shadowOf(app.getPackageManager()).installPackage(instagram);
        PAShareActivity share = openOnSavedPicture();
        for (int id : new int[]{R.id.ll_share_instagram, R.id.ll_share_facebook, R.id.ll_share_twitter, R.id.ll_share_more}) {
            share.findViewById(id).performClick();
            Intent intent = shadowOf(share).getNextStartedActivity();
            if (id == R.id.ll_share_instagram) {
                assertEquals(SocialShare.INSTAGRAM, intent.getPackage());
            } else {
                // The other buttons wrap their ACTION_SEND intent in a chooser.
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            BitmapFactory.Options options = new BitmapFactory.Options();
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                // Decoding fills outMimeType and outWidth, which show that the shared file is a
                // JPEG even though the saved one was a PNG, and that it kept the 300 px width.
                BitmapFactory.decodeStream(in, null, options);
            }
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(300, options.outWidth);
        }
    }

    @Test
    public void homeGoesHomeAndTheAdAreaShowsOnlyWhenAdsMayShow() throws Exception {
        PAShareActivity share = openOnSavedPicture();
        share.findViewById(R.id.tv_share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(PAHomeActivity.class.getName(), home.getComponent().getClassName());
        // Only CLEAR_TOP is set, with no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
        idle(600);
        // The ad SDK has not been started in this test yet, so the ad area stays hidden.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_ad_container).getVisibility());

        // The ad stub records its result at once, so ads may show from here on.
        AdLoader.load(app, new AdRequest.Builder("YOUR_ADMOB_APP_ID").build(), result -> { });
        View ads = openOnSavedPicture().findViewById(R.id.share_ad_container);
        idle(400);
        // The area is still hidden 400 ms after opening and shown by 600 ms, so it appears after a
        // delay somewhere between those two times.
        assertEquals(View.INVISIBLE, ads.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Once the user is VIP, the area stays hidden even though the ad SDK has started.
        TestStore.makeVip(app);
        ads = openOnSavedPicture().findViewById(R.id.share_ad_container);
        idle(600);
        assertEquals(View.INVISIBLE, ads.getVisibility());
    }
}
