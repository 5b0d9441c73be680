package melmevex.photoeditor.effect.cutout;

/**
 * Color resource ids for this package; each number must match the packaged resource table, or a
 * lookup resolves to another resource or fails.
 */
public final class R$color {
    public static int colorAccent = 2131034165;
    public static int colorPrimary = 2131034166;
    public static int colorPrimaryDark = 2131034167;
    public static int effect_continue_btn_bg_unable_color = 2131034229;
    public static int effect_continue_btn_txt_enable_color = 2131034230;
    public static int effect_continue_btn_txt_unable_color = 2131034231;
    public static int setting_txt_color = 2131034882;
    public static int transparent = 2131034892;
}
