package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Animation resource IDs, not animations; load them with AnimationUtils.loadAnimation or pass them
 * to overridePendingTransition.
 */
public final class R$anim {
    public static int main_activity_close = 2130772007;

    public static int vip_activity_close = 2130772011;

    public static int vip_activity_open = 2130772012;
}
