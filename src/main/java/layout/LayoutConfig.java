package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template at one size: its cells, the spacing between them (inner) and around them
 * (outer), in the pixel space of the on-screen collage.
 */
public class LayoutConfig {
    private final List<LayoutItem> items = new ArrayList<>();
    private String basePath;
    private int width;
    private int height;
    private int spacing;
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
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height) {
        setSize(width, height);
    }

    public int getBaseWidth() {
        return width;
    }

    public int getBaseHeight() {
        return height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setInnerWidth(int innerWidth) {
        this.innerWidth = innerWidth;
    }

    public void setOuterWidth(int outerWidth) {
        this.outerWidth = outerWidth;
    }

    public boolean isAligned() {
        return true;
    }
}
