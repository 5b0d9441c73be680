/*
 * Lets the user pick a paint colour from a list and a stroke width from a slider, and pushes both
 * to the GraffitiView whenever either changes or the view is attached. Showing the panel turns
 * drawing on in that view and hiding it turns drawing off.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;

import java.util.List;

import data.ResourceRepository;
import graffiti.GraffitiView;
import res.BorderRes;
import util.DensityUtils;

/**
 * The drawing panel: while it is open a finger draws on the GraffitiView, in the colour and width
 * chosen here.
 */
public class GraffitiFuncView extends FuncView {
    /**
     * The first colour is selected at start, so apply needs this list to be non-empty.
     */
    private final List<BorderRes> colors = ResourceRepository.getBorders();
    private final ItemAdapter adapter;
    private final SeekBar seekBar;
    private GraffitiView graffitiView;

    public GraffitiFuncView(Context context) {
        super(context);
        adapter = new ItemAdapter(findViewById(R.id.graffiti_color_list), R.layout.abc_item_graffiti_color_list, colors,
                (position, icon, name) -> icon.setImageDrawable(new ColorDrawable(colors.get(position).getColor())),
                this::selectColor);
        adapter.setSelected(0);
        seekBar = findViewById(R.id.seekbar_change_paint_width);
        PanelBar.onSlide(seekBar, value -> apply());
        // Null hides the compare button; the done button still closes the panel.
        PanelBar.bind(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_graffiti;
    }

    public void setGraffitiView(GraffitiView graffitiView) {
        this.graffitiView = graffitiView;
        // Pushes the colour and width chosen before the view was attached.
        apply();
    }

    private void selectColor(int position) {
        adapter.setSelected(position);
        apply();
    }

    private void apply() {
        if (graffitiView != null) {
            graffitiView.setPaintColor(colors.get(adapter.getSelected()).getColor());
            // The slider is read as dp with a floor of 1, e.g. progress 0 paints 1 dp wide, then
            // converted to pixels.
            graffitiView.setPaintWidth(DensityUtils.dp2px(getContext(), Math.max(1, seekBar.getProgress())));
        }
    }

    @Override
    public void show() {
        super.show();
        if (graffitiView != null) {
            graffitiView.setDrawingEnabled(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (graffitiView != null) {
            graffitiView.setDrawingEnabled(false);
        }
    }
}
