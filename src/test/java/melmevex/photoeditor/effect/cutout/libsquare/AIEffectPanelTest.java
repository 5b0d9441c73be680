/*
 * Drives the square editor's AI effect panel end to end under Robolectric. open() walks from home
 * through the picker to the editor, opens the panel, and stores the effect list, the group tab
 * strip and the canvas's first bitmap in fields that each test reads. until pumps the main looper
 * until a condition holds. row and choose build on it to reach a laid-out row and to catch the
 * dialog a tap opens. The tests cover keeping the tabs and the list in step, the non-VIP paywall
 * route, applying and undoing an effect as a VIP, and a server error.
 */
package melmevex.photoeditor.effect.cutout.libsquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.effect.EffectGroup;
import app.effect.EffectRepository;
import effect.AiImageClient;
import loader.MediaLoader;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquarePhotoPickerActivity;
import util.PrefsUtils;

import static melmevex.photoeditor.effect.cutout.StartApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The square editor's AI effect panel, opened from home through the square picker on the
 * media-store stand-in's purple photo and the bottom bar's effect button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AIEffectPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh for each test instance; the count assertions expect the panel's two adapters to
     * be filled from this same group data.
     */
    private final List<EffectGroup> groups = groups();
    private PASquareEditActivity activity;
    private RecyclerView list;
    private RecyclerView tabs;
    /**
     * Captured before any effect is applied; later checks use assertSame, so undoing must restore
     * this very Bitmap object, not an equal copy.
     */
    private Bitmap photo;

    /**
     * loadGroups has to run before getGroups, or there is nothing to compare the panel against.
     */
    private static List<EffectGroup> groups() {
        EffectRepository repository = new EffectRepository();
        repository.loadGroups();
        return repository.getGroups();
    }

    private void open() throws Exception {
        // The picker can only list images once READ_MEDIA_IMAGES is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Tapping edit records the picker launch, and started() hands back that intent so the
        // picker can be built from it.
        StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_edit).performClick();
        Activity picker = Robolectric.buildActivity(PASquarePhotoPickerActivity.class, started(PASquarePhotoPickerActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.photo_list);
        int cell = 0;
        // A linear search over the first album; if no image has that name, get throws once cell
        // runs past the end. The grid's adapter position is taken to equal this index.
        while (!((PAMediaImage) MediaLoader.loadAlbums(app).get(0).getMediaList().get(cell)).getDisplayName().equals("purple.png")) {
            cell++;
        }
        // Copied into an effectively final local so the lambdas below can use it.
        int at = cell;
        until(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        activity = Robolectric.buildActivity(PASquareEditActivity.class, started(PASquareEditActivity.class)).setup().get();
        // Until the square view has fully faded in and the canvas has a size, getSrc may not yet
        // hold the loaded photo.
        until(() -> activity.findViewById(R.id.view_square).getAlpha() == 1f && canvas().getWidth() > 0);
        photo = canvas().getSrc();
        activity.findViewById(R.id.btn_aieffect).performClick();
        list = activity.findViewById(R.id.pager_filter);
        tabs = activity.findViewById(R.id.filter_pager_indicator);
        // More than four rows and three tabs means row 4 and tab 3, which the tests use, can be
        // bound.
        until(() -> list.getChildCount() > 4 && tabs.getChildCount() > 3);
    }


    /**
     * Runs up to 400 rounds. Each round advances the main looper clock by 50 ms and sleeps 20 ms
     * of real time so background work can finish. The final assert turns a timeout into a failure,
     * after at most 20 s of looper time.
     */
    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private SquareCanvasView canvas() {
        return (SquareCanvasView) ((ViewGroup) activity.findViewById(R.id.view_square)).getChildAt(0);
    }

    /**
     * Waits for the holder to be bound, so a row that never appears fails through until's assert
     * instead of a null dereference.
     */
    private View row(RecyclerView view, int position) throws Exception {
        until(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private int selectedTab() throws Exception {
        // Lets scroll and selection updates settle before reading the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only attached tab views are scanned; the result is the adapter position of the first
        // selected one, or -1 if none is selected or on screen.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isSelected()) {
                return tabs.getChildAdapterPosition(tabs.getChildAt(i));
            }
        }
        return -1;
    }

    /**
     * Taps the row at position and returns the preview dialog it opened.
     */
    private Dialog choose(int position) throws Exception {
        row(list, position).performClick();
        // getLatestDialog returns the most recent dialog, so a tap that opens nothing would hand
        // back an older one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theIndicatorFollowsTheListAndATapOnItScrollsToItsGroup() throws Exception {
        open();
        // The effect list is flat: its row count must equal the sum of every group's size.
        int items = 0;
        for (EffectGroup group : groups) {
            items += group.size();
        }
        assertEquals(items, list.getAdapter().getItemCount());
        assertEquals(groups.size(), tabs.getAdapter().getItemCount());
        assertEquals("AI Tools", ((TextView) row(tabs, 1).findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.txt_group_name)).getText().toString());
        assertEquals(0, selectedTab());
        // Dragged until Popular's first effect leads the list.
        list.scrollBy(row(list, 4).getLeft(), 0);
        // Selection follows scrolling: once row 4 leads the list, tab 2 is selected.
        assertEquals(2, selectedTab());
        row(tabs, 3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The constants assume group 0 has one row and group 1 three. Group 3 therefore starts
        // after those four rows plus all of group 2; if group 2 held 5 effects, the list would
        // lead with row 9.
        assertEquals(1 + 3 + groups.get(2).size(), first);
        assertEquals(3, selectedTab());
        // A tap on a tab while the list is rebound, before it has a position again, changes nothing.
        View tab = row(tabs, 1);
        // After notifyDataSetChanged, the held view has no adapter position until the next layout,
        // so its click must be ignored.
        tabs.getAdapter().notifyDataSetChanged();
        tab.performClick();
        assertEquals(3, selectedTab());
        View effect = row(list, first);
        // The same holds for an effect row: tapping a stale row must not move the tab selection.
        list.getAdapter().notifyDataSetChanged();
        effect.performClick();
        assertEquals(3, selectedTab());
    }

    @Test
    public void aNonVipUserGoesFromTheDialogToThePaywallWithTheGroupsKey() throws Exception {
        // Resets billing to a non-VIP state, so the dialog's button leads to the paywall.
        TestStore.reset(app);
        open();
        Dialog dialog = choose(4);
        assertEquals("Pixar", ((TextView) dialog.findViewById(R.id.txt_magic_name)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertNotNull(started(PANewVipActivity.class));
        // The paywall is credited to the square editor, and its source prefix carries the Popular
        // group's key.
        assertEquals("app_squa", VipManager.analyticsPrefix);
        assertEquals("eft_popula", VipManager.sourcePrefix);
        // The dialog stays open with its loading view hidden, so the user can come back to it
        // after the paywall.
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_load).getVisibility());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private boolean shows(int position, int id) throws Exception {
        return row(list, position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aVipUsersEffectReplacesThePhotoByTheServicesImageAndRowZeroBringsItBack() throws Exception {
        // As a VIP, the same button applies the effect directly.
        TestStore.makeVip(app);
        open();
        Dialog dialog = choose(4);
        TextView apply = dialog.findViewById(R.id.btn_continue);
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_apply_now), apply.getText().toString());
        apply.performClick();
        // Compares object identity: any new bitmap from the service ends the wait.
        until(() -> canvas().getSrc() != photo);
        // The stand-in tints the photo half-way towards a colour chosen by the prompt's text.
        int tint = java.awt.Color.getHSBColor((app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.filter_pixar).hashCode() & 0xffff) / 65536f, 0.8f, 1f).getRGB();
        int p = photo.getPixel(250, 150);
        // Each channel is averaged with integer division; a photo red of 142 and a tint red of 255
        // give (142 + 255) / 2 = 198.
        int expected = Color.rgb((Color.red(p) + Color.red(tint)) / 2, (Color.green(p) + Color.green(tint)) / 2, (Color.blue(p) + Color.blue(tint)) / 2);
        assertEquals(expected, canvas().getSrc().getPixel(250, 150));
        assertFalse(dialog.isShowing());
        // Row 4 shows its selected marker, and row 0's none marker is hidden while an effect is
        // on.
        assertTrue(shows(4, R.id.selected_view));
        assertFalse(shows(0, R.id.none_selected_view));
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Row 0 restores the exact bitmap captured in open(), not a re-decoded copy.
        assertSame(photo, canvas().getSrc());
        assertTrue(shows(0, R.id.none_selected_view));
        assertFalse(shows(4, R.id.selected_view));
    }

    @Test
    public void aServerFailureTipsWithItsMessageAndOffersRetry() throws Exception {
        TestStore.makeVip(app);
        open();
        String address = PrefsUtils.getString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS);
        // Appending /v0 to the stored service address sends the request to a path the server
        // answers with not found.
        PrefsUtils.putString(app, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, address + "/v0");
        Dialog dialog = choose(4);
        TextView retry = dialog.findViewById(R.id.btn_continue);
        retry.performClick();
        // The loading view is already visible straight after the tap, so the request runs in the
        // background.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_load).getVisibility());
        String word = app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_retry);
        until(() -> word.contentEquals(retry.getText()));
        // The toast carries the server's message together with the request path that failed.
        assertEquals("Not found: /v0/generate", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && retry.isEnabled());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_load).getVisibility());
        // A failed request leaves the canvas's bitmap untouched.
        assertSame(photo, canvas().getSrc());
    }
}
