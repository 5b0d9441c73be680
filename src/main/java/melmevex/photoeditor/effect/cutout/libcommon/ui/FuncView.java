package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A panel that an editor opens over its bottom bar. It inflates its layout, finds its views in
 * initViews, and reports its own close through the listener, after which the editor hides it.
 */
public abstract class FuncView extends FrameLayout {
    public interface OnFuncViewListener {
        void onClose(FuncView view);
    }

    private OnFuncViewListener onFuncViewListener;

    public FuncView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    public void setOnFuncViewListener(OnFuncViewListener listener) {
        onFuncViewListener = listener;
    }

    /**
     * Tells the editor that the user closed this panel.
     */
    protected void close() {
        if (onFuncViewListener != null) {
            onFuncViewListener.onClose(this);
        }
    }

    public void show() {
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * Called once the user has become VIP, to unlock what the panel locks.
     */
    public void refreshVipState() {
    }
}
