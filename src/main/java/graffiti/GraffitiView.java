package graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing over a picture: while drawing is on, each stroke is drawn in the chosen colour
 * and width.
 */
public class GraffitiView extends View {
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private boolean drawing;
    private int color = 0xFFFFFFFF;
    private float strokeWidth = 12f;

    public GraffitiView(Context context) {
        super(context);
    }

    /**
     * Whether touches draw; when off they pass to the views below.
     */
    public void setDrawingEnabled(boolean drawing) {
        this.drawing = drawing;
    }

    public void setPaintColor(int color) {
        this.color = color;
    }

    public void setPaintWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Stroke s = new Stroke();
            s.paint.setColor(color);
            s.paint.setStrokeWidth(strokeWidth);
            s.paint.setStyle(Paint.Style.STROKE);
            s.paint.setStrokeCap(Paint.Cap.ROUND);
            s.paint.setStrokeJoin(Paint.Join.ROUND);
            s.path.moveTo(x, y);
            // A tap with no move still leaves a dot.
            s.path.lineTo(x + 0.1f, y);
            strokes.add(s);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).path.lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }

    /**
     * The strokes drawn at w by h, or null when there are none.
     */
    public Bitmap renderGraffiti(int w, int h) {
        if (strokes.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float sx = w / (float) getWidth(), sy = h / (float) getHeight();
        canvas.scale(sx, sy);
        onDraw(canvas);
        return out;
    }
}
