package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import melmevex.photoeditor.effect.cutout.libcommon.R;

/**
 * The bar under a panel's list: the done button closes the panel, and the compare button, held,
 * shows the picture without the panel's change (hidden on panels that have none).
 */
final class PanelBar {
    private PanelBar() {
    }

    static void bind(FuncView panel, Consumer<MotionEvent> compare) {
        panel.findViewById(R.id.btn_confirm).setOnClickListener(v -> panel.close());
        View compareButton = panel.findViewById(R.id.btn_contrast);
        if (compare == null) {
            compareButton.setVisibility(View.GONE);
        } else {
            compareButton.setOnTouchListener((v, event) -> {
                compare.accept(event);
                return true;
            });
        }
    }

    /**
     * Reports each value the user moves the slider to.
     */
    static void onSlide(SeekBar seekBar, IntConsumer listener) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.accept(progress);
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
}
