package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * These attribute IDs are the entries of the R$styleable arrays. The ucrop_artv_ratio_* fields
 * fill ucrop_AspectRatioTextView and the rest fill ucrop_UCropView, in this same order. Changing a
 * value here means changing its array entry too.
 */
public final class R$attr {
    public static int ucrop_artv_ratio_title = 2130904159;

    public static int ucrop_artv_ratio_x = 2130904160;

    public static int ucrop_artv_ratio_y = 2130904161;

    public static int ucrop_aspect_ratio_x = 2130904162;

    public static int ucrop_aspect_ratio_y = 2130904163;

    public static int ucrop_circle_dimmed_layer = 2130904164;

    public static int ucrop_dimmed_color = 2130904165;

    public static int ucrop_frame_color = 2130904166;

    public static int ucrop_frame_stroke_size = 2130904167;

    public static int ucrop_grid_color = 2130904168;

    public static int ucrop_grid_column_count = 2130904169;

    public static int ucrop_grid_row_count = 2130904170;

    public static int ucrop_grid_stroke_size = 2130904171;

    public static int ucrop_show_frame = 2130904172;

    public static int ucrop_show_grid = 2130904173;

    public static int ucrop_show_oval_crop_frame = 2130904174;
}
