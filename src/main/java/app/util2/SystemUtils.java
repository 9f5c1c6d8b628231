/*
 * Mixed system helpers: a weekly-throttled dialog that sends the user to the app's settings when
 * notifications are off, clipboard copying, and sampling of memory and CPU load from /proc and
 * ActivityManager. CPU usage reads the aggregate counters in /proc/stat and this process's
 * counters in /proc/<pid>/stat twice, then divides the deltas. Both memory figures are in kB so
 * they can be compared directly.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.app.MartianApp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemUtils {

    /**
     * Does nothing without a current activity, or when the last check was under 7 days ago (7 * 24
     * * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int).
     */
    public static void showNotificationPermissionDialog(String string) {
        Activity activity = MartianApp.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        int sp_checkNotificationPermission = R.string.sp_checkNotificationPermission;
        long time = SharedPrefs.getLongById(sp_checkNotificationPermission);
        if (time != 0 && System.currentTimeMillis() - time < 7 * 24 * 60 * 60 * 1000) {
            return;
        }

        // The timestamp is stored before the permission check, so the 7-day wait starts even when
        // notifications are already enabled.
        SharedPrefs.putLongById(sp_checkNotificationPermission, System.currentTimeMillis());

        if (!areNotificationsEnabled2(MartianApp.getInstance())) {
            // Back and outside touches cannot cancel the dialog. The positive button opens the app
            // settings, and the negative one only dismisses.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(string)
                    .setPositiveButton("前往设置",
                            (dialog, which) -> onSettingsClicked(activity, dialog, which))
                    .setNegativeButton("暂不开启",
                            (dialog, which) -> onLaterClicked(dialog, which)).show();
        }
    }

    /**
     * Unlike AppUtils.copyText, this puts a labelled plain-text ClipData on the clipboard, and
     * returns quietly when there is no clipboard service.
     */
    public static void copyToClipboard(Context ct, String label, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        try {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    /**
     * Holds the seven CPU time counters, in clock ticks, read from the first line of /proc/stat;
     * total() is their sum.
     */
    static class CpuStat {
        long user, nice, system, idle, iowait, irq, softirq;

        CpuStat() {
            this.user = 0L;
            this.nice = 0L;
            this.system = 0L;
            this.idle = 0L;
            this.iowait = 0L;
            this.irq = 0L;
            this.softirq = 0L;
        }

        long total() {
            return this.user + this.nice + this.system + this.idle + this.iowait
                    + this.irq + this.softirq;
        }
    }

    /**
     * One shared instance that every readCpuStat call overwrites, so concurrent callers share it.
     */
    private static CpuStat cpuStat = new CpuStat();

    /**
     * The aggregate line starts with "cpu" followed by two spaces, so split(" ") leaves an empty
     * string at index 1 and the counters start at index 2. On IOException an unchecked exception is
     * thrown, so getCpuUsage returns -1.
     */
    private static long readCpuStat() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String line = reader.readLine();
            reader.close();
            String[] strs = line.split(" ");
            cpuStat.user = Long.parseLong(strs[2]);
            cpuStat.nice = Long.parseLong(strs[3]);
            cpuStat.system = Long.parseLong(strs[4]);
            cpuStat.idle = Long.parseLong(strs[5]);
            cpuStat.iowait = Long.parseLong(strs[6]);
            cpuStat.irq = Long.parseLong(strs[7]);
            cpuStat.softirq = Long.parseLong(strs[8]);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return cpuStat.total();
    }

    private static long readProcessCpuTime() {
        long res = 0;
        String load = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid() + "/stat")), 1000);
            load = reader.readLine();
            reader.close();
        } catch (IOException ignored) {
        }
        // In /proc/<pid>/stat, 0-based tokens 13 to 16 are utime, stime, cutime and cstime, so the
        // sum is the CPU time of this process and its waited-for children. If the read failed,
        // load is null and split throws, which getCpuUsage turns into -1.
        String[] brokenUpData = load.split(" ");
        res += Long.parseLong(brokenUpData[13]) + Long.parseLong(brokenUpData[14]) + Long.parseLong(brokenUpData[15]) + Long.parseLong(brokenUpData[16]);
        return res;
    }

    private static long readTotalMemory() {
        long total = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufReader = new BufferedReader(fileReader, 2 * 1024);
            // Only the first line is read, expected to be "MemTotal: <n> kB". Removing all
            // non-digits leaves n, so "MemTotal:  3907212 kB" gives 3907212.
            String line = bufReader.readLine();
            int index = line.indexOf("MemTotal:");
            line = line.substring(index);
            bufReader.close();
            line = line.replaceAll("\\D+", "");
            total = Integer.parseInt(line);
        } catch (IOException ignored) {
        }
        return total;
    }

    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) MartianApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            throw new NullPointerException("activityManager == null");
        }
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, so dividing by 1024 gives kB to match readTotalMemory. Throws when
        // the ActivityManager service is missing.
        return mi.availMem / 1024;
    }

    public static int getMemoryUsagePercent() {
        long availableMemory, totalMemory;
        int percent = -1;
        try {
            totalMemory = readTotalMemory();
            availableMemory = getAvailableMemory();
            // Example: a total of 4,000,000 kB and 1,000,000 kB available give (3,000,000 /
            // 4,000,000) * 100 = 75. Any exception leaves -1.
            percent = (int) (((float) (totalMemory - availableMemory) / (float) totalMemory) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * Blocks the calling thread for about 360 ms between the two samples. The result is this
     * process's share of all CPUs' time, in percent: a process delta of 20 ticks over a total
     * delta of 400 gives 5.0. Any failure returns -1.
     */
    public static float getCpuUsage() {
        float cpu;
        try {
            float cpuTime1, cpuTime2, processTime1, processTime2;
            cpuTime1 = (float) readCpuStat();
            processTime1 = (float) readProcessCpuTime();
            try {
                Thread.sleep(360);
            } catch (Exception ignored) {
            }
            cpuTime2 = (float) readCpuStat();
            processTime2 = (float) readProcessCpuTime();
            cpu = (float) ((100 * (processTime2 - processTime1)) / (cpuTime2 - cpuTime1));
        } catch (Exception e) {
            cpu = -1;
            e.printStackTrace();
        }
        return cpu;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static void onSettingsClicked(Activity activity, DialogInterface dialog, int which) {
        openAppSettings(activity);
        dialog.dismiss();
    }

    private static void onLaterClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI is "package:" plus the activity's package name, which tells the details-settings
        // screen which app to show. The intent carries FLAG_ACTIVITY_NEW_TASK.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        activity.startActivity(intent);
    }
}
