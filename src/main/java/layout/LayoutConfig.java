package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template at one size: its cells, the spacing between them (inner) and around them
 * (outer). The size is in the pixel space of the on-screen collage, so it is also the base that a
 * save scales from. A change of size or spacing moves the drawers of the cells with it.
 */
public class LayoutConfig {
    private final List<LayoutItem> items = new ArrayList<>();
    private String basePath;
    private int width;
    private int height;
    private int innerWidth;
    private int outerWidth;

    public List<LayoutItem> getItems() {
        return items;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setWidth(int width) {
        setSize(width, height);
    }

    public void setHeight(int height) {
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        relayout();
    }

    /**
     * The same as setSize; used for the templates not on screen when the ratio changes.
     */
    public void resize(int width, int height) {
        setSize(width, height);
    }

    public int getBaseWidth() {
        return width;
    }

    public int getBaseHeight() {
        return height;
    }

    /**
     * The spacing the template starts with, between the cells and around them alike.
     */
    public void setSpacing(int spacing) {
        innerWidth = spacing;
        outerWidth = spacing;
        relayout();
    }

    public void setInnerWidth(int innerWidth) {
        this.innerWidth = innerWidth;
        relayout();
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public void setOuterWidth(int outerWidth) {
        this.outerWidth = outerWidth;
        relayout();
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    /**
     * True when every cell is a plain axis-aligned rectangle, which is all this format describes.
     */
    public boolean isAligned() {
        return true;
    }

    private void relayout() {
        for (LayoutItem item : items) {
            if (item.getDrawer() != null) {
                item.getDrawer().setCollageInfo(item);
            }
        }
    }
}
