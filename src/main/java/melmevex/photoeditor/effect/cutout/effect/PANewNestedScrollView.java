package melmevex.photoeditor.effect.cutout.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that lets horizontal drags pass through to its children.
 */
public class PANewNestedScrollView extends NestedScrollView {
    private float touchStartX;
    private float touchStartY;

    public PANewNestedScrollView(@NonNull Context context,
                                 @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Intercepts a drag only when it moves more vertically than horizontally.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded on every DOWN, because both methods compare against
                // it.
                touchStartX = event.getX();
                touchStartY = event.getY();
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchStartX;
                float dy = event.getY() - touchStartY;
                // A move steals the gesture only when vertical travel exceeds horizontal and
                // passes the scroll view's touch slop. For example, dx=30 and dy=10 stays with the
                // child, while dx=10 and dy=30 is intercepted. Equal travel is not intercepted.
                return Math.abs(dy) > Math.abs(dx) && super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(event);
                touchStartX = event.getX();
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                float dx = event.getX() - touchStartX;
                float dy = event.getY() - touchStartY;
                // Movement where horizontal travel dominates is still consumed here, but it is not
                // passed to the scroll logic, so the view does not scroll.
                if (Math.abs(dy) > Math.abs(dx)) {
                    return super.onTouchEvent(event);
                }
                return true;
            default:
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Passed to the superclass so it can track the extra pointer, but always reported
                // as consumed.
                super.onTouchEvent(event);
                return true;
        }
    }
}
