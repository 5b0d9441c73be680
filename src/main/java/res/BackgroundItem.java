package res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A background: a plain colour, or a picture drawn to fill the canvas.
 */
public class BackgroundItem {
    private int color;
    private boolean isColor;
    private Bitmap bitmap;

    public BackgroundItem() {
    }

    public void setColor(int color) {
        this.color = color;
        this.isColor = true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.isColor = false;
    }

    public boolean isColor() {
        return isColor;
    }

    public int getColor() {
        return color;
    }

    /**
     * The picture at w by h, or null for a colour background.
     */
    public Bitmap createBitmap(Context context, int w, int h) {
        if (isColor || bitmap == null || w <= 0 || h <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float s = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        Canvas canvas = new Canvas(out);
        canvas.translate((w - bitmap.getWidth() * s) / 2f, (h - bitmap.getHeight() * s) / 2f);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
