// Stand-in for the RTC SDK wrapper (cn.syvefen.android.lib.media): the result of a login operation.
package cn.syvefen.android.lib.media.rtc;

public enum RtcResultCode {
    SUCCESS, FAILED, TIMEOUT
}
