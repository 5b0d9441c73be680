package textres;

public abstract class TextResources {
    public static void init(android.content.Context context) {
    }
}
