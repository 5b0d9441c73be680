package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * String resource IDs. Read them with getString, or with getString(id, args) when the text holds
 * format specifiers. The displayed text varies by locale and falls back to the default when a
 * translation is missing, so decide logic by ID, never by comparing text.
 */
public final class R$string {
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
}
