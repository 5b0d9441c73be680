/*
 * Drives the AI-effect screens end to end under Robolectric. Each test starts from the launched
 * home activity and steps through the catalogue, preview, picker and process activities by
 * clicking views, then builds the next activity by hand from the intent Robolectric recorded.
 * Shared helpers pick photos through the picker grid, poll the main looper until background work
 * lands, and check that saving writes a PNG that is handed to the share screen. Some tests rewrite
 * the service address or the request counter in preferences to force network, limit and download
 * failures. Others reset the store purchase to reach the paywall.
 */
package melmevex.photoeditor.effect.cutout.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;
import com.sun.net.httpserver.HttpServer;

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
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.effect.EffectGroup;
import app.effect.EffectItem;
import app.effect.EffectRepository;
import app.effect.RequestLimiter;
import effect.AiImageClient;
import loader.MediaLoader;
import magiceffect.EffectProcessor;
import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;
import util.BitmapDecoder;
import util.PrefsUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI effects from the home screen's effect button to a saved and shared result, with the
 * stand-in of the AI image service running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EffectFlowTest {
    /**
     * Both fields are set again for every test in setUp; home is the screen every flow helper
     * clicks from.
     */
    Application app;
    Activity home;

    @Before
    public void setUp() throws Exception {
        // The permission and the VIP purchase are put in place before launch, so they already hold
        // on the first screen; tests that need a user who is not VIP reset the store later and
        // wait for VipManager to report it.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        TestStore.makeVip(app);
        home = StartApp.launch();
    }

    /** The catalogue, opened from the home screen. */
    static PAEffectMainActivity catalogue(Activity home) {
        // Under Robolectric a click only records the start intent, so next has to build the
        // catalogue activity itself.
        home.findViewById(R.id.btn_effect).performClick();
        return next(PAEffectMainActivity.class);
    }

    /** Builds the next started activity of the type, skipping others started before it. */
    static <T extends Activity> T next(Class<T> type) {
        // Every intent consumed before the match is dropped from the queue, so an earlier start
        // can no longer be found after this call.
        Intent intent = started(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike StartApp.started, which returns null when nothing matches, this throws an
     * AssertionError naming the type, so a missing navigation fails right where it is expected.
     */
    static Intent started(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /**
     * Taps a photo slot, then the cell of the AI picker that opens, which hands the photo back.
     * Returns the photo as the process screen decodes it.
     */
    static Bitmap pick(Activity screen, int slotId, int cell) throws Exception {
        // The slot click only queues the picker's intent; the picker is built from it here.
        screen.findViewById(slotId).performClick();
        Activity picker = Robolectric.buildActivity(PAEffectImagePickerActivity.class, started(PAEffectImagePickerActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.photo_list);
        // The grid binds its cells asynchronously, so the loop polls until the holder for the cell
        // exists before clicking it.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(cell) != null);
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        // Idling runs the picker's posted work; isFinishing then proves the cell tap handed a
        // photo back and closed the picker.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // The expected photo is read again from the first album at the same index, so this relies
        // on the picker showing that album in the same order.
        Uri uri = ((PAMediaImage) MediaLoader.loadAlbums(screen).get(0).getMediaList().get(cell)).getThumbnailUri();
        return BitmapDecoder.decode(screen, uri, 1080);
    }

    /**
     * The loop polls up to 1000 times, sleeping 20 ms of real time each step, about 20 s in all,
     * because results come from background threads. Unlike StartApp.until, idle only runs tasks
     * already due and does not move the looper clock forward.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static Bitmap result(Activity process) throws InterruptedException {
        // The preview view gets a bitmap only once processing has produced one, so a null bitmap
        // means the work is still running.
        PAImageView preview = process.findViewById(R.id.iv_preview);
        waitUntil(() -> preview.getBitmap() != null);
        return preview.getBitmap();
    }

    /** Saves the shown result: a PNG in the app's photo folder, handed to the share screen. */
    static void saveAndShare(Activity process, Bitmap result) throws Exception {
        process.findViewById(R.id.btn_save).performClick();
        // Saving finishes off the test thread, so the test waits for any started activity before
        // it searches the queue for the share intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        File file = new File(started(PAShareActivity.class).getStringExtra("key_share_file_path"));
        // A PNG file starts with the byte 0x89 followed by the letters PNG; the test reads exactly
        // those four bytes.
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        // The saved file must lie under a DCIM folder.
        assertTrue(file.getPath().contains("DCIM"));
        try (InputStream in = new FileInputStream(file)) {
            // sameAs compares size, config and every pixel, so the file must decode to exactly the
            // bitmap on screen; a lossless PNG is what makes an exact match possible.
            assertTrue(BitmapFactory.decodeStream(in).sameAs(result));
        }
    }

    /** The result is the photo changed by the stand-in's tint. */
    static void assertComputedFrom(Bitmap result, Bitmap photo) {
        // The size must equal the decoded photo's size, and the pixel at (5, 5) must differ; that
        // pixel is the only evidence here that the photo was changed.
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        assertNotEquals(photo.getPixel(5, 5), result.getPixel(5, 5));
    }

    /**
     * The result holds the two photos side by side, changed by one tint: the halves keep half the
     * photos' difference in each colour channel.
     */
    static void assertComputedFrom(Bitmap result, Bitmap left, Bitmap right) {
        // The right photo starts at x = left.getWidth(), so a and b are the pixels 5 px into each
        // half.
        assertEquals(left.getWidth() + right.getWidth(), result.getWidth());
        int a = result.getPixel(5, 5);
        int b = result.getPixel(left.getWidth() + 5, 5);
        assertNotEquals(left.getPixel(5, 5), a);
        // The two photos must differ at (5, 5); if they were the same, the half-difference check
        // below would pass even if nothing was combined.
        assertNotEquals(left.getPixel(5, 5), right.getPixel(5, 5));
        for (int shift : new int[]{16, 8, 0}) {
            // Shifts 16, 8 and 0 pick red, green and blue. Take a left channel of 200 and a right
            // channel of 100: half is 50, so a's channel minus b's must be between 49 and 51.
            // Integer division truncates toward zero, and the delta of 1 absorbs that rounding.
            int half = (((left.getPixel(5, 5) >> shift) & 255) - ((right.getPixel(5, 5) >> shift) & 255)) / 2;
            assertEquals(half, ((a >> shift) & 255) - ((b >> shift) & 255), 1);
        }
    }

    /**
     * row and item index laid-out child views, not groups. The baby banner is child 9, so any
     * group after it sits one index higher.
     */
    PAEffectPreviewActivity preview(int row, int item) {
        PAEffectMainActivity main = catalogue(home);
        LinearLayout rows = main.findViewById(R.id.cartoon_style_group_container);
        RecyclerView list = rows.getChildAt(row).findViewById(R.id.list_cartoon_style);
        list.getChildAt(item).performClick();
        return next(PAEffectPreviewActivity.class);
    }

    @Test
    public void cataloguePreviewAndOnePhotoEffectSavedAndShared() throws Exception {
        PAEffectMainActivity main = catalogue(home);
        LinearLayout rows = main.findViewById(R.id.cartoon_style_group_container);
        // 12 rows of effects, the baby banner after the ninth.
        assertEquals(13, rows.getChildCount());
        // Child 9, the tenth child, is the baby banner and not an effect row.
        assertNotNull(rows.getChildAt(9).findViewById(R.id.btn_baby_generator));
        TextView firstName = rows.getChildAt(0).findViewById(R.id.txt_cartoon_style_group_name);
        assertEquals("Popular", firstName.getText().toString());
        RecyclerView popular = rows.getChildAt(0).findViewById(R.id.list_cartoon_style);
        popular.getChildAt(0).performClick();
        Intent open = started(PAEffectPreviewActivity.class);
        // These are the group and item ids the preview expects for the first Popular card.
        assertEquals(0xFF16000, open.getIntExtra("key_group_id", 0));
        assertEquals(0xFF16001, open.getIntExtra("key_magic_id", 0));

        PAEffectPreviewActivity preview = Robolectric.buildActivity(PAEffectPreviewActivity.class, open).setup().get();
        // With no photo chosen, the single-photo hint shows and continue only raises a toast.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.txt_choose_photo).getVisibility());
        TextView go = preview.findViewById(R.id.btn_continue);
        go.performClick();
        assertEquals(app.getString(R.string.effect_no_pick_photo_tip), ShadowToast.getTextOfLatestToast());
        Bitmap photo = pick(preview, R.id.btn_add_one_photo, 0);
        // Picking a photo marks continue as selected, and the second click then opens processing.
        assertTrue(go.isSelected());
        go.performClick();

        PAEffectProcessActivity process = next(PAEffectProcessActivity.class);
        Bitmap result = result(process);
        assertComputedFrom(result, photo);
        // Each Robolectric test starts with empty preferences, so one successful request leaves
        // the stored count at 1.
        assertEquals(1, PrefsUtils.getInt(app, "doubao_model", "request_count"));
        View contrast = process.findViewById(R.id.btn_contrast);
        // Holding contrast down shows the original view; lifting the finger brings the processed
        // preview back.
        contrast.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, process.findViewById(R.id.ori_view).getVisibility());
        contrast.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, process.findViewById(R.id.iv_preview).getVisibility());
        saveAndShare(process, result);
    }

    @Test
    public void aTapThatJittersAPixelOrTwoStillOpensItsTool() {
        PAEffectMainActivity main = catalogue(home);
        // Idling lets the catalogue lay out first, so the location and size used below are real.
        shadowOf(Looper.getMainLooper()).idle();
        View enhance = main.findViewById(R.id.btn_enhance_photo);
        int[] at = new int[2];
        enhance.getLocationInWindow(at);
        float x = at[0] + enhance.getWidth() / 2f, y = at[1] + enhance.getHeight() / 2f;
        View window = main.getWindow().getDecorView();
        // The events go through the decor view as a finger would send them. The move is only 2 px,
        // within the platform's touch slop, so the gesture must still count as a click.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // This is the item id that the enhance tool passes to the preview.
        assertEquals(0xFFF101, started(PAEffectPreviewActivity.class).getIntExtra("key_magic_id", 0));
    }

    @Test
    public void everyCatalogueItemHasItsPictures() throws Exception {
        EffectRepository repository = new EffectRepository();
        repository.populateGroups();
        repository.loadGroups();
        for (EffectGroup group : repository.getGroups()) {
            for (EffectItem item : group.getItems()) {
                for (String path : new String[]{item.getPreviewPath(), item.getOriginalPath()}) {
                    if (path != null) {
                        try (InputStream in = app.getAssets().open(path.replace("file:///android_asset/", ""))) {
                            assertNotNull(path, BitmapFactory.decodeStream(in));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void anUnreadablePhotoAsksForAnotherAndCloses() {
        // The static fields feed the process activity directly, without going through the preview.
        // useDualImage false picks the one-photo path, and the URI names a file that does not
        // exist, so the activity is already finishing when setup returns.
        PAEffectProcessActivity.useDualImage = false;
        PAEffectProcessActivity.photoUri = Uri.parse("file:///nothing.png");
        PAEffectProcessActivity process = Robolectric.buildActivity(PAEffectProcessActivity.class).setup().get();
        assertTrue(process.isFinishing());
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPhotoEffect() throws Exception {
        // Polaroid Style's first item takes two photos.
        PAEffectPreviewActivity preview = preview(4, 0);
        // For this item the two-photo hint is the one shown.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.txt_choose_two_photo).getVisibility());
        Bitmap first = pick(preview, R.id.btn_add_photo1, 0);
        // The second photo comes from cell 3 so that the two photos differ, which the two-photo
        // assertComputedFrom requires.
        Bitmap second = pick(preview, R.id.btn_add_photo2, 3);
        preview.findViewById(R.id.btn_continue).performClick();

        PAEffectProcessActivity process = next(PAEffectProcessActivity.class);
        Bitmap result = result(process);
        assertComputedFrom(result, first, second);
        saveAndShare(process, result);
    }

    @Test
    public void userWhoIsNotVipReachesThePaywall() throws Exception {
        // VipManager picks up the reset asynchronously, so the test waits until it reports a user
        // who is not VIP before opening any screen.
        TestStore.reset(app);
        waitUntil(() -> !VipManager.isVip());
        PAEffectPreviewActivity preview = preview(1, 0);
        pick(preview, R.id.btn_add_one_photo, 0);
        preview.findViewById(R.id.btn_continue).performClick();
        // started throws unless the paywall was started; sourcePrefix records which feature sent
        // the user there.
        started(PANewVipActivity.class);
        assertEquals("eft_toon", VipManager.sourcePrefix);
    }

    /**
     * Opens the first Popular effect with the first photo and returns the process activity, which
     * starts its request as soon as it is created.
     */
    PAEffectProcessActivity process() throws Exception {
        PAEffectPreviewActivity preview = preview(0, 0);
        pick(preview, R.id.btn_add_one_photo, 0);
        preview.findViewById(R.id.btn_continue).performClick();
        return next(PAEffectProcessActivity.class);
    }

    @Test
    public void serverDownGivesTheNetworkTipAndRetryWorks() throws Exception {
        // The configured address is kept so it can be restored for the retry.
        String address = PrefsUtils.getString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS);
        int freePort;
        // Binding port 0 and closing the socket at once leaves a local port with no listener, so
        // every connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        PrefsUtils.putString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, "http://localhost:" + freePort);
        PAEffectProcessActivity process = process();
        TextView button = process.findViewById(R.id.btn_save);
        // After a failure the save button turns into the retry button; its text is polled because
        // the failure arrives from a background thread.
        waitUntil(() -> app.getString(R.string.effect_retry).contentEquals(button.getText()));
        assertEquals(app.getString(R.string.effect_process_network_error_tip), ShadowToast.getTextOfLatestToast());

        // The address is restored before retry is clicked, so the same activity can finish with a
        // real result.
        PrefsUtils.putString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, address);
        button.performClick();
        assertNotNull(result(process));
    }

    @Test
    public void fiftyRequestsInADayGiveTheLimitTipWithoutARequest() throws Exception {
        RequestLimiter.isDailyLimitReached(app);
        // Fifty stored requests put the counter at the daily limit.
        PrefsUtils.putInt(app, "doubao_model", "request_count", 50);
        PAEffectProcessActivity process = process();
        TextView button = process.findViewById(R.id.btn_save);
        waitUntil(() -> app.getString(R.string.effect_retry).contentEquals(button.getText()));
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_exceed_max_use_count_tip),
                ShadowToast.getTextOfLatestToast());
        // The count is still 50, so no request was sent or counted.
        assertEquals(50, PrefsUtils.getInt(app, "doubao_model", "request_count"));
    }

    /** Records how a request ended. */
    static class Outcome implements EffectProcessor.Callback {
        /**
         * Each callback writes a different name. The field is volatile because callbacks can
         * arrive on another thread while waitUntil polls on the test thread.
         */
        volatile String name;

        public void onSuccess(Bitmap bitmap) {
            name = "success";
        }

        public void onImageFailure(String message) {
            name = "image failure";
        }

        public void onFailure(String message) {
            name = "failure";
        }

        public void onDownloadFailure() {
            name = "download failure";
        }

        public void onNetworkError() {
            name = "network error";
        }

        public void onLimitExceeded() {
            name = "limit";
        }
    }

    String run(Bitmap photo) throws InterruptedException {
        Outcome outcome = new Outcome();
        // The call passes no second photo, and any callback ends the wait; run returns the name of
        // the first outcome seen.
        new EffectProcessor().processImage(app, melmevex.photoeditor.effect.cutout.libcommon.R.string.filter_pixar, photo, null, outcome);
        waitUntil(() -> outcome.name != null);
        return outcome.name;
    }

    @Test
    public void refusalsOfTheServiceAndALostResultHaveTheirOutcomes() throws Exception {
        // A blank 8 by 8 bitmap is enough for the service to succeed.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertEquals("success", run(photo));
        // A null photo must fail as an image failure, not as a general failure.
        assertEquals("image failure", run(null));
        String address = PrefsUtils.getString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS);
        // Adding /v0 to the address makes the service refuse the request, which must give the
        // general failure.
        PrefsUtils.putString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, address + "/v0");
        assertEquals("failure", run(photo));
        // A service that points at a result that is not there.
        HttpServer lost = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        lost.createContext("/", exchange -> {
            // Every path gets a 200 answer whose JSON url points at a file the real service does
            // not have, so only the download step can fail. The header carries the exact body
            // length, and close ends the exchange.
            byte[] answer = ("{\"url\": \"" + address + "/results/none.png\"}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        lost.start();
        // Port 0 let the system choose a free port; getAddress reads back the one that was bound.
        PrefsUtils.putString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, "http://localhost:" + lost.getAddress().getPort());
        assertEquals("download failure", run(photo));
        lost.stop(0);
    }

    PABabyMakerPreviewActivity babyMaker() {
        // The baby banner in the catalogue opens the baby maker rather than an effect preview.
        catalogue(home).findViewById(R.id.btn_baby_generator).performClick();
        return next(PABabyMakerPreviewActivity.class);
    }

    @Test
    public void babyFromTwoParentsOrOnePhotoAsGirlOrBoy() throws Exception {
        PABabyMakerPreviewActivity baby = babyMaker();
        TextView go = baby.findViewById(R.id.btn_continue);
        go.performClick();
        assertEquals(app.getString(R.string.effect_no_pick_photo_tip), ShadowToast.getTextOfLatestToast());
        // Cells 1 and 2 give two different parents for the two-photo check.
        Bitmap mother = pick(baby, R.id.btn_add_photo1, 1);
        Bitmap father = pick(baby, R.id.btn_add_photo2, 2);
        go.performClick();
        PABabyMakerProcessActivity process = next(PABabyMakerProcessActivity.class);
        Bitmap twoParents = result(process);
        assertComputedFrom(twoParents, mother, father);
        saveAndShare(process, twoParents);

        // The same preview activity is reused: the couple link switches it to one photo, and go is
        // still its continue button. The first result is made without touching gender, and
        // txt_male then changes only the gender.
        baby.findViewById(R.id.txt_couple_photo).performClick();
        Bitmap couple = pick(baby, R.id.btn_add_one_photo, 0);
        go.performClick();
        Bitmap girl = result(next(PABabyMakerProcessActivity.class));
        baby.findViewById(R.id.txt_male).performClick();
        go.performClick();
        Bitmap boy = result(next(PABabyMakerProcessActivity.class));
        assertComputedFrom(girl, couple);
        assertComputedFrom(boy, couple);
        // The two genders must give different tints.
        assertNotEquals(girl.getPixel(5, 5), boy.getPixel(5, 5));
    }

    @Test
    public void babyMakerSendsAUserWhoIsNotVipToThePaywall() throws Exception {
        // This mirrors the effect paywall test; the only difference is that the source prefix must
        // name the baby maker.
        TestStore.reset(app);
        waitUntil(() -> !VipManager.isVip());
        PABabyMakerPreviewActivity baby = babyMaker();
        baby.findViewById(R.id.txt_couple_photo).performClick();
        pick(baby, R.id.btn_add_one_photo, 0);
        baby.findViewById(R.id.btn_continue).performClick();
        started(PANewVipActivity.class);
        assertEquals("eft_baby", VipManager.sourcePrefix);
    }
}
