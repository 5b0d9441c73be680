package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.util.List;

import res.BackgroundItem;
import util.BackgroundTaskRunner;
import util.BitmapRounder;
import util.BlurUtils;

/**
 * The blur panel: a blurred copy of one of the editor's photos as its background. The blur runs
 * off the main thread between onBlurStarted and onBlurFinished; the background is reported on the
 * main thread. The slider sets how strong the blur is.
 */
public class BlurFuncView extends FuncView {
    public interface OnFuncBlurViewListener {
        void onBgSelected(BackgroundItem item);

        void onBlurFinished();

        void onBlurStarted();
    }

    private final List<Bitmap> sources;
    private final BackgroundFuncView.BgType bgType;
    private final ItemAdapter adapter;
    private final SeekBar seekBar;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnFuncBlurViewListener listener;
    private BackgroundFuncView bottomBgView;
    private int chosen = -1;

    public BlurFuncView(Context context, List<Bitmap> sources, BackgroundFuncView.BgType bgType) {
        super(context);
        this.sources = sources;
        this.bgType = bgType;
        adapter = new ItemAdapter(findViewById(R.id.blur_list), R.layout.abc_item_blur_list, sources,
                (position, icon, name) -> icon.setImageBitmap(sources.get(position)), this::blur);
        seekBar = findViewById(R.id.seekbar_change_blur_size);
        PanelBar.onSlide(seekBar, value -> {
            if (chosen >= 0) {
                blur(chosen);
            }
        });
        PanelBar.bind(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_blur;
    }

    public void setOnFuncBlurViewListener(OnFuncBlurViewListener listener) {
        this.listener = listener;
    }

    public void setBottomBgView(BackgroundFuncView bgView) {
        bottomBgView = bgView;
    }

    /**
     * Puts bitmap in the place of the photo at position, as when the editor crops it or applies an
     * AI effect; later blurs start from it.
     */
    public void setSource(int position, Bitmap bitmap) {
        sources.set(position, bitmap);
        adapter.notifyItemChanged(position);
    }

    private void blur(int position) {
        chosen = position;
        adapter.setSelected(position);
        if (bottomBgView != null) {
            bottomBgView.clearSelection();
        }
        final Bitmap source = sources.get(position);
        final int radius = Math.max(1, seekBar.getProgress());
        if (listener != null) {
            listener.onBlurStarted();
        }
        BackgroundTaskRunner.execute(() -> {
            Bitmap small = BitmapRounder.scale(source, 300);
            Bitmap blurred = small.copy(Bitmap.Config.ARGB_8888, true);
            BlurUtils.blur(small, blurred, radius);
            main.post(() -> {
                BackgroundItem item = new BackgroundItem();
                item.setBitmap(blurred);
                if (listener != null) {
                    listener.onBgSelected(item);
                    listener.onBlurFinished();
                }
            });
        });
    }

    void clearSelection() {
        chosen = -1;
        adapter.setSelected(-1);
    }

    public void onOriginalModeOn() {
        adapter.setSelected(-1);
    }

    public void onOriginalModeOff() {
        adapter.setSelected(chosen);
    }
}
