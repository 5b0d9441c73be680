package melmevex.photoeditor.effect.cutout;

/** Resource ids of this package, kept by hand; res/values/public.xml pins each to its value. */
public final class R {
    /**
     * Color resource ids for this package; each number must match the packaged resource table, or a
     * lookup resolves to another resource or fails.
     */
    public static final class color {
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int effect_continue_btn_bg_unable_color = 2131034229;
        public static int effect_continue_btn_txt_enable_color = 2131034230;
        public static int effect_continue_btn_txt_unable_color = 2131034231;
        public static int setting_txt_color = 2131034882;
        public static int transparent = 2131034892;
    }

    /**
     * Dimension resource ids; each value has to match the packaged resource table.
     */
    public static final class dimen {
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

    /**
     * Drawable resource ids for this package. The numbers are resolved against the packaged resource
     * table, so changing one by hand points a view at a different or missing drawable. The
     * continue-button pair is swapped by PABabyMakerPreviewActivity to show whether it is enabled.
     */
    public static final class drawable {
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

    /**
     * View ids for this package's layouts. Activities resolve views with findViewById and compare
     * View.getId() against these fields. A number that does not match the inflated layout makes
     * findViewById return null, and the later calls on that view then fail. PABabyMakerPreviewActivity
     * routes every click through one listener by comparing ids. So two ids of the same value there
     * would make the earlier branch win for both views.
     */
    public static final class id {
        public static int activity_share = 2131230788;
        public static int base_view = 2131230822;
        public static int boom_btn_container = 2131230832;
        public static int btn_add_one_photo = 2131230849;
        public static int btn_add_photo1 = 2131230851;
        public static int btn_add_photo2 = 2131230852;
        public static int btn_baby_generator = 2131230856;
        public static int btn_back = 2131230857;
        public static int btn_cancel_subscription = 2131230867;
        public static int btn_collage = 2131230871;
        public static int btn_continue = 2131230873;
        public static int btn_contrast = 2131230874;
        public static int btn_edit = 2131230879;
        public static int btn_effect = 2131230880;
        public static int btn_enhance_photo = 2131230881;
        public static int btn_feedback = 2131230883;
        public static int btn_freestyle = 2131230888;
        public static int btn_privacy = 2131230899;
        public static int btn_rate = 2131230900;
        public static int btn_remove_watermark = 2131230903;
        public static int btn_renew_photo = 2131230904;
        public static int btn_reselect1 = 2131230905;
        public static int btn_reselect2 = 2131230906;
        public static int btn_reselect_one_photo = 2131230907;
        public static int btn_restore = 2131230908;
        public static int btn_save = 2131230911;
        public static int btn_save_path = 2131230912;
        public static int btn_setting = 2131230914;
        public static int btn_share = 2131230915;
        public static int btn_vip = 2131230931;
        public static int card_choose_one_photo = 2131230943;
        public static int card_choose_photo1 = 2131230944;
        public static int card_choose_photo2 = 2131230945;
        public static int cartoon_style_group_container = 2131230947;
        public static int female_point = 2131231037;
        public static int imageView = 2131231089;
        public static int iv_baby = 2131231102;
        public static int iv_baby_generator = 2131231103;
        public static int iv_baby_preview = 2131231104;
        public static int iv_card_preview = 2131231106;
        public static int iv_card_view = 2131231107;
        public static int iv_enhance = 2131231108;
        public static int iv_filter = 2131231109;
        public static int iv_magic = 2131231112;
        public static int iv_ori = 2131231113;
        public static int iv_ori1 = 2131231114;
        public static int iv_ori2 = 2131231115;
        public static int iv_preview = 2131231116;
        public static int iv_remove = 2131231119;
        public static int iv_restore = 2131231120;
        public static int iv_share_back = 2131231121;
        public static int iv_share_facebook = 2131231122;
        public static int iv_share_instagram = 2131231123;
        public static int iv_share_twitter = 2131231124;
        public static int iv_toon_style_ori = 2131231125;
        public static int iv_toon_style_preview = 2131231126;
        public static int list_cartoon_style = 2131231141;
        public static int ll_share_facebook = 2131231149;
        public static int ll_share_instagram = 2131231150;
        public static int ll_share_more = 2131231151;
        public static int ll_share_twitter = 2131231152;
        public static int male_point = 2131231161;
        public static int ori_view = 2131231240;
        public static int place_view = 2131231261;
        public static int preview_banner = 2131231266;
        public static int preview_banner_base_view = 2131231267;
        public static int preview_banner_indicator_base_view = 2131231268;
        public static int root = 2131231281;
        public static int select_two_photo_bar = 2131231333;
        public static int share_ad_container = 2131231340;
        public static int share_ic_container = 2131231341;
        public static int share_preview = 2131231342;
        public static int share_touch_preview = 2131231343;
        public static int textView = 2131231403;
        public static int top_bar = 2131231423;
        public static int top_bar_placeview = 2131231424;
        public static int top_bg = 2131231425;
        public static int tv_share_home = 2131231437;
        public static int txt_ai_tools_name = 2131231442;
        public static int txt_app_name = 2131231443;
        public static int txt_baby_generator = 2131231444;
        public static int txt_cartoon_style_group_name = 2131231446;
        public static int txt_choose_photo = 2131231447;
        public static int txt_choose_two_photo = 2131231448;
        public static int txt_collage_photo = 2131231449;
        public static int txt_container = 2131231450;
        public static int txt_couple_photo = 2131231452;
        public static int txt_female = 2131231453;
        public static int txt_magic_name = 2131231461;
        public static int txt_male = 2131231462;
        public static int txt_new_flag = 2131231465;
        public static int txt_save_path = 2131231476;
        public static int txt_top_name = 2131231482;
        public static int txt_version = 2131231484;
        public static int view_black_alpha = 2131231495;
    }

    /**
     * Layout resource ids; PABabyMakerPreviewActivity inflates abc_activity_baby_maker_preview, which
     * must contain every view id that activity looks up.
     */
    public static final class layout {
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

    /**
     * Launcher icon resource ids; values must match the packaged resources.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
    }

    /**
     * String resource ids; they are passed to setText and Toast.makeText, which resolve them against
     * the packaged resources. effect_apply_now replaces the continue label for VIP users, and
     * effect_no_pick_photo_tip is shown when continue is pressed without the required photos.
     */
    public static final class string {
        public static int app_name = 2131755057;
        public static int default_web_client_id = 2131755123;
        public static int effect_apply_now = 2131755130;
        public static int effect_no_pick_photo_tip = 2131755131;
        public static int effect_process_fail_tip = 2131755133;
        public static int effect_process_network_error_tip = 2131755134;
        public static int effect_retry = 2131755135;
        public static int effect_save = 2131755136;
        public static int gcm_defaultSenderId = 2131755180;
        public static int google_api_key = 2131755182;
        public static int google_app_id = 2131755183;
        public static int google_crash_reporting_api_key = 2131755184;
        public static int google_storage_bucket = 2131755185;
        public static int project_id = 2131755332;
        public static int setting = 2131755346;
        public static int setting_cancel_subscription = 2131755347;
        public static int setting_feedback = 2131755348;
        public static int setting_privacy = 2131755356;
        public static int setting_rate = 2131755357;
        public static int setting_save_path = 2131755358;
        public static int setting_share = 2131755359;
        public static int setting_version = 2131755360;
        public static int share_app_describe = 2131755361;
        public static int share_facebook = 2131755362;
        public static int share_instagram = 2131755363;
        public static int share_more = 2131755364;
        public static int share_save_success = 2131755365;
        public static int share_twitter = 2131755366;
    }

    /**
     * Theme resource ids; they must match the packaged styles.
     */
    public static final class style {
        public static int AppTheme = 2131820556;
        public static int FullScreenTheme = 2131820833;
        public static int HomeActivityTheme = 2131820834;
    }

    /**
     * XML resource ids; they must match the packaged xml resources.
     */
    public static final class xml {
        public static int network_security_config = 2131951618;
        public static int xml_provider_paths = 2131951620;
    }
}
