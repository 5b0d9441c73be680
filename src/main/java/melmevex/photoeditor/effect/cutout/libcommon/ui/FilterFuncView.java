/*
 * Shows a None entry followed by the repository's filters, with thumbnails drawn from a preview
 * bitmap and cached per effect. mark keeps the chosen option in current, marks it and shows its
 * intensity on the slider; apply marks and reports, and the slider writes into current and
 * reports. setupPreview swaps the preview, dropping cached thumbnails only when the bitmap is a
 * different object.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.ResourceRepository;
import res.EffectRes;
import res.FilterOption;
import res.FontData;

/**
 * The filter panel. Choosing a filter reports onFilterRestored, which rebuilds the layer; moving
 * its slider reports onFilterSelected, which changes only the intensity.
 */
public class FilterFuncView extends ResFuncView {
    public interface OnFilterListener {
        void onFilterSelected(FilterOption filterOption, int position);

        void onCompareTouch(MotionEvent event);

        void onFilterRestored(FilterOption filterOption);
    }

    private final List<FilterOption> items = new ArrayList<>();
    /**
     * Thumbnails per effect for the current preview; they are cleared whenever the preview
     * changes, so none are drawn from an old picture.
     */
    private final Map<EffectRes, Bitmap> thumbs = new HashMap<>();
    private final ItemAdapter adapter;
    private final SeekBar seekBar;
    private Bitmap preview;
    private OnFilterListener listener;
    private FilterOption current;

    public FilterFuncView(Context context, Bitmap preview) {
        super(context, "Filter");
        this.preview = preview;
        // null at position 0 stands for no filter.
        items.add(null);
        items.addAll(ResourceRepository.getFilters());
        adapter = new ItemAdapter(findViewById(R.id.content_list), R.layout.abc_item_filter_list, items,
                (position, icon, name) -> bindEffect(items.get(position), this.preview, thumbs, icon, name), position -> choose(items.get(position)));
        adapters.add(adapter);
        seekBar = findViewById(R.id.seekbar_adjust_filter_progress);
        PanelBar.bind(this, event -> {
            if (listener != null) {
                listener.onCompareTouch(event);
            }
        });
        PanelBar.onSlide(seekBar, value -> {
            // With no filter chosen the slider is hidden, and its moves are ignored.
            if (current != null) {
                // The intensity is stored on the option itself, so it is still there when the
                // option is marked again.
                current.setIntensity(value);
                if (listener != null) {
                    listener.onFilterSelected(current, adapter.getSelected());
                }
            }
        });
        mark(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_filter;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void apply(FontData item) {
        mark((FilterOption) item);
        if (listener != null) {
            listener.onFilterRestored(current);
        }
    }

    private void mark(FilterOption option) {
        current = option;
        // indexOf(null) finds the None entry at 0; an option missing from the list gives -1 and
        // nothing is marked.
        adapter.setSelected(items.indexOf(option));
        // INVISIBLE rather than GONE keeps the slider's space, so the layout does not jump.
        seekBar.setVisibility(option == null ? INVISIBLE : VISIBLE);
        if (option != null) {
            seekBar.setProgress(option.getIntensity());
        }
    }

    /**
     * Shows the list on a new preview picture, with the given filter marked as chosen.
     */
    public void setupPreview(Bitmap preview, FilterOption selected) {
        // Compared by reference: the same bitmap keeps its cached thumbnails.
        if (preview != this.preview) {
            this.preview = preview;
            thumbs.clear();
        }
        mark(selected);
    }

    public void updatePreview(Bitmap preview, FilterOption selected) {
        setupPreview(preview, selected);
    }

    public FilterOption getCurSelectedFilterRes() {
        return current;
    }
}
