package app.zenravik;

import androidx.annotation.NonNull;

import cn.syvefen.lib.widget.zenravik.TipSettings;

/**
 * Persistence helpers for tip display limits.
 * Stores seen/shown flags and per-key show counts in the shared MMKV store.
 */
public abstract class TipTimes {

    /**
     * Check whether a tip (identified by {@code key}) should be shown.
     *
     * @param key      storage key identifying this tip
     * @param max      maximum number of times to show (only evaluated when infinite=false)
     * @param infinite if true, always show unless already seen
     * @return true if the tip should be displayed
     */
    public static boolean shouldShow(@NonNull String key, int max, boolean infinite) {
        int times = TipSettings.getMmkv().getInt(key, 0);
        ZenraVikLog.logDebug(TipTimes.class.getSimpleName(), key + "_times now:" + times + ", max:" + max + ", infinite:" + infinite);
        boolean v = TipSettings.getMmkv().getBoolean(tipKey(key), false);
        return infinite ? !v : (times < max && !v);
    }

    public static int incrementTimes(@NonNull String key) {
        int times = TipSettings.getMmkv().getInt(key, 0);
        if (times <= 8) {
            TipSettings.getMmkv().putInt(key, ++times).apply();
        }
        return times;
    }

    public static void markShown(@NonNull String key) {
        if (!TipSettings.getMmkv().getBoolean(tipKey(key), false)) {
            TipSettings.getMmkv().putBoolean(tipKey(key), true).apply();
        }
    }

    private static String tipKey(@NonNull String key) {
        return key + "";
    }
}
