package melmevex.photoeditor.effect.cutout.libcommon;

/** Resource ids of this package, kept by hand; res/values/public.xml pins each to its value. */
public final class R {
    /**
     * Animation resource IDs, not animations; load them with AnimationUtils.loadAnimation or pass them
     * to overridePendingTransition.
     */
    public static final class anim {
        public static int main_activity_close = 2130772007;

        public static int vip_activity_close = 2130772011;

        public static int vip_activity_open = 2130772012;
    }

    /**
     * These attribute IDs are the entries of the R$styleable arrays. The ucrop_artv_ratio_* fields
     * fill ucrop_AspectRatioTextView and the rest fill ucrop_UCropView, in this same order. Changing a
     * value here means changing its array entry too.
     */
    public static final class attr {
        public static int ucrop_artv_ratio_title = 2130904159;

        public static int ucrop_artv_ratio_x = 2130904160;

        public static int ucrop_artv_ratio_y = 2130904161;

        public static int ucrop_aspect_ratio_x = 2130904162;

        public static int ucrop_aspect_ratio_y = 2130904163;

        public static int ucrop_circle_dimmed_layer = 2130904164;

        public static int ucrop_dimmed_color = 2130904165;

        public static int ucrop_frame_color = 2130904166;

        public static int ucrop_frame_stroke_size = 2130904167;

        public static int ucrop_grid_color = 2130904168;

        public static int ucrop_grid_column_count = 2130904169;

        public static int ucrop_grid_row_count = 2130904170;

        public static int ucrop_grid_stroke_size = 2130904171;

        public static int ucrop_show_frame = 2130904172;

        public static int ucrop_show_grid = 2130904173;

        public static int ucrop_show_oval_crop_frame = 2130904174;
    }

    /**
     * Color resource IDs, not ARGB values. Resolve them with ContextCompat.getColor or
     * Resources.getColor before painting. Passing a field straight to a color setter paints the ID's
     * bits instead of the resource.
     */
    public static final class color {
        public static int alpha_white = 2131034139;

        public static int black_ripple_color = 2131034146;

        /**
         * color_default_crop_frame and ucrop_color_default_crop_frame are separate resources. Editing
         * one leaves the other unchanged, so match the field to the view that reads it.
         */
        public static int color_default_crop_frame = 2131034168;

        public static int color_default_crop_grid = 2131034169;

        public static int color_default_dimmed = 2131034170;

        public static int func_view_bg_color = 2131034236;

        public static int main_ad_color = 2131034651;

        public static int main_color_black = 2131034652;

        public static int main_color_dark_gray = 2131034653;

        public static int main_color_red = 2131034654;

        public static int sticker_pager_bg_color = 2131034883;

        public static int transparent = 2131034892;

        public static int ucrop_color_crop_background = 2131034893;

        public static int ucrop_color_default_crop_frame = 2131034894;

        public static int ucrop_color_default_crop_grid = 2131034895;

        public static int ucrop_color_default_dimmed = 2131034896;

        public static int ucrop_color_default_logo = 2131034897;

        public static int ucrop_color_progress_wheel_line = 2131034898;

        public static int ucrop_color_statusbar = 2131034899;

        public static int ucrop_color_toolbar = 2131034900;

        public static int ucrop_color_toolbar_widget = 2131034901;

        public static int ucrop_color_widget = 2131034902;

        public static int ucrop_color_widget_active = 2131034903;

        public static int ucrop_color_widget_background = 2131034904;

        public static int ucrop_color_widget_text = 2131034905;

        public static int vip_describe_alpha_bg_color = 2131034906;

        public static int white = 2131034907;

        public static int white_ripple_color = 2131034908;
    }

    /**
     * Dimension resource IDs, not sizes. Read them with getDimensionPixelSize (rounded, and at least
     * 1px for a non-zero size), getDimensionPixelOffset (truncated) or getDimension (float). The field
     * value itself is never a pixel count.
     */
    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;

        public static int common_bottom_func_view_height = 2131099740;

        /**
         * default_crop_frame_stoke_width and ucrop_default_crop_frame_stoke_width are distinct
         * entries. Changing one does not resize anything that reads the other.
         */
        public static int default_crop_frame_stoke_width = 2131099749;

        public static int default_crop_grid_stoke_width = 2131099750;

        public static int filter_icon_height = 2131099811;

        public static int filter_icon_width = 2131099812;

        public static int libui_barmainview_title_txtsize = 2131099825;

        public static int libui_barview_bottom_margin = 2131099826;

        public static int libui_bottom_title_bar_height = 2131099827;

        public static int libui_cancel_icon_width = 2131099828;

        public static int libui_func_bar_height = 2131099829;

        public static int libui_ok_icon_width = 2131099830;

        public static int text_h2 = 2131100450;

        public static int ucrop_default_crop_frame_stoke_width = 2131100460;

        public static int ucrop_default_crop_grid_stoke_width = 2131100461;

        public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131100462;

        public static int ucrop_default_crop_rect_corner_touch_threshold = 2131100463;

        public static int ucrop_default_crop_rect_min_size = 2131100464;

        public static int ucrop_height_crop_aspect_ratio_text = 2131100465;

        public static int ucrop_height_divider_shadow = 2131100466;

        public static int ucrop_height_horizontal_wheel_progress_line = 2131100467;

        public static int ucrop_height_wrapper_controls = 2131100468;

        public static int ucrop_height_wrapper_states = 2131100469;

        public static int ucrop_margin_horizontal_wheel_progress_line = 2131100470;

        /**
         * Referenced by this exact name. Any other spelling would not resolve to this entry.
         */
        public static int ucrop_margit_top_widget_text = 2131100471;

        public static int ucrop_padding_crop_frame = 2131100472;

        public static int ucrop_progress_size = 2131100473;

        public static int ucrop_size_dot_scale_text_view = 2131100474;

        public static int ucrop_size_wrapper_rotate_button = 2131100475;

        public static int ucrop_text_size_widget_text = 2131100476;

        public static int ucrop_width_horizontal_wheel_progress_line = 2131100477;

        public static int vip_continue_btn_margin = 2131100480;

        public static int vip_features_describe_margin = 2131100481;

        public static int vip_top_banner_width = 2131100482;
    }

    /**
     * Drawable resource IDs. Load them with ContextCompat.getDrawable or setImageResource. Drawables
     * loaded from the same ID share constant state, so call mutate() before changing the tint or alpha
     * of one instance, or every user of that ID changes with it.
     */
    public static final class drawable {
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

    /**
     * View IDs for findViewById. These fields are static but not final, so they are not constant
     * expressions and cannot be case labels in a switch on getId(); compare with if/else instead.
     */
    public static final class id {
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

        // The single-photo bar's toning and reset actions.
        public static int btn_grayscale = 0x7f080b80;

        public static int btn_reset = 0x7f080b81;

        public static int btn_sepia = 0x7f080b82;
    }

    /**
     * ID of an integer resource, not the duration itself. Read the value with Resources.getInteger.
     */
    public static final class integer {
        public static int ucrop_progress_loading_anim_time = 2131296324;
    }

    /**
     * Layout resource IDs for setContentView or LayoutInflater.inflate. For the abc_item_* list rows,
     * inflate with the parent and attachToRoot false. That way the parent's layout params apply
     * without adding the row twice.
     */
    public static final class layout {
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

        public static int abc_vip_continue = 0x7f0b0900;
    }

    /**
     * String resource IDs. Read them with getString, or with getString(id, args) when the text holds
     * format specifiers. The displayed text varies by locale and falls back to the default when a
     * translation is missing, so decide logic by ID, never by comparing text.
     */
    public static final class string {
        /**
         * TextView.setText(int) treats its argument as a resource ID. Pass a field from here to it
         * directly, but convert plain numbers to a String first, or the lookup fails at runtime.
         */
        public static int abc_go_rate = 2131755017;

        public static int abc_rate_desc = 2131755028;

        public static int adjust = 2131755038;

        public static int adjust_brightness = 2131755039;

        public static int adjust_contrast = 2131755040;

        public static int adjust_exposure = 2131755041;

        public static int adjust_high = 2131755042;

        public static int adjust_saturation = 2131755043;

        public static int adjust_shadow = 2131755044;

        public static int adjust_sharpen = 2131755045;

        public static int adjust_white = 2131755047;

        public static int agc_go_feedback = 2131755048;

        public static int album = 2131755049;

        public static int album_all = 2131757440;

        public static int album_denied_tip = 2131755050;

        public static int album_limit_tip = 2131755051;

        public static int album_max_select_photo_tip = 2131755052;

        public static int album_next = 2131755053;

        public static int album_no_select_photo_tip = 2131755054;

        public static int album_select_photo_tip = 2131755055;

        public static int app_name = 2131755057;

        public static int apply = 2131755059;

        public static int art_home = 2131755060;

        public static int art_home2 = 2131755061;

        public static int art_home3 = 2131755062;

        public static int art_sketch = 2131755063;

        public static int baby_boy_generator_one_parent = 2131755064;

        public static int baby_boy_generator_two_parent = 2131755065;

        public static int baby_girl_generator_one_parent = 2131755066;

        public static int baby_girl_generator_two_parent = 2131755067;

        public static int bg = 2131755068;

        /**
         * Numbered families are not uniform. birthday1 to birthday5 all carry a digit, while polaroid
         * and portrait start without one. A name built as prefix plus index would miss the first
         * entry.
         */
        public static int birthday1 = 2131755069;

        public static int birthday2 = 2131755070;

        public static int birthday3 = 2131755071;

        public static int birthday4 = 2131755072;

        public static int birthday5 = 2131755073;

        public static int blur = 2131755074;

        public static int border = 2131755075;

        public static int collage = 2131755094;

        public static int collage1 = 2131755095;

        public static int collage2 = 2131755096;

        public static int collage_photo = 2131755097;

        /**
         * collage_photoshoot is followed by collage_photoshoot3; there is no collage_photoshoot2
         * entry. Keep this in mind when listing the family.
         */
        public static int collage_photoshoot = 2131755098;

        public static int collage_photoshoot3 = 2131755099;

        public static int collage_photoshoot4 = 2131755100;

        public static int collage_photoshoot5 = 2131755101;

        public static int collage_photoshoot6 = 2131755102;

        public static int crop = 2131755122;

        public static int down = 2131755124;

        public static int download = 2131755125;

        public static int draw = 2131755126;

        public static int edit = 2131755127;

        public static int editor = 2131755128;

        public static int effect = 2131755129;

        public static int effect_apply_now = 2131755130;

        public static int effect_process_exceed_max_use_count_tip = 2131755132;

        public static int effect_process_fail_tip = 2131755133;

        public static int effect_process_network_error_tip = 2131755134;

        public static int effect_retry = 2131755135;

        public static int effect_save = 2131755136;

        public static int enhance_photo = 2131755137;

        public static int fail = 2131755143;

        public static int figure_3d = 2131755147;

        public static int filter = 2131755148;

        public static int filter_3d = 2131755149;

        public static int filter_american = 2131755150;

        public static int filter_anime = 2131755151;

        public static int filter_chibi_3d = 2131755152;

        public static int filter_childill = 2131755153;

        public static int filter_clay = 2131755154;

        public static int filter_colored_pencil_ill = 2131755155;

        public static int filter_conan = 2131755156;

        public static int filter_crayon_draw = 2131755157;

        public static int filter_disney = 2131755158;

        public static int filter_doll = 2131755159;

        public static int filter_ghibli = 2131755160;

        public static int filter_group_none_name = 2131755161;

        public static int filter_lacquer_paint = 2131755162;

        public static int filter_lego = 2131755163;

        public static int filter_marvel = 2131755164;

        public static int filter_oilpaint = 2131755165;

        public static int filter_pixar = 2131755166;

        public static int filter_powerpull_girls = 2131755167;

        public static int filter_q3d = 2131755168;

        public static int filter_rick = 2131755169;

        public static int filter_shinkai = 2131755170;

        public static int filter_simpsons = 2131755171;

        public static int filter_sketch = 2131755172;

        public static int filter_slamdunk = 2131755173;

        public static int filter_vintage = 2131755174;

        public static int fit = 2131755175;

        public static int flip = 2131755176;

        public static int frame = 2131755177;

        public static int freestyle = 2131755178;

        public static int full = 2131755179;

        public static int glitch = 2131755181;

        public static int graffiti_paint_size = 2131755186;

        public static int hairstyle_bun = 2131755187;

        public static int hairstyle_cornrows_braids = 2131755188;

        public static int hairstyle_double_bun = 2131755189;

        public static int hairstyle_layered_cut = 2131755190;

        public static int hairstyle_long_curly = 2131755191;

        public static int hairstyle_long_wavy = 2131755192;

        public static int hairstyle_pixie_cut = 2131755193;

        public static int hairstyle_straight = 2131755194;

        public static int hairstyle_straight_bob = 2131755195;

        public static int inside = 2131755198;

        public static int leak = 2131755200;

        public static int left = 2131755201;

        public static int mirror = 2131755239;

        public static int mosaic = 2131755240;

        public static int original = 2131755312;

        public static int original_mode = 2131755313;

        public static int pip = 2131755319;

        public static int please_reselect_photo_tip = 2131755320;

        /**
         * polaroid to polaroid6 hold the consecutive values 2131755321 to 2131755326. Reference each
         * field rather than adding offsets, because only the names are bound to the text.
         */
        public static int polaroid = 2131755321;

        public static int polaroid2 = 2131755322;

        public static int polaroid3 = 2131755323;

        public static int polaroid4 = 2131755324;

        public static int polaroid5 = 2131755325;

        public static int polaroid6 = 2131755326;

        public static int portrait = 2131755327;

        public static int portrait2 = 2131755328;

        public static int portrait3 = 2131755329;

        public static int portrait4 = 2131755330;

        public static int portrait5 = 2131755331;

        public static int qq_3d = 2131755333;

        public static int ratio = 2131755334;

        public static int remove_watermark = 2131755335;

        public static int restore_photo = 2131755336;

        public static int right = 2131755337;

        public static int rotate_left = 2131755338;

        public static int rotate_right = 2131755339;

        public static int save = 2131755340;

        public static int save_image_error_tip = 2131755341;

        public static int setting_feedback_app_name = 2131755349;

        public static int setting_feedback_app_version = 2131755350;

        public static int setting_feedback_no_email_found = 2131755351;

        public static int setting_feedback_suggest_for = 2131755352;

        public static int setting_feedback_system_version = 2131755353;

        public static int setting_feedback_your_suggest = 2131755354;

        public static int setting_no_app_store_tip = 2131755355;

        public static int snow_collage_three = 2131755369;

        public static int snow_collage_three2 = 2131755370;

        public static int snow_collage_three3 = 2131755371;

        public static int snow_collage_three4 = 2131755372;

        public static int snow_collage_two = 2131755373;

        public static int snow_night_collage_three = 2131755374;

        public static int special_limited_offer = 2131755375;

        public static int square = 2131755376;

        public static int sticker = 2131755378;

        public static int swap = 2131755379;

        public static int template = 2131755380;

        public static int text = 2131755382;

        public static int ucrop_error_input_data_is_absent = 2131755386;

        public static int ucrop_label_edit_photo = 2131755387;

        public static int ucrop_label_original = 2131755388;

        public static int ucrop_menu_crop = 2131755389;

        public static int ucrop_mutate_exception_hint = 2131755390;

        public static int up = 2131755391;

        public static int vip_banner_des_bg = 2131755392;

        public static int vip_banner_des_filter = 2131755393;

        public static int vip_banner_des_fire = 2131755394;

        public static int vip_banner_des_frame = 2131755395;

        public static int vip_banner_des_glitch = 2131755396;

        public static int vip_banner_des_pip = 2131755397;

        public static int vip_banner_des_sketch = 2131755398;

        public static int vip_banner_des_sticker = 2131755399;

        public static int vip_connect_google_error = 2131755400;

        public static int vip_des_access_all = 2131755401;

        public static int vip_des_access_all_no_ad = 2131755402;

        public static int vip_des_more_pip = 2131755403;

        public static int vip_des_more_sticker = 2131755404;

        public static int vip_des_no_ad = 2131755405;

        public static int vip_des_premium_effect = 2131755406;

        public static int vip_func_background = 2131755407;

        public static int vip_func_collage = 2131755408;

        public static int vip_func_droste = 2131755409;

        public static int vip_func_filter = 2131755410;

        public static int vip_func_frame = 2131755411;

        public static int vip_func_glitch = 2131755412;

        public static int vip_func_no_ad = 2131755413;

        public static int vip_func_sketch = 2131755414;

        public static int vip_func_sticker = 2131755415;

        public static int vip_get_product_google_error = 2131755416;

        public static int vip_is_vip_tip = 2131755417;

        public static int vip_one_time_purchase_price = 2131755418;

        public static int vip_purchase_success_tip = 2131755419;

        public static int vip_restore_success_is_not_vip_tip = 2131755420;

        public static int vip_restore_success_is_vip_tip = 2131755421;

        public static int vip_sub_des = 2131755422;

        public static int vip_sub_des_month = 2131755423;

        public static int vip_sub_des_week = 2131755424;

        public static int vip_sub_des_year = 2131755425;

        public static int vip_sub_new_user_describe = 2131755426;

        public static int vip_sub_new_user_describe2 = 2131755427;

        public static int vip_sub_new_user_free = 2131755428;

        public static int vip_sub_old_user_describe = 2131755429;

        public static int vip_sub_old_user_free = 2131755430;

        public static int vip_sub_price_3_free_try = 2131755431;

        public static int vip_sub_price_7_free_try = 2131755432;

        public static int vip_sub_price_month = 2131755433;

        public static int vip_sub_price_week = 2131755434;

        public static int vip_sub_price_year = 2131755435;

        public static int zoom_in = 2131755436;

        public static int zoom_out = 2131755437;

        public static int vip_continue = 0x7f100900;
        public static int vip_tip_describe = 0x7f100b00;
    }

    /**
     * Style and theme IDs. Pass dialog themes such as DarkDialogTheme to the Dialog constructor, or
     * call setTheme before setContentView. A theme applied after inflation does not restyle views that
     * already exist.
     */
    public static final class style {
        public static int DarkDialogTheme = 2131820832;

        public static int RateDialogTheme = 2131820869;

        public static int TransparentDialogTheme = 2131821280;

        public static int style_all_btn = 2131821655;

        public static int style_circle_progress_bar = 2131821656;

        public static int style_makeover_vip_checked = 2131821657;

        public static int style_makeover_vip_txt = 2131821658;

        public static int style_seekbar = 2131821659;

        public static int style_square_bottom_btn = 2131821662;

        public static int style_square_bottom_ic = 2131821663;

        public static int style_square_bottom_txt = 2131821664;

        public static int style_top_back = 2131821669;

        public static int style_vip_describe_txt = 2131821670;

        public static int style_vip_lock_flag_view = 2131821671;

        public static int style_vip_test_func_txt = 2131821672;

        public static int ucrop_ImageViewWidgetIcon = 2131821673;

        public static int ucrop_TextViewCropAspectRatio = 2131821674;

        public static int ucrop_TextViewWidgetText = 2131821675;

        public static int ucrop_WrapperIconState = 2131821676;

        public static int ucrop_WrapperRotateButton = 2131821677;

        public static int VipDescribeItem = 0x7f110900;
    }

    /**
     * Each index constant is a position in the array that follows it. For example,
     * ucrop_UCropView_ucrop_grid_color = 6 selects ucrop_UCropView[6] = 2130904168, which equals
     * R$attr.ucrop_grid_color. Reordering an array requires renumbering its indices.
     */
    public static final class styleable {
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

        /**
         * Pass this array to obtainStyledAttributes and read the result with the index constants
         * above. Recycle the returned TypedArray once the values are read.
         */
        public static int[] ucrop_AspectRatioTextView = new int[] {
                2130904159, 
                2130904160, 
                2130904161
        };

        public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

        public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

        public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

        public static int ucrop_UCropView_ucrop_dimmed_color = 3;

        public static int ucrop_UCropView_ucrop_frame_color = 4;

        public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;

        public static int ucrop_UCropView_ucrop_grid_color = 6;

        public static int ucrop_UCropView_ucrop_grid_column_count = 7;

        public static int ucrop_UCropView_ucrop_grid_row_count = 8;

        public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;

        public static int ucrop_UCropView_ucrop_show_frame = 10;

        public static int ucrop_UCropView_ucrop_show_grid = 11;

        public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

        /**
         * Holds R$attr.ucrop_aspect_ratio_x through ucrop_show_oval_crop_frame in ascending order,
         * matching indices 0 to 12.
         */
        public static int[] ucrop_UCropView = new int[] {
                2130904162, 
                2130904163, 
                2130904164, 
                2130904165, 
                2130904166, 
                2130904167, 
                2130904168, 
                2130904169, 
                2130904170, 
                2130904171, 
                2130904172, 
                2130904173, 
                2130904174
        };
    }

    /**
     * ID of an XML resource, not its content. Parse it through Resources.getXml.
     */
    public static final class xml {
        public static int remote_config_defaults = 2131951619;
    }
}
