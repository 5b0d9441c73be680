/*
 * Loads a photo from a content URI or a file path in three steps. It reads only the bounds,
 * decodes with a power-of-two sample size chosen from those bounds, then scales to maxSide and
 * rotates by the EXIF orientation in one matrix. Both entry points share sampled and fit, and
 * return null on any exception or out-of-memory error instead of throwing.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * Decodes a photo no larger than maxSide on its longer side, turned upright by its EXIF
 * orientation. Gives null when there is nothing to decode.
 */
public abstract class BitmapDecoder {
    public static Bitmap decode(Context context, Uri uri, int maxSide) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // A bounds-only decode allocates no pixels; it only fills outWidth and outHeight.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = sampled(bounds, maxSide);
            Bitmap bitmap;
            // A new stream is opened for each pass because the previous one was read and then
            // closed.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int orientation;
            // A third stream feeds the EXIF reader. A missing tag gives ORIENTATION_NORMAL, which
            // means no rotation.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            return fit(bitmap, maxSide, orientation);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            Bitmap bitmap = BitmapFactory.decodeFile(path, sampled(bounds, maxSide));
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return fit(bitmap, maxSide, orientation);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int maxSide) {
        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubles the sample while halving again still leaves the longer side at maxSide or more,
        // so fit does the final shrink. A 4000 px side with maxSide 1000 gives 2 (2000), then 4
        // (1000), and stops before 8 (500).
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    private static Bitmap fit(Bitmap bitmap, int maxSide, int orientation) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Never enlarges. A 1000 px decoded side with maxSide 800 gives a scale of 0.8, and a 600
        // px side gives 1.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        // Only these three rotation values are applied; any other EXIF value leaves the image as
        // decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // With no scale and no rotation, the decoded bitmap is returned as it is, with no copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its own source, so the source is recycled only when a new bitmap
        // was made.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
