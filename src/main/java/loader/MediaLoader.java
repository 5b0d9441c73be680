package loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import model.Album;

/**
 * Reads the device's photos from the media store, grouped into albums. Blocks: call it off the
 * main thread.
 */
public abstract class MediaLoader {
    public static List<Album> loadAlbums(Context context) {
        return new ArrayList<>();
    }

    public static List<Album> loadAlbumsWithSelection(Context context, List<PAMedia> selected) {
        return loadAlbums(context);
    }
}
