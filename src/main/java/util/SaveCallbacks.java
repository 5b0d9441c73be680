package util;

import android.net.Uri;

public abstract class SaveCallbacks {
    /**
     * The outcome of ImageSaver.save. Either method may be called on the saving thread.
     */
    public interface Listener {
        void onSaved(String filePath, Uri uri);

        void onError(Exception e);
    }
}
