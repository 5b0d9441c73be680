package res;

import android.content.Context;
import android.graphics.Bitmap;

import data.ResourceCache;

/**
 * A frame laid over the picture: an image under assets, stretched to the picture.
 */
public class FrameRes extends FontData {
    private final String assetPath;

    public FrameRes(String name, boolean vip, String assetPath) {
        super(name, vip);
        this.assetPath = assetPath;
    }

    public Bitmap getBitmap(Context context) {
        return ResourceCache.getAssetBitmap(context, assetPath);
    }
}
