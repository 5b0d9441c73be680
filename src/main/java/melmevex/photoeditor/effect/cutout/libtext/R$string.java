package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource ids for the labels on the adjust panel.
 */
public final class R$string {
  public static int adjust_text_color = 0x7f100026;

  public static int txt_adjust_alpha = 0x7f100177;

  public static int txt_adjust_shadow = 0x7f100178;

  public static int txt_adjust_stroke = 0x7f100179;
}
