/*
 * Shows two effect lists, glitch and light leak, over one intensity slider, and tracks one chosen
 * glitch and one chosen leak at a time. Row 0 of each list is null, the None row. Each row's icon
 * is the current preview with that effect applied, cached in thumbs until a different preview
 * bitmap arrives. A tap goes through choose, which may hold a VIP item back, and then apply, which
 * records the pick through setupPreview and fires a restored callback. Slider moves change the
 * current effect's intensity and fire a selected callback, while showTab decides which list and
 * slider value are visible.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.ResourceRepository;
import res.EffectRes;
import res.FontData;
import res.GlitchRes;
import res.LeakRes;

/**
 * The glitch and light leak panel, one tab each. As in the filter panel, a choice reports the
 * restored call and the slider the selected call.
 */
public class GlitchFuncView extends ResFuncView {
    public interface OnGlitchListener {
        void onGlitchSelected(GlitchRes glitchRes, int position);

        void onLeakSelected(LeakRes leakRes, int position);

        void onCompareTouch(MotionEvent event);

        void onGlitchRestored(GlitchRes glitchRes);

        void onLeakRestored(LeakRes leakRes);
    }

    /**
     * Index 0 holds null, so indexOf(null) is 0 and the None row is marked when no glitch is
     * chosen; leaks follows the same rule.
     */
    private final List<GlitchRes> glitches = new ArrayList<>();
    private final List<LeakRes> leaks = new ArrayList<>();
    /**
     * Thumbnails keyed by effect, null included, shared by both lists; cleared only when
     * setupPreview receives a different bitmap object.
     */
    private final Map<EffectRes, Bitmap> thumbs = new HashMap<>();
    private final ItemAdapter glitchAdapter;
    private final ItemAdapter leakAdapter;
    private final SeekBar seekBar;
    private Bitmap preview;
    private OnGlitchListener listener;
    private GlitchRes currentGlitch;
    private LeakRes currentLeak;
    /**
     * Which tab is showing; it decides which effect the slider drives and which branch apply takes
     * for a null item.
     */
    private boolean leakTab;

    public GlitchFuncView(Context context, Bitmap preview) {
        super(context, "Glitch");
        this.preview = preview;
        // These lists are filled here and not in initViews, because initViews runs inside the
        // FuncView constructor, before the field initialisers of this class have run.
        glitches.add(null);
        glitches.addAll(ResourceRepository.getGlitches());
        leaks.add(null);
        leaks.addAll(ResourceRepository.getLeaks());
        // The binders read this.preview rather than the constructor argument, so rows rebound
        // after setupPreview show the new picture.
        glitchAdapter = new ItemAdapter(findViewById(R.id.list_glitch), R.layout.abc_item_glitch_list, glitches,
                (position, icon, name) -> bindEffect(glitches.get(position), this.preview, thumbs, icon, name), position -> choose(glitches.get(position)));
        leakAdapter = new ItemAdapter(findViewById(R.id.list_leak), R.layout.abc_item_leak_list, leaks,
                (position, icon, name) -> bindEffect(leaks.get(position), this.preview, thumbs, icon, name), position -> choose(leaks.get(position)));
        adapters.add(glitchAdapter);
        adapters.add(leakAdapter);
        seekBar = findViewById(R.id.single_seekbar_adjust_glitch_progress);
        findViewById(R.id.txt_glitch).setOnClickListener(v -> showGlitchTab());
        findViewById(R.id.txt_leak).setOnClickListener(v -> showLeakTab());
        PanelBar.bind(this, event -> {
            if (listener != null) {
                listener.onCompareTouch(event);
            }
        });
        PanelBar.onSlide(seekBar, this::onSlide);
        // Starts with neither effect chosen: both lists mark row 0 and the slider is hidden.
        setupPreview(preview, null, null);
        showGlitchTab();
    }

    private void onSlide(int value) {
        // The slider value becomes intensity value/100, e.g. 75 gives 0.75; nothing happens if the
        // showing tab has no effect chosen.
        if (leakTab && currentLeak != null) {
            currentLeak.setIntensity(value / 100f);
            if (listener != null) {
                listener.onLeakSelected(currentLeak, leakAdapter.getSelected());
            }
        } else if (!leakTab && currentGlitch != null) {
            currentGlitch.setIntensity(value / 100f);
            if (listener != null) {
                listener.onGlitchSelected(currentGlitch, glitchAdapter.getSelected());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_glitch;
    }

    public void setOnGlitchListener(OnGlitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void apply(FontData item) {
        // A null item comes from a None row, so the tab decides which effect it clears; e.g. None
        // on the leak tab keeps the glitch and removes the leak.
        boolean leak = item instanceof LeakRes || (item == null && leakTab);
        if (leak) {
            // setupPreview stores the item as currentLeak before the callback, so the listener
            // receives the new pick.
            setupPreview(preview, currentGlitch, (LeakRes) item);
            if (listener != null) {
                listener.onLeakRestored(currentLeak);
            }
        } else {
            setupPreview(preview, (GlitchRes) item, currentLeak);
            if (listener != null) {
                listener.onGlitchRestored(currentGlitch);
            }
        }
    }

    public void showGlitchTab() {
        showTab(false);
    }

    public void showLeakTab() {
        showTab(true);
    }

    private void showTab(boolean leak) {
        leakTab = leak;
        findViewById(R.id.list_glitch).setVisibility(leak ? INVISIBLE : VISIBLE);
        findViewById(R.id.list_leak).setVisibility(leak ? VISIBLE : INVISIBLE);
        findViewById(R.id.txt_glitch).setSelected(!leak);
        findViewById(R.id.txt_leak).setSelected(leak);
        EffectRes current = leak ? currentLeak : currentGlitch;
        // The slider is shown only when this tab has an effect, and its position is restored from
        // that effect, e.g. intensity 0.4 gives progress 40.
        seekBar.setVisibility(current == null ? INVISIBLE : VISIBLE);
        if (current != null) {
            seekBar.setProgress(Math.round(100 * (leak ? currentLeak.getIntensity() : currentGlitch.getIntensity())));
        }
    }

    /**
     * Shows the lists on a new preview picture, with the given glitch and leak marked as chosen.
     */
    public void setupPreview(Bitmap preview, GlitchRes glitchRes, LeakRes leakRes) {
        // Compared by reference: passing the same bitmap keeps the cached thumbnails.
        if (preview != this.preview) {
            this.preview = preview;
            thumbs.clear();
        }
        currentGlitch = glitchRes;
        currentLeak = leakRes;
        // An effect not in the list gives index -1, so no row is marked.
        glitchAdapter.setSelected(glitches.indexOf(glitchRes));
        leakAdapter.setSelected(leaks.indexOf(leakRes));
        // Refreshes the list visibility and the slider for the tab already showing.
        showTab(leakTab);
    }

    public void updatePreview(Bitmap preview, GlitchRes glitchRes, LeakRes leakRes) {
        setupPreview(preview, glitchRes, leakRes);
    }

    public GlitchRes getCurSelectedGlitchRes() {
        return currentGlitch;
    }

    public LeakRes getCurSelectedLeakRes() {
        return currentLeak;
    }
}
