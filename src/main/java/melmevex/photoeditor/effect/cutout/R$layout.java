package melmevex.photoeditor.effect.cutout;

/**
 * Layout resource ids; PABabyMakerPreviewActivity inflates abc_activity_baby_maker_preview, which
 * must contain every view id that activity looks up.
 */
public final class R$layout {
    public static int abc_activity_baby_maker_preview = 2131427334;
    public static int abc_activity_effect_main = 2131427338;
    public static int abc_activity_effect_preview = 2131427339;
    public static int abc_activity_effect_process = 2131427340;
    public static int abc_activity_home = 2131427342;
    public static int abc_activity_home_new = 2131427343;
    public static int abc_activity_setting = 2131427345;
    public static int abc_activity_share = 2131427346;
    public static int abc_dialog_effect_process = 2131427357;
    public static int abc_effect_main_group_baby_item = 2131427369;
    public static int abc_effect_main_group_item = 2131427370;
    public static int abc_effect_main_item = 2131427371;
    public static int abc_effect_preview_banner_item = 2131427372;
}
