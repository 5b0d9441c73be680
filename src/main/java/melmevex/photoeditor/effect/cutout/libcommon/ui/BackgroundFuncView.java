/*
 * Lists the repository's backgrounds. A tap goes through the inherited choose, and apply marks the
 * item, clears the blur panel's mark and reports the item. The two original-mode methods hide and
 * restore the mark without forgetting chosen, so the same item is marked again when original mode
 * ends.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import java.util.List;

import data.ResourceRepository;
import res.BackgroundItem;
import res.FontData;

/**
 * The background panel: colours and gradients behind the editor's picture. A choice here clears
 * the mark of the blur panel, whose blurred photos are the other kind of background. In original
 * mode no background shows, so no item is marked.
 */
public class BackgroundFuncView extends ResFuncView {
    public enum BgType {
        SquareBgType,
        CollageBgType,
        FreestyleBgType
    }

    public interface OnBgListener {
        void onBgSelected(BackgroundItem item);
    }

    private final BgType bgType;
    private final List<BackgroundItem> items = ResourceRepository.getBackgrounds();
    private final ItemAdapter adapter;
    private OnBgListener onBgListener;
    private BlurFuncView bottomBlurView;
    /**
     * Index of the marked background, or -1 when none is, as after the blur panel takes over.
     */
    private int chosen = -1;

    public BackgroundFuncView(Context context, BgType bgType) {
        super(context, "Background");
        this.bgType = bgType;
        adapter = new ItemAdapter(findViewById(R.id.content_list), R.layout.abc_item_bg_list, items,
                (position, icon, name) -> {
                    BackgroundItem item = items.get(position);
                    // Colours show as a plain ColorDrawable; other backgrounds are rendered to a
                    // 96x96 bitmap each time the row is bound.
                    if (item.isColor()) {
                        icon.setImageDrawable(new ColorDrawable(item.getColor()));
                    } else {
                        icon.setImageBitmap(item.createBitmap(getContext(), 96, 96));
                    }
                }, position -> choose(items.get(position)));
        adapters.add(adapter);
        PanelBar.bind(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_bg;
    }

    public void setOnBgListener(OnBgListener listener) {
        onBgListener = listener;
    }

    public void setBottomBlurView(BlurFuncView blurView) {
        bottomBlurView = blurView;
    }

    @Override
    protected void apply(FontData item) {
        // An item missing from the list gives -1, which leaves nothing marked.
        chosen = items.indexOf(item);
        adapter.setSelected(chosen);
        if (bottomBlurView != null) {
            bottomBlurView.clearSelection();
        }
        if (onBgListener != null) {
            onBgListener.onBgSelected((BackgroundItem) item);
        }
    }

    /**
     * Called by the blur panel when it picks a background, so only one of the two panels shows a
     * mark.
     */
    void clearSelection() {
        chosen = -1;
        adapter.setSelected(-1);
    }

    public void onOriginalModeOn() {
        // chosen is kept here so that onOriginalModeOff can mark it again.
        adapter.setSelected(-1);
    }

    public void onOriginalModeOff() {
        adapter.setSelected(chosen);
    }
}
