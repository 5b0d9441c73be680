/*
 * Stacks an editing canvas, a frame layer, a sticker layer and a graffiti layer in one
 * FrameLayout, and keeps all four on a single rectangle fitted to the chosen aspect ratio. A
 * source bitmap goes to an AsyncRenderer. When effect layers are set, the rendered result comes
 * back through onBitmapRendered to the canvas; otherwise the source is shown directly. Filter,
 * overlay, texture and group layers are held in separate fields and rebuilt into one effect chain
 * by applyEffectLayers. renderBitmap redraws every layer into a new bitmap at export size by
 * scaling each on-screen matrix. setScale(-1) reads the source's dimensions, so a source must be
 * set first.
 */
package melmevex.photoeditor.effect.cutout.libsquare.core;

import graffiti.GraffitiView;

import res.BackgroundItem;
import res.FilterOption;
import res.GlitchRes;
import res.LeakRes;

import util.DeviceUtils;
import util.RectAnimator;

import sticker.StickerContent;
import sticker.StickerElement;
import sticker.StickerHost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import effect.EffectLayer;
import effect.EffectLayerGroup;

import frame.FrameView;

import render.AsyncRenderer;

/**
 * 主画布View，封装底层画布实现方式
 *
 */
public class PASquareView extends FrameLayout {

    /**
     * Width-to-height ratio of the content rectangle: 1 means square. In original mode it is
     * replaced by the source bitmap's own ratio.
     */
    private float scale = 1f;

    private Bitmap srcBitmap;

    /**
     * Holds the bitmap that previewOriginal saves on press and puts back on release.
     */
    private Bitmap shownResult;

    /**
     * Set by setSrc when a different bitmap arrives. In original mode, the first rendered result
     * refits the layout to the new source's ratio and then clears this flag.
     */
    private boolean srcChanged;

    /**
     * Ensures onLayout positions the children only on the first layout that has a nonzero size;
     * later sizing goes through setScale.
     */
    private boolean laidOut;

    private SquareCanvasView canvasView;

    private FrameView frameView;

    private GraffitiView graffitiView;

    private StickerHost stickerView;

    private AsyncRenderer renderer;

    /// 当前应用的特效
    private EffectLayer filterLayer;

    private EffectLayer overlayLayer;

    private EffectLayer textureLayer;

    private EffectLayer groupLayer;

    private AsyncTaskListener asyncListener;

    /**
     * Child views and the renderer are created here, so the methods below can treat canvasView as
     * present after construction.
     */
    public PASquareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Centers a rectangle of the current ratio inside this view. Example: in a 1000x800 view with
     * scale 1, the view ratio 1.25 is above 1, so height 800 gives width 800, dx is 100, and the
     * result is (100,0,900,800). The branch tests s but the sizes use the field; the shown callers
     * pass the field, so the two agree.
     */
    private Rect computeFitRect(float s) {
        Rect r = new Rect();
        int w = getWidth();
        int h = getHeight();
        float vs = 1f * w / h;
        if (s > vs) {
            r.right = w;
            r.bottom = Math.round(w / scale);
        } else {
            r.bottom = h;
            r.right = Math.round(h * scale);
        }
        int dx = Math.round((w - r.right) * 0.5f);
        int dy = Math.round((h - r.bottom) * 0.5f);
        r.left = dx;
        r.top = dy;
        r.right += dx;
        r.bottom += dy;
        return r;
    }

    /**
     * Adding order sets the stacking: the canvas is drawn lowest and graffiti highest, and
     * FrameLayout offers touches to the top child first.
     */
    private void initViews() {
        renderer = new AsyncRenderer();
        renderer.setOnBitmapRenderedListener(this::onBitmapRendered);

        canvasView = new SquareCanvasView(getContext());
        addView(canvasView);

        frameView = new FrameView(getContext());
        addView(frameView);

        stickerView = new StickerHost(getContext());
        addView(stickerView);

        graffitiView = new GraffitiView(getContext());
        addView(graffitiView);
    }

    /**
     * Renderer callback. It shows the result and, in original mode, refits once to the new
     * source's proportions.
     */
    private void onBitmapRendered(Bitmap dest) {
        if (canvasView != null) {
            canvasView.setBitmap(dest);
            if (canvasView.isOriginalMode() && srcChanged) {
                setScale(-1f);
                srcChanged = false;
            }
        }
    }

    /**
     * Zero or negative s switches to original mode and uses the source bitmap's ratio. Original
     * mode snaps the children to the new rectangle and refits the image. Other ratios animate from
     * the current bounds to the target over 300 ms.
     */
    public void setScale(float s) {
        if (canvasView == null) {
            return;
        }
        if (s <= 0f) {
            scale = 1f * srcBitmap.getWidth() / srcBitmap.getHeight();
            canvasView.setOriginalMode(true);
        } else {
            scale = s;
            canvasView.setOriginalMode(false);
        }
        Rect r = computeFitRect(scale);
        if (canvasView.isOriginalMode()) {
            layoutChildren(r);
            canvasView.fitImage();
        } else {
            Rect r1 = new Rect(canvasView.getLeft(), canvasView.getTop(),
                    canvasView.getRight(), canvasView.getBottom());
            // Skips the animation when the canvas already occupies the target rectangle.
            if (r1.equals(r)) return;

            RectAnimator.animate(r1, r)
                    .setDuration(300)
                    .setUpdateListener(this::onAnimationUpdate)
                    .start();
        }
    }

    /**
     * Toggles visibility only when it would change. Overlays stay in place under the same
     * rectangle.
     */
    public void showOverlays() {
        if (stickerView != null && stickerView.getVisibility() != VISIBLE) {
            stickerView.setVisibility(VISIBLE);
        }
        if (graffitiView != null && graffitiView.getVisibility() != VISIBLE) {
            graffitiView.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the overlays in layout, so their bounds stay matched to the
     * canvas while hidden.
     */
    public void hideOverlays() {
        if (stickerView != null && stickerView.getVisibility() == VISIBLE) {
            stickerView.setVisibility(INVISIBLE);
        }
        if (graffitiView != null && graffitiView.getVisibility() == VISIBLE) {
            graffitiView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Each animation frame moves all children to the interpolated rectangle.
     */
    private void onAnimationUpdate(RectAnimator animator, Rect r) {
        layoutChildren(r);
    }

    /**
     * All four children get the same bounds, so frame, stickers and graffiti line up with the
     * image.
     */
    private void layoutChildren(Rect rect) {
        layoutViewToRect(canvasView, rect);
        layoutViewToRect(frameView, rect);
        layoutViewToRect(stickerView, rect);
        layoutViewToRect(graffitiView, rect);
    }

    private void layoutViewToRect(View view, Rect r) {
        layoutView(view, r.width(), r.height(), r.left, r.top);
    }

    /**
     * Positions through layout params (size plus left and top margins) rather than calling layout
     * directly. FrameLayout applies them on the next layout pass that setLayoutParams requests.
     */
    private void layoutView(View view, int w, int h, int left, int top) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        lp.width = w;
        lp.height = h;
        lp.leftMargin = left;
        lp.topMargin = top;
        view.setLayoutParams(lp);
    }

    public boolean isOriginalMode() {
        return canvasView != null && canvasView.isOriginalMode();
    }

    /**
     * Releases the renderer's resources when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.release();
        }
    }

    /**
     * The first nonzero layout places the children for the initial ratio. Later size changes do
     * not rerun this.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut && changed) {
            if (getWidth() > 0 && getHeight() > 0) {
                laidOut = true;
                Rect rect = computeFitRect(scale);
                layoutChildren(rect);
            }
        }
    }

    /**
     * A color is applied at once. An image background is posted, so the bitmap is built from the
     * view's width and height when the message runs rather than during this call.
     */
    public void setBgRes(BackgroundItem res) {
        if (res == null || canvasView == null) {
            return;
        }
        if (res.isColor()) {
            canvasView.setBackgroundColor(res.getColor());
        } else {
            post(() -> applyBackground(res));
        }
    }

    private void applyBackground(BackgroundItem res) {
        Bitmap bitmap = res.createBitmap(getContext(), getWidth(), getHeight());
        canvasView.setBackgroundImage(bitmap);
    }

    public void setBorderColor(int color) {
        if (canvasView != null) {
            canvasView.setBorderColor(color);
        }
    }

    public void setBorderWidth(float width) {
        if (canvasView != null) {
            canvasView.setBorderWidth(width);
        }
    }

    public void setOnAsyncTaskListener(AsyncTaskListener l) {
        asyncListener = l;
    }

    /**
     * A recycled or null bitmap, or the same one again, changes nothing but the srcChanged flag.
     * With an effect active, the result arrives later through onBitmapRendered, which does the
     * refit; without one, the source is shown and refitted here.
     */
    public void setSrc(Bitmap b) {
        srcChanged = srcBitmap != b;
        if (b != null && !b.isRecycled() && srcChanged) {
            srcBitmap = b;
            renderer.setSource(srcBitmap);
            if (renderer.getEffect() != null) {
                renderer.requestRender();
            } else if (canvasView != null) {
                canvasView.setBitmap(srcBitmap);
                if (canvasView.isOriginalMode()) {
                    setScale(-1f);
                }
            }
        }
    }

    public void restoreDefault() {
        if (canvasView != null) {
            canvasView.restoreDefault();
        }
    }

    public void undo() {
        if (canvasView != null) {
            canvasView.undo();
        }
    }

    public void redo() {
        if (canvasView != null) {
            canvasView.redo();
        }
    }

    /**
     * Down saves the displayed result and shows the unedited source. Up or cancel puts the saved
     * result back. Other actions are ignored.
     */
    public void previewOriginal(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getSrc returns what the canvas currently shows, which may be an effect result rather
            // than the source.
            shownResult = canvasView.getSrc();
            canvasView.setBitmap(srcBitmap);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            canvasView.setBitmap(shownResult);
        }
    }

    public void setStickerImage(Bitmap image) {
        if (image != null && stickerView != null) {
            stickerView.addSticker(image);
        }
    }

    /**
     * Does nothing until a source is set. In preview, only the existing layer's intensity changes:
     * option values run 0 to 100, so 75 becomes 0.75, then it rerenders. Otherwise the layer is
     * rebuilt from the option, or cleared on null, and the whole chain is reassembled.
     */
    public void setFilter(FilterOption option, boolean preview) {
        if (canvasView != null && srcBitmap != null) {
            if (preview) {
                if (filterLayer != null && renderer != null) {
                    filterLayer.setIntensity(option.getIntensity() / 100f);
                    renderer.requestRender();
                }
            } else {
                if (option != null) {
                    filterLayer = option.createLayer(getContext());
                } else {
                    filterLayer = null;
                }
                applyEffectLayers();
            }
        }
    }

    /**
     * Same flow as setFilter, but the intensity is passed through without dividing by 100.
     */
    public void setOverlay(GlitchRes res, boolean preview) {
        if (canvasView != null && srcBitmap != null) {
            if (preview) {
                if (overlayLayer != null && renderer != null) {
                    overlayLayer.setIntensity(res.getIntensity());
                    renderer.requestRender();
                }
            } else {
                if (res != null) {
                    overlayLayer = res.createLayer(getContext());
                } else {
                    overlayLayer = null;
                }
                applyEffectLayers();
            }
        }
    }

    /**
     * Same flow as setOverlay, for the texture layer.
     */
    public void setTexture(LeakRes res, boolean preview) {
        if (canvasView != null && srcBitmap != null) {
            if (preview) {
                if (textureLayer != null && renderer != null) {
                    textureLayer.setIntensity(res.getIntensity());
                    renderer.requestRender();
                }
            } else {
                if (res != null) {
                    textureLayer = res.createLayer(getContext());
                } else {
                    textureLayer = null;
                }
                applyEffectLayers();
            }
        }
    }

    /**
     * A group with no layers counts as none. Here preview, or a cleared group, rebuilds the chain;
     * otherwise the renderer only reruns its current effect.
     */
    public void setLayerGroup(EffectLayerGroup group, boolean preview) {
        groupLayer = group;
        if (group.getLayers().size() <= 0) {
            groupLayer = null;
        }
        if (preview || groupLayer == null) {
            applyEffectLayers();
        } else {
            renderer.requestRender();
        }
    }

    /**
     * Builds a new chain on each call in a fixed order: filter, overlay, group, texture. Changing
     * that order changes how the effects stack.
     */
    public void applyEffectLayers() {
        EffectLayerGroup group = new EffectLayerGroup();
        if (filterLayer != null) {
            group.addLayer(filterLayer);
        }
        if (overlayLayer != null) {
            group.addLayer(overlayLayer);
        }
        if (groupLayer != null) {
            group.addLayer(groupLayer);
        }
        if (textureLayer != null) {
            group.addLayer(textureLayer);
        }
        // With no layers, the renderer gets no effect and the canvas shows the untouched source
        // directly, without waiting for a render.
        if (group.isEmpty()) {
            renderer.setEffect(null);
            canvasView.setBitmap(srcBitmap);
        } else {
            // 如果效果层只有1个，只应用效果层
            if (group.getLayers().size() == 1) {
                // A single layer is handed over on its own rather than wrapped in a group.
                renderer.setEffect(group.getLayers().get(0));
                renderer.requestRender();
            } else {
                renderer.setEffect(group);
                renderer.requestRender();
            }
        }
    }

    public interface AsyncTaskListener {
    }

    public GraffitiView getGraffitiView() {
        return graffitiView;
    }

    public StickerHost getStickerView() {
        return stickerView;
    }

    public FrameView getFrameView() {
        return frameView;
    }

    public void clearCanvas() {
        if (canvasView != null) {
            canvasView.clear();
        }
    }

    public void applyEdits() {
        if (canvasView != null) {
            canvasView.applyEdits();
        }
    }

    public void releaseCanvas() {
        if (canvasView != null) {
            canvasView.release();
        }
    }

    /**
     * 将背景、图片、边框、相框、贴纸和涂鸦合成到指定尺寸的位图
     *
     * @return 合成结果，失败时为 null
     */
    public Bitmap renderBitmap(int destW, int destH) {
        // Scale factors map canvas-view coordinates to the output size. Example: an 800x800 canvas
        // exported at 1440x1440 gives 1.8 on both axes.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(destW, destH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            float scaleX = destW * 1.0f / canvasView.getWidth();
            float scaleY = destH * 1.0f / canvasView.getHeight();
            // draw background
            if (!isOriginalMode()) {
                if (canvasView.getBackgroundImage() != null) {
                    Matrix matrix = new Matrix();
                    matrix.set(canvasView.getBackgroundMatrix());
                    matrix.postScale(scaleX, scaleY);
                    canvas.drawBitmap(canvasView.getBackgroundImage(), matrix, null);
                } else {
                    canvas.drawColor(canvasView.getBackgroundColor());
                }
            }
            // draw image
            Matrix matrix = new Matrix();
            matrix.set(canvasView.getImageLocation().getMatrix());
            matrix.postScale(scaleX, scaleY);

            // Draws the canvas's displayed bitmap, so applied effects are included.
            canvas.drawBitmap(canvasView.getSrc(), matrix, paint);
            // draw border
            boolean drawBorder = canvasView.getBorderWidth() > 0 && canvasView.getBorderColor() != 0;
            if (drawBorder) {
                Paint borderPaint = new Paint();
                borderPaint.setAntiAlias(true);
                borderPaint.setDither(true);
                borderPaint.setColor(canvasView.getBorderColor());
                borderPaint.setStyle(Paint.Style.STROKE);
                // The stroke grows by the larger of the two factors, so with uneven scaling it
                // keeps at least its proportional thickness.
                borderPaint.setStrokeWidth(canvasView.getDrawBorderWidth() * Math.max(scaleX, scaleY));
                Matrix m = new Matrix();
                m.postScale(scaleX, scaleY);
                Path path = new Path();
                canvasView.getDrawBorderPath().transform(m, path);
                canvas.drawPath(path, borderPaint);
            }
            // draw frame
            Bitmap bitmapFrame = frameView.renderFrame(destW, destH);
            if (bitmapFrame != null) {
                canvas.drawBitmap(bitmapFrame, 0, 0, null);
            }
            // draw sticker
            for (StickerElement sticker : stickerView.getStickers()) {
                StickerContent content = sticker.getContent();
                Matrix sm = new Matrix();
                sm.set(content.getLocation().getMatrix());
                sm.postScale(scaleX, scaleY);
                canvas.drawBitmap(content.getBitmap(), sm, paint);
            }
            // draw graffiti
            Bitmap bitmapGraffiti = graffitiView.renderGraffiti(destW, destH);
            if (bitmapGraffiti != null) {
                canvas.drawBitmap(bitmapGraffiti, 0, 0, null);
            }
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The shorter side is 1440, or 720 on low-end devices, and the other follows the ratio.
     * Example: scale 1.5 gives 2160x1440; scale 0.75 gives 1440x1920. Both sizes are truncated to
     * int.
     */
    public Bitmap exportBitmap() {
        int maxW = 1440;
        if (DeviceUtils.isLowEndDevice(getContext())) {
            maxW /= 2;
        }
        int destW = maxW;
        int destH = maxW;
        if (scale > 1) {
            destW *= this.scale;
        } else {
            destH = (int) (maxW / this.scale);
        }
        return renderBitmap(destW, destH);
    }

    /**
     * These transform calls go straight to the canvas and rely on it being created in the
     * constructor.
     */
    public void mirror() {
        canvasView.mirror();
    }

    public void flip() {
        canvasView.flip();
    }

    public void centerInside() {
        canvasView.centerInside();
    }

    public void fullSize() {
        canvasView.fullSize();
    }

    public void zoomIn() {
        canvasView.zoomIn();
    }

    public void zoomOut() {
        canvasView.zoomOut();
    }
}
