/*
 * Defers the report of a native crash backtrace. When the app is still active after the crash, the
 * backtrace is recorded once in an MMKV store. After a configurable delay it is sent to Bugly as a
 * caught exception and as an analytics event, and its record is removed. enableAirBag opens
 * AirBagReporter when a config flag allows it.
 */
package crashreport;

import android.os.Handler;
import android.os.Looper;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.utils.crash.RingIgnoreException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.IgnoreException;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.cynevel.insight.log.core.SLogHolder;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.airbag.AirBagReporter;
import app.util2.Md5Utils;

public class NativeCrashReporter {

    private static List<IgnoreException> ignoredExceptions = new ArrayList<>();

    /**
     * @param backtrace crash堆栈信息
     */
    public static void reportAfterCrashActive(boolean activeWhenCrash, String backtrace){

        if (!activeWhenCrash) {
            SLogHolder.logger.e("AppCrashHandler", "checkActiveAfterCrash return");
            return;
        }

        // The MD5 of the backtrace is the dedupe key, so identical backtraces share one record.
        String crashInfoKey = Md5Utils.md5(backtrace);
        MMKV nativeCrashRecordMMKV = MMKV.mmkvWithID("soul_native_crash_record");

        //记录数超过上限时清空记录并返回
        int recordMax = SConfiger.getInt("config_natvie_crash_record_max", 500);
        // With the default of 500, a store holding 501 entries is wiped, and this backtrace is
        // neither recorded nor reported.
        if (nativeCrashRecordMMKV.count() > recordMax) {
            nativeCrashRecordMMKV.clearAll();
            return;
        }
        // A backtrace already pending is skipped. The record is removed only when the delayed task
        // runs, so a record left by a process that ended during the delay keeps suppressing that
        // backtrace until the store is cleared.
        if (nativeCrashRecordMMKV.contains(crashInfoKey)) return;

        // The stored value is the current pid; only the key's presence is checked here.
        nativeCrashRecordMMKV.putString(crashInfoKey, String.valueOf(android.os.Process.myPid()));

        // The delay is in milliseconds, 10 seconds by default.
        int checkActiveDelay = SConfiger.getInt("config_natvie_crash_check_active", 10 * 1000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CrashReport.postCatchedException(new RingIgnoreException(new Throwable(backtrace)));
                Map<String, Object> params = new HashMap<>();
                params.put("backTrace", backtrace);
                RingAnalyticsV2.getInstance().onEvent("pef", "bugly_native_crash_intercept", params);
                nativeCrashRecordMMKV.remove(crashInfoKey);
            }
        }, checkActiveDelay);

    }


    public static void enableAirBag(boolean restoreFile) {
        // Nothing happens unless restoreFile is true and the remote config flag, false by default,
        // is set.
        if (!restoreFile) return;
        boolean setAirBag = SConfiger.getBoolean("config_natvie_crash_set_air_bag", false);
        if (setAirBag) {
            AirBagReporter.INSTANCE.openAirBag(-1, "", "");
        }
    }
}
