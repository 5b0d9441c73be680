package melmevex.photoeditor.effect.cutout.libsquare.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;

import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;

/**
 * The square editor's canvas: a background colour or picture, the photo, movable and zoomable,
 * and a border.
 */
public class SquareCanvasView extends PAImageView {
    private int backgroundColor = 0xFFFFFFFF;
    private Bitmap backgroundImage;
    private final Matrix backgroundMatrix = new Matrix();
    private int borderColor;
    private float borderWidth;
    private boolean originalMode;

    public SquareCanvasView(Context context) {
        super(context);
    }

    public Bitmap getSrc() {
        return getBitmap();
    }

    public boolean isOriginalMode() {
        return originalMode;
    }

    public void setOriginalMode(boolean originalMode) {
        this.originalMode = originalMode;
    }

    public void fitImage() {
        resetImage();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundImage = null;
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public Matrix getBackgroundMatrix() {
        return backgroundMatrix;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getDrawBorderWidth() {
        return borderWidth;
    }

    public Path getDrawBorderPath() {
        Path path = new Path();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        return path;
    }

    public void mirror() {
    }

    public void flip() {
    }

    public void centerInside() {
    }

    public void fullSize() {
    }

    public void zoomIn() {
    }

    public void zoomOut() {
    }

    public void restoreDefault() {
        resetImage();
    }

    public void undo() {
    }

    public void redo() {
    }

    public void clear() {
    }

    public void applyEdits() {
    }

    public void release() {
    }
}
