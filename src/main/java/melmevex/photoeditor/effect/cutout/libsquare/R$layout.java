package melmevex.photoeditor.effect.cutout.libsquare;

/**
 * Layout resource ids, type byte 0x0b; each hex note matches its decimal value.
 */
public final class R$layout {
    public static int abc_activity_square = 2131427348; // 0x7f0b0014
    public static int abc_dlg_square_aieffect = 2131427368; // 0x7f0b0028
    public static int abc_item_square_aieffect_list = 2131427394; // 0x7f0b0042
    public static int abc_view_func_square_aieffect = 2131427440; // 0x7f0b0070
    public static int abc_view_func_square_edit = 2131427441; // 0x7f0b0071
    public static int abc_view_square_bottom_bar = 2131427443; // 0x7f0b0073
}
