package cn.syvefen.android.client.component.middle.platform.utils;

/** Preference keys of the notices (prefixed with the user id by callers). */
public class NoticeSpKeys {
    public static final String BELL_NOTICE_LOADED = "bell_notice_loaded";
}
