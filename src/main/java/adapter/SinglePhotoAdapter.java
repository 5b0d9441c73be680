/*
 * Shows the given media list as a grid of photo cells and hands a tapped photo and its position to
 * the listener. Its static showPhoto is the image-loading step the other adapters in this package
 * call too. The list is kept by reference, so the caller's changes to it show after a notify call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import imageloader.ImageLoader;
import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;

/**
 * The photo grid of the single-photo picker.
 */
public class SinglePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onPhotoSelected(PAMedia media, int position);
    }

    private final Context context;
    /**
     * The caller's list, not a copy.
     */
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
     * 1 for a row that spans the whole width, 0 for a photo cell; this grid holds photo cells only.
     */
    public int getItemType(int position) {
        // There is no getItemViewType override here, so RecyclerView's default returns 0 for every
        // position.
        return getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_photo_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // Read at tap time because holders are reused; NO_POSITION, as during a pending layout
            // change, and a missing listener both skip the callback.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onPhotoSelected(mediaList.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showPhoto(context, mediaList.get(position), holder.itemView.findViewById(R.id.icon));
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Loads the photo into the view by its content Uri.
     */
    static void showPhoto(Context context, PAMedia media, ImageView view) {
        // A PAMediaImage is loaded from its thumbnail Uri and any other media from its own Uri;
        // ImageLoader binds the load to the given view.
        ImageLoader.with(context).loadUri(media instanceof PAMediaImage ? ((PAMediaImage) media).getThumbnailUri() : media.getUri()).into(view);
    }
}
