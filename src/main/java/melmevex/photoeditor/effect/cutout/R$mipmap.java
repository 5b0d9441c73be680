package melmevex.photoeditor.effect.cutout;

/**
 * Launcher icon resource ids; values must match the packaged resources.
 */
public final class R$mipmap {
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
}
