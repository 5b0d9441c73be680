/*
 * Runs an AI effect on one bitmap through AiImageClient and relays each outcome to the matching
 * Callback method, on the background thread the client reports from.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Applies an AI effect to a photo through the remote image service. The prompt is the text of a
 * string resource. Outcomes may arrive on any thread.
 */
public class AiEffectProcessor {
    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);

        void onNetworkError();

        void onDoneFailed();

        void onMaxUseCount();

        void onImageFailed(String message);
    }

    public void process(Context context, int promptResId, Bitmap bitmap, Uri uri, Callback callback) {
        // The adapter only renames: onImageFailure goes to onImageFailed, onDownloadFailure to
        // onDoneFailed and onLimitExceeded to onMaxUseCount, while the rest keep their names.
        AiImageClient.request(context, promptResId, new AiImageClient.Outcome() {
            @Override
            public void onSuccess(Bitmap result) {
                callback.onSuccess(result);
            }

            @Override
            public void onImageFailure(String message) {
                callback.onImageFailed(message);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onDownloadFailure() {
                callback.onDoneFailed();
            }

            @Override
            public void onNetworkError() {
                callback.onNetworkError();
            }

            @Override
            public void onLimitExceeded() {
                callback.onMaxUseCount();
            }
        }, bitmap);
    }
}
