package data;

public abstract class ResourceRepository {
    public static void load() {
    }
}
