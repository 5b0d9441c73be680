package layout;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import drawer.CollageImageDrawer;

/**
 * One cell of a collage template: its rectangle as a fraction of the template, its shape where it
 * has one, and the drawer that shows its photo.
 */
public class LayoutItem {
    private final RectF fraction = new RectF();
    private Path shape;
    private LayoutConfig config;
    private CollageImageDrawer drawer;
    private Bitmap bitmap;

    public RectF getFraction() {
        return fraction;
    }

    public void setShape(Path shape) {
        this.shape = shape;
    }

    public Path getShape() {
        return shape;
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

    /**
     * The cell's rectangle at the config's current size and spacing.
     */
    public Rect getRect() {
        return new Rect();
    }

    public void reset() {
    }
}
