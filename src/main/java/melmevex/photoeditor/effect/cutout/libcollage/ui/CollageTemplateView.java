/*
 * Builds a row of tappable template previews. For each small config from the builder, drawPreview
 * paints the chosen photos' thumbnails center-cropped into its cells, and the item is added to the
 * list that initViews finds. A tap moves the highlight to that item and hands the listener the
 * full-size config at the same index, so the small and full config lists must line up by position.
 */
package melmevex.photoeditor.effect.cutout.libcollage.ui;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.collage.CollageBuilder;
import layout.LayoutConfig;
import layout.LayoutItem;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import util.DensityUtils;

/**
 * The collage's template panel: small previews of the templates for the chosen photos, drawn from
 * the builder's small configs with the photos' thumbnails; a tap applies the full-size template of
 * the same index.
 */
public class CollageTemplateView extends FuncView {
    public interface OnTemplateListener {
        void onTemplateSelected(LayoutConfig config);
    }

    private final CollageBuilder builder;
    private OnTemplateListener listener;
    private ViewGroup list;

    public CollageTemplateView(Context context, CollageBuilder builder) {
        super(context);
        this.builder = builder;
        List<LayoutConfig> previews = builder.getSecondaryConfigs();
        int pad = DensityUtils.dp2px(context, 5);
        for (int i = 0; i < previews.size(); i++) {
            ImageView item = new ImageView(context);
            item.setImageBitmap(drawPreview(previews.get(i), builder.getSrcFilterIconList()));
            item.setPadding(pad, pad, pad, pad);
            // The first preview starts highlighted. onItemClick later repaints every item so that
            // only the tapped one keeps the opaque color.
            item.setBackgroundColor(i == 0 ? 0xFFFF3B5C : 0x00000000);
            final int index = i;
            item.setOnClickListener(v -> onItemClick(index));
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_template;
    }

    @Override
    protected void initViews() {
        list = findViewById(R.id.template_list);
        findViewById(R.id.btn_close).setOnClickListener(v -> close());
    }

    public void setOnTemplateListener(OnTemplateListener listener) {
        this.listener = listener;
    }

    private void onItemClick(int index) {
        // Every child is repainted, so exactly one item is highlighted after a tap, even if the
        // same item is tapped again.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setBackgroundColor(i == index ? 0xFFFF3B5C : 0x00000000);
        }
        if (listener != null) {
            listener.onTemplateSelected(builder.getCollageResList().get(index));
        }
    }

    private static Bitmap drawPreview(LayoutConfig config, List thumbnails) {
        // Width and height are kept at least 1 because Bitmap.createBitmap rejects zero sizes.
        // Otherwise the preview is as large as the config's base size.
        Bitmap out = Bitmap.createBitmap(Math.max(1, config.getBaseWidth()), Math.max(1, config.getBaseHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(0xFFFFFFFF);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        List<LayoutItem> items = config.getItems();
        // The loop stops at whichever runs out first, cells or thumbnails, so extra cells stay
        // white.
        for (int i = 0; i < items.size() && i < thumbnails.size(); i++) {
            Bitmap thumb = (Bitmap) thumbnails.get(i);
            Rect cell = items.get(i).getRect();
            // This is a center-crop: the larger scale makes the source region fill the cell on
            // both axes. For example, a 100x50 cell and a 200x200 thumbnail give s = 0.5, a
            // 200x100 source region, and from = (0, 50, 200, 150).
            float s = Math.max(cell.width() / (float) thumb.getWidth(), cell.height() / (float) thumb.getHeight());
            float w = cell.width() / s;
            float h = cell.height() / s;
            Rect from = new Rect(Math.round((thumb.getWidth() - w) / 2), Math.round((thumb.getHeight() - h) / 2),
                    Math.round((thumb.getWidth() + w) / 2), Math.round((thumb.getHeight() + h) / 2));
            canvas.drawBitmap(thumb, from, new RectF(cell), paint);
        }
        return out;
    }
}
