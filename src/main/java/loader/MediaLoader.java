package loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import model.Album;

/**
 * Reads the device's photos from the media store, grouped into albums. Blocks: call it off the
 * main thread.
 */
public abstract class MediaLoader {
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /**
     * The album of all photos first, then one album per bucket; each newest first. Empty when the
     * store gives no photos.
     */
    public static List<Album> loadAlbums(Context context) {
        return loadAlbumsWithSelection(context, null);
    }

    /**
     * As loadAlbums, but a photo of the selection comes back as the same instance, so its count
     * and its place in the selection strip still hold.
     */
    public static List<Album> loadAlbumsWithSelection(Context context, List<PAMedia> selected) {
        List<PAMedia> chosen = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        Album all = new Album(context.getString(R.string.album_all));
        Map<String, Album> buckets = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                PAMediaImage image = find(chosen, uri);
                if (image == null) {
                    image = new PAMediaImage();
                    image.setUri(uri);
                    image.setThumbnailUri(uri);
                    image.setPath(cursor.getString(1));
                    image.setMimeType(cursor.getString(2));
                    image.setDisplayName(cursor.getString(3));
                    image.setDateAdded(cursor.getLong(4));
                    image.setWidth(cursor.getInt(5));
                    image.setHeight(cursor.getInt(6));
                    image.setBucketId(cursor.getString(7));
                    image.setBucketName(cursor.getString(8));
                }
                Album bucket = buckets.get(cursor.getString(7));
                if (bucket == null) {
                    bucket = new Album(cursor.getString(8));
                    buckets.put(cursor.getString(7), bucket);
                }
                image.setAlbum(bucket);
                bucket.getMediaList().add(image);
                all.getMediaList().add(image);
            }
        } catch (SecurityException e) {
            // Before Android 10 the store refuses a reader without the permission: no photos.
            all.getMediaList().clear();
        }
        List<Album> albums = new ArrayList<>();
        if (!all.getMediaList().isEmpty()) {
            albums.add(all);
            albums.addAll(buckets.values());
        }
        return albums;
    }

    private static PAMediaImage find(List<PAMedia> chosen, Uri uri) {
        for (PAMedia media : chosen) {
            if (media instanceof PAMediaImage && uri.equals(((PAMediaImage) media).getThumbnailUri())) {
                return (PAMediaImage) media;
            }
        }
        return null;
    }
}
