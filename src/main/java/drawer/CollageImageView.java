package drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a collage: its background colour or picture, then every cell's photo.
 */
public class CollageImageView extends View {
    private List drawers = new ArrayList();
    private boolean singleLayout;
    private int bgColor = 0xFFFFFFFF;
    private Bitmap backgroundImage;
    private int corner;

    public CollageImageView(Context context) {
        super(context);
    }

    public void setCollageImageDrawers(List drawers) {
        this.drawers = drawers;
        invalidate();
    }

    public void setSingleLayout(boolean singleLayout) {
        this.singleLayout = singleLayout;
    }

    public void setBgColor(int color) {
        bgColor = color;
        backgroundImage = null;
        invalidate();
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void refresh() {
        postInvalidate();
    }
}
