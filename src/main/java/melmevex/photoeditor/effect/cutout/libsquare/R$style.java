package melmevex.photoeditor.effect.cutout.libsquare;

/**
 * Style resource ids, type byte 0x11; each hex note matches its decimal value.
 */
public final class R$style {
    public static int style_square_adjust_btn = 2131821660; // 0x7f11045c
    public static int style_square_adjust_ic = 2131821661; // 0x7f11045d
    public static int style_square_edit_btn = 2131821665; // 0x7f110461
    public static int style_square_edit_ic = 2131821666; // 0x7f110462
    public static int style_square_edit_txt = 2131821667; // 0x7f110463
}
