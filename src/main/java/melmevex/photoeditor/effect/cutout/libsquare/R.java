package melmevex.photoeditor.effect.cutout.libsquare;

/** Resource ids of this package, kept by hand; res/values/public.xml pins each to its value. */
public final class R {
    /**
     * Drawable resource ids; each hex note matches its decimal value.
     */
    public static final class drawable {
        public static int abc_square_effect_dlg_close_bg = 2131165444; // 0x7f070104
        public static int abc_square_effect_dlg_continue_bg = 2131165445; // 0x7f070105
        public static int abc_square_effect_new_flag_bg = 2131165446; // 0x7f070106
        public static int abc_effect_name_gradient_bg = 2131165302; // 0x7f070076
    }

    /**
     * View ids for this library's layouts, in the Android 0xPPTTEEEE form: 0x7f package byte, 0x08 id
     * type byte, then the entry index, so 2131230835 is 0x7f080073.
     */
    public static final class id {
        /**
         * These fields are static but not final, so they are not compile-time constants and cannot be
         * used as switch case labels.
         */
        public static int bottom_bar = 2131230835; // 0x7f080073
        public static int bottom_func_view_container = 2131230840; // 0x7f080078
        public static int bottom_makeup_scroll_view = 2131230841; // 0x7f080079
        public static int bottom_square_items_container = 2131230842; // 0x7f08007a
        public static int btn_adjust = 2131230853; // 0x7f080085
        public static int btn_aieffect = 2131230854; // 0x7f080086
        public static int btn_back = 2131230857; // 0x7f080089
        public static int btn_background = 2131230858; // 0x7f08008a
        public static int btn_blur = 2131230859; // 0x7f08008b
        public static int btn_border = 2131230860; // 0x7f08008c
        public static int btn_center_inside = 2131230868; // 0x7f080094
        public static int btn_close = 2131230870; // 0x7f080096
        public static int btn_confirm = 2131230872; // 0x7f080098
        public static int btn_continue = 2131230873; // 0x7f080099
        public static int btn_contrast = 2131230874; // 0x7f08009a
        public static int btn_crop = 2131230875; // 0x7f08009b
        public static int btn_draw = 2131230878; // 0x7f08009e
        public static int btn_edit = 2131230879; // 0x7f08009f
        public static int btn_filter = 2131230884; // 0x7f0800a4
        public static int btn_flip = 2131230885; // 0x7f0800a5
        public static int btn_frame = 2131230886; // 0x7f0800a6
        public static int btn_full = 2131230889; // 0x7f0800a9
        public static int btn_glitch = 2131230891; // 0x7f0800ab
        public static int btn_leak = 2131230892; // 0x7f0800ac
        public static int btn_mirror = 2131230894; // 0x7f0800ae
        public static int btn_mosaic = 2131230895; // 0x7f0800af
        public static int btn_original = 2131230898; // 0x7f0800b2
        public static int btn_save = 2131230911; // 0x7f0800bf
        public static int btn_scale = 2131230913; // 0x7f0800c1
        public static int btn_sticker = 2131230922; // 0x7f0800ca
        public static int btn_text = 2131230925; // 0x7f0800cd
        public static int btn_zoom_in = 2131230933; // 0x7f0800d5
        public static int btn_zoom_out = 2131230934; // 0x7f0800d6
        public static int dlg_root_view = 2131231007; // 0x7f08011f
        public static int edit_content = 2131231022; // 0x7f08012e
        /**
         * Generic names such as icon, name and root may appear in several layouts; a lookup finds them
         * only within the view tree it is called on.
         */
        public static int icon = 2131231081; // 0x7f080169
        public static int name = 2131231220; // 0x7f0801f4
        public static int nav_place_view = 2131231221; // 0x7f0801f5
        public static int root = 2131231281; // 0x7f080231
        public static int top_bar = 2131231423; // 0x7f0802bf
        public static int txt_name = 2131231463; // 0x7f0802e7
        public static int txt_original = 2131231470; // 0x7f0802ee
        public static int view_loading = 2131231499; // 0x7f08030b
        public static int view_square = 2131231505; // 0x7f080311
        public static int view_vip_tip = 2131231510; // 0x7f080316
        /**
         * From here on the entries are not in value order; each view is identified by its value, not
         * its position.
         */
        public static int aieffect_card = 2131230803; // 0x7f080053
        public static int instaTextView3 = 2131231093; // 0x7f080175
        public static int iv_toon_style_ori = 2131231125; // 0x7f080195
        public static int iv_toon_style_preview = 2131231126; // 0x7f080196
        public static int loading_indicator_view = 2131231153; // 0x7f0801b1
        public static int selected_view = 2131231336; // 0x7f080268
        public static int filter_pager_indicator = 2131231043; // 0x7f080143
        public static int textView = 2131231403; // 0x7f0802ab
        public static int filter_content = 2131231042; // 0x7f080142
        public static int none_selected_view = 2131231233; // 0x7f080201
        public static int v_new_flag = 2131231493; // 0x7f080305
        public static int txt_magic_name = 2131231461; // 0x7f0802e5
        public static int view_load = 2131231498; // 0x7f08030a
        public static int txt_new_flag = 2131231465; // 0x7f0802e9
        public static int pager_filter = 2131231246; // 0x7f08020e
        public static int view_original = 2131231502; // 0x7f08030e
    }

    /**
     * Layout resource ids, type byte 0x0b; each hex note matches its decimal value.
     */
    public static final class layout {
        public static int abc_activity_square = 2131427348; // 0x7f0b0014
        public static int abc_dlg_square_aieffect = 2131427368; // 0x7f0b0028
        public static int abc_item_square_aieffect_list = 2131427394; // 0x7f0b0042
        public static int abc_view_func_square_aieffect = 2131427440; // 0x7f0b0070
        public static int abc_view_func_square_edit = 2131427441; // 0x7f0b0071
        public static int abc_view_square_bottom_bar = 2131427443; // 0x7f0b0073
    }

    /**
     * Style resource ids, type byte 0x11; each hex note matches its decimal value.
     */
    public static final class style {
        public static int style_square_adjust_btn = 2131821660; // 0x7f11045c
        public static int style_square_adjust_ic = 2131821661; // 0x7f11045d
        public static int style_square_edit_btn = 2131821665; // 0x7f110461
        public static int style_square_edit_ic = 2131821666; // 0x7f110462
        public static int style_square_edit_txt = 2131821667; // 0x7f110463
    }
}
