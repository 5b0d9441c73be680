package melmevex.photoeditor.effect.cutout.libcommon.aieffect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An effect's "after" sample, animated over its "before" sample.
 */
public class PAAnimImageView extends AppCompatImageView {
    public PAAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnim() {
    }

    public void stopAnim() {
    }
}
