/*
 * Subclasses supply the layout, the container that holds the items and the item width. The
 * constructor inflates the layout into this view, sets that width on every direct child of the
 * container and attaches a click handler that carries the child's index. A tap marks that child as
 * the only selected one unless its id was registered as not selectable, and it reports the view
 * and index either way.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * An editor's bottom bar: it inflates its layout, gives each item of the items container the same
 * width, reports taps, and keeps the tapped item selected unless it was set as not selectable.
 */
public abstract class BottomBarHost extends FrameLayout {
    public interface OnBottomBarListener {
        void onBottomItemClick(View v, int position);
    }

    private final Set<Integer> cannotSelectedIds = new HashSet<>();
    private OnBottomBarListener listener;
    private ViewGroup container;

    public BottomBarHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These abstract methods run inside this constructor, before a subclass's own field
        // initialisers, so their results cannot rely on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        container = findViewById(getBottomItemsContainerId());
        int width = getItemWidth();
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.width = width;
            item.setLayoutParams(params);
            final int position = i;
            item.setOnClickListener(v -> onItemClick(v, position));
        }
    }

    protected abstract int getLayoutId();

    protected abstract int getBottomItemsContainerId();

    protected abstract int getItemWidth();

    public void setCannotSelectedItemView(int... ids) {
        for (int id : ids) {
            cannotSelectedIds.add(id);
        }
    }

    public void setOnBottomBarListener(OnBottomBarListener listener) {
        this.listener = listener;
    }

    private void onItemClick(View v, int position) {
        // An item that is not selectable leaves the current selection as it was.
        if (!cannotSelectedIds.contains(v.getId())) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setSelected(container.getChildAt(i) == v);
            }
        }
        if (listener != null) {
            listener.onBottomItemClick(v, position);
        }
    }
}
