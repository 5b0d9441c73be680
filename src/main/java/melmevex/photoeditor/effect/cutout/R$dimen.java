package melmevex.photoeditor.effect.cutout;

/**
 * Dimension resource ids; each value has to match the packaged resource table.
 */
public final class R$dimen {
    public static int effect_main_card_corner = 2131099801;
    public static int effect_main_item_height = 2131099802;
    public static int effect_main_item_margin = 2131099803;
    public static int effect_main_item_width = 2131099804;
    public static int effect_main_margin = 2131099805;
    public static int effect_preview_banner_margin = 2131099806;
    public static int setting_ic_margin_left = 2131100441;
    public static int setting_ic_size = 2131100442;
    public static int setting_txt_margin_left = 2131100443;
    public static int setting_txt_size = 2131100444;
}
