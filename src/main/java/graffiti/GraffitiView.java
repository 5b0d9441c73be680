package graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Finger drawing over a picture.
 */
public class GraffitiView extends View {
    public GraffitiView(Context context) {
        super(context);
    }

    /**
     * The strokes drawn at w by h, or null when there are none.
     */
    public Bitmap renderGraffiti(int w, int h) {
        return null;
    }
}
