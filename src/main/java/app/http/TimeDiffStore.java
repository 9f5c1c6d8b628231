/*
 * Stores a single time-difference value as a long in preferences under a fixed key, through static
 * accessors.
 */
package app.http;

import app.common.PrefsUtils;

public class TimeDiffStore {

    private static final String KEY_TIME_DIFF = "ApiConstants_timeDiff";

    //获取时差
    public static long getTimeDiff() {
        return PrefsUtils.getLong(KEY_TIME_DIFF);
    }

    //存储时差
    public static void setTimeDiff(long timeDiff) {
        PrefsUtils.putLong(KEY_TIME_DIFF, timeDiff);
    }
}
