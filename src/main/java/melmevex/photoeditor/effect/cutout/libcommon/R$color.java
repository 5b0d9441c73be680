package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Color resource IDs, not ARGB values. Resolve them with ContextCompat.getColor or
 * Resources.getColor before painting. Passing a field straight to a color setter paints the ID's
 * bits instead of the resource.
 */
public final class R$color {
    public static int alpha_white = 2131034139;

    public static int black_ripple_color = 2131034146;

    /**
     * color_default_crop_frame and ucrop_color_default_crop_frame are separate resources. Editing
     * one leaves the other unchanged, so match the field to the view that reads it.
     */
    public static int color_default_crop_frame = 2131034168;

    public static int color_default_crop_grid = 2131034169;

    public static int color_default_dimmed = 2131034170;

    public static int func_view_bg_color = 2131034236;

    public static int main_ad_color = 2131034651;

    public static int main_color_black = 2131034652;

    public static int main_color_dark_gray = 2131034653;

    public static int main_color_red = 2131034654;

    public static int sticker_pager_bg_color = 2131034883;

    public static int transparent = 2131034892;

    public static int ucrop_color_crop_background = 2131034893;

    public static int ucrop_color_default_crop_frame = 2131034894;

    public static int ucrop_color_default_crop_grid = 2131034895;

    public static int ucrop_color_default_dimmed = 2131034896;

    public static int ucrop_color_default_logo = 2131034897;

    public static int ucrop_color_progress_wheel_line = 2131034898;

    public static int ucrop_color_statusbar = 2131034899;

    public static int ucrop_color_toolbar = 2131034900;

    public static int ucrop_color_toolbar_widget = 2131034901;

    public static int ucrop_color_widget = 2131034902;

    public static int ucrop_color_widget_active = 2131034903;

    public static int ucrop_color_widget_background = 2131034904;

    public static int ucrop_color_widget_text = 2131034905;

    public static int vip_describe_alpha_bg_color = 2131034906;

    public static int white = 2131034907;

    public static int white_ripple_color = 2131034908;
}
