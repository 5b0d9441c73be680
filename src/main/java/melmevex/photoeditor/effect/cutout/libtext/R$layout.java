package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for layouts that are inflated by the adjust and edit views.
 */
public final class R$layout {
  public static int abc_item_font_list = 0x7f0b0036;

  public static int abc_view_adjust = 0x7f0b0057;

  public static int abc_view_adjust_color = 0x7f0b0058;

  public static int abc_view_adjust_shadow = 0x7f0b0059;

  public static int abc_view_colorgallery = 0x7f0b005f;

  public static int abc_view_edit_text = 0x7f0b0061;
}
