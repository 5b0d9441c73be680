package drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import effect.EffectLayerGroup;
import layout.LayoutItem;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import res.FilterOption;
import res.GlitchRes;
import res.LeakRes;

/**
 * The photo of one collage cell: its original (src), what it shows (bitmap, src with its filter,
 * glitch and leak), and its place in the cell, which the user moves and zooms. It is not in the
 * view tree: CollageImageView lays it out at its cell's size and draws it there.
 */
public class CollageImageDrawer extends PAImageView {
    private LayoutItem collageInfo;
    private int indexAtCollage;
    private Bitmap src;
    private Bitmap srcFilterIcon;
    private Uri uri;
    private FilterOption filterRes;
    private GlitchRes glitchRes;
    private LeakRes leakRes;
    private View host;

    public CollageImageDrawer(Context context) {
        super(context);
        setScaleType(Display.ScaleType.CENTER_CROP);
    }

    /**
     * Binds the drawer to its cell and takes the cell's size; a new size fits the photo again.
     */
    public void setCollageInfo(LayoutItem item) {
        collageInfo = item;
        Rect rect = item.getRect();
        layout(0, 0, Math.max(0, rect.width()), Math.max(0, rect.height()));
        invalidate();
    }

    public LayoutItem getCollageInfo() {
        return collageInfo;
    }

    public void applyLayout(LayoutItem item, int corner) {
        setCollageInfo(item);
    }

    /**
     * The view that draws this drawer, redrawn whenever the drawer changes.
     */
    void setHost(View host) {
        this.host = host;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (host != null) {
            host.postInvalidate();
        }
    }

    public void setIndexAtCollage(int index) {
        indexAtCollage = index;
    }

    public int getIndexAtCollage() {
        return indexAtCollage;
    }

    public void setSrc(Bitmap src) {
        this.src = src;
    }

    public Bitmap getSrc() {
        return src;
    }

    public void setSrcFilterIcon(Bitmap icon) {
        srcFilterIcon = icon;
    }

    public Bitmap getSrcFilterIcon() {
        return srcFilterIcon;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * A bitmap of the same size as the one shown (the same photo with other effects) keeps the
     * user's pan and zoom; another one is fitted anew.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        Bitmap old = getBitmap();
        Matrix kept = new Matrix(getImageLocation().getMatrix());
        super.setBitmap(bitmap);
        if (old != null && bitmap != null && old.getWidth() == bitmap.getWidth() && old.getHeight() == bitmap.getHeight()) {
            getImageLocation().getMatrix().set(kept);
            invalidate();
        }
    }

    public void setFilterRes(FilterOption filterRes) {
        this.filterRes = filterRes;
    }

    public FilterOption getFilterRes() {
        return filterRes;
    }

    public void setGlitchRes(GlitchRes glitchRes) {
        this.glitchRes = glitchRes;
    }

    public GlitchRes getGlitchRes() {
        return glitchRes;
    }

    public void setLeakRes(LeakRes leakRes) {
        this.leakRes = leakRes;
    }

    public LeakRes getLeakRes() {
        return leakRes;
    }

    /**
     * Builds the shown bitmap from src and the effects again; runs off the main thread.
     */
    public void applyEffects() {
        if (src == null) {
            return;
        }
        EffectLayerGroup group = new EffectLayerGroup();
        if (filterRes != null) {
            group.addLayer(filterRes.createLayer(getContext()));
        }
        if (glitchRes != null) {
            group.addLayer(glitchRes.createLayer(getContext()));
        }
        if (leakRes != null) {
            group.addLayer(leakRes.createLayer(getContext()));
        }
        setBitmap(group.isEmpty() ? src : group.apply(src));
    }

    public void refresh() {
        applyEffects();
    }

    /**
     * The cell as it looks, at w by h: the photo with the user's pan and zoom.
     */
    public Bitmap getBitmapForSize(int w, int h) {
        Bitmap out = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return out;
        }
        Matrix matrix = new Matrix();
        if (getWidth() > 0 && getHeight() > 0) {
            matrix.set(getImageLocation().getMatrix());
            matrix.postScale(w / (float) getWidth(), h / (float) getHeight());
        } else {
            float s = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            matrix.setScale(s, s);
            matrix.postTranslate((w - bitmap.getWidth() * s) / 2f, (h - bitmap.getHeight() * s) / 2f);
        }
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
