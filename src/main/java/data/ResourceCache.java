package data;

public abstract class ResourceCache {
    public static void load() {
    }
}
