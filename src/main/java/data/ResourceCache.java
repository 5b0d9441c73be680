package data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * The decoded pictures of frames and stickers, kept so that a picture shown again, or drawn into
 * the saved image, is not decoded again.
 */
public abstract class ResourceCache {
    private static LruCache<String, Bitmap> cache;

    public static synchronized void load() {
        if (cache == null) {
            cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
    }

    /**
     * The picture at path under assets, or null when it cannot be read.
     */
    public static Bitmap getAssetBitmap(Context context, String path) {
        load();
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
