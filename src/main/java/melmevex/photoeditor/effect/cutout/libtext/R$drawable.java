package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for drawables. The _n and _s ids pair a normal state with a selected
 * state. The abc_selector_* ids are the matching selector drawables.
 */
public final class R$drawable {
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
