package res;

import android.content.Context;
import android.graphics.Bitmap;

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
        return null;
    }
}
