package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * ID of an XML resource, not its content. Parse it through Resources.getXml.
 */
public final class R$xml {
    public static int remote_config_defaults = 2131951619;
}
