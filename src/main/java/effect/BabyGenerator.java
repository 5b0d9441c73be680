/*
 * Sends one or two parent photos with a prompt resource through AiImageClient. It turns the
 * client's Outcome into GenerateListener calls, which run on the client's background thread.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Makes a picture of a baby from one or two parents' photos through the remote image service.
 * Outcomes may arrive on any thread.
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
        // The photos go in this order; the client drops a null one, so only the other is sent.
        AiImageClient.request(context, promptResId, outcome(listener), first, second);
    }

    public void generateOneParent(Context context, int promptResId, Bitmap photo, Uri uri, GenerateListener listener) {
        // The single photo is the only image in the request body.
        AiImageClient.request(context, promptResId, outcome(listener), photo);
    }

    /**
     * Maps each Outcome one to one: image failure becomes onImageFail, download failure onDoneFail
     * and an exceeded limit onMaxRequest.
     */
    private static AiImageClient.Outcome outcome(GenerateListener listener) {
        return new AiImageClient.Outcome() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onSuccess(bitmap);
            }

            @Override
            public void onImageFailure(String message) {
                listener.onImageFail(message);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onDownloadFailure() {
                listener.onDoneFail();
            }

            @Override
            public void onNetworkError() {
                listener.onNetworkError();
            }

            @Override
            public void onLimitExceeded() {
                listener.onMaxRequest();
            }
        };
    }
}
