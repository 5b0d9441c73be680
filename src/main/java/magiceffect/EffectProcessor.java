package magiceffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Runs a catalogue effect on one or two photos through the remote image service.
 */
public class EffectProcessor {
    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onImageFailure(String message);

        void onFailure(String message);

        void onDownloadFailure();

        void onNetworkError();

        void onLimitExceeded();
    }

    public void processImage(Context context, int promptResId, Bitmap bitmap, Uri uri, Callback callback) {
    }

    public void processDualImages(Context context, int promptResId, Bitmap first, Uri firstUri, Bitmap second, Uri secondUri, Callback callback) {
    }
}
