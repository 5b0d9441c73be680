package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Makes a picture of a baby from one or two parents' photos through the remote image service.
 */
public class BabyGenerator {
    public interface GenerateListener {
        void onSuccess(Bitmap bitmap);

        void onImageFail(String message);

        void onFailure(String message);

        void onDoneFail();

        void onNetworkError();

        void onMaxRequest();
    }

    public void generateTwoParent(Context context, int promptResId, Bitmap first, Uri firstUri, Bitmap second, Uri secondUri, GenerateListener listener) {
    }

    public void generateOneParent(Context context, int promptResId, Bitmap photo, Uri uri, GenerateListener listener) {
    }
}
