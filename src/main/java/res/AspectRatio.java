package res;

/**
 * A canvas shape: width over height, or 0 or less for the photo's own ratio.
 */
public class AspectRatio {
    private final String name;
    private final float scale;

    public AspectRatio(String name, float scale) {
        this.name = name;
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }
}
