/*
 * Finds the running process's name by trying three sources in turn and caches the first non-empty
 * result in a static field. getProcessName first tries the Application API on API 28 and above,
 * then reflection on ActivityThread.currentProcessName, then the ActivityManager list of running
 * processes matched by pid. Each helper returns null when its source gives nothing, so the next
 * source is tried.
 */
package app.info;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {

    /**
     * Only a non-empty value short-circuits later calls; if every source fails, this holds null
     * and the next call searches again.
     */
    private static String cachedProcessName;

    @Nullable
    public static String getProcessName(@NonNull Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromManager(context);
        return cachedProcessName;
    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid; returns
     * null if the service, the list or a match is missing.
     */
    public static String getProcessNameFromManager(@NonNull Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up the static currentProcessName without initializing the class and invokes it with no
     * receiver; any failure is printed and yields null, as does a non-String result.
     */
    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            Method currentProcessName = Class.forName("android.app.ActivityThread", false,
                    Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            Object result = currentProcessName.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return processName;
    }

    /**
     * Application.getProcessName exists only from API 28, so earlier versions get null and the
     * caller falls through to the next source.
     */
    public static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }
}
