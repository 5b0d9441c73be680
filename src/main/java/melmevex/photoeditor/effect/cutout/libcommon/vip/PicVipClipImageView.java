package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The paywall's banner picture, revealed over the one beneath it by a moving clip: the visible
 * part grows from the left edge to the full width and back, with a line at the clip's edge.
 */
public class PicVipClipImageView extends AppCompatImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Visible share of the width, 0 to 1. */
    private float clipFraction = 1f;

    public PicVipClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void beginClipAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            clipFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the clip and shows the whole picture. */
    public void stopClipAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        clipFraction = 1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopClipAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float edge = getWidth() * clipFraction;
        canvas.save();
        canvas.clipRect(0, 0, edge, getHeight());
        super.onDraw(canvas);
        canvas.restore();
        if (clipFraction < 1f) {
            canvas.drawLine(edge, 0, edge, getHeight(), linePaint);
        }
    }
}
