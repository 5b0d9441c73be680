package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;

import graffiti.GraffitiView;

/**
 * The drawing panel: the colour and width of the strokes drawn on the GraffitiView.
 */
public class GraffitiFuncView extends FuncView {
    private GraffitiView graffitiView;

    public GraffitiFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_graffiti;
    }

    public void setGraffitiView(GraffitiView graffitiView) {
        this.graffitiView = graffitiView;
    }
}
