/*
 * Gives server time: the device wall clock while serverTimeOffset is zero or negative, otherwise
 * boot-relative elapsed time plus the offset.
 */
package app.im;

import android.os.SystemClock;

public class TimeUtil {
    public static long serverTimeOffset = 0;//服务器偏移时间
    public static String rawTag = "";
    public static String authorization = "";

    /**
     * 服务器时间
     *
     * @return 当前服务器时间
     */
    public static long serverTime() {
        if (serverTimeOffset <= 0) {
            return System.currentTimeMillis();
        } else {
            return SystemClock.elapsedRealtime() + serverTimeOffset;
        }
    }
}
