/*
 * Adapts a list of any item type to a horizontal RecyclerView, leaving icon and name to a Binder
 * given by the panel and reporting taps by position. On its own it adds the VIP lock flag for
 * FontData items and the mark on the single selected row. setSelected rebinds every row, so both
 * stay current.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import res.FontData;

/**
 * The horizontal list of a panel: each row an icon and a name, a lock flag on items for VIP users
 * while the user is not VIP, and the chosen row marked.
 */
class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    interface Binder {
        void bind(int position, ImageView icon, TextView name);
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View lock;
        final View mark;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            name = v.findViewById(R.id.name);
            lock = v.findViewById(R.id.view_lock_flag);
            mark = v.findViewById(R.id.selected_view);
        }
    }

    private final int layoutId;
    private final List<?> items;
    private final Binder binder;
    private final OnItemClickListener listener;
    /**
     * -1 marks no row; any position outside the list also marks none.
     */
    private int selected = -1;

    ItemAdapter(RecyclerView list, int layoutId, List<?> items, Binder binder, OnItemClickListener listener) {
        this.layoutId = layoutId;
        this.items = items;
        this.binder = binder;
        this.listener = listener;
        // The adapter installs its own horizontal layout manager and attaches itself, so creating
        // it is enough to fill the list.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this);
    }

    int getSelected() {
        return selected;
    }

    void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        binder.bind(position, holder.icon, holder.name);
        // Row layouts without a lock or mark view skip that part; the lock is rechecked on each
        // bind, so rebinding all rows after the user becomes VIP clears it.
        if (holder.lock != null) {
            boolean locked = item instanceof FontData && ((FontData) item).isVip() && !VipManager.isVip();
            holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
        if (holder.mark != null) {
            holder.mark.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        }
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the holder may have been rebound; -1, no
            // position, is dropped.
            if (holder.getAdapterPosition() >= 0) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
