package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listener.FontAdapterBase;
import res.FontData;

/**
 * The tip that a chosen item is for VIP users. Its button opens the feature paywall.
 */
public class PAVipTipView extends FrameLayout {
    private Activity activity;
    private FontData resource;
    private FontAdapterBase adapter;

    public PAVipTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the tip for a locked resource; once the user is VIP the adapter is told to apply it.
     */
    public void show(FontData resource, FontAdapterBase adapter, String source) {
        this.resource = resource;
        this.adapter = adapter;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
