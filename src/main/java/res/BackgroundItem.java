package res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A background: a plain colour, a gradient, or a picture drawn to fill the canvas.
 */
public class BackgroundItem extends FontData {
    private int color;
    private boolean isColor;
    private int[] gradient;
    private Bitmap bitmap;

    public BackgroundItem() {
        super(null);
    }

    public BackgroundItem(String name, boolean vip) {
        super(name, vip);
    }

    public void setColor(int color) {
        this.color = color;
        this.isColor = true;
    }

    /**
     * A gradient from the top left corner to the bottom right one.
     */
    public void setGradient(int from, int to) {
        this.gradient = new int[]{from, to};
        this.color = from;
        this.isColor = false;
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
     * The picture at w by h, or null for a colour background. A bitmap is scaled to cover the
     * size, centred.
     */
    public Bitmap createBitmap(Context context, int w, int h) {
        if (isColor || w <= 0 || h <= 0 || (bitmap == null && gradient == null)) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (bitmap != null) {
            float f = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            Matrix m = new Matrix();
            m.setScale(f, f);
            m.postTranslate((w - bitmap.getWidth() * f) / 2f, (h - bitmap.getHeight() * f) / 2f);
            canvas.drawBitmap(bitmap, m, paint);
        } else {
            paint.setShader(new LinearGradient(0, 0, w, h, gradient[0], gradient[1], Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
        }
        return out;
    }
}
