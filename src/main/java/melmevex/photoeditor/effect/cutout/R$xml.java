package melmevex.photoeditor.effect.cutout;

/**
 * XML resource ids; they must match the packaged xml resources.
 */
public final class R$xml {
    public static int network_security_config = 2131951618;
    public static int xml_provider_paths = 2131951620;
}
