/*
 * Shows every font from FontManager.loadFonts as a list row, with the app name drawn in that font
 * and a lock badge on locked fonts. A selection can come from a tap on a row or from
 * onResourceSelected. Either way the adapter updates selectedIndex, applies the typeface and index
 * to the PAEditText, and notifies OnFontSelectListener. A locked font tapped by a non-VIP user is
 * only reported to onLockedFontClicked. setEditText must be called before any selection, because
 * both selection paths dereference editText.
 */
package melmevex.photoeditor.effect.cutout.text.ui.edit;

import res.FontData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import font.FontItem;
import font.FontManager;

import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libtext.R;

import listener.FontAdapterBase;

import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter implements FontAdapterBase
{
    private Context context;
    private String appName;
    private List fonts;
    private PAEditText editText;
    /**
     * Starts at 0, so the first font is highlighted before anything is chosen. A negative value
     * highlights no row.
     */
    private int selectedIndex = 0;
    private OnFontSelectListener selectListener;

    public FontListAdapter(Context context) {
        this.context = context;
        // Every row shows this same string, so each font is previewed on identical text.
        this.appName = context.getResources().getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.app_name);
        this.fonts = FontManager.loadFonts(context);
    }

    public void bindFontItem(FontViewHolder holder, int index) {
        final FontItem font = (FontItem)fonts.get(index);
        // Only the row whose index equals selectedIndex gets the selected color; every other row
        // gets the normal color.
        final int color = selectedIndex == index ? context.getResources().getColor(R.color.color_font_selected) : context.getResources().getColor(R.color.color_font_normal);
        holder.fontNameView.setTypeface(font.getTypeface());
        holder.fontNameView.setTextColor(color);

        holder.lockFlagView.setVisibility(font.isLocked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.abc_item_font_list, parent, false);
        final FontViewHolder holder = new FontViewHolder(view);
        // The text is set once, when the holder is created, because it never varies by row.
        // Binding only changes the typeface, color and lock badge.
        holder.fontNameView.setText(appName);
        return holder;
    }

    public void setEditText(PAEditText editText) {
        this.editText = editText;
    }

    /**
     * Both the old and the new row are refreshed, so the old one loses its highlight. Negative
     * indices are skipped: if indexOf gives -1, the old row is cleared and no row is highlighted.
     */
    public void setSelectedIndex(int index) {
        final int oldIndex = selectedIndex;
        selectedIndex = index;
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex);
        }
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex);
        }
    }

    public void setOnFontSelectListener(OnFontSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onResourceSelected(FontData font) {
        if (font instanceof FontItem) {
            // indexOf matches with equals(). A font not in the list yields -1, and that -1 is also
            // what gets passed to setFontIndex below.
            final int fontIndex = fonts.indexOf(font);
            setSelectedIndex(fontIndex);
            final FontItem fontItem = (FontItem)font;
            editText.setTextTypeface(fontItem.getTypeface());
            editText.getTextDrawer().setFontIndex(fontIndex);
            if (selectListener != null) {
                selectListener.onFontSelected(fontItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of an exception.
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFontItem((FontViewHolder)holder, position);
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        private TextView fontNameView;
        private TextView lockFlagView;

        FontViewHolder(View v) {
            super(v);
            fontNameView = v.findViewById(R.id.font_name);
            lockFlagView = v.findViewById(R.id.txt_lock_flag_view);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        private void onItemClick(View v) {
            // The position can be -1 while a layout is pending. The range check below ignores such
            // clicks and clicks on stale positions.
            final int fontIndex = getAdapterPosition();
            if (fonts == null || fontIndex < 0 || fontIndex >= fonts.size()) {
                return;
            }

            final FontItem font = (FontItem)fonts.get(fontIndex);
            // Locked fonts are handed to the listener instead of being applied for non-VIP users
            if (!VipManager.isVip() && font.isLocked() && font.requiresUnlock(context)) {
                if (selectListener != null) {
                    selectListener.onLockedFontClicked(font);
                }
            } else {
                // Same steps as onResourceSelected, except the index comes straight from the row
                // position instead of from indexOf.
                setSelectedIndex(fontIndex);
                editText.setTextTypeface(font.getTypeface());
                editText.getTextDrawer().setFontIndex(fontIndex);
                if (selectListener != null) {
                    selectListener.onFontSelected(font);
                }
            }
        }
    }

    /**
     * Receives tapped locked fonts separately from fonts that were actually applied.
     */
    public interface OnFontSelectListener
    {
        void onLockedFontClicked(FontItem font);
        void onFontSelected(FontItem font);
    }
}
