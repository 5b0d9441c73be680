package melmevex.photoeditor.effect.cutout.libsquare;

/**
 * Drawable resource ids; each hex note matches its decimal value.
 */
public final class R$drawable {
    public static int abc_square_effect_dlg_close_bg = 2131165444; // 0x7f070104
    public static int abc_square_effect_dlg_continue_bg = 2131165445; // 0x7f070105
    public static int abc_square_effect_new_flag_bg = 2131165446; // 0x7f070106
    public static int abc_effect_name_gradient_bg = 2131165302; // 0x7f070076
}
