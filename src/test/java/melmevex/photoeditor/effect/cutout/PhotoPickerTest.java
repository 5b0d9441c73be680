/*
 * Opens each photo picker the way the app does, waits for its background load, then taps cells and
 * checks the intents, extras and broadcasts it sends and the state it shows. Grid positions match
 * the order of the first album from MediaLoader.loadAlbums, which each test loads again to compare
 * paths and Uris. Permission state is set per test through the Robolectric application shadow
 * before a picker is built.
 */
package melmevex.photoeditor.effect.cutout;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.collage.CollageBuilder;
import loader.MediaLoader;
import model.Album;
import melmevex.photoeditor.effect.cutout.effect.PAEffectImagePickerActivity;
import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.ui.PACollageActivity;
import melmevex.photoeditor.effect.cutout.ui.PACollagePhotoPickerActivity;
import melmevex.photoeditor.effect.cutout.ui.PAFreestyleActivity;
import melmevex.photoeditor.effect.cutout.ui.PAFreestylePhotoPickerActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquarePhotoPickerActivity;

import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import melmevex.photoeditor.effect.cutout.libcommon.R;

/**
 * The pickers over the media-store stand-in's five photos (Camera: three, Download: two).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PhotoPickerTest {
    /**
     * The application is the context for MediaLoader, the string lookups and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collagePickerHandsSourcesThatTheCollageDecodes() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_collage, PACollagePhotoPickerActivity.class);
        // Three buckets: the all-photos album plus the Camera and Download folders.
        assertEquals(3, list(picker, R.id.bucket_list).getAdapter().getItemCount());
        assertEquals(5, list(picker, R.id.photo_list).getAdapter().getItemCount());
        List<PAMedia> photos = MediaLoader.loadAlbums(app).get(0).getMediaList();
        // Cell 0 is tapped twice, so the same photo may be chosen more than once and appears twice
        // in the sources.
        List<PACollageSource> sources = confirm(picker, PACollageActivity.class, 0, 0, 3);
        assertSources(sources, photos.get(0), photos.get(0), photos.get(3));
        // Building the collage decodes every source into its own bitmap, three here.
        assertEquals(3, new CollageBuilder(app, sources, 300, 300, 60, 60).getSrcBitmaps().size());
    }

    @Test
    public void freestylePickerHandsPathsAndUris() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_freestyle, PAFreestylePhotoPickerActivity.class);
        List<PAMedia> photos = MediaLoader.loadAlbums(app).get(0).getMediaList();
        // The sources follow the tap order, 4 and then 1, not the grid order.
        assertSources(confirm(picker, PAFreestyleActivity.class, 4, 1), photos.get(4), photos.get(1));
    }

    @Test
    public void editPickerOpensTheSquareEditorWithTheTappedPhoto() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_edit, PASquarePhotoPickerActivity.class);
        tap(picker, R.id.photo_list, 2);
        // The square editor gets the tapped photo's content Uri as the intent's data.
        Uri uri = started(PASquareEditActivity.class).getData();
        assertEquals(((PAMediaImage) MediaLoader.loadAlbums(app).get(0).getMediaList().get(2)).getThumbnailUri(), uri);
        assertTrue(uri.toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void effectPickerBroadcastsTheTappedPhotoOnItsAction() throws Exception {
        // The picker is built directly here, not from the home screen, so the media store is
        // registered first.
        StartApp.registerMediaStore();
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ai.pick.image1"));
        Activity picker = loaded(Robolectric.buildActivity(PAEffectImagePickerActivity.class,
                new Intent(app, PAEffectImagePickerActivity.class).setAction("ai.pick.image1")).setup().get());
        tap(picker, R.id.photo_list, 1);
        assertEquals(((PAMediaImage) MediaLoader.loadAlbums(app).get(0).getMediaList().get(1)).getThumbnailUri(),
                received.get(0).getParcelableExtra("key_image_uri"));
        // After broadcasting, the picker closes itself.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void multiPickerRefusesAnEmptyStartCapsAtTwelveRemovesAndClears() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_collage, PACollagePhotoPickerActivity.class);
        // Start with nothing chosen shows a toast and opens no editor.
        picker.findViewById(R.id.btn_start).performClick();
        assertEquals(app.getString(R.string.album_no_select_photo_tip), ShadowToast.getTextOfLatestToast());
        assertNull(started(PACollageActivity.class));
        // Thirteen taps on one cell: twelve are taken and the thirteenth gets the limit toast.
        for (int i = 0; i < 13; i++) {
            tap(picker, R.id.photo_list, 1);
        }
        assertEquals(app.getString(R.string.album_max_select_photo_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("12 / 12", text(picker, R.id.txt_count));
        assertEquals("12", cellCount(picker, 1));
        // Tapping the first entry of the chosen strip removes one copy of that photo.
        tap(picker, R.id.selected_photo_list, 0);
        assertEquals("11 / 12", text(picker, R.id.txt_count));
        assertEquals("11", cellCount(picker, 1));
        picker.findViewById(R.id.btn_clear).performClick();
        // The clear is handled through posted work, so the main looper runs before the checks.
        idle();
        assertEquals("0 / 12", text(picker, R.id.txt_count));
        assertEquals(0, list(picker, R.id.selected_photo_list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txt_select_photo_tip).getVisibility());
        // With none chosen, the cell's count is hidden.
        assertNull(cellCount(picker, 1));
    }

    @Test
    public void albumListSwitchesTheGrid() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_collage, PACollagePhotoPickerActivity.class);
        // The grid starts on the all-photos album.
        assertEquals(app.getString(R.string.album_all), text(picker, R.id.txt_title));
        picker.findViewById(R.id.btn_album).performClick();
        idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bucket_list).getVisibility());
        List<Album> albums = MediaLoader.loadAlbums(app);
        // Whether Download comes before or after Camera is not fixed, so the test finds its index.
        // It relies on the bucket list having the same order as loadAlbums.
        int download = albums.get(1).getName().equals("Download") ? 1 : 2;
        tap(picker, R.id.bucket_list, download);
        assertEquals("Download", text(picker, R.id.txt_title));
        assertEquals(2, list(picker, R.id.photo_list).getAdapter().getItemCount());
    }

    @Test
    public void reloadKeepsTheSelection() throws Exception {
        Activity picker = openFromHome(melmevex.photoeditor.effect.cutout.R.id.btn_collage, PACollagePhotoPickerActivity.class);
        tap(picker, R.id.photo_list, 3);
        tap(picker, R.id.photo_list, 3);
        RecyclerView.Adapter<?> before = list(picker, R.id.photo_list).getAdapter();
        // A permission result with request code 1, even an empty one, makes the picker reload with
        // a new adapter.
        picker.onRequestPermissionsResult(1, new String[0], new int[0]);
        loaded(picker);
        assertTrue(before != list(picker, R.id.photo_list).getAdapter());
        // The photo chosen twice before the reload still shows 2 afterwards.
        assertEquals("2", cellCount(picker, 3));
        tap(picker, R.id.selected_photo_list, 1);
        assertEquals("1", cellCount(picker, 3));
        picker.findViewById(R.id.btn_clear).performClick();
        idle();
        assertNull(cellCount(picker, 3));
    }

    @Test
    public void permissionStatesShowTheirTips() throws Exception {
        StartApp.registerMediaStore();
        // Only user-selected access is granted, so the picker shows the limited tip with a manage
        // button.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity limited = loaded(Robolectric.buildActivity(PASquarePhotoPickerActivity.class).setup().get());
        assertEquals(View.VISIBLE, limited.findViewById(R.id.access_limit_tip).getVisibility());
        assertEquals(View.VISIBLE, limited.findViewById(R.id.btn_manage).getVisibility());
        assertEquals(app.getString(R.string.album_limit_tip), text(limited, R.id.txt_limit_tip));
        limited.findViewById(R.id.btn_manage).performClick();
        // Manage asks again, with full photo access as the first permission requested.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(limited).getLastRequestedPermission().requestedPermissions[0]);

        // With neither permission, the tip changes and there is nothing to manage.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity denied = loaded(Robolectric.buildActivity(PACollagePhotoPickerActivity.class).setup().get());
        assertEquals(View.VISIBLE, denied.findViewById(R.id.access_limit_tip).getVisibility());
        assertEquals(View.GONE, denied.findViewById(R.id.btn_manage).getVisibility());
        assertEquals(app.getString(R.string.album_denied_tip), text(denied, R.id.txt_limit_tip));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // After full access is granted, a granted result hides the tip without rebuilding the
        // picker.
        denied.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, denied.findViewById(R.id.access_limit_tip).getVisibility());
    }

    /**
     * Taps the home screen's button (photos allowed) and returns the picker it opens, loaded.
     */
    private Activity openFromHome(int button, Class<? extends Activity> picker) throws Exception {
        // Full photo access is granted first, so the picker loads the photos instead of showing a
        // tip.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartApp.launch().findViewById(button).performClick();
        // The picker is built from the exact intent the home button started, so its extras are the
        // real ones.
        return loaded(Robolectric.buildActivity(picker, started(picker)).setup().get());
    }

    /**
     * Taps the given grid cells, then start, and returns the sources the next screen gets.
     */
    private List<PACollageSource> confirm(Activity picker, Class<?> editor, int... cells) {
        for (int cell : cells) {
            tap(picker, R.id.photo_list, cell);
        }
        picker.findViewById(R.id.btn_start).performClick();
        // The editor gets the choice as a parcelable list under this key.
        return started(editor).getParcelableArrayListExtra("key_selected_media_items");
    }

    private static void assertSources(List<PACollageSource> sources, PAMedia... photos) {
        assertEquals(photos.length, sources.size());
        for (int i = 0; i < photos.length; i++) {
            PAMediaImage photo = (PAMediaImage) photos[i];
            // Every picked photo becomes a source of type 0 whose id and thumbnail are both the
            // photo's content Uri.
            assertEquals(0, sources.get(i).getType());
            assertEquals(photo.getPath(), sources.get(i).getPath());
            assertEquals(photo.getThumbnailUri(), sources.get(i).getSourceId());
            assertEquals(photo.getThumbnailUri(), sources.get(i).getThumbnailUri());
        }
    }


    /**
     * Waits for the picker's loading thread and runs what it posted.
     */
    private static <T extends Activity> T loaded(T picker) throws InterruptedException {
        // Waits up to 500 steps of 10 ms while the loading view shows, running the main looper
        // each time so the loader's posted result is handled.
        for (int i = 0; i < 500 && picker.findViewById(R.id.view_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, picker.findViewById(R.id.view_loading).getVisibility());
        // Runs what the last step posted, such as the grid's first layout.
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void tap(Activity activity, int list, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out. The looper
        // runs first, and the screen size set in the test config must fit the tapped cells.
        list(activity, list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The count a grid cell shows, or null when it shows none.
     */
    private static String cellCount(Activity picker, int position) {
        idle();
        // The count view sits inside the grid cell at that position and shows how often the photo
        // is chosen.
        TextView count = list(picker, R.id.photo_list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_photo_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }
}
