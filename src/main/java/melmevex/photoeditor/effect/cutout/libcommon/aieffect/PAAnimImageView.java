package melmevex.photoeditor.effect.cutout.libcommon.aieffect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An effect's "after" sample, animated over its "before" sample: while playing, the after image
 * is revealed from the left edge behind a moving line, over and over, so the before image shows
 * beside it. Stopped, the after image shows whole.
 */
public class PAAnimImageView extends AppCompatImageView {
    private final Paint linePaint = new Paint();
    private ValueAnimator animator;
    private float progress = 1f;

    public PAAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void playAnim() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) {
            super.onDraw(canvas);
            return;
        }
        float x = getWidth() * progress;
        canvas.save();
        canvas.clipRect(0, 0, x, getHeight());
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
    }
}
