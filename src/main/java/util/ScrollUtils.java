package util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollUtils {
    /**
     * Scrolls smoothly to position; does nothing for a list not yet there.
     */
    public static void smoothScrollTo(RecyclerView recyclerView, int position) {
        if (recyclerView == null || recyclerView.getAdapter() == null || position < 0
                || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
    }
}
