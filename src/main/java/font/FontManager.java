package font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of the text editor, in one list and one order: the typefaces the system offers by
 * family name. The first ones are free; the rest are locked for users who are not VIP.
 */
public abstract class FontManager {
    private static final String[] FAMILIES = {
            "sans-serif", "serif", "monospace", "sans-serif-condensed", "sans-serif-light",
            "sans-serif-medium", "serif-monospace", "casual", "cursive", "sans-serif-smallcaps",
            "sans-serif-black", "sans-serif-thin"
    };
    private static final int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC};
    private static final String[] STYLE_NAMES = {"", " bold", " italic"};
    private static final int FREE_FONTS = 4;
    private static final List<FontItem> FONTS = new ArrayList<>();

    public static synchronized void init(Context context) {
        if (!FONTS.isEmpty()) {
            return;
        }
        for (int s = 0; s < STYLES.length; s++) {
            for (String family : FAMILIES) {
                FONTS.add(new FontItem(family + STYLE_NAMES[s], Typeface.create(family, STYLES[s]),
                        FONTS.size() >= FREE_FONTS));
            }
        }
    }

    public static List<FontItem> getFontList(Context context) {
        init(context);
        return FONTS;
    }

    public static List<FontItem> loadFonts(Context context) {
        return getFontList(context);
    }
}
