package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * View IDs for findViewById. These fields are static but not final, so they are not constant
 * expressions and cannot be case labels in a switch on getId(); compare with if/else instead.
 */
public final class R$id {
    /**
     * findViewById returns null when the inflated layout lacks the ID. When several layouts reuse
     * one ID, it returns the first match in a depth-first search, so look up from the correct root
     * view.
     */
    public static int access_limit_tip = 2131230735;

    public static int ad_body_view = 2131230789;

    public static int ad_call_action_view = 2131230790;

    public static int ad_headline_view = 2131230791;

    public static int ad_icon_view = 2131230792;

    public static int ad_icon_view_container = 2131230793;

    public static int ad_media = 2131230794;

    public static int ad_saving_top_view = 2131230795;

    public static int adjust_content = 2131230797;

    public static int adjust_list = 2131230799;

    public static int admob_view = 2131230802;

    public static int back_ad_container = 2131230817;

    public static int back_space_view = 2131230818;

    public static int banner_name = 2131230820;

    public static int blur_content = 2131230829;

    public static int blur_list = 2131230830;

    public static int blur_type_list = 2131230831;

    public static int border_color_list = 2131230833;

    public static int bottom_bar = 2131230835;

    public static int bottom_container = 2131230838;

    public static int bottom_makeup_scroll_view = 2131230841;

    public static int btn_add_photo = 2131230850;

    public static int btn_album = 2131230855;

    public static int btn_back = 2131230857;

    public static int btn_brush = 2131230865;

    /**
     * btn_cancel (2131230866) and cancel (2131230941) are different IDs, as are btn_confirm and
     * confirm. A layout declaring one will not answer a lookup by the other.
     */
    public static int btn_cancel = 2131230866;

    public static int btn_clear = 2131230869;

    public static int btn_close = 2131230870;

    public static int btn_confirm = 2131230872;

    public static int btn_continue = 2131230873;

    public static int btn_contrast = 2131230874;

    public static int btn_crop = 2131230875;

    public static int btn_delete = 2131230876;

    public static int btn_download = 2131230877;

    public static int btn_eraser = 2131230882;

    public static int btn_filter = 2131230884;

    public static int btn_flip = 2131230885;

    public static int btn_free_for_new_user = 2131230887;

    public static int btn_gallery = 2131230890;

    public static int btn_glitch = 2131230891;

    public static int btn_leak = 2131230892;

    public static int btn_manage = 2131230893;

    public static int btn_mirror = 2131230894;

    public static int btn_ok = 2131230896;

    public static int btn_one_time_purchase = 2131230897;

    public static int btn_redo = 2131230902;

    public static int btn_rotate_left = 2131230909;

    public static int btn_rotate_right = 2131230910;

    /**
     * btn_star_1 to btn_star_5 hold the consecutive values 2131230916 to 2131230920. Still, look
     * each star up by its own field and not by an offset from btn_star_1; only the fields are
     * bound to the views.
     */
    public static int btn_star_1 = 2131230916;

    public static int btn_star_2 = 2131230917;

    public static int btn_star_3 = 2131230918;

    public static int btn_star_4 = 2131230919;

    public static int btn_star_5 = 2131230920;

    public static int btn_start = 2131230921;

    public static int btn_swap = 2131230923;

    public static int btn_translate_bottom = 2131230926;

    public static int btn_translate_left = 2131230927;

    public static int btn_translate_right = 2131230928;

    public static int btn_translate_top = 2131230929;

    public static int btn_undo = 2131230930;

    public static int btn_vip_close = 2131230932;

    public static int btn_zoom_in = 2131230933;

    public static int btn_zoom_out = 2131230934;

    public static int bucket_list = 2131230935;

    public static int cancel = 2131230941;

    public static int card_continue = 2131230946;

    public static int checked_view = 2131230957;

    public static int circle_dot = 2131230960;

    public static int click_view = 2131230962;

    public static int confirm = 2131230970;

    public static int content_list = 2131230975;

    public static int continue_content = 2131230977;

    public static int continue_loading = 2131230978;

    public static int cut_rootview = 2131230986;

    public static int des_container = 2131230994;

    public static int double_seekbar_adjust_glitch_progress = 2131231008;

    public static int double_seekbar_adjust_progress = 2131231009;

    public static int fb_image = 2131231036;

    public static int filter_content = 2131231042;

    public static int filter_pager_indicator = 2131231043;

    public static int frame_content = 2131231057;

    public static int func_content = 2131231060;

    public static int func_name = 2131231061;

    public static int graffiti_color_list = 2131231067;

    public static int icon = 2131231081;

    public static int icon_container = 2131231082;

    public static int image_view_crop = 2131231090;

    public static int item_frame = 2131231097;

    public static int item_glitch = 2131231098;

    public static int item_none = 2131231099;

    public static int iv_ad_unlock = 2131231101;

    public static int iv_banner = 2131231105;

    public static int iv_icon = 2131231110;

    public static int iv_indicator = 2131231111;

    public static int iv_rate = 2131231117;

    public static int iv_rate_close = 2131231118;

    public static int iv_toon_style_ori = 2131231125;

    public static int iv_toon_style_preview = 2131231126;

    public static int light = 2131231134;

    public static int list_frame = 2131231142;

    public static int list_glitch = 2131231143;

    public static int list_leak = 2131231146;

    public static int list_scale = 2131231147;

    public static int loading_indicator_view = 2131231153;

    public static int ly_des = 2131231154;

    public static int ly_free_ad = 2131231155;

    public static int ly_free_try = 2131231156;

    public static int ly_no_ads = 2131231157;

    public static int ly_vip_describe = 2131231158;

    public static int ly_vip_describe_placeview = 2131231159;

    /**
     * name, txt_name and func_name are three unrelated IDs, even though their names overlap.
     */
    public static int name = 2131231220;

    public static int none_icon = 2131231232;

    public static int none_selected_view = 2131231233;

    public static int pager_bg = 2131231244;

    public static int pager_bg_indicator = 2131231245;

    public static int pager_filter = 2131231246;

    public static int pager_indicator = 2131231247;

    public static int pager_sticker = 2131231248;

    public static int photo_list = 2131231259;

    public static int rate_content = 2131231272;

    public static int rate_hand = 2131231273;

    public static int root_view = 2131231282;

    public static int save_progress_bar = 2131231287;

    public static int saving_ad_container = 2131231288;

    public static int saving_txt_container = 2131231289;

    public static int seekbar = 2131231323;

    public static int seekbar_adjust_filter_progress = 2131231324;

    public static int seekbar_adjust_frame_progress = 2131231325;

    public static int seekbar_adjust_progress = 2131231326;

    public static int seekbar_change_blur_size = 2131231327;

    public static int seekbar_change_border_width = 2131231328;

    public static int seekbar_change_paint_width = 2131231331;

    public static int selected_photo_list = 2131231335;

    public static int selected_view = 2131231336;

    public static int shadow_progress = 2131231338;

    public static int shadow_thumb = 2131231339;

    public static int single_seekbar_adjust_glitch_progress = 2131231350;

    public static int star_container = 2131231368;

    public static int swap_photo_tip = 2131231381;

    public static int top_bar = 2131231423;

    public static int tv_crop_wh = 2131231436;

    public static int txt_access = 2131231438;

    public static int txt_access_features = 2131231439;

    public static int txt_ad_advertiser = 2131231440;

    public static int txt_ad_free = 2131231441;

    public static int txt_blur_type_name = 2131231445;

    public static int txt_count = 2131231451;

    public static int txt_free_try = 2131231454;

    public static int txt_glitch = 2131231455;

    public static int txt_group_name = 2131231456;

    public static int txt_leak = 2131231457;

    public static int txt_limit_tip = 2131231458;

    public static int txt_loading_progress = 2131231459;

    public static int txt_name = 2131231463;

    public static int txt_need_change = 2131231464;

    public static int txt_new_user_des = 2131231466;

    public static int txt_new_user_free = 2131231467;

    public static int txt_one_time = 2131231468;

    public static int txt_one_time_purchase_price = 2131231469;

    public static int txt_photo_count = 2131231471;

    public static int txt_place = 2131231472;

    public static int txt_progress = 2131231473;

    public static int txt_progress_bg = 2131231474;

    public static int txt_rate = 2131231475;

    public static int txt_saving = 2131231477;

    public static int txt_select_photo_tip = 2131231478;

    public static int txt_size = 2131231479;

    public static int txt_sub_price = 2131231480;

    public static int txt_title = 2131231481;

    public static int txt_unlock_describe = 2131231483;

    public static int txt_vip_title = 2131231485;

    public static int ucv_content = 2131231486;

    public static int view_continue_arrow_head = 2131231496;

    public static int view_func = 2131231497;

    public static int view_loading = 2131231499;

    public static int view_lock_flag = 2131231500;

    public static int view_overlay = 2131231503;

    public static int view_saved_success = 2131231504;

    public static int vip_banner = 2131231511;

    public static int vip_top_banner = 2131231512;
}
