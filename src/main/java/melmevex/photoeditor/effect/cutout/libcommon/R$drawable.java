package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Drawable resource IDs. Load them with ContextCompat.getDrawable or setImageResource. Drawables
 * loaded from the same ID share constant state, so call mutate() before changing the tint or alpha
 * of one instance, or every user of that ID changes with it.
 */
public final class R$drawable {
    public static int abc_album_limit_tip_bg = 2131165230;

    public static int abc_album_manage_btn = 2131165231;

    /**
     * IDs ascend with gaps (2131165233 is followed by 2131165235). Never enumerate drawables by
     * looping over a numeric range; refer to each field by name.
     */
    public static int abc_back_cancel_btn_bg = 2131165232;

    public static int abc_back_confirm_btn_bg = 2131165233;

    public static int abc_bg_back_content = 2131165234;

    public static int abc_bg_back_dialog = 2131165235;

    public static int abc_bg_vip_close = 2131165237;

    public static int abc_blur_add_photo = 2131165238;

    /**
     * Paired names such as abc_blush_n and abc_blush_s are two independent IDs. Nothing here links
     * them, so code that switches between them must name both fields.
     */
    public static int abc_blush_n = 2131165239;

    public static int abc_blush_s = 2131165240;

    public static int abc_bottom_adjust = 2131165241;

    public static int abc_bottom_bg = 2131165242;

    public static int abc_bottom_blur = 2131165243;

    public static int abc_bottom_border = 2131165244;

    public static int abc_bottom_crop = 2131165245;

    public static int abc_bottom_draw = 2131165246;

    public static int abc_bottom_edit = 2131165247;

    public static int abc_bottom_effect = 2131165248;

    public static int abc_bottom_filter = 2131165249;

    public static int abc_bottom_fit = 2131165250;

    public static int abc_bottom_frame = 2131165251;

    public static int abc_bottom_glitch = 2131165252;

    public static int abc_bottom_leak = 2131165253;

    public static int abc_bottom_mosaic = 2131165254;

    public static int abc_bottom_original = 2131165255;

    public static int abc_bottom_ratio = 2131165256;

    public static int abc_bottom_sticker = 2131165257;

    public static int abc_bottom_template = 2131165258;

    public static int abc_bottom_text = 2131165259;

    public static int abc_bounded_ripple_bg = 2131165260;

    public static int abc_btn_ok_bg = 2131165277;

    public static int abc_circle_bounded_ripple_bg = 2131165288;

    public static int abc_confirm = 2131165289;

    public static int abc_edit_flip = 2131165294;

    public static int abc_edit_full = 2131165295;

    public static int abc_edit_inside = 2131165296;

    public static int abc_edit_mirror = 2131165297;

    public static int abc_edit_zoom_in = 2131165299;

    public static int abc_edit_zoom_out = 2131165300;

    public static int abc_eraser_n = 2131165303;

    public static int abc_eraser_s = 2131165304;

    public static int abc_filter_adjust = 2131165305;

    public static int abc_filter_contrast = 2131165306;

    public static int abc_filter_seekbar_bg = 2131165307;

    public static int abc_free_ad_btn_bg = 2131165308;

    public static int abc_free_try_btn_bg = 2131165309;

    public static int abc_glitch_none_selected_bg = 2131165310;

    public static int abc_home_crown_pro = 2131165313;

    public static int abc_ic_ad_unlock = 2131165321;

    public static int abc_ic_cancel = 2131165323;

    public static int abc_ic_confirm = 2131165326;

    public static int abc_ic_selected = 2131165335;

    public static int abc_ins_ratio_1_1_n = 2131165337;

    public static int abc_ins_ratio_4_5_n = 2131165338;

    public static int abc_none = 2131165355;

    public static int abc_photo_clear = 2131165356;

    public static int abc_photo_delete = 2131165357;

    public static int abc_progressbar_progress = 2131165359;

    public static int abc_rate_close = 2131165360;

    public static int abc_rate_star_checked = 2131165361;

    public static int abc_rate_star_unchecked = 2131165362;

    public static int abc_rate_tip_hand = 2131165363;

    public static int abc_rate_top_bg = 2131165364;

    public static int abc_ratio_fb_post_n = 2131165368;

    public static int abc_ratio_full_n = 2131165369;

    public static int abc_ratio_ins_story_n = 2131165370;

    public static int abc_ratio_list_item_bg = 2131165371;

    public static int abc_ratio_poto_post_n = 2131165372;

    public static int abc_ratio_twitter_header_n = 2131165373;

    public static int abc_ratio_twitter_post_n = 2131165374;

    public static int abc_ratio_youtube_conver_n = 2131165375;

    public static int abc_red_circle = 2131165376;

    public static int abc_red_rounded_rectangle_bg = 2131165377;

    /**
     * abc_redo_disable/abc_redo_enable and abc_undo_disable/abc_undo_enable are separate IDs from
     * abc_selector_redo and abc_selector_undo. Pick the field that matches how the caller sets the
     * image.
     */
    public static int abc_redo_disable = 2131165378;

    public static int abc_redo_enable = 2131165379;

    public static int abc_ripple_bg = 2131165380;

    public static int abc_second_sure_bg = 2131165386;

    public static int abc_seekbar_progress = 2131165387;

    public static int abc_seekbar_progress_txt_bg = 2131165388;

    public static int abc_seekbar_thumb = 2131165389;

    public static int abc_selector_adjust_dot = 2131165393;

    public static int abc_selector_bg_indicator_line = 2131165394;

    public static int abc_selector_blur_add_photo = 2131165395;

    public static int abc_selector_filter_group_name_txt = 2131165396;

    public static int abc_selector_filter_indicator_dot = 2131165397;

    public static int abc_selector_ic_blush = 2131165398;

    public static int abc_selector_ic_eraser = 2131165399;

    public static int abc_selector_redo = 2131165400;

    public static int abc_selector_undo = 2131165405;

    public static int abc_selector_vip_close_bg = 2131165406;

    public static int abc_selector_vip_close_bg2 = 2131165407;

    public static int abc_selector_vip_price_bg = 2131165408;

    public static int abc_selector_vip_price_bg2 = 2131165409;

    public static int abc_selector_vip_price_point = 2131165410;

    public static int abc_selector_vip_price_txt = 2131165411;

    public static int abc_selector_vip_price_txt2 = 2131165412;

    public static int abc_shape_circle = 2131165422;

    public static int abc_share_saved = 2131165427;

    public static int abc_single_photo_edit_close = 2131165429;

    public static int abc_single_photo_edit_filter = 2131165430;

    public static int abc_single_photo_edit_flip = 2131165431;

    public static int abc_single_photo_edit_mirror = 2131165432;

    public static int abc_single_photo_edit_rotate_left = 2131165433;

    public static int abc_single_photo_edit_rotate_right = 2131165434;

    public static int abc_single_photo_edit_slide_bottom = 2131165435;

    public static int abc_single_photo_edit_slide_left = 2131165436;

    public static int abc_single_photo_edit_slide_right = 2131165437;

    public static int abc_single_photo_edit_slide_top = 2131165438;

    public static int abc_single_photo_edit_swap = 2131165439;

    public static int abc_single_photo_edit_zoom_in = 2131165440;

    public static int abc_single_photo_edit_zoom_out = 2131165441;

    public static int abc_swap_photo_tip_bg = 2131165453;

    public static int abc_top_back = 2131165475;

    public static int abc_try_now_btn_bg = 2131165476;

    public static int abc_undo_disable = 2131165480;

    public static int abc_undo_enable = 2131165481;

    public static int abc_vip_banner_name_bg = 2131165483;

    public static int abc_vip_btn_continue = 2131165484;

    public static int abc_vip_btn_continue_bg = 2131165485;

    public static int abc_vip_continue_arrow_head = 2131165486;

    public static int abc_vip_continue_light = 2131165487;

    public static int abc_vip_func_img = 2131165488;

    public static int abc_vip_gradient_bg = 2131165489;

    public static int abc_vip_second_free_try_bg = 2131165490;

    public static int abc_vip_second_more_effect_bg = 2131165491;

    public static int abc_vip_second_more_material_bg = 2131165492;

    public static int abc_vip_second_no_ad_bg = 2131165493;

    public static int abc_vip_second_unlimit_bg = 2131165494;

    public static int abc_vip_selected_flag = 2131165495;

    public static int abc_vip_txt_gradient_bg = 2131165496;

    public static int ad_call_btn_bg = 2131165498;

    public static int ad_choice_bg = 2131165499;

    public static int am_vip_check = 2131165503;

    public static int dialog_save_ok_btn_bg = 2131165538;

    public static int dialog_saving_no_ad_bg = 2131165539;

    public static int ic_vip_filter_lock = 2131165560;
}
