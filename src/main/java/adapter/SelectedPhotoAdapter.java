/*
 * Shows the chosen photos as thumbnails and reports a tapped photo and its position to the
 * listener, so the caller can remove it. The adapter keeps the caller's list itself rather than a
 * copy and never changes it. To remove a photo, the caller takes it out of that list and then
 * calls a notify method.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;

/**
 * The strip of chosen photos; a tap removes one.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onPhotoDeselected(PAMedia media, int position);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount and binding work before setItems is ever called.
     */
    private List<PAMedia> items = new ArrayList<>();
    private Listener listener;

    public SelectedPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given list itself, so later changes to it show after a notify call.
     */
    public void setItems(List<PAMedia> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_selected_photo_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // Read at tap time since holders are reused; taps while the position is NO_POSITION or
            // before setListener is called are ignored.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onPhotoDeselected(items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Goes through the shared loader, so a PAMediaImage shows its thumbnail rather than the
        // full image.
        SinglePhotoAdapter.showPhoto(context, items.get(position), holder.itemView.findViewById(R.id.icon));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
