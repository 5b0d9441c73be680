package melmevex.photoeditor.effect.cutout.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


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
import java.io.InputStream;
import java.time.Duration;

import adconfig.AdRequest;
import adinit.AdLoader;
import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import social.SocialShare;
import util.ImageSaver;
import util.SaveCallbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShareScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestStore.reset(app);
    }

    /** Saves a picture as the editors do and opens the share screen on it, as their save does. */
    private PAShareActivity openOnSavedPicture() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        String[] path = new String[1];
        ImageSaver.save(app, picture, ImageSaver.Directory.DCIM, Bitmap.CompressFormat.PNG, new SaveCallbacks.Listener() {
            public void onSaved(String savedPath, Uri uri) {
                path[0] = savedPath;
            }

            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        return open(path[0]);
    }

    private static PAShareActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PAShareActivity.class).putExtra("key_share_file_path", path);
        PAShareActivity share = Robolectric.buildActivity(PAShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(1000);
    }

    @Test
    public void showsTheSavedPictureAndTapsZoomItToFullScreenAndBack() {
        PAShareActivity share = openOnSavedPicture();
        PAImageView preview = share.findViewById(R.id.share_touch_preview);
        View black = share.findViewById(R.id.view_black_alpha);
        assertEquals(300, preview.getBitmap().getWidth());
        assertEquals(Color.RED, preview.getBitmap().getPixel(150, 100));
        int top = preview.getTop();
        int height = preview.getHeight();
        assertTrue(top > 0 && height > 0);

        tap(preview);
        assertEquals(0, preview.getTop());
        assertEquals(share.getResources().getDisplayMetrics().heightPixels, preview.getBottom());
        assertEquals(1f, black.getAlpha(), 0.01f);
        tap(preview);
        assertEquals(top, preview.getTop());
        assertEquals(height, preview.getHeight());
        assertEquals(0f, black.getAlpha(), 0.01f);

        tap(preview);
        share.onBackPressed();
        idle(1000);
        assertEquals(top, preview.getTop());
        assertTrue(!share.isFinishing());
        share.onBackPressed();
        assertTrue(share.isFinishing());
    }

    @Test
    public void aMissingOrBrokenPictureShowsErrorAndCloses() throws Exception {
        File broken = new File(app.getCacheDir(), "broken.png");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        for (String path : new String[]{null, broken.getPath(), new File(app.getCacheDir(), "none.png").getPath()}) {
            Activity share = open(path);
            assertEquals("error", ShadowToast.getTextOfLatestToast());
            assertTrue(share.isFinishing());
        }
    }

    @Test
    public void eachShareButtonSendsAJpegThroughTheFileProvider() throws Exception {
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = SocialShare.INSTAGRAM;
        shadowOf(app.getPackageManager()).installPackage(instagram);
        PAShareActivity share = openOnSavedPicture();
        int[] buttons = {R.id.ll_share_instagram, R.id.ll_share_facebook, R.id.ll_share_twitter, R.id.ll_share_more};
        for (int id : buttons) {
            share.findViewById(id).performClick();
            Intent intent = shadowOf(share).getNextStartedActivity();
            if (id == R.id.ll_share_instagram) {
                assertEquals(SocialShare.INSTAGRAM, intent.getPackage());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                BitmapFactory.decodeStream(in, null, options);
                assertEquals("image/jpeg", options.outMimeType);
                assertEquals(300, options.outWidth);
            }
        }
    }

    @Test
    public void homeGoesBackAndTheAdAreaShowsOnlyWhenAdsMayShow() {
        PAShareActivity share = openOnSavedPicture();
        share.findViewById(R.id.tv_share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(PAHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(share.isFinishing());

        idle(600);
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_ad_container).getVisibility());
        AdLoader.load(app, new AdRequest.Builder("YOUR_ADMOB_APP_ID").build(), result -> { });
        share = openOnSavedPicture();
        idle(400);
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_ad_container).getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_ad_container).getVisibility());
        TestStore.makeVip(app);
        share = openOnSavedPicture();
        idle(600);
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_ad_container).getVisibility());
    }
}
