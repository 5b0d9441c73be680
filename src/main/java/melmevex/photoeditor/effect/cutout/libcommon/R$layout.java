package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Layout resource IDs for setContentView or LayoutInflater.inflate. For the abc_item_* list rows,
 * inflate with the parent and attachToRoot false. That way the parent's layout params apply
 * without adding the row twice.
 */
public final class R$layout {
    public static int abc_activity_multi_photo_selector = 2131427344;

    public static int abc_activity_single_photo_selector = 2131427347;

    public static int abc_activity_vip = 2131427349;

    public static int abc_crop_view = 2131427354;

    /**
     * abc_dialog_* and abc_dilaog_* are separate sets of layouts. Each is reached only by its
     * exact spelling, so renaming one does not redirect the other.
     */
    public static int abc_dialog_back = 2131427355;

    public static int abc_dialog_back_ad = 2131427356;

    public static int abc_dialog_rate = 2131427358;

    public static int abc_dialog_saving_no_ad = 2131427359;

    public static int abc_dilaog_back_large = 2131427361;

    public static int abc_dilaog_back_new = 2131427362;

    public static int abc_dilaog_back_small = 2131427363;

    public static int abc_dilaog_saving = 2131427364;

    public static int abc_dilaog_saving_large = 2131427365;

    public static int abc_dilaog_saving_new = 2131427366;

    public static int abc_dilaog_saving_small = 2131427367;

    public static int abc_item_adjust_list = 2131427374;

    public static int abc_item_bg_indicator_list = 2131427375;

    public static int abc_item_bg_list = 2131427376;

    public static int abc_item_blur_list = 2131427377;

    public static int abc_item_blur_type_list = 2131427378;

    public static int abc_item_border_color_list = 2131427379;

    public static int abc_item_bucket_list = 2131427380;

    public static int abc_item_filter_list = 2131427381;

    public static int abc_item_frame_list = 2131427383;

    public static int abc_item_glitch_list = 2131427384;

    public static int abc_item_graffiti_color_list = 2131427385;

    public static int abc_item_indicator_list = 2131427386;

    public static int abc_item_leak_list = 2131427387;

    public static int abc_item_multi_photo_list = 2131427388;

    public static int abc_item_pager = 2131427389;

    public static int abc_item_pager_download = 2131427390;

    public static int abc_item_photo_list = 2131427391;

    public static int abc_item_ratio_list = 2131427392;

    public static int abc_item_selected_photo_list = 2131427393;

    public static int abc_item_sticker_indicator_list = 2131427395;

    public static int abc_item_sticker_list = 2131427396;

    public static int abc_layout_count_seek_bar = 2131427398;

    public static int abc_layout_count_shadow_seek_bar = 2131427399;

    public static int abc_layout_vip_tip = 2131427400;

    /**
     * The abc_view_admob_* layouts are ordinary layout IDs. They must contain the view IDs that
     * the code binding them looks up, such as ad_headline_view and ad_media; otherwise
     * findViewById returns null.
     */
    public static int abc_view_admob_back_native = 2131427418;

    public static int abc_view_admob_home_native = 2131427419;

    public static int abc_view_admob_home_native_small = 2131427420;

    public static int abc_view_admob_share_native = 2131427421;

    public static int abc_view_cut = 2131427426;

    public static int abc_view_func_bg = 2131427430;

    public static int abc_view_func_blur = 2131427431;

    public static int abc_view_func_border = 2131427432;

    public static int abc_view_func_filter = 2131427433;

    public static int abc_view_func_frame = 2131427434;

    public static int abc_view_func_glitch = 2131427435;

    public static int abc_view_func_graffiti = 2131427436;

    public static int abc_view_func_ratio = 2131427437;

    public static int abc_view_func_single_photo_edit = 2131427438;

    public static int abc_view_func_square_adjust = 2131427439;

    public static int abc_view_func_sticker = 2131427442;

    public static int pic_acy_vip = 2131427521;

    public static int pic_vip_banner_item = 2131427522;
}
