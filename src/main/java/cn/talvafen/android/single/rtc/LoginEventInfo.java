/*
 * Passed to login and live-status callbacks; it declares no fields or methods.
 */
package cn.talvafen.android.single.rtc;

public class LoginEventInfo {
}
