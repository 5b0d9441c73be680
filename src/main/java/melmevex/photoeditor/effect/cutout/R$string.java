package melmevex.photoeditor.effect.cutout;

/**
 * String resource ids; they are passed to setText and Toast.makeText, which resolve them against
 * the packaged resources. effect_apply_now replaces the continue label for VIP users, and
 * effect_no_pick_photo_tip is shown when continue is pressed without the required photos.
 */
public final class R$string {
    public static int app_name = 2131755057;
    public static int default_web_client_id = 2131755123;
    public static int effect_apply_now = 2131755130;
    public static int effect_no_pick_photo_tip = 2131755131;
    public static int effect_process_fail_tip = 2131755133;
    public static int effect_process_network_error_tip = 2131755134;
    public static int effect_retry = 2131755135;
    public static int effect_save = 2131755136;
    public static int gcm_defaultSenderId = 2131755180;
    public static int google_api_key = 2131755182;
    public static int google_app_id = 2131755183;
    public static int google_crash_reporting_api_key = 2131755184;
    public static int google_storage_bucket = 2131755185;
    public static int project_id = 2131755332;
    public static int setting = 2131755346;
    public static int setting_cancel_subscription = 2131755347;
    public static int setting_feedback = 2131755348;
    public static int setting_privacy = 2131755356;
    public static int setting_rate = 2131755357;
    public static int setting_save_path = 2131755358;
    public static int setting_share = 2131755359;
    public static int setting_version = 2131755360;
    public static int share_app_describe = 2131755361;
    public static int share_facebook = 2131755362;
    public static int share_instagram = 2131755363;
    public static int share_more = 2131755364;
    public static int share_save_success = 2131755365;
    public static int share_twitter = 2131755366;
}
