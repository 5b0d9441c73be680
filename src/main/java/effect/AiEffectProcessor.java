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
    }
}
