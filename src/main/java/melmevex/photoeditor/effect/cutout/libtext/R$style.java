package melmevex.photoeditor.effect.cutout.libtext;

/**
 * Generated resource id for the style applied to switches.
 */
public final class R$style {
  public static int style_switch = 0x7f110464;
}
