package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Each index constant is a position in the array that follows it. For example,
 * ucrop_UCropView_ucrop_grid_color = 6 selects ucrop_UCropView[6] = 2130904168, which equals
 * R$attr.ucrop_grid_color. Reordering an array requires renumbering its indices.
 */
public final class R$styleable {
    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

    /**
     * Pass this array to obtainStyledAttributes and read the result with the index constants
     * above. Recycle the returned TypedArray once the values are read.
     */
    public static int[] ucrop_AspectRatioTextView = new int[] {
            2130904159, 
            2130904160, 
            2130904161
    };

    public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

    public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

    public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

    public static int ucrop_UCropView_ucrop_dimmed_color = 3;

    public static int ucrop_UCropView_ucrop_frame_color = 4;

    public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;

    public static int ucrop_UCropView_ucrop_grid_color = 6;

    public static int ucrop_UCropView_ucrop_grid_column_count = 7;

    public static int ucrop_UCropView_ucrop_grid_row_count = 8;

    public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;

    public static int ucrop_UCropView_ucrop_show_frame = 10;

    public static int ucrop_UCropView_ucrop_show_grid = 11;

    public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    /**
     * Holds R$attr.ucrop_aspect_ratio_x through ucrop_show_oval_crop_frame in ascending order,
     * matching indices 0 to 12.
     */
    public static int[] ucrop_UCropView = new int[] {
            2130904162, 
            2130904163, 
            2130904164, 
            2130904165, 
            2130904166, 
            2130904167, 
            2130904168, 
            2130904169, 
            2130904170, 
            2130904171, 
            2130904172, 
            2130904173, 
            2130904174
    };
}
