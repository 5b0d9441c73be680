package res;

/**
 * A resource that may be locked for users who are not VIP; fonts are one.
 */
public class FontData {
    private final String name;

    public FontData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
