/*
 * Flattens the effect groups into one list shown in a horizontal RecyclerView, with row 0 acting
 * as the no-effect entry drawn from the given bitmap. A scroll listener on the first RecyclerView
 * that asks for rows finds the group of the first visible item and reports it through
 * onGroupChanged. Item clicks report both the group and the chosen effect. clickScrolling is set
 * by a click and cleared when scrolling goes idle or the user drags; while it is set, the scroll
 * the click starts does not report groups again. selectedIndex decides which row shows its
 * selection marker.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import util.AppLog;
import util.DensityUtils;
import util.ScrollUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melmevex.photoeditor.effect.cutout.libsquare.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.effect.EffectGroup;
import app.effect.EffectItem;

public class EffectListAdapter extends RecyclerView.Adapter {

    public interface OnEffectSelectListener {
        void onEffectSelected(EffectListAdapter adapter, EffectItem item, int position);
        void onGroupChanged(EffectListAdapter adapter, EffectGroup group, int groupPosition);
    }

    private Context context;
    private Bitmap bitmap;
    private List items;
    private int itemMargin;
    /**
     * The row that shows its selection marker. It starts at 0, the no-effect row.
     */
    private int selectedIndex = 0;
    /**
     * Taken from the first parent seen in onCreateViewHolder. Until then, scrollToGroup and
     * smoothScrollTo do nothing.
     */
    private RecyclerView recyclerView;
    /**
     * The getIndex() of the group most recently reported. onScrolled compares against it so it
     * only reports changes.
     */
    private int currentIndex = 0;
    // Set after an item click so the scroll it causes does not update the current group.
    private boolean clickScrolling;
    private OnEffectSelectListener effectListener;

    /**
     * Items are copied in group order, so each group's items are contiguous. For example, groups
     * of 1, 3 and 4 items give 8 rows, with the second group at rows 1 to 3.
     */
    public EffectListAdapter(Context context, List groups, Bitmap bitmap) {
        this.items = new ArrayList();
        this.context = context;
        this.bitmap = bitmap;
        this.itemMargin = DensityUtils.dp2px(context, 5.0f);
        for (EffectGroup group : (List<EffectGroup>) groups) {
            items.addAll(group.getItems());
        }
    }

    /**
     * A missing title shows only on the selected row. Rows 0 to 3 get fixed icons: the caller's
     * bitmap for row 0 and bundled assets for rows 1 to 3, whatever the item is. Later rows load
     * the item's preview.
     */
    public void bindItem(EffectViewHolder holder, int position) {
        EffectItem item = (EffectItem) items.get(position);
        boolean isSelected = selectedIndex == position;
        holder.nameView.setText(item.getTitle());
        if (item.getTitle() == null) {
            holder.nameView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            holder.selectedView.setVisibility(View.INVISIBLE);
            // Row 0 uses its own marker view, and every other row uses selectedView.
            holder.noneSelectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            Glide.with(context).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
        } else {
            holder.noneSelectedView.setVisibility(View.INVISIBLE);
            holder.selectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            if (position == 1) {
                Glide.with(context).load("file:///android_asset/effect/abc_square_effect_list_enhance_ic.png").diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
            } else if (position == 2) {
                Glide.with(context).load("file:///android_asset/effect/abc_square_effect_list_restore_ic.png").diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
            } else if (position == 3) {
                Glide.with(context).load("file:///android_asset/effect/abc_square_effect_list_watermark_ic.png").diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
            } else {
                Glide.with(context).load(item.getPreviewPath()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
            }
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Margins are reset first because holders are recycled. A group's first item then gets a 5
        // dp left margin and its last item a 5 dp right margin. That leaves a 10 dp gap between
        // groups, and a one-item group gets both margins.
        params.leftMargin = 0;
        params.rightMargin = 0;
        EffectGroup group = item.getCategory();
        if (item == group.getFirstItem()) {
            params.leftMargin = itemMargin;
        }
        if (item == group.getLastItem()) {
            params.rightMargin = itemMargin;
        }
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The listener is attached only once. setOnScrollListener replaces any scroll listener
        // that was set before.
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    AppLog.log("list_test", "scroll");
                    // Scrolls started by a click are ignored so they don't override the group the
                    // click already reported.
                    if (clickScrolling) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager == null) {
                        return;
                    }
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    EffectItem item = (EffectItem) items.get(firstPosition);
                    EffectGroup group = item.getCategory();
                    int oldIndex = currentIndex;
                    currentIndex = group.getIndex();
                    AppLog.log("list_test", "scroll old pos " + oldIndex + "new pos " + currentIndex);
                    // Reports only when the first visible item's group differs from the last one
                    // reported.
                    if (effectListener != null && currentIndex != oldIndex) {
                        effectListener.onGroupChanged(EffectListAdapter.this, group, currentIndex);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    AppLog.log("list_test", "scroll idle " + newState);
                    if (clickScrolling) {
                        // A click's scroll ends at idle. A user drag also clears the flag so that
                        // the drag is tracked again, while settling leaves it set. In both cases
                        // this event itself reports nothing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            clickScrolling = false;
                            return;
                        }
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager == null) {
                        return;
                    }
                    // At idle, the group is reported even when it has not changed, which re-syncs
                    // the indicator after every plain scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        EffectItem item = (EffectItem) items.get(firstPosition);
                        EffectGroup group = item.getCategory();
                        currentIndex = group.getIndex();
                        AppLog.log("list_test", "scroll idle pos " + currentIndex);
                        if (effectListener != null) {
                            effectListener.onGroupChanged(EffectListAdapter.this, group, currentIndex);
                        }
                    }
                }
            });
        }
        LayoutInflater lf = LayoutInflater.from(context);
        View itemView = lf.inflate(R.layout.abc_item_square_aieffect_list, parent, false);
        return new EffectViewHolder(itemView);
    }

    /**
     * Jumps without animation so the group's first item sits at the left edge. currentIndex is set
     * first, so when the jump triggers onScrolled it finds the same group and does not report back
     * to the indicator.
     */
    public void scrollToGroup(EffectGroup group) {
        if (group == null) {
            return;
        }
        EffectItem item = group.getFirstItem();
        int pos = items.indexOf(item);
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        currentIndex = group.getIndex();
        recyclerView.stopScroll();
        linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * Rebinds only the old and new rows, so moving from 0 to 5 rebinds rows 0 and 5, and an
     * unchanged position rebinds nothing. A negative position leaves no row marked.
     */
    public void setSelectedIndex(int position) {
        int oldPos = selectedIndex;
        selectedIndex = position;
        if (oldPos >= 0 && oldPos != position) {
            notifyItemChanged(oldPos);
        }
        if (selectedIndex >= 0 && oldPos != selectedIndex) {
            notifyItemChanged(selectedIndex);
        }
    }

    public void setEffectListener(OnEffectSelectListener listener) {
        effectListener = listener;
    }

    public void smoothScrollTo(int position) {
        if (recyclerView != null) {
            ScrollUtils.smoothScrollTo(recyclerView, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((EffectViewHolder) holder, position);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private View selectedView;
        private View noneSelectedView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            selectedView = itemView.findViewById(R.id.selected_view);
            noneSelectedView = itemView.findViewById(R.id.none_selected_view);
            itemView.setOnClickListener(v -> this.onItemClicked(v));
        }

        /**
         * Order of steps: set clickScrolling, report the group so the indicator moves, scroll,
         * then report the item. Only row 0 is marked here, and it is reported with a null item.
         * Other rows are marked by the caller once processing succeeds.
         */
        private void onItemClicked(View v) {
            int pos = getAdapterPosition();
            // A row that is being rebound or removed has no position and is not chosen.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            EffectItem item = (EffectItem) items.get(pos);
            EffectGroup group = item.getCategory();
            clickScrolling = true;
            if (effectListener != null) {
                effectListener.onGroupChanged(EffectListAdapter.this, group, group.getIndex());
            }
            if (pos == 0) {
                setSelectedIndex(pos);
                item = null;
            }
            smoothScrollTo(pos);
            if (effectListener != null) {
                effectListener.onEffectSelected(EffectListAdapter.this, item, pos);
            }
        }
    }
}
