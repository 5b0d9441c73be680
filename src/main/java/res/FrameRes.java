package res;

/**
 * A frame laid over the picture.
 */
public class FrameRes {
    private final String name;
    private final boolean vip;

    public FrameRes(String name, boolean vip) {
        this.name = name;
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }
}
