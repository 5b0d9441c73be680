package res;

/**
 * A resource that may be locked for users who are not VIP; fonts are one.
 */
public class FontData {
    private final String name;
    private final boolean vip;

    public FontData(String name) {
        this(name, false);
    }

    public FontData(String name, boolean vip) {
        this.name = name;
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether only VIP users may use it.
     */
    public boolean isVip() {
        return vip;
    }
}
