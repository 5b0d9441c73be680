/*
 * Holds one fixed border colour as an immutable value.
 */
package res;

/**
 * A border colour.
 */
public class BorderRes {
    private final int color;

    public BorderRes(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
