/*
 * Offers a fixed list of canvas aspect ratios in a horizontal list, one marked as chosen, and
 * reports a tapped ratio to the listener. The mark starts on 1:1, and setOriginalMode moves it
 * between the first entry and 1:1 without notifying the listener.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import res.AspectRatio;

/**
 * The ratio panel: the shape of the editor's canvas. The first item, of scale 0, gives the
 * picture's own shape; the square editor shows it chosen while it is in original mode.
 */
public class RatioFuncView extends FuncView {
    public interface OnScaleListener {
        void onScaleChanged(AspectRatio ratio);
    }

    /**
     * Scale is width over height, e.g. 4:5 is 0.8; the first entry's 0 stands for the picture's
     * own shape.
     */
    private static final List<AspectRatio> RATIOS = Arrays.asList(
            new AspectRatio("Full", 0f),
            new AspectRatio("1:1", 1f),
            new AspectRatio("4:5", 4f / 5f),
            new AspectRatio("3:4", 3f / 4f),
            new AspectRatio("9:16", 9f / 16f),
            new AspectRatio("4:3", 4f / 3f),
            new AspectRatio("16:9", 16f / 9f),
            new AspectRatio("3:1", 3f));

    private OnScaleListener listener;
    /**
     * Set from initViews during the super constructor, so it must keep no initialiser here, or
     * that initialiser would reset it to null afterwards.
     */
    private RecyclerView list;
    /**
     * Index into RATIOS; its initialiser runs after initViews, before rows are bound.
     */
    private int selected = 1;

    public RatioFuncView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_ratio;
    }

    @Override
    protected void initViews() {
        list = findViewById(R.id.list_scale);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_item_ratio_list, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView name = holder.itemView.findViewById(R.id.name);
                name.setText(RATIOS.get(position).getName());
                holder.itemView.setSelected(position == selected);
                // The position is read at tap time, as the holder may be rebound; onItemClick
                // drops NO_POSITION.
                holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return RATIOS.size();
            }
        });
    }

    private void onItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        select(position);
        if (listener != null) {
            listener.onScaleChanged(RATIOS.get(position));
        }
    }

    private void select(int position) {
        selected = position;
        // Rebinds every row so the old mark clears and the new one shows.
        list.getAdapter().notifyDataSetChanged();
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picture's own shape chosen in original mode; out of it, the square.
     */
    public void setOriginalMode(boolean originalMode) {
        if (originalMode) {
            select(0);
        } else if (selected == 0) {
            select(1);
        }
    }
}
