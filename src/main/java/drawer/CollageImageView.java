/*
 * Paints a collage by filling the view with the background colour, then drawing any background
 * image scaled to cover the view and centred. After that, each cell drawer is drawn moved to its
 * cell's rectangle and clipped to a rounded rectangle of the set corner radius. Drawers get this
 * view as host, so a change in a drawer redraws the collage. Drawers without layout info are
 * skipped.
 */
package drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a collage: its background colour or picture, then every cell's photo in its cell.
 */
public class CollageImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Must hold only CollageImageDrawer objects, since setCollageImageDrawers and onDraw cast each
     * element.
     */
    private List drawers = new ArrayList();
    private boolean singleLayout;
    private int bgColor = 0xFFFFFFFF;
    private Bitmap backgroundImage;
    private int corner;

    public CollageImageView(Context context) {
        super(context);
    }

    public void setCollageImageDrawers(List drawers) {
        // The caller's list is kept, not copied; each drawer gets this view as host so its
        // invalidate also redraws the collage.
        this.drawers = drawers;
        for (Object drawer : drawers) {
            ((CollageImageDrawer) drawer).setHost(this);
        }
        invalidate();
    }

    public void setSingleLayout(boolean singleLayout) {
        this.singleLayout = singleLayout;
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Setting a colour drops the background image so the colour alone shows, while
        // setBackgroundImage keeps the colour as the fill beneath the picture.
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
        // postInvalidate rather than invalidate, so this may be called from a thread other than
        // the main one.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so it shows through any transparent parts of the background image and around
        // cells.
        canvas.drawColor(bgColor);
        if (backgroundImage != null && !backgroundImage.isRecycled()) {
            // Cover scale: the larger ratio fills both sides and crops the overflow. E.g. a
            // 1000x500 picture in a 600x600 view gets s = 1.2, is drawn 1200x600 and is shifted by
            // -300 in x to centre it.
            float s = Math.max(getWidth() / (float) backgroundImage.getWidth(), getHeight() / (float) backgroundImage.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(s, s);
            matrix.postTranslate((getWidth() - backgroundImage.getWidth() * s) / 2f, (getHeight() - backgroundImage.getHeight() * s) / 2f);
            canvas.drawBitmap(backgroundImage, matrix, paint);
        }
        for (Object o : drawers) {
            CollageImageDrawer drawer = (CollageImageDrawer) o;
            if (drawer.getCollageInfo() == null) {
                continue;
            }
            Rect rect = drawer.getCollageInfo().getRect();
            canvas.save();
            // The drawer paints in its own space starting at 0,0 at cell size, so the canvas is
            // moved to the cell's corner first; save and restore keep each cell's translate and
            // clip from carrying over to the next.
            canvas.translate(rect.left, rect.top);
            Path clip = new Path();
            clip.addRoundRect(new RectF(0, 0, rect.width(), rect.height()), corner, corner, Path.Direction.CW);
            canvas.clipPath(clip);
            drawer.draw(canvas);
            canvas.restore();
        }
    }
}
