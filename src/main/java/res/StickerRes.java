/*
 * Names a sticker image by its asset path and loads it through ResourceCache.getAssetBitmap on
 * each getBitmap call.
 */
package res;

import android.content.Context;
import android.graphics.Bitmap;

import data.ResourceCache;

/**
 * A sticker picture under assets.
 */
public class StickerRes extends FontData {
    private final String assetPath;

    public StickerRes(String name, boolean vip, String assetPath) {
        super(name, vip);
        this.assetPath = assetPath;
    }

    public Bitmap getBitmap(Context context) {
        return ResourceCache.getAssetBitmap(context, assetPath);
    }
}
