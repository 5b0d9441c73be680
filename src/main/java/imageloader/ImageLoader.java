/*
 * Collects a source and a cache policy in a chain of calls, then hands both to Glide in into.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cache.CachePolicy;

/**
 * Loads an image into a view through Glide: ImageLoader.with(c).loadUri(u).cachePolicy(p).into(v).
 * A path may be a file or a file:///android_asset/ address.
 */
public class ImageLoader {
    private final Context context;
    /**
     * Holds a Uri or a String path; whichever of loadUri or loadPath was called last wins.
     */
    private Object source;
    private CachePolicy policy = CachePolicy.DEFAULT;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader loadUri(Uri uri) {
        source = uri;
        return this;
    }

    public ImageLoader loadPath(String path) {
        source = path;
        return this;
    }

    public ImageLoader cachePolicy(CachePolicy policy) {
        this.policy = policy;
        return this;
    }

    public void into(ImageView view) {
        // The policy supplies Glide's disk cache strategy; CachePolicy.DEFAULT applies when
        // cachePolicy is never called.
        Glide.with(context).load(source).diskCacheStrategy(policy.getStrategy()).into(view);
    }
}
