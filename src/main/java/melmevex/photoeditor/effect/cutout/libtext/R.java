package melmevex.photoeditor.effect.cutout.libtext;

/** Resource ids of this package, kept by hand; res/values/public.xml pins each to its value. */
public final class R {
    /**
     * Generated resource ids for colors. Each value is fixed when resources are compiled, and the 0x7f
     * prefix marks an app resource.
     */
    public static final class color {
      public static int color_font_normal = 0x7f05003b;

      public static int color_font_selected = 0x7f05003c;

      public static int color_gallery_pointer = 0x7f05003d;

      public static int color_select_rectangle = 0x7f05003e;

      public static int color_text = 0x7f05003f;
    }

    /**
     * Generated resource ids for dimensions. Code reads the actual size with getDimension, which
     * returns pixels for the current screen density.
     */
    public static final class dimen {
      public static int basic_color_gallery_h = 0x7f060053;

      public static int basic_content_margin = 0x7f060054;

      public static int basic_text_size = 0x7f060055;

      public static int eidt_text_screen_proportion = 0x7f06009f;

      public static int font_layout_h = 0x7f0600a5;

      public static int font_text_size = 0x7f0600a6;

      public static int shadow_dx = 0x7f06031d;

      public static int shadow_dy = 0x7f06031e;

      public static int shadow_radius = 0x7f06031f;

      public static int show_text_padding = 0x7f060320;

      public static int side_traces_width = 0x7f060321;

      public static int text_offset = 0x7f060323;

      public static int underlines_dashed_w = 0x7f06033e;

      public static int underlines_space_w = 0x7f06033f;
    }

    /**
     * Generated resource ids for drawables. The _n and _s ids pair a normal state with a selected
     * state. The abc_selector_* ids are the matching selector drawables.
     */
    public static final class drawable {
      public static int abc_selector_text_tab_adjust = 0x7f0700d9;

      public static int abc_selector_text_tab_close = 0x7f0700da;

      public static int abc_selector_text_tab_keyboard = 0x7f0700db;

      public static int abc_selector_text_tab_text = 0x7f0700dc;

      public static int abc_sticker_delete = 0x7f070109;

      public static int abc_sticker_edit = 0x7f07010a;

      public static int abc_sticker_mirror = 0x7f07010b;

      public static int abc_sticker_zoom = 0x7f07010c;

      public static int abc_text_tab_adjust_n = 0x7f070116;

      public static int abc_text_tab_adjust_s = 0x7f070117;

      public static int abc_text_tab_close_n = 0x7f070118;

      public static int abc_text_tab_close_s = 0x7f070119;

      public static int abc_text_tab_keyborad_n = 0x7f07011a;

      public static int abc_text_tab_keyborad_s = 0x7f07011b;

      public static int abc_text_tab_text_n = 0x7f07011c;

      public static int abc_text_tab_text_s = 0x7f07011d;
    }

    /**
     * Generated resource ids for views. findViewById returns null when the id is not in the inflated
     * layout, so each id must exist in the layout that is searched.
     */
    public static final class id {
      public static int adjust_scroll_view = 0x7f080050;

      public static int basic_color_layout = 0x7f080068;

      public static int basic_shadow_layout = 0x7f080069;

      public static int btn_bottom_adjust = 0x7f08008d;

      public static int btn_bottom_close = 0x7f08008e;

      public static int btn_bottom_keyboard = 0x7f08008f;

      public static int btn_bottom_text = 0x7f080090;

      public static int button_basic_Stroke = 0x7f0800d9;

      public static int button_basic_shadow_switch = 0x7f0800da;

      public static int button_basic_stroke_switch = 0x7f0800db;

      public static int button_right_bottom_shadow = 0x7f0800dc;

      public static int color_gallery_view = 0x7f0800f8;

      public static int editText1 = 0x7f08012d;

      public static int edit_layout = 0x7f08012f;

      public static int font_list = 0x7f08014c;

      public static int font_name = 0x7f08014d;

      public static int gallery = 0x7f080156;

      public static int linearLayout1 = 0x7f0801a2;

      public static int linear_layout = 0x7f0801a3;

      public static int list_layout = 0x7f0801a9;

      public static int pointer = 0x7f08021e;

      public static int seekBar1 = 0x7f08025a;

      public static int stoke_color_gallery_view = 0x7f08028f;

      public static int textView1 = 0x7f0802ac;

      public static int text_basic_layout = 0x7f0802ad;

      public static int txt_lock_flag_view = 0x7f0802e4;
    }

    /**
     * Generated resource ids for layouts that are inflated by the adjust and edit views.
     */
    public static final class layout {
      public static int abc_item_font_list = 0x7f0b0036;

      public static int abc_view_adjust = 0x7f0b0057;

      public static int abc_view_adjust_color = 0x7f0b0058;

      public static int abc_view_adjust_shadow = 0x7f0b0059;

      public static int abc_view_colorgallery = 0x7f0b005f;

      public static int abc_view_edit_text = 0x7f0b0061;
    }

    /**
     * Generated resource ids for the labels on the adjust panel.
     */
    public static final class string {
      public static int adjust_text_color = 0x7f100026;

      public static int txt_adjust_alpha = 0x7f100177;

      public static int txt_adjust_shadow = 0x7f100178;

      public static int txt_adjust_stroke = 0x7f100179;
    }

    /**
     * Generated resource id for the style applied to switches.
     */
    public static final class style {
      public static int style_switch = 0x7f110464;
    }
}
