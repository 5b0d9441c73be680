/*
 * Smooth scrolling for a RecyclerView that waits before it starts and caps how long the scroll may
 * take.
 */
package util;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollHelper {
    /**
     * After delayMs, so that the list has taken its new items, scrolls smoothly to position,
     * taking at most durationMs.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position, int delayMs, int durationMs) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The checks run when the delayed task fires, so the item count is the one at that
            // moment. A list without a layout manager, or a position out of range, is dropped
            // silently.
            if (manager == null || position < 0 || position >= manager.getItemCount()) {
                return;
            }
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // Caps the time computed for any distance at durationMs; shorter distances
                    // keep their own shorter time.
                    return Math.min(durationMs, super.calculateTimeForScrolling(dx));
                }
            };
            scroller.setTargetPosition(position);
            manager.startSmoothScroll(scroller);
        }, delayMs);
    }
}
