package melmevex.photoeditor.effect.cutout;

/**
 * Drawable resource ids for this package. The numbers are resolved against the packaged resource
 * table, so changing one by hand points a view at a different or missing drawable. The
 * continue-button pair is swapped by PABabyMakerPreviewActivity to show whether it is enabled.
 */
public final class R$drawable {
    public static int abc_ai_add_photo_ic = 2131165228;
    public static int abc_ai_contrast = 2131165229;
    public static int abc_bg_launcher = 2131165236;
    public static int abc_btn_collage = 2131165266;
    public static int abc_btn_edit = 2131165269;
    public static int abc_btn_effect_continue_bg_enable = 2131165270;
    public static int abc_btn_effect_continue_bg_unable = 2131165271;
    public static int abc_btn_effect_continue_txt = 2131165272;
    public static int abc_btn_effect_contrast_bg = 2131165273;
    public static int abc_btn_effect_reselect_bg = 2131165274;
    public static int abc_btn_freestyle = 2131165275;
    public static int abc_btn_home_bottom_bg = 2131165276;
    public static int abc_btn_share = 2131165282;
    public static int abc_effect_gender_point_sl = 2131165301;
    public static int abc_effect_name_gradient_bg = 2131165302;
    public static int abc_home_bg = 2131165311;
    public static int abc_home_collage = 2131165312;
    public static int abc_home_edit = 2131165314;
    public static int abc_home_effect = 2131165315;
    public static int abc_home_freestyle = 2131165316;
    public static int abc_home_new_bg = 2131165317;
    public static int abc_home_set = 2131165318;
    public static int abc_home_share = 2131165319;
    public static int abc_launcher_logo = 2131165341;
    public static int abc_setting_cancel = 2131165413;
    public static int abc_setting_feedback = 2131165414;
    public static int abc_setting_privacy = 2131165415;
    public static int abc_setting_rate = 2131165416;
    public static int abc_setting_restore = 2131165417;
    public static int abc_setting_save = 2131165418;
    public static int abc_setting_share = 2131165419;
    public static int abc_setting_version = 2131165420;
    public static int abc_setting_vip = 2131165421;
    public static int abc_share_facebook = 2131165423;
    public static int abc_share_home = 2131165424;
    public static int abc_share_instagram = 2131165425;
    public static int abc_share_more = 2131165426;
    public static int abc_share_saved = 2131165427;
    public static int abc_share_twitter = 2131165428;
    public static int abc_txt_effect_preview_bg = 2131165477;
    public static int abc_txt_effect_preview_bg_sl = 2131165478;
    public static int abc_txt_effect_preview_color = 2131165479;
    public static int abc_white_bg = 2131165497;
}
