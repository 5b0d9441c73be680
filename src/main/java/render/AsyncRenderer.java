/*
 * Runs an effect layer on a single background thread and delivers the resulting bitmap to a
 * listener on the main thread. Each request captures the current source and effect and raises a
 * generation counter. A result whose generation is no longer current is dropped, so only the
 * newest request reaches the listener. release raises the counter too and stops the executor.
 */
package render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import effect.EffectLayer;

/**
 * Applies an effect to a source bitmap off the main thread and hands each result back on the main
 * thread. A request made while one runs replaces any request still waiting.
 */
public class AsyncRenderer {
    public interface OnBitmapRenderedListener {
        void onBitmapRendered(Bitmap bitmap);
    }

    /**
     * With a single thread, renders run one at a time in request order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnBitmapRenderedListener listener;
    private Bitmap source;
    private EffectLayer effect;
    private int generation;

    public void setOnBitmapRenderedListener(OnBitmapRenderedListener listener) {
        this.listener = listener;
    }

    public void setSource(Bitmap source) {
        this.source = source;
    }

    public EffectLayer getEffect() {
        return effect;
    }

    public void setEffect(EffectLayer effect) {
        this.effect = effect;
    }

    public void requestRender() {
        // Captured into locals so that later setSource or setEffect calls don't change a render
        // that is already queued.
        final Bitmap src = source;
        final EffectLayer layer = effect;
        if (src == null || layer == null) {
            return;
        }
        final int id = ++generation;
        executor.execute(() -> {
            Bitmap result = layer.apply(src);
            main.post(() -> {
                // generation is read here on the main thread. If a newer request or release has
                // raised it since, this stale result is skipped.
                if (id == generation && listener != null) {
                    listener.onBitmapRendered(result);
                }
            });
        });
    }

    public void release() {
        // Raising the counter makes any result that is already posted fail the generation check.
        generation++;
        executor.shutdownNow();
    }
}
