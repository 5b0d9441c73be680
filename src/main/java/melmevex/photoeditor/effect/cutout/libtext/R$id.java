package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for views. findViewById returns null when the id is not in the inflated
 * layout, so each id must exist in the layout that is searched.
 */
public final class R$id {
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
