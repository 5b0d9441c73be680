package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The paywall's banner picture, revealed over the one beneath it by a moving clip.
 */
public class PicVipClipImageView extends AppCompatImageView {
    public PicVipClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void beginClipAnimation() {
    }

    public void stopClipAnimation() {
    }
}
