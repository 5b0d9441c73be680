package layout;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads a collage template's config.xml into a LayoutConfig. The template is a grid of cols by rows
 * units, and each cell names its rectangle in those units as "left top right bottom":
 * <pre>
 * &lt;collage cols="3" rows="2"&gt;
 *     &lt;cell rect="0 0 2 2"/&gt;
 *     &lt;cell rect="2 0 3 1"/&gt;
 *     &lt;cell rect="2 1 3 2"/&gt;
 * &lt;/collage&gt;
 * </pre>
 */
public abstract class XmlConfigParser {
    public static void parse(InputStream in, LayoutConfig config) throws Exception {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            float cols = 1;
            float rows = 1;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("collage".equals(parser.getName())) {
                    cols = Float.parseFloat(parser.getAttributeValue(null, "cols"));
                    rows = Float.parseFloat(parser.getAttributeValue(null, "rows"));
                } else if ("cell".equals(parser.getName())) {
                    String[] r = parser.getAttributeValue(null, "rect").trim().split("\\s+");
                    LayoutItem item = new LayoutItem();
                    item.getFraction().set(Float.parseFloat(r[0]) / cols, Float.parseFloat(r[1]) / rows,
                            Float.parseFloat(r[2]) / cols, Float.parseFloat(r[3]) / rows);
                    item.setConfig(config);
                    config.getItems().add(item);
                }
            }
        } finally {
            in.close();
        }
    }
}
