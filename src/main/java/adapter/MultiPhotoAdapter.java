package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import model.Album;

/**
 * The photo grid of the multi-photo picker. A photo can be chosen more than once; each cell shows
 * how many times, which the photo keeps as its selected order.
 */
public class MultiPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onPhotoSelected(PAMedia media, int position);
    }

    private final Context context;
    private final Album album;
    private Listener listener;

    public MultiPhotoAdapter(Context context, Album album) {
        this.context = context;
        this.album = album;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 1 for a row that spans the whole width, 0 for a photo cell; this grid holds photo cells only.
     */
    public int getItemType(int position) {
        return getItemViewType(position);
    }

    /**
     * Counts one more choice of the photo at position.
     */
    public void markSelected(int position) {
        PAMedia media = album.getMediaList().get(position);
        media.setSelectedOrder(media.getSelectedOrder() + 1);
        notifyItemChanged(position);
    }

    /**
     * Counts one choice of the photo less.
     */
    public void removeSelected(PAMedia media) {
        if (media.getSelectedOrder() > 0) {
            media.setSelectedOrder(media.getSelectedOrder() - 1);
        }
        refresh(media);
    }

    /**
     * Drops every choice of the photo.
     */
    public void clearSelected(PAMedia media) {
        media.setSelectedOrder(0);
        refresh(media);
    }

    private void refresh(PAMedia media) {
        int position = album.getMediaList().indexOf(media);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_multi_photo_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onPhotoSelected(album.getMediaList().get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PAMedia media = album.getMediaList().get(position);
        SinglePhotoAdapter.showPhoto(context, media, holder.itemView.findViewById(R.id.icon));
        int count = media.getSelectedOrder();
        holder.itemView.findViewById(R.id.selected_view).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        TextView countText = holder.itemView.findViewById(R.id.txt_photo_count);
        countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countText.setText(String.valueOf(count));
    }

    @Override
    public int getItemCount() {
        return album.getMediaList().size();
    }
}
