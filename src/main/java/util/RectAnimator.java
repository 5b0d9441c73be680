/*
 * Drives a 0-to-1 ValueAnimator and, on each frame, interpolates the four edges between copies of
 * the start and end rects into one reused Rect. Each frame's rect is passed to the listener. Calls
 * chain: animate, then setDuration and setUpdateListener, then start.
 */
package util;

import android.animation.ValueAnimator;
import android.graphics.Rect;

/**
 * Animates a Rect from one value to another and reports each step.
 */
public class RectAnimator {
    public interface UpdateListener {
        void onUpdate(RectAnimator animator, Rect rect);
    }

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Rect from;
    private final Rect to;
    private final Rect current = new Rect();

    private RectAnimator(Rect from, Rect to) {
        // A null start copies the end rect, so the animation stands still. Both rects are copied,
        // so later changes by the caller do not affect it.
        this.from = from == null ? new Rect(to) : new Rect(from);
        this.to = new Rect(to);
    }

    public static RectAnimator animate(Rect from, Rect to) {
        return new RectAnimator(from, to);
    }

    public RectAnimator setDuration(long ms) {
        animator.setDuration(ms);
        return this;
    }

    public RectAnimator setUpdateListener(UpdateListener listener) {
        // Each call adds another listener rather than replacing one.
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            // Each edge moves linearly with the animated fraction and is rounded: left 0 to 100 at
            // f = 0.25 gives 25.
            current.set(Math.round(from.left + (to.left - from.left) * f),
                    Math.round(from.top + (to.top - from.top) * f),
                    Math.round(from.right + (to.right - from.right) * f),
                    Math.round(from.bottom + (to.bottom - from.bottom) * f));
            // The same Rect is reused every frame, so a listener that keeps it must copy it.
            listener.onUpdate(this, current);
        });
        return this;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public RectAnimator start() {
        animator.start();
        return this;
    }
}
