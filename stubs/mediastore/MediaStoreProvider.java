/* Stand-in for the device's media store (the "media" content provider), which the host here does not
 * have: serves the image files in the folders under stubs/mediastore/ as MediaStore.Images rows, one
 * bucket per folder. The app does not know it is there; the start registers it with Robolectric. */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE};
    private static final String IMAGES = "external/images/media";
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // Rows are read once, from the folders under stubs/mediastore in the working directory;
        // the device media store indexes shared storage and tracks later changes.
        File[] buckets = new File(System.getProperty("user.dir"), "stubs/mediastore").listFiles(File::isDirectory);
        Arrays.sort(buckets);
        for (File bucket : buckets) {
            // Only lower-case .png and .jpg names are listed, whereas the media store also indexes
            // .jpeg and other image types.
            File[] files = bucket.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
            Arrays.sort(files);
            for (File file : files) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                rows.add(new Object[]{(long) rows.size() + 1, file.getAbsolutePath(),
                        file.getName().endsWith(".png") ? "image/png" : "image/jpeg", file.getName(),
                        file.lastModified() / 1000, bounds.outWidth, bounds.outHeight,
                        bucket.getAbsolutePath().toLowerCase().hashCode(), bucket.getName(), file.length()});
            }
        }
        return true;
    }

    /**
     * Rows of external/images/media (or the one row of external/images/media/ID) in the given
     * columns, ordered by "COLUMN [ASC|DESC]" when asked; the selection is not read.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> found = find(uri);
        if (found == null) {
            return null;
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Only one column and an optional ASC or DESC are understood; the media store accepts
            // any SQL ORDER BY clause.
            String[] order = sortOrder.trim().split("\\s+");
            int column = column(order[0]);
            Comparator<Object[]> comparator = Comparator.comparing(row -> (Comparable) row[column]);
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        String[] names = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : found) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row[column(names[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        List<Object[]> found = find(uri);
        return found != null && found.size() == 1 ? (String) found.get(0)[2] : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<Object[]> found = find(uri);
        if (found == null || found.size() != 1) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File((String) found.get(0)[1]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private List<Object[]> find(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/|/$", "");
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows) {
            if (path.equals(IMAGES) || path.equals(IMAGES + "/" + row[0])) {
                found.add(row);
            }
        }
        return path.startsWith(IMAGES) ? found : null;
    }

    private static int column(String name) {
        int index = Arrays.asList(COLUMNS).indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("no column " + name);
        }
        return index;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here, whereas the media store accepts inserts, updates and deletes under
        // its permission rules.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
