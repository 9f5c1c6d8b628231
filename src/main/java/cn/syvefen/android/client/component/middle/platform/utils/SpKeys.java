package cn.syvefen.android.client.component.middle.platform.utils;

/** Preference keys of the platform (prefixed with the user id by callers). */
public class SpKeys {
    public static final String NET_LOG_TIME = "net_log_time";
    public static final String NET_LOG_UPLOAD_TIME = "net_log_upload_time";
}
