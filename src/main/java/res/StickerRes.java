package res;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A sticker picture.
 */
public class StickerRes {
    private final String name;
    private final boolean vip;

    public StickerRes(String name, boolean vip) {
        this.name = name;
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }

    public Bitmap getBitmap(Context context) {
        return null;
    }
}
