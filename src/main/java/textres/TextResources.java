package textres;

import font.FontManager;

/**
 * Loads what the text editor needs before it opens: the fonts.
 */
public abstract class TextResources {
    public static void init(android.content.Context context) {
        FontManager.init(context);
    }
}
