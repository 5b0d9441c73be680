package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import listener.FontAdapterBase;
import melmevex.photoeditor.effect.cutout.libcommon.R;
import res.FontData;

/**
 * The tip that a chosen item is for VIP users. Its button opens the feature paywall; when the
 * editor's window has the focus again and the user is now VIP, the tip goes and the adapter is
 * told to apply the item.
 */
public class PAVipTipView extends FrameLayout {
    private final TextView describe;
    private Activity activity;
    private FontData resource;
    private FontAdapterBase adapter;
    private String source;

    public PAVipTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.abc_layout_vip_tip, this, true);
        describe = findViewById(R.id.txt_unlock_describe);
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (activity != null) {
                VipManager.startNewVip(activity, "app_viptip", source);
            }
        });
        setVisibility(GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the tip for a locked resource; source names the panel ("Fonts", "Filter", ...) for the
     * tip's words and the paywall.
     */
    public void show(FontData resource, FontAdapterBase adapter, String source) {
        this.resource = resource;
        this.adapter = adapter;
        this.source = source;
        describe.setText(getContext().getString(R.string.vip_tip_describe, source));
        setVisibility(VISIBLE);
    }

    public void hide() {
        resource = null;
        adapter = null;
        setVisibility(GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && getVisibility() == VISIBLE && adapter != null && VipManager.isVip()) {
            FontAdapterBase unlocked = adapter;
            FontData chosen = resource;
            hide();
            unlocked.onResourceSelected(chosen);
        }
    }
}
