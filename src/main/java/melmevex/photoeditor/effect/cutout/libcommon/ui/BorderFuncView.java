/*
 * Shows the repository's border colours and a width slider. A colour tap marks the item and
 * reports the colour, a slide reports the slider's value as the width, and initData sends both
 * once so the editor matches the panel before any touch.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;

import java.util.List;

import data.ResourceRepository;
import res.BorderRes;

/**
 * The border panel: the colour and width of the border.
 */
public class BorderFuncView extends FuncView {
    public interface OnFreeStyleFuncBorderViewListener {
        void onBorderColorChanged(BorderRes borderRes);

        void onBorderWidthChanged(int progress);
    }

    private final List<BorderRes> colors = ResourceRepository.getBorders();
    private final ItemAdapter adapter;
    private final SeekBar seekBar;
    private OnFreeStyleFuncBorderViewListener listener;

    public BorderFuncView(Context context) {
        super(context);
        // Each row is filled with its colour as a ColorDrawable.
        adapter = new ItemAdapter(findViewById(R.id.border_color_list), R.layout.abc_item_border_color_list, colors,
                (position, icon, name) -> icon.setImageDrawable(new ColorDrawable(colors.get(position).getColor())),
                this::selectColor);
        seekBar = findViewById(R.id.seekbar_change_border_width);
        PanelBar.onSlide(seekBar, value -> {
            if (listener != null) {
                // The raw slider progress is passed on; the listener decides what width it means.
                listener.onBorderWidthChanged(value);
            }
        });
        PanelBar.bind(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_border;
    }

    public void setOnFreeStyleFuncBorderViewListener(OnFreeStyleFuncBorderViewListener listener) {
        this.listener = listener;
    }

    /**
     * Marking happens even without a listener, so the list stays in step with taps.
     */
    private void selectColor(int position) {
        adapter.setSelected(position);
        if (listener != null) {
            listener.onBorderColorChanged(colors.get(position));
        }
    }

    /**
     * Reports the first colour and the slider's width, so the editor starts from what the panel
     * shows.
     */
    public void initData() {
        // Marks and reports the first colour, which needs the colour list to be non-empty.
        selectColor(0);
        if (listener != null) {
            listener.onBorderWidthChanged(seekBar.getProgress());
        }
    }
}
