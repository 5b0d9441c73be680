package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes finished pictures into the app's folder of the device's photos.
 */
public abstract class ImageSaver {
    public enum Directory {
        DCIM
    }

    /**
     * The folder that save writes to, as shown in the settings.
     */
    public static String savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoEditor").getAbsolutePath();

    /**
     * Runs on the caller's thread and reports the file's path and Uri, or the error.
     */
    public static void save(Context context, Bitmap bitmap, Directory directory, Bitmap.CompressFormat format, SaveCallbacks.Listener listener) {
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IOException("nothing to save");
            }
            File folder = new File(savePath);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ext);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, out)) {
                    throw new IOException("cannot encode the image");
                }
            }
            String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
            listener.onSaved(file.getAbsolutePath(), Uri.fromFile(file));
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
