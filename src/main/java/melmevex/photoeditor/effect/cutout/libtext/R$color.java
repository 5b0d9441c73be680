package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for colors. Each value is fixed when resources are compiled, and the 0x7f
 * prefix marks an app resource.
 */
public final class R$color {
  public static int color_font_normal = 0x7f05003b;

  public static int color_font_selected = 0x7f05003c;

  public static int color_gallery_pointer = 0x7f05003d;

  public static int color_select_rectangle = 0x7f05003e;

  public static int color_text = 0x7f05003f;
}
