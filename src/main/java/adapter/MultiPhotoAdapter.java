package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import model.Album;

/**
 * The photo grid of the multi-photo picker. A photo can be chosen more than once; each cell shows
 * how many times.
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

    public int getItemType(int position) {
        return 0;
    }

    public void markSelected(int position) {
    }

    public void removeSelected(PAMedia media) {
    }

    public void clearSelected(PAMedia media) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return album.getMediaList().size();
    }
}
