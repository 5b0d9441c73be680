package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public abstract class BitmapSaver {
    /**
     * Writes the bitmap as a JPEG into the cache folder that the app's FileProvider shares, and
     * gives its path, or null on failure.
     */
    public static String saveToFile(Context context, String fileName, Bitmap bitmap) {
        File folder = new File(context.getCacheDir(), "share");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
