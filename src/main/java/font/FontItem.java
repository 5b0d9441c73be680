package font;

import android.content.Context;
import android.graphics.Typeface;

import res.FontData;

/**
 * A font of the text editor.
 */
public class FontItem extends FontData {
    private final Typeface typeface;
    private final boolean locked;

    public FontItem(String name, Typeface typeface, boolean locked) {
        super(name);
        this.typeface = typeface;
        this.locked = locked;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Whether this font still has to be unlocked before use.
     */
    public boolean requiresUnlock(Context context) {
        return locked;
    }
}
