package melmevex.photoeditor.effect.cutout.libsquare.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayDeque;
import java.util.Deque;

import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;

/**
 * The square editor's canvas: a background colour or picture, the photo, movable and zoomable,
 * and a border. Outside original mode the photo sits on the background; in original mode the
 * canvas has the photo's own ratio and no background. The edit panel's placement changes
 * (fit, fill, zoom, mirror, flip) can be undone and redone.
 */
public class SquareCanvasView extends PAImageView {
    private static final float ZOOM_STEP = 1.1f;

    private int backgroundColor = 0xFFFFFFFF;
    private Bitmap backgroundImage;
    private final Matrix backgroundMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int borderColor;
    private float borderWidth;
    private boolean originalMode;
    private boolean mirrored;
    private boolean flipped;
    private Display.ScaleType fit = Display.ScaleType.CENTER_INSIDE;
    private final Deque<Placement> undoList = new ArrayDeque<>();
    private final Deque<Placement> redoList = new ArrayDeque<>();

    /**
     * Where the photo stands after an edit: its matrix, the fit it is refitted with, and whether
     * it is mirrored or flipped.
     */
    private static final class Placement {
        final Matrix matrix;
        final Display.ScaleType fit;
        final boolean mirrored;
        final boolean flipped;

        Placement(Matrix matrix, Display.ScaleType fit, boolean mirrored, boolean flipped) {
            this.matrix = new Matrix(matrix);
            this.fit = fit;
            this.mirrored = mirrored;
            this.flipped = flipped;
        }
    }

    public SquareCanvasView(Context context) {
        super(context);
    }

    public Bitmap getSrc() {
        return getBitmap();
    }

    /**
     * A picture of the same size, such as the photo with an effect, keeps the photo's placement;
     * another one is fitted anew.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        Bitmap old = getBitmap();
        if (old == null || bitmap == null || old.getWidth() != bitmap.getWidth() || old.getHeight() != bitmap.getHeight()) {
            super.setBitmap(bitmap);
            return;
        }
        Matrix keep = new Matrix(getImageLocation().getMatrix());
        super.setBitmap(bitmap);
        getImageLocation().getMatrix().set(keep);
        invalidate();
    }

    /**
     * Fits the photo by the current fit, keeping it mirrored or flipped.
     */
    @Override
    public void resetImage() {
        super.resetImage();
        Bitmap bitmap = getBitmap();
        if (bitmap != null && (mirrored || flipped)) {
            getImageLocation().getMatrix().preScale(mirrored ? -1f : 1f, flipped ? -1f : 1f,
                    bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
    }

    public boolean isOriginalMode() {
        return originalMode;
    }

    public void setOriginalMode(boolean originalMode) {
        this.originalMode = originalMode;
        invalidate();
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
        fitBackground();
        invalidate();
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Maps the background picture onto the canvas, filling it and centred.
     */
    public Matrix getBackgroundMatrix() {
        return backgroundMatrix;
    }

    private void fitBackground() {
        backgroundMatrix.reset();
        if (backgroundImage == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = Math.max(getWidth() / (float) backgroundImage.getWidth(), getHeight() / (float) backgroundImage.getHeight());
        backgroundMatrix.postScale(s, s);
        backgroundMatrix.postTranslate((getWidth() - backgroundImage.getWidth() * s) / 2f, (getHeight() - backgroundImage.getHeight() * s) / 2f);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * The border width as the border panel gives it, a step of 0.1% of the canvas's short side.
     */
    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * The border's stroke width in pixels on screen.
     */
    public float getDrawBorderWidth() {
        return borderWidth * Math.min(getWidth(), getHeight()) / 1000f;
    }

    /**
     * The border's outline, inset by half the stroke so that all of it lies on the canvas.
     */
    public Path getDrawBorderPath() {
        float half = getDrawBorderWidth() / 2f;
        Path path = new Path();
        path.addRect(half, half, getWidth() - half, getHeight() - half, Path.Direction.CW);
        return path;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBackground();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!originalMode) {
            if (backgroundImage != null && !backgroundImage.isRecycled()) {
                canvas.drawBitmap(backgroundImage, backgroundMatrix, paint);
            } else {
                canvas.drawColor(backgroundColor);
            }
        }
        super.onDraw(canvas);
        if (borderWidth > 0 && borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(getDrawBorderWidth());
            canvas.drawPath(getDrawBorderPath(), border);
        }
    }

    /**
     * Turns the photo left to right where it stands.
     */
    public void mirror() {
        record();
        mirrored = !mirrored;
        turn(-1f, 1f);
    }

    /**
     * Turns the photo upside down where it stands.
     */
    public void flip() {
        record();
        flipped = !flipped;
        turn(1f, -1f);
    }

    private void turn(float sx, float sy) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            getImageLocation().getMatrix().preScale(sx, sy, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        invalidate();
    }

    /**
     * Shows the whole photo inside the canvas.
     */
    public void centerInside() {
        record();
        fit = Display.ScaleType.CENTER_INSIDE;
        setScaleType(fit);
    }

    /**
     * Fills the canvas with the photo.
     */
    public void fullSize() {
        record();
        fit = Display.ScaleType.CENTER_CROP;
        setScaleType(fit);
    }

    public void zoomIn() {
        record();
        scaleBy(ZOOM_STEP);
    }

    public void zoomOut() {
        record();
        scaleBy(1f / ZOOM_STEP);
    }

    /**
     * Puts the photo back where it stood when loaded: fitted inside, neither mirrored nor flipped.
     */
    public void restoreDefault() {
        record();
        mirrored = false;
        flipped = false;
        fit = Display.ScaleType.CENTER_INSIDE;
        setScaleType(fit);
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            redoList.push(current());
            apply(undoList.pop());
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.push(current());
            apply(redoList.pop());
        }
    }

    /**
     * Takes the photo off the canvas.
     */
    public void clear() {
        clearImage();
    }

    /**
     * Keeps the photo where it stands now: the edits before can no longer be undone.
     */
    public void applyEdits() {
        undoList.clear();
        redoList.clear();
    }

    /**
     * Lets go of the photo, the background picture and the edits.
     */
    public void release() {
        clear();
        applyEdits();
        backgroundImage = null;
    }

    private Placement current() {
        return new Placement(getImageLocation().getMatrix(), fit, mirrored, flipped);
    }

    private void record() {
        undoList.push(current());
        redoList.clear();
    }

    private void apply(Placement placement) {
        fit = placement.fit;
        mirrored = placement.mirrored;
        flipped = placement.flipped;
        setScaleType(fit);
        getImageLocation().getMatrix().set(placement.matrix);
        invalidate();
    }
}
