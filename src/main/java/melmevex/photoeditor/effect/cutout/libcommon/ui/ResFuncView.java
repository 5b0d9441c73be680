package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.FontAdapterBase;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import res.EffectRes;
import res.FontData;

/**
 * A panel of resources, some for VIP users only. A locked item chosen by a user who is not VIP
 * brings up the VIP tip and waits; once the user is VIP (the tip calls onResourceSelected, or the
 * editor calls refreshVipState) the lists unlock and the waiting item applies.
 */
public abstract class ResFuncView extends FuncView implements FontAdapterBase {
    protected final List<ItemAdapter> adapters = new ArrayList<>();
    private final String vipSource;
    private PAVipTipView vipTipView;
    private FontData pending;

    protected ResFuncView(Context context, String vipSource) {
        super(context);
        this.vipSource = vipSource;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    /**
     * Applies the item, or null for none, unless it is locked for this user.
     */
    protected void choose(FontData item) {
        if (item != null && item.isVip() && !VipManager.isVip()) {
            pending = item;
            if (vipTipView != null) {
                vipTipView.show(item, this, vipSource);
            }
            return;
        }
        pending = null;
        if (vipTipView != null) {
            vipTipView.hide();
        }
        apply(item);
    }

    protected abstract void apply(FontData item);

    /**
     * Shows an effect's row: its name, or "None" for null, and the preview picture with the effect
     * applied, made once per effect and kept in thumbs.
     */
    protected void bindEffect(EffectRes res, Bitmap preview, Map<EffectRes, Bitmap> thumbs, ImageView icon, TextView name) {
        name.setText(res == null ? getContext().getString(R.string.filter_group_none_name) : res.getName());
        if (preview != null && !thumbs.containsKey(res)) {
            thumbs.put(res, res == null ? preview : res.createLayer(getContext()).apply(preview));
        }
        icon.setImageBitmap(thumbs.get(res));
    }

    @Override
    public void onResourceSelected(FontData data) {
        if (data != null && data == pending && VipManager.isVip()) {
            pending = null;
            apply(data);
        }
    }

    @Override
    public void refreshVipState() {
        for (ItemAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
        onResourceSelected(pending);
    }
}
