package layout;

import java.io.InputStream;

/**
 * Reads a collage template's config.xml into a LayoutConfig.
 */
public abstract class XmlConfigParser {
    public static void parse(InputStream in, LayoutConfig config) throws Exception {
    }
}
