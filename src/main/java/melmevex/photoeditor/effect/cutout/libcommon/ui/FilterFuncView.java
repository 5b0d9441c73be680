package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

import res.FilterOption;

/**
 * The filter panel. Choosing a filter reports onFilterRestored, which rebuilds the layer; moving
 * its slider reports onFilterSelected, which changes only the intensity.
 */
public class FilterFuncView extends FuncView {
    public interface OnFilterListener {
        void onFilterSelected(FilterOption filterOption, int position);

        void onCompareTouch(MotionEvent event);

        void onFilterRestored(FilterOption filterOption);
    }

    private Bitmap preview;
    private OnFilterListener listener;
    private PAVipTipView vipTipView;
    private FilterOption current;

    public FilterFuncView(Context context, Bitmap preview) {
        super(context);
        this.preview = preview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_filter;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public void setupPreview(Bitmap preview, FilterOption selected) {
    }

    public void updatePreview(Bitmap preview, FilterOption selected) {
    }

    public FilterOption getCurSelectedFilterRes() {
        return current;
    }
}
