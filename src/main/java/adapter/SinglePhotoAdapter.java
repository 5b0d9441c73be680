package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;

/**
 * The photo grid of the single-photo picker.
 */
public class SinglePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onPhotoSelected(PAMedia media, int position);
    }

    private final Context context;
    private final List<PAMedia> mediaList;
    private Listener listener;

    public SinglePhotoAdapter(Context context, List<PAMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 1 for a row that spans the whole width, 0 for a photo cell.
     */
    public int getItemType(int position) {
        return 0;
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
        return mediaList.size();
    }
}
