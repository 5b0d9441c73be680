package melmevex.photoeditor.effect.cutout;

/**
 * View ids for this package's layouts. Activities resolve views with findViewById and compare
 * View.getId() against these fields. A number that does not match the inflated layout makes
 * findViewById return null, and the later calls on that view then fail. PABabyMakerPreviewActivity
 * routes every click through one listener by comparing ids. So two ids of the same value there
 * would make the earlier branch win for both views.
 */
public final class R$id {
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
