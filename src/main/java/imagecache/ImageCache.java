package imagecache;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The memory cache of the images that ImageLoader and Glide have loaded.
 */
public class ImageCache {
    private final Context context;

    private ImageCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCache get(Context context) {
        return new ImageCache(context);
    }

    public void clearMemory() {
        Glide.get(context).clearMemory();
    }
}
