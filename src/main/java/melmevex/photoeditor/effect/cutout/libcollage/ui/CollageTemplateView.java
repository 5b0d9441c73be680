package melmevex.photoeditor.effect.cutout.libcollage.ui;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import android.content.Context;

import app.collage.CollageBuilder;
import layout.LayoutConfig;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;

/**
 * The collage's template panel: small previews of the templates for the chosen photos; a tap
 * applies that template.
 */
public class CollageTemplateView extends FuncView {
    public interface OnTemplateListener {
        void onTemplateSelected(LayoutConfig config);
    }

    private final CollageBuilder builder;
    private OnTemplateListener listener;

    public CollageTemplateView(Context context, CollageBuilder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_template;
    }

    public void setOnTemplateListener(OnTemplateListener listener) {
        this.listener = listener;
    }
}
