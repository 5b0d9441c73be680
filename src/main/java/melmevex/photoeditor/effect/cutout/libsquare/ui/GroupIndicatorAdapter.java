/*
 * Shows one label per effect group in a RecyclerView and marks one row through the view's selected
 * state. selectPosition serves both taps here and outside callers that keep it in step with the
 * effect list. It rebinds the old and new rows and smooth-scrolls the indicator to the new one. A
 * tap also tells the click listener which group was chosen and its row position.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import util.ScrollUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melmevex.photoeditor.effect.cutout.libcommon.R;

import java.util.List;

import app.effect.EffectGroup;

public class GroupIndicatorAdapter extends RecyclerView.Adapter {
    public interface OnGroupClickListener {
        void onGroupSelected(EffectGroup group, int position);
    }

    private Context context;
    private List groups;
    /**
     * Starts at 0, so the first group is marked before any scroll.
     */
    private int selectedPosition = 0;
    private OnGroupClickListener groupClickListener;
    /**
     * Taken from the first parent seen in onCreateViewHolder and used as the scroll target in
     * selectPosition.
     */
    private RecyclerView recyclerView;

    public GroupIndicatorAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
    }

    public void bindItem(GroupViewHolder holder, int position) {
        EffectGroup group = (EffectGroup) groups.get(position);
        holder.labelText.setText(group.getName());
        // Selection is shown through View.setSelected, so the row's selected look comes from its
        // selected state.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        LayoutInflater lf = LayoutInflater.from(context);
        View itemView = lf.inflate(R.layout.abc_item_indicator_list, parent, false);
        return new GroupViewHolder(itemView);
    }

    /**
     * Unlike EffectListAdapter.setSelectedIndex, this rebinds and scrolls even when the position
     * is unchanged. For example, 2 to 2 notifies row 2 twice.
     */
    public void selectPosition(int position) {
        int oldPos = selectedPosition;
        selectedPosition = position;
        if (oldPos >= 0) {
            notifyItemChanged(oldPos);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
            ScrollUtils.smoothScrollTo(recyclerView, selectedPosition);
        }
    }

    public void setGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null group list shows an empty indicator.
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupViewHolder) holder, position);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView labelText;
        public GroupViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.txt_group_name);
            itemView.setOnClickListener(v -> {
                onItemClicked(v);
            });
        }

        /**
         * The row is selected before the listener runs, so the indicator updates even when no
         * listener is set.
         */
        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // A row that is being rebound or removed has no position and is not selected.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition(position);
            if (groupClickListener != null) {
                groupClickListener.onGroupSelected((EffectGroup) groups.get(position), position);
            }
        }
    }
}
