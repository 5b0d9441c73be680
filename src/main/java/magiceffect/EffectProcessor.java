package magiceffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import effect.AiImageClient;

/**
 * Runs a catalogue effect on one or two photos through the remote image service.
 */
public class EffectProcessor {
    /**
     * The service's outcomes under their own names; they may arrive on any thread.
     */
    public interface Callback extends AiImageClient.Outcome {
    }

    public void processImage(Context context, int promptResId, Bitmap bitmap, Uri uri, Callback callback) {
        AiImageClient.request(context, promptResId, callback, bitmap);
    }

    public void processDualImages(Context context, int promptResId, Bitmap first, Uri firstUri, Bitmap second, Uri secondUri, Callback callback) {
        AiImageClient.request(context, promptResId, callback, first, second);
    }
}
