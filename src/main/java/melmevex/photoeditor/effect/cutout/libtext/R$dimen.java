package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for dimensions. Code reads the actual size with getDimension, which
 * returns pixels for the current screen density.
 */
public final class R$dimen {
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
