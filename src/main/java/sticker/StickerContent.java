package sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * What a sticker shows, and where: its bitmap and the matrix that places it on the host.
 */
public class StickerContent {
    /**
     * The placement of a sticker on its host.
     */
    public static class Location {
        private final Matrix matrix = new Matrix();

        public Matrix getMatrix() {
            return matrix;
        }
    }

    private Bitmap bitmap;
    private final Location location = new Location();

    public StickerContent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Location getLocation() {
        return location;
    }
}
