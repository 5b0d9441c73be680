package melmevex.photoeditor.effect.cutout.libsquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.effect.EffectGroup;
import app.effect.EffectRepository;
import loader.MediaLoader;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import melmevex.photoeditor.effect.cutout.ui.PASquareEditActivity;
import melmevex.photoeditor.effect.cutout.ui.PASquarePhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    private final List<EffectGroup> groups = groups();
    private PASquareEditActivity activity;
    private RecyclerView list;
    private RecyclerView tabs;

    private static List<EffectGroup> groups() {
        EffectRepository repository = new EffectRepository();
        repository.loadGroups();
        return repository.getGroups();
    }

    private void open() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartApp.launch().findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_edit).performClick();
        Activity picker = Robolectric.buildActivity(PASquarePhotoPickerActivity.class, started(PASquarePhotoPickerActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.photo_list);
        int cell = 0;
        while (!((PAMediaImage) MediaLoader.loadAlbums(app).get(0).getMediaList().get(cell)).getDisplayName().equals("purple.png")) {
            cell++;
        }
        int at = cell;
        until(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        activity = Robolectric.buildActivity(PASquareEditActivity.class, started(PASquareEditActivity.class)).setup().get();
        until(() -> activity.findViewById(R.id.view_square).getAlpha() == 1f && canvas().getWidth() > 0);
        activity.findViewById(R.id.btn_aieffect).performClick();
        list = activity.findViewById(R.id.pager_filter);
        tabs = activity.findViewById(R.id.filter_pager_indicator);
        until(() -> list.getChildCount() > 4 && tabs.getChildCount() > 3);
    }

    private Intent started(Class<?> target) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !target.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private SquareCanvasView canvas() {
        return (SquareCanvasView) ((ViewGroup) activity.findViewById(R.id.view_square)).getChildAt(0);
    }

    private View row(RecyclerView view, int position) throws Exception {
        until(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private int selectedTab() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theIndicatorFollowsTheListAndATapOnItScrollsToItsGroup() throws Exception {
        open();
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
        assertEquals(2, selectedTab());
        row(tabs, 3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(1 + 3 + groups.get(2).size(), first);
        assertEquals(3, selectedTab());
    }

    @Test
    public void aNonVipUserGoesFromTheDialogToThePaywallWithTheGroupsKey() throws Exception {
        TestStore.reset(app);
        open();
        Dialog dialog = choose(4);
        assertEquals("Pixar", ((TextView) dialog.findViewById(R.id.txt_magic_name)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertNotNull(started(PANewVipActivity.class));
        assertEquals("app_squa", VipManager.analyticsPrefix);
        assertEquals("eft_popula", VipManager.sourcePrefix);
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_load).getVisibility());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
