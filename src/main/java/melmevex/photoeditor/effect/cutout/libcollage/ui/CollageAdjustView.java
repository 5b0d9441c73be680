/*
 * Shows two seek bars that report the collage's inner and outer spacing, in pixels, to one
 * listener. initViews wires the close button and both bars, and each move of a bar calls the
 * listener's matching method.
 */
package melmevex.photoeditor.effect.cutout.libcollage.ui;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import android.content.Context;
import android.widget.SeekBar;

import app.collage.CollageBuilder;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import util.DensityUtils;

/**
 * The collage's spacing panel: the width between cells (inner) and around them (outer), in pixels
 * from none to 30 dp, both starting at the templates' spacing.
 */
public class CollageAdjustView extends FuncView {
    public interface OnCollageAdjustListener {
        void onInnerWidthChanged(int innerWidth);

        void onOuterWidthChanged(int outerWidth);
    }

    private OnCollageAdjustListener listener;

    public CollageAdjustView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_adjust;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_close).setOnClickListener(v -> close());
        initSeekBar(R.id.seek_inner, true);
        initSeekBar(R.id.seek_outer, false);
    }

    private void initSeekBar(int id, boolean inner) {
        SeekBar seekBar = findViewById(id);
        // The bar's maximum is dp2px of 30, so the listener receives values from 0 up to that
        // pixel width.
        seekBar.setMax(DensityUtils.dp2px(getContext(), 30));
        // This is set before the change listener is attached, so the starting value is not
        // reported. A SeekBar clamps the value if it exceeds the maximum.
        seekBar.setProgress(CollageBuilder.spacingPx);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Moves made before setOnCollageAdjustListener, or after it is given null, are
                // dropped. fromUser is not checked, so programmatic progress changes are reported
                // too.
                if (listener == null) {
                    return;
                }
                if (inner) {
                    listener.onInnerWidthChanged(progress);
                } else {
                    listener.onOuterWidthChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setOnCollageAdjustListener(OnCollageAdjustListener listener) {
        this.listener = listener;
    }
}
