package layout;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import drawer.CollageImageDrawer;

/**
 * One cell of a collage template: its rectangle as a fraction of the template, and the drawer that
 * shows its photo.
 */
public class LayoutItem {
    private final RectF fraction = new RectF();
    private LayoutConfig config;
    private CollageImageDrawer drawer;
    private Bitmap bitmap;

    public RectF getFraction() {
        return fraction;
    }

    public void setConfig(LayoutConfig config) {
        this.config = config;
    }

    public LayoutConfig getConfig() {
        return config;
    }

    public void setDrawer(CollageImageDrawer drawer) {
        this.drawer = drawer;
    }

    public CollageImageDrawer getDrawer() {
        return drawer;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The cell's rectangle at the config's current size: an edge on the template's border keeps
     * the outer width from it, an edge inside keeps half the inner width from its neighbour.
     */
    public Rect getRect() {
        if (config == null) {
            return new Rect();
        }
        int w = config.getBaseWidth();
        int h = config.getBaseHeight();
        float outer = config.getOuterWidth();
        float half = config.getInnerWidth() / 2f;
        return new Rect(Math.round(fraction.left * w + (fraction.left <= 0 ? outer : half)),
                Math.round(fraction.top * h + (fraction.top <= 0 ? outer : half)),
                Math.round(fraction.right * w - (fraction.right >= 1 ? outer : half)),
                Math.round(fraction.bottom * h - (fraction.bottom >= 1 ? outer : half)));
    }

    /**
     * Drops the photo and the drawer that a former use of this cell left.
     */
    public void reset() {
        drawer = null;
        bitmap = null;
    }
}
