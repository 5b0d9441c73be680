package font;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of the text editor, in one list and one order.
 */
public abstract class FontManager {
    private static final List<FontItem> FONTS = new ArrayList<>();

    public static synchronized void init(Context context) {
    }

    public static List<FontItem> getFontList(Context context) {
        init(context);
        return FONTS;
    }

    public static List<FontItem> loadFonts(Context context) {
        return getFontList(context);
    }
}
