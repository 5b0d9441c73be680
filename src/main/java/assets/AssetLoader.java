package assets;

public abstract class AssetLoader {
    public static void load(android.content.Context context) {
    }
}
