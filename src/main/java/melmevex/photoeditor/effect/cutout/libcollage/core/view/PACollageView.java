/*
 * Stacks five child layers (a collage image view, a touch mask, a frame, a sticker host and a
 * graffiti view) inside one rect. The rect is computed from an aspect ratio and centred in this
 * view. A LayoutConfig plus the source bitmap lists yields one CollageImageDrawer per layout item:
 * the image view draws these drawers, and the touch mask tracks which one is selected. Edits go to
 * the selected drawer or, for the filter/glitch/leak setters with nothing selected, to every
 * drawer, with resource and effect work run through BackgroundTaskRunner and bracketed by the
 * async listener. The source lists must be set before setCollageRes, which does nothing while
 * srcBitmaps is null. renderCollageAsync repaints all layers into a bitmap sized from the scale.
 */
package melmevex.photoeditor.effect.cutout.libcollage.core.view;

import res.BackgroundItem;
import res.EffectRes;
import res.FilterOption;
import res.GlitchRes;
import res.LeakRes;

import util.BackgroundTaskRunner;
import util.BitmapRounder;
import util.DensityUtils;
import util.DeviceUtils;
import util.RectAnimator;

import sticker.StickerContent;
import sticker.StickerElement;
import sticker.StickerHost;

import layout.LayoutConfig;
import layout.LayoutItem;

import frame.FrameView;

import graffiti.GraffitiView;

import drawer.CollageImageDrawer;
import drawer.CollageImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Children are created in init but only become child views on the first setCollageRes (or, for the
 * image view alone, applyCollageRes); onLayout and setScaleAnimated then place every layer by
 * writing margin layout params.
 */
public class PACollageView extends FrameLayout {
    /**
     * Drawers in layout-item order; null until the first setCollageRes or applyCollageRes, and
     * later calls to either reuse these drawers by index instead of rebuilding them.
     */
    private List collageDrawers;
    private StickerHost stickerView;
    private GraffitiView graffitiView;
    /**
     * Collage width-to-height ratio: 1.0 gives a square rect, and a value of zero or less passed
     * to setScaleAnimated is replaced by this view's own ratio.
     */
    private float scale = 1.0f;
    private LayoutConfig collageRes;
    private CollageImageView collageImageView;
    private CollageTouchMaskView collageTouchMaskView;
    private FrameView frameView;
    /**
     * Shared bounds of all layers in this view's coordinates; null until the first qualifying
     * layout or scale change.
     */
    private Rect collageRect;
    /**
     * Indexed like srcBitmaps; setCollageRes reads one icon per layout item on its first call.
     */
    private List srcFilterIcons;
    /**
     * Optional; when null the first setCollageRes simply gives drawers no uri.
     */
    private List srcUris;
    // Bitmaps shown before a touch, restored when the touch ends
    private List cachedBitmaps = new ArrayList();
    /**
     * Indexed by layout item, so it must hold at least as many bitmaps as the config has items
     * when drawers are first built.
     */
    private List srcBitmaps;
    /**
     * Receives start before a background task is queued and end from inside that task once its
     * work is done.
     */
    private OnAsyncTaskListener asyncTaskListener;
    /**
     * Makes onLayout compute the rect only on the first non-empty changed layout; later rect
     * changes come only through setScaleAnimated.
     */
    private boolean laidOut;

    /**
     * Every start notification in this class is paired with an end notification from the same
     * queued task, so a listener can show and hide a busy state around it.
     */
    public interface OnAsyncTaskListener {
        void onAsyncTaskStart(PACollageView paCollageView);

        void onAsyncTaskEnd(PACollageView paCollageView);
    }

    public interface OnBarVisibilityChangeListener {
        void hideSinglePhotoEditorBar();

        void showSinglePhotoEditorBar();
    }

    public interface OnSwapPhotoFinishListener {
        void onPhotosSwapped(int from, int to);
    }

    /**
     * onProgress has an empty default, so callers only need onRendered and onError; onError
     * receives anything thrown while the output bitmap is being built.
     */
    public interface RenderCallback {
        default void onProgress(int progress) {
        }

        void onRendered(Bitmap bitmap);

        void onError(Throwable th);
    }

    /**
     * Tells the shared apply methods which drawer setter to call and which resource type to cast
     * to.
     */
    private enum ResType {
        Filter,
        Glitch,
        Leak
    }

    /**
     * With no selected drawer the filter is applied to every drawer; otherwise only the selected
     * one changes.
     */
    public void setFilterRes(FilterOption filterOption) {
        if (getCurSelectedCollageImageDrawer() == null) {
            applyResToAll(filterOption, ResType.Filter);
        } else {
            applyResToSelected(filterOption, ResType.Filter);
        }
    }

    /**
     * Same routing as setFilterRes: all drawers when nothing is selected, else just the selection.
     */
    public void setGlitchRes(GlitchRes glitchRes) {
        if (getCurSelectedCollageImageDrawer() == null) {
            applyResToAll(glitchRes, ResType.Glitch);
        } else {
            applyResToSelected(glitchRes, ResType.Glitch);
        }
    }

    public GraffitiView getGraffitiView() {
        return graffitiView;
    }

    /**
     * Same routing as setFilterRes, for light-leak resources.
     */
    public void setLeakRes(LeakRes leakRes) {
        if (getCurSelectedCollageImageDrawer() == null) {
            applyResToAll(leakRes, ResType.Leak);
        } else {
            applyResToSelected(leakRes, ResType.Leak);
        }
    }

    public void addStickerBitmap(Bitmap bitmap) {
        if (stickerView != null) {
            stickerView.addSticker(bitmap);
        }
    }

    public Rect getCollageRect() {
        return this.collageRect;
    }

    public LayoutConfig getCollageRes() {
        return this.collageRes;
    }

    public float getScale() {
        return this.scale;
    }

    public List<CollageImageDrawer> getCollageDrawers() {
        return this.collageDrawers;
    }

    public CollageImageView getCollageImageView() {
        return this.collageImageView;
    }

    public CollageTouchMaskView getCollageTouchMaskView() {
        return this.collageTouchMaskView;
    }

    public StickerHost getStickerView() {
        return this.stickerView;
    }

    public FrameView getFrameView() {
        return this.frameView;
    }

    /**
     * Returns null both when nothing is selected and after applyCollageRes has dropped the touch
     * mask; in both cases the resource setters take their apply-to-all branch.
     */
    public CollageImageDrawer getCurSelectedCollageImageDrawer() {
        if (this.collageTouchMaskView != null) {
            return this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
        }
        return null;
    }

    /**
     * Always animated; use setScaleAnimated with false to resize in one step.
     */
    public void setScale(float scale) {
        setScaleAnimated(scale, true);
    }

    /**
     * Without a layout config this does nothing; otherwise, if a drawer is selected, the mask is
     * handed that drawer's layout item again so it picks up the changed spacing.
     */
    public void setInnerWidth(int innerWidth) {
        if (this.collageRes != null) {
            this.collageRes.setInnerWidth(innerWidth);
            if (this.collageTouchMaskView != null && this.collageTouchMaskView.getCurSelectedCollageImageDrawer() != null) {
                this.collageTouchMaskView.updateLayoutInfo(this.collageTouchMaskView.getCurSelectedCollageImageDrawer().getCollageInfo());
            }
        }
    }

    /**
     * Mirrors setInnerWidth for the outer spacing.
     */
    public void setOuterWidth(int outerWidth) {
        if (this.collageRes != null) {
            this.collageRes.setOuterWidth(outerWidth);
            if (this.collageTouchMaskView != null && this.collageTouchMaskView.getCurSelectedCollageImageDrawer() != null) {
                this.collageTouchMaskView.updateLayoutInfo(this.collageTouchMaskView.getCurSelectedCollageImageDrawer().getCollageInfo());
            }
        }
    }

    /**
     * The list is stored by reference; it must be set before setCollageRes or applyCollageRes can
     * do anything.
     */
    public void setSrcBitmaps(List<Bitmap> list) {
        this.srcBitmaps = list;
    }

    public void setSrcFilterIconList(List<Bitmap> list) {
        this.srcFilterIcons = list;
    }

    public void setSrcUris(List<Uri> list) {
        this.srcUris = list;
    }

    /**
     * The first call builds one drawer per layout item and adds all layers as child views; later
     * calls keep the drawers and rebind them by index to the new config's items.
     */
    public void setCollageRes(LayoutConfig layoutConfig) {
        if (layoutConfig != null && this.srcBitmaps != null) {
            // The old config is kept so its items can be unlinked from the drawers and so its
            // alignment can decide the single-layout flag.
            LayoutConfig oldCollageRes = this.collageRes;
            this.collageRes = layoutConfig;
            if (this.collageDrawers != null) {
                // Walks the existing drawers, so the new config needs at least as many items as
                // there are drawers.
                for (int i = 0; i < this.collageDrawers.size(); i++) {
                    if (oldCollageRes != null) {
                        // Clears the old item's drawer link so only the new config's item points
                        // at the reused drawer.
                        oldCollageRes.getItems().get(i).setDrawer(null);
                    }
                    CollageImageDrawer collageImageDrawer = (CollageImageDrawer) this.collageDrawers.get(i);
                    LayoutItem layoutItem = this.collageRes.getItems().get(i);
                    layoutItem.setDrawer(collageImageDrawer);
                    collageImageDrawer.setCollageInfo(layoutItem);
                }
                if (this.collageImageView != null) {
                    // True only when both the new and the old config are aligned; for example, old
                    // aligned and new aligned gives true, while old unaligned and new aligned
                    // gives false.
                    boolean singleLayout;
                    if (!this.collageRes.isAligned() || oldCollageRes == null) {
                        singleLayout = false;
                    } else if (oldCollageRes.isAligned()) {
                        singleLayout = true;
                    } else {
                        singleLayout = false;
                    }
                    this.collageImageView.setSingleLayout(singleLayout);
                }
                if (this.collageTouchMaskView != null) {
                    this.collageTouchMaskView.setCollageRes(layoutConfig);
                    // Any selection is cleared after a layout change, so the next edit targets
                    // either all drawers or a freshly chosen one.
                    this.collageTouchMaskView.selectIndex(-1);
                }
            } else {
                this.collageDrawers = new ArrayList();
                for (int i = 0; i < this.collageRes.getItems().size(); i++) {
                    LayoutItem layoutItem = this.collageRes.getItems().get(i);
                    // Each item is reset before a drawer is bound to it, so nothing left from an
                    // earlier use of the config carries over.
                    layoutItem.reset();
                    CollageImageDrawer collageImageDrawer = new CollageImageDrawer(getContext());
                    collageImageDrawer.setCollageInfo(layoutItem);
                    collageImageDrawer.setIndexAtCollage(i);
                    // src and the displayed bitmap start as the same image; compare touches show
                    // src, and grayscale/sepia replace src.
                    collageImageDrawer.setSrc((Bitmap) this.srcBitmaps.get(i));
                    // srcFilterIcons must hold an entry for every item here, whereas srcUris is
                    // checked for null first.
                    collageImageDrawer.setSrcFilterIcon((Bitmap) this.srcFilterIcons.get(i));
                    if (this.srcUris != null) {
                        collageImageDrawer.setUri((Uri) this.srcUris.get(i));
                    }
                    collageImageDrawer.setBitmap((Bitmap) this.srcBitmaps.get(i));
                    layoutItem.setDrawer(collageImageDrawer);
                    this.collageDrawers.add(collageImageDrawer);
                }
                // FrameLayout draws later children on top, so this order puts the image view at
                // the bottom and graffiti at the top, matching the paint order in renderCollage.
                if (this.collageImageView != null) {
                    addView(this.collageImageView);
                }
                if (this.collageTouchMaskView != null) {
                    addView(this.collageTouchMaskView);
                }
                if (this.frameView != null) {
                    addView(this.frameView);
                }
                if (this.stickerView != null) {
                    addView(this.stickerView);
                }
                if (this.graffitiView != null) {
                    addView(this.graffitiView);
                }
                // Drawers are handed over only after every layer is attached.
                if (this.collageImageView != null) {
                    this.collageImageView.setCollageImageDrawers(this.collageDrawers);
                }
                if (this.collageTouchMaskView != null) {
                    this.collageTouchMaskView.setCollageRes(layoutConfig);
                    this.collageTouchMaskView.setCollageDrawers(this.collageDrawers);
                    this.collageTouchMaskView.selectIndex(-1);
                }
            }
        }
    }

    public void setOnSinglePhotoEditorBarVisibilityChangeListener(OnBarVisibilityChangeListener onBarVisibilityChangeListener) {
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.setOnSinglePhotoEditorBarVisibilityChangeListener(onBarVisibilityChangeListener);
        }
    }

    public void setOnSwapPhotoFinishListener(OnSwapPhotoFinishListener onSwapPhotoFinishListener) {
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.setOnSwapPhotoFinishListener(onSwapPhotoFinishListener);
        }
    }

    public void setCanCancelAlreadySelectedCollage(boolean canCancel) {
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.setCanCancelAlreadySelectedCollage(canCancel);
        }
    }

    public void setSwapMode(boolean swapMode) {
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.setSwapMode(swapMode);
        }
    }

    /**
     * A colour applies at once; an image is posted so the bitmap is created with the view size as
     * it stands when the runnable runs, not at call time.
     */
    public void setBgRes(BackgroundItem backgroundItem) {
        if (backgroundItem != null && this.collageImageView != null) {
            if (backgroundItem.isColor()) {
                this.collageImageView.setBgColor(backgroundItem.getColor());
            } else {
                post(() -> loadBackgroundImage(backgroundItem));
            }
        }
    }

    /**
     * Both the image view and the touch mask get the corner, so the drawn cells and the touch
     * areas use the same value.
     */
    public void setCorner(int corner) {
        if (this.collageImageView != null) {
            this.collageImageView.setCorner(corner);
        }
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.setCorner(corner);
        }
    }

    public PACollageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Example: in a 1080x1920 view, a scale of 0 becomes 1080/1920 = 0.5625. The selection is
     * cleared, and the previous rect is captured before being replaced so the animation can start
     * from it.
     */
    public void setScaleAnimated(float scale, boolean animated) {
        this.scale = scale;
        if (scale <= 0.0f) {
            this.scale = ((float) getWidth()) * 1.0f / ((float) getHeight());
        }
        Rect rect = computeCollageRect(this.scale);
        Rect oldRect = this.collageRect;
        this.collageRect = rect;
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.selectIndex(-1);
        }
        if (animated) {
            // Runs 300 ms; every frame re-lays out the children and resizes the config, so the
            // config size tracks the animated rect rather than jumping straight to the final one.
            RectAnimator.animate(oldRect, rect).setDuration(300L).setUpdateListener((animator, animatedRect) -> onRectAnimationUpdate(animator, animatedRect)).start();
            return;
        }
        // In the non-animated path the config size is updated once, right after the children are
        // placed.
        layoutChildren(rect);
        this.collageRes.setSize(rect.width(), rect.height());
    }

    private void onRectAnimationUpdate(RectAnimator rectAnimator, Rect rect) {
        layoutChildren(rect);
        this.collageRes.setSize(rect.width(), rect.height());
    }

    /**
     * Creates the five layers without attaching them; attachment happens in setCollageRes or, for
     * the image view, applyCollageRes.
     */
    private void init() {
        this.collageImageView = new CollageImageView(getContext());
        this.collageTouchMaskView = new CollageTouchMaskView(getContext());
        this.stickerView = new StickerHost(getContext());
        // When a sticker is about to show its border, the photo selection is cleared so sticker
        // and photo editing are not active together.
        this.stickerView.setOnStickerBorderWillShowListener(() -> onStickerBorderWillShow());
        this.frameView = new FrameView(getContext());
        this.graffitiView = new GraffitiView(getContext());
    }

    /**
     * Showing a sticker border resets the touch mask and then hides the single-photo bar, if a
     * listener is set, since no photo is selected any more.
     */
    private void onStickerBorderWillShow() {
        resetTouchMask();
        if (this.collageTouchMaskView != null && this.collageTouchMaskView.getSinglePhotoEditorBarVisibilityChangeListener() != null) {
            this.collageTouchMaskView.getSinglePhotoEditorBarVisibilityChangeListener().hideSinglePhotoEditorBar();
        }
    }

    /**
     * Sized to the whole view, not to collageRect; renderCollage later centre-crops this bitmap to
     * the output size.
     */
    private void loadBackgroundImage(BackgroundItem backgroundItem) {
        this.collageImageView.setBackgroundImage(backgroundItem.createBitmap(getContext(), getWidth(), getHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both dimensions must be non-zero before computing the rect, because computeCollageRect
        // divides by the height.
        if (!this.laidOut && changed && getWidth() > 0 && getHeight() > 0) {
            this.laidOut = true;
            Rect rect = computeCollageRect(this.scale);
            layoutChildren(rect);
            this.collageRect = rect;
        }
    }

    // Largest rect with the current aspect ratio, centered in this view
    private Rect computeCollageRect(float ratio) {
        Rect rect = new Rect();
        int width = getWidth();
        int height = getHeight();
        int rectHeight;
        int rectWidth;
        // The caller passes this.scale as ratio, so the test and the sizes use the same value.
        // Example: in a 1000x800 view (ratio 1.25), scale 2.0 is wider, giving 1000x500 at top
        // 150; scale 1.0 is narrower, giving 800x800 at left 100.
        if (ratio > (((float) width) * 1.0f) / ((float) height)) {
            rectHeight = Math.round(((float) width) / this.scale);
            rectWidth = width;
        } else {
            rectHeight = height;
            rectWidth = Math.round(((float) height) * this.scale);
        }
        // Any odd leftover pixel is rounded, so the centring can be off by one pixel on one side.
        int left = Math.round(((float) (width - rectWidth)) * 0.5f);
        int top = Math.round(((float) (height - rectHeight)) * 0.5f);
        rect.left = left;
        rect.top = top;
        rect.right = left + rectWidth;
        rect.bottom = top + rectHeight;
        return rect;
    }

    /**
     * All five layers get identical bounds, so they share one coordinate space and overlap
     * exactly.
     */
    private void layoutChildren(Rect rect) {
        if (this.collageImageView != null) {
            layoutChild(this.collageImageView, rect);
        }
        if (this.collageTouchMaskView != null) {
            layoutChild(this.collageTouchMaskView, rect);
        }
        if (this.frameView != null) {
            layoutChild(this.frameView, rect);
        }
        if (this.stickerView != null) {
            layoutChild(this.stickerView, rect);
        }
        if (this.graffitiView != null) {
            layoutChild(this.graffitiView, rect);
        }
    }

    private void layoutChild(View view, Rect rect) {
        setChildLayout(view, rect.width(), rect.height(), rect.left, rect.top);
    }

    /**
     * FrameLayout's default params are FrameLayout.LayoutParams, a MarginLayoutParams subclass, so
     * the fallback fits the cast; setLayoutParams then requests a new layout.
     */
    private void setChildLayout(View view, int width, int height, int leftMargin, int topMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = generateDefaultLayoutParams();
        }
        marginLayoutParams.width = width;
        marginLayoutParams.height = height;
        marginLayoutParams.leftMargin = leftMargin;
        marginLayoutParams.topMargin = topMargin;
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Both this and resetSelectedImage do nothing when no drawer is selected.
     */
    public void clearSelectedImage() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.clearImage();
            }
        }
    }

    public void resetSelectedImage() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.resetImage();
            }
        }
    }

    /**
     * Each call moves the selected image by the dp2px value of 6; negative y moves it up because
     * canvas y grows downward. The other three move methods use the same step.
     */
    public void moveSelectedUp() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.translateBy(0.0f, -DensityUtils.dp2px(getContext(), 6.0f));
            }
        }
    }

    public void moveSelectedDown() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.translateBy(0.0f, DensityUtils.dp2px(getContext(), 6.0f));
            }
        }
    }

    public void moveSelectedLeft() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.translateBy(-DensityUtils.dp2px(getContext(), 6.0f), 0.0f);
            }
        }
    }

    public void moveSelectedRight() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.translateBy(DensityUtils.dp2px(getContext(), 6.0f), 0.0f);
            }
        }
    }

    /**
     * The factors 0.93 and 1.07 are not inverses: one shrink then one enlarge leaves 0.93 × 1.07 =
     * 0.9951 of the size.
     */
    public void shrinkSelected() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.scaleBy(0.93f);
            }
        }
    }

    public void enlargeSelected() {
        if (this.collageTouchMaskView != null) {
            PAImageView curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            if (curSelectedCollageImageDrawer != null) {
                curSelectedCollageImageDrawer.scaleBy(1.07f);
            }
        }
    }

    /**
     * Meant to receive the raw touch stream of a compare control: DOWN shows the source images and
     * UP or CANCEL restores them, while other actions are ignored.
     */
    public void handleCompareTouch(MotionEvent motionEvent) {
        if (getCurSelectedCollageImageDrawer() == null) {
            onTouchAllDrawers(motionEvent);
        } else {
            onTouchSelectedDrawer(motionEvent);
        }
    }

    // While pressed, every drawer shows its source bitmap; on release or cancel the previous bitmaps return
    private void onTouchAllDrawers(MotionEvent motionEvent) {
        // On UP or CANCEL, restoring relies on the DOWN having filled cachedBitmaps with one entry
        // per drawer in the same order.
        int i = 0;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.cachedBitmaps.clear();
            for (int i2 = 0; i2 < this.collageDrawers.size(); i2++) {
                CollageImageDrawer collageImageDrawer = (CollageImageDrawer) this.collageDrawers.get(i2);
                this.cachedBitmaps.add(collageImageDrawer.getBitmap());
                collageImageDrawer.setBitmap(collageImageDrawer.getSrc());
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            while (i < this.collageDrawers.size()) {
                ((CollageImageDrawer) this.collageDrawers.get(i)).setBitmap((Bitmap) this.cachedBitmaps.get(i));
                i++;
            }
        }
    }

    /**
     * Caches a single bitmap at index 0 and restores it to whichever drawer is selected when the
     * touch ends.
     */
    private void onTouchSelectedDrawer(MotionEvent motionEvent) {
        CollageImageDrawer curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (curSelectedCollageImageDrawer != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.cachedBitmaps.clear();
                this.cachedBitmaps.add(curSelectedCollageImageDrawer.getBitmap());
                curSelectedCollageImageDrawer.setBitmap(curSelectedCollageImageDrawer.getSrc());
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                curSelectedCollageImageDrawer.setBitmap((Bitmap) this.cachedBitmaps.get(0));
            }
        }
    }

    /**
     * If both flags were true, runApplyEffect would pick grayscale, because that check comes
     * first.
     */
    public void applyGrayscale() {
        applyEffectToSelected(true, false);
    }

    public void applySepia() {
        applyEffectToSelected(false, true);
    }

    private void applyEffectToSelected(boolean grayscale, boolean sepia) {
        if (this.collageTouchMaskView != null) {
            CollageImageDrawer curSelectedCollageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
            // Starts nothing, and sends no start notification, unless a drawer is selected and has
            // a source image.
            if (curSelectedCollageImageDrawer != null && curSelectedCollageImageDrawer.getSrc() != null) {
                if (this.asyncTaskListener != null) {
                    this.asyncTaskListener.onAsyncTaskStart(this);
                }
                BackgroundTaskRunner.run(() -> runApplyEffect(curSelectedCollageImageDrawer, grayscale, sepia));
            }
        }
    }

    /**
     * The effect is computed from src and then replaces src, so effects compound: sepia after
     * grayscale is applied to the gray image. The end notification is sent even when no effect was
     * produced.
     */
    private void runApplyEffect(CollageImageDrawer collageImageDrawer, boolean grayscale, boolean sepia) {
        Bitmap effectBitmap;
        Bitmap src = collageImageDrawer.getSrc();
        if (src != null) {
            if (grayscale) {
                effectBitmap = BitmapRounder.toGrayscale(src);
            } else if (sepia) {
                effectBitmap = BitmapRounder.toSepia(src);
            } else {
                effectBitmap = null;
            }
            if (effectBitmap != null) {
                collageImageDrawer.setSrc(effectBitmap);
                collageImageDrawer.refresh();
            }
        }
        if (this.asyncTaskListener != null) {
            this.asyncTaskListener.onAsyncTaskEnd(this);
        }
    }

    /**
     * All drawers are updated in one queued task, so the listener sees one start and one end for
     * the whole batch.
     */
    private void applyResToAll(EffectRes effectRes, ResType resType) {
        if (this.asyncTaskListener != null) {
            this.asyncTaskListener.onAsyncTaskStart(this);
        }
        BackgroundTaskRunner.run(() -> runApplyResToAll(resType, effectRes));
    }

    /**
     * Drawers are updated and refreshed one at a time in index order.
     */
    private void runApplyResToAll(ResType resType, EffectRes effectRes) {
        for (int i = 0; i < this.collageDrawers.size(); i++) {
            CollageImageDrawer collageImageDrawer = (CollageImageDrawer) this.collageDrawers.get(i);
            if (resType == ResType.Filter) {
                collageImageDrawer.setFilterRes((FilterOption) effectRes);
            } else if (resType == ResType.Glitch) {
                collageImageDrawer.setGlitchRes((GlitchRes) effectRes);
            } else if (resType == ResType.Leak) {
                collageImageDrawer.setLeakRes((LeakRes) effectRes);
            }
            collageImageDrawer.refresh();
        }
        if (this.asyncTaskListener != null) {
            this.asyncTaskListener.onAsyncTaskEnd(this);
        }
    }

    /**
     * The drawer is captured now, so the queued task still targets it even if the selection
     * changes before the task runs.
     */
    private void applyResToSelected(EffectRes effectRes, ResType resType) {
        CollageImageDrawer collageImageDrawer = this.collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (collageImageDrawer == null) {
            return;
        }
        if (this.asyncTaskListener != null) {
            this.asyncTaskListener.onAsyncTaskStart(this);
        }
        BackgroundTaskRunner.run(() -> runApplyResToSelected(resType, collageImageDrawer, effectRes));
    }

    private void runApplyResToSelected(ResType resType, CollageImageDrawer collageImageDrawer, EffectRes effectRes) {
        if (resType == ResType.Filter) {
            collageImageDrawer.setFilterRes((FilterOption) effectRes);
        } else if (resType == ResType.Glitch) {
            collageImageDrawer.setGlitchRes((GlitchRes) effectRes);
        } else if (resType == ResType.Leak) {
            collageImageDrawer.setLeakRes((LeakRes) effectRes);
        }
        collageImageDrawer.refresh();
        if (this.asyncTaskListener != null) {
            this.asyncTaskListener.onAsyncTaskEnd(this);
        }
    }

    public void setOnAsyncTaskListener(OnAsyncTaskListener onAsyncTaskListener) {
        this.asyncTaskListener = onAsyncTaskListener;
    }

    public void renderCollageAsync(RenderCallback renderCallback) {
        BackgroundTaskRunner.run(() -> runRenderCollage(renderCallback));
    }

    /**
     * The base side is 720 on tablets and 1440 otherwise, and it becomes the shorter side.
     * Examples on a phone: scale 0.75 gives 1440x1920, and scale 1.5 gives 2160x1440; the casts
     * truncate fractions.
     */
    private void runRenderCollage(RenderCallback renderCallback) {
        int width;
        int height;
        if (DeviceUtils.isTablet(getContext())) {
            width = 720;
        } else {
            width = 1440;
        }
        if (this.scale > 1.0f) {
            height = width;
            width = (int) (((float) width) * this.scale);
        } else {
            height = (int) (((float) width) / this.scale);
        }
        renderCollage(width, height, renderCallback);
    }

    /**
     * Paint order is colour, background image, cells, frame, stickers, then graffiti, matching the
     * on-screen z-order of the layers.
     */
    private void renderCollage(int width, int height, RenderCallback renderCallback) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The draw filter adds anti-aliasing and bitmap filtering to every draw on this canvas,
            // including draws made with a null paint.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The colour goes down first so any transparent parts of the background image show it.
            canvas.drawColor(this.collageImageView.getBackgroundColor());
            Bitmap backgroundImage = this.collageImageView.getBackgroundImage();
            if (backgroundImage != null && !backgroundImage.isRecycled()) {
                // Center-crop the background image onto the output
                Matrix matrix = new Matrix();
                // Example: for a 1440x1920 output and a 1000x1000 image, bgScale = max(1.44, 1.92)
                // = 1.92, the scaled image is 1920x1920, dx = -240 and dy = 0, so the sides are
                // cropped.
                float bgScale = Math.max((((float) width) * 1.0f) / ((float) backgroundImage.getWidth()), (((float) height) * 1.0f) / ((float) backgroundImage.getHeight()));
                float dx = (float) Math.round((((float) width) - (((float) backgroundImage.getWidth()) * bgScale)) * 0.5f);
                float dy = (float) Math.round((((float) height) - (((float) backgroundImage.getHeight()) * bgScale)) * 0.5f);
                matrix.setScale(bgScale, bgScale);
                matrix.postTranslate(dx, dy);
                canvas.drawBitmap(backgroundImage, matrix, paint);
            }
            // Used only for progress reporting.
            int size = this.collageDrawers.size();
            // Maps the config's base coordinates to output pixels; for example, a base width of
            // 1000 with a 1440 output gives scaleX 1.44. Sticker matrices use the same factors.
            float scaleX = (((float) width) * 1.0f) / ((float) this.collageRes.getBaseWidth());
            float scaleY = (((float) height) * 1.0f) / ((float) this.collageRes.getBaseHeight());
            for (int i = 0; i < this.collageDrawers.size(); i++) {
                CollageImageDrawer collageImageDrawer = (CollageImageDrawer) this.collageDrawers.get(i);
                LayoutItem collageInfo = collageImageDrawer.getCollageInfo();
                RectF cellRect = new RectF(collageInfo.getRect());
                RectF destRect = new RectF();
                Matrix cellMatrix = new Matrix();
                cellMatrix.postScale(scaleX, scaleY);
                cellMatrix.mapRect(destRect, cellRect);
                // Each drawer is asked for a bitmap at the truncated cell size, and the whole
                // bitmap is stretched into destRect because the source rect is null.
                canvas.drawBitmap(collageImageDrawer.getBitmapForSize((int) destRect.width(), (int) destRect.height()), null, destRect, paint);
                // Reported after each cell as i/size, so 4 cells give 0, 25, 50 and 75; reaching
                // 100 is signalled only by onRendered.
                renderCallback.onProgress((int) ((((float) i) * 1.0f) / ((float) size) * 100.0f));
            }
            // The frame is rendered at full output size and drawn at the origin; the draw filter
            // still applies to the null paint.
            Bitmap frameBitmap = this.frameView.renderFrame(width, height);
            if (frameBitmap != null) {
                canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, null);
            }
            if (this.stickerView != null) {
                for (StickerElement sticker : this.stickerView.getStickers()) {
                    StickerContent content = sticker.getContent();
                    Matrix stickerMatrix = new Matrix();
                    // Matrix.set copies the values, so scaling here leaves the on-screen sticker
                    // unchanged; postScale acts after the sticker's own transform.
                    stickerMatrix.set(content.getLocation().getMatrix());
                    stickerMatrix.postScale(scaleX, scaleY);
                    canvas.drawBitmap(content.getBitmap(), stickerMatrix, paint);
                }
            }
            Bitmap graffitiBitmap = this.graffitiView != null ? this.graffitiView.renderGraffiti(width, height) : null;
            if (graffitiBitmap != null) {
                canvas.drawBitmap(graffitiBitmap, 0.0f, 0.0f, null);
            }
            // The finished bitmap is handed to the callback, and this method keeps no reference to
            // it.
            if (renderCallback != null) {
                renderCallback.onRendered(bitmap);
            }
        } catch (Throwable th) {
            renderCallback.onError(th);
        }
    }

    /**
     * A separate path that places drawers with applyLayout and a corner. If drawers already
     * exist, they are only re-laid out by index and the image view is refreshed.
     */
    public void applyCollageRes(LayoutConfig layoutConfig, int corner) {
        if (layoutConfig != null && this.srcBitmaps != null) {
            this.collageRes = layoutConfig;
            if (this.collageDrawers != null) {
                for (int i = 0; i < this.collageDrawers.size(); i++) {
                    ((CollageImageDrawer) this.collageDrawers.get(i)).applyLayout(layoutConfig.getItems().get(i), corner);
                }
                if (this.collageImageView != null) {
                    this.collageImageView.refresh();
                    return;
                }
                return;
            }
            // Drawers built here get only a display bitmap: no src, icon or uri, and the layout
            // items get no drawer link.
            this.collageDrawers = new ArrayList();
            for (int i = 0; i < layoutConfig.getItems().size(); i++) {
                LayoutItem layoutItem = layoutConfig.getItems().get(i);
                CollageImageDrawer collageImageDrawer = new CollageImageDrawer(getContext());
                collageImageDrawer.applyLayout(layoutItem, corner);
                collageImageDrawer.setIndexAtCollage(i);
                collageImageDrawer.setBitmap((Bitmap) this.srcBitmaps.get(i));
                this.collageDrawers.add(collageImageDrawer);
            }
            // Only the image view is attached on this path.
            if (this.collageImageView != null) {
                addView(this.collageImageView);
            }
            if (this.collageImageView != null) {
                this.collageImageView.setCollageImageDrawers(this.collageDrawers);
            }
            // Afterwards selection lookups return null, every mask-, sticker- and graffiti-guarded
            // method does nothing, and renderCollage skips stickers and graffiti; the frame view
            // is kept.
            this.collageTouchMaskView = null;
            this.stickerView = null;
            this.graffitiView = null;
        }
    }

    public void showStickerAndGraffiti() {
        // Hidden layers are INVISIBLE, so they keep their place in the layout.
        if (this.stickerView != null && this.stickerView.getVisibility() != View.VISIBLE) {
            this.stickerView.setVisibility(View.VISIBLE);
        }
        if (this.graffitiView != null && this.graffitiView.getVisibility() != View.VISIBLE) {
            this.graffitiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A layer is hidden only if it is currently VISIBLE, so a layer set to GONE elsewhere stays
     * GONE; showStickerAndGraffiti, by contrast, makes any non-visible layer VISIBLE.
     */
    public void hideStickerAndGraffiti() {
        if (this.stickerView != null && this.stickerView.getVisibility() == View.VISIBLE) {
            this.stickerView.setVisibility(View.INVISIBLE);
        }
        if (this.graffitiView != null && this.graffitiView.getVisibility() == View.VISIBLE) {
            this.graffitiView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also called when a sticker border is about to show, and does nothing once applyCollageRes
     * has dropped the mask.
     */
    public void resetTouchMask() {
        if (this.collageTouchMaskView != null) {
            this.collageTouchMaskView.reset();
        }
    }
}
