package melmevex.photoeditor.effect.cutout;

/**
 * Theme resource ids; they must match the packaged styles.
 */
public final class R$style {
    public static int AppTheme = 2131820556;
    public static int FullScreenTheme = 2131820833;
    public static int HomeActivityTheme = 2131820834;
}
