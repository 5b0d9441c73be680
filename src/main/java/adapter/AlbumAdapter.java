/*
 * Feeds a RecyclerView from a private copy of the album list: setAlbums replaces the copy and
 * redraws every row, onBindViewHolder fills a row with the album's name, its photo count and, when
 * it has any photo, the first item of its media list loaded through SinglePhotoAdapter.showPhoto,
 * and a tap on a row reports that album and its position to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import model.Album;

/**
 * The list of albums that slides over the photo grid: each row shows the album's newest photo,
 * its name and its number of photos.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onAlbumSelected(Album album, int position);
    }

    private final Context context;
    /**
     * Filled by addAll, so later changes to the caller's own list do not show until setAlbums is
     * called again.
     */
    private final List<Album> albums = new ArrayList<>();
    private Listener listener;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAlbums(List<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_bucket_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // Read at tap time, not when the holder is made, because the holder is reused for
            // other rows; a tap during a pending layout change (NO_POSITION) or before setListener
            // does nothing.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onAlbumSelected(albums.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Album album = albums.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(album.getName());
        ((TextView) holder.itemView.findViewById(R.id.txt_photo_count)).setText(String.valueOf(album.getMediaList().size()));
        // With an empty media list get(0) would throw, so the image load is skipped and only the
        // count 0 is shown.
        if (!album.getMediaList().isEmpty()) {
            SinglePhotoAdapter.showPhoto(context, album.getMediaList().get(0), holder.itemView.findViewById(R.id.icon));
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
