package melmevex.photoeditor.effect.cutout.libcommon.crop.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.FrameLayout;

/**
 * The app's crop screen, laid over an editor: the photo of the given Uri with a frame the user
 * moves and resizes. Confirm hands over the cropped bitmap; cancel closes it.
 */
public class CropView extends FrameLayout {
    public interface OnCropBarClickListener {
        default void onLoadingStart() {
        }

        void onCropDone(Bitmap bitmap);

        default void onLoadingEnd() {
        }

        void onCancel();
    }

    private final Uri uri;
    private final int topInset;
    private final int bottomInset;
    private OnCropBarClickListener listener;

    public CropView(Context context, Uri uri, int topInset, int bottomInset) {
        super(context);
        this.uri = uri;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
    }

    public void setOnCropBarClickListner(OnCropBarClickListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        setVisibility(VISIBLE);
    }

    public void dismiss(Activity activity) {
        setVisibility(GONE);
    }
}
