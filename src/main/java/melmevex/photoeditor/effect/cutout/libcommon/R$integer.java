package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * ID of an integer resource, not the duration itself. Read the value with Resources.getInteger.
 */
public final class R$integer {
    public static int ucrop_progress_loading_anim_time = 2131296324;
}
