package melmevex.photoeditor.effect.cutout.libcommon;

/**
 * Style and theme IDs. Pass dialog themes such as DarkDialogTheme to the Dialog constructor, or
 * call setTheme before setContentView. A theme applied after inflation does not restyle views that
 * already exist.
 */
public final class R$style {
    public static int DarkDialogTheme = 2131820832;

    public static int RateDialogTheme = 2131820869;

    public static int TransparentDialogTheme = 2131821280;

    public static int style_all_btn = 2131821655;

    public static int style_circle_progress_bar = 2131821656;

    public static int style_makeover_vip_checked = 2131821657;

    public static int style_makeover_vip_txt = 2131821658;

    public static int style_seekbar = 2131821659;

    public static int style_square_bottom_btn = 2131821662;

    public static int style_square_bottom_ic = 2131821663;

    public static int style_square_bottom_txt = 2131821664;

    public static int style_top_back = 2131821669;

    public static int style_vip_describe_txt = 2131821670;

    public static int style_vip_lock_flag_view = 2131821671;

    public static int style_vip_test_func_txt = 2131821672;

    public static int ucrop_ImageViewWidgetIcon = 2131821673;

    public static int ucrop_TextViewCropAspectRatio = 2131821674;

    public static int ucrop_TextViewWidgetText = 2131821675;

    public static int ucrop_WrapperIconState = 2131821676;

    public static int ucrop_WrapperRotateButton = 2131821677;
}
