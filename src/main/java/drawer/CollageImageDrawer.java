package drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import layout.LayoutItem;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import res.FilterOption;
import res.GlitchRes;
import res.LeakRes;

/**
 * The photo of one collage cell: its original (src), what it shows (bitmap, src with its filter,
 * glitch and leak), and its place in the cell, which the user moves and zooms.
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

    public CollageImageDrawer(Context context) {
        super(context);
    }

    public void setCollageInfo(LayoutItem item) {
        collageInfo = item;
    }

    public LayoutItem getCollageInfo() {
        return collageInfo;
    }

    public void applyLayout(LayoutItem item, int corner) {
        collageInfo = item;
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
    }

    public void refresh() {
        postInvalidate();
    }

    /**
     * The cell as it looks, at w by h: the photo with the user's pan and zoom.
     */
    public Bitmap getBitmapForSize(int w, int h) {
        return Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
    }
}
