/*
 * Static helpers that inspect the device (installed packages, whether the app process is in the
 * foreground, whether this is the main process, the OS brand) and start other apps, app stores or
 * URLs through intents. Most launchers catch their own failures and show a toast instead of
 * throwing. The only shared state is mainProcessState, which caches the main-process check for the
 * life of the process.
 */
package app.util2;

import app.process.ProcessNameProvider;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import app.log.Logger;

public class AppLaunchHelper {

    /**
     * Cache for isMainProcess: -1 means not yet computed, 1 means main process, 0 means another
     * process.
     */
    private static int mainProcessState = -1;

    /**
     * 检测 vivo 应用商店应用版本是否符合 App 跳转要求
     *
     * @return true符合 false 不符合
     */
    private static boolean isVivoStoreAvailable(Context context) {
        // Returns true only when the store package is installed and its versionCode is at least
        // 5020; for example, 5019 gives false.
        PackageManager pm = context.getPackageManager();
        boolean isAvailable = false;
        try {
            PackageInfo info = pm.getPackageInfo("com.bbk.appstore", 0);
            if (info.versionCode >= 5020) {
                isAvailable = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装 vivo 应用市场
        }
        // A missing package leaves the result false, because NameNotFoundException is swallowed
        // above.
        return isAvailable;
    }

    /**
     * 跳转到 vivo 应用详情页标记评论通知
     * 所有参数都是固定的
     */
    private static void openAppStoreForComment(Context context) {
        // 应用详情页
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + "&th_name=need_comment");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // vivo 应用商店包名
        intent.setPackage("com.bbk.appstore");
        // No ActivityNotFoundException is caught here; rateApp calls this only after
        // isVivoStoreAvailable has confirmed the package exists.
        context.startActivity(intent);
    }

    /**
     * NameNotFoundException gives false, but any other exception from the package manager is
     * treated as installed and gives true.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Kept only as a deprecated alias; it forwards directly to isPackageInstalled.
     */
    @Deprecated
    public static boolean isAppInstalledCompat(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Finds the running process whose name equals the package name, and reports background when
     * its importance is anything other than IMPORTANCE_FOREGROUND. The first matching entry
     * decides. A null ActivityManager, no matching process, or any exception (including a null
     * process list) all give false.
     */
    public static boolean isAppInBackground() {
        Context appContext = MartianApp.getInstance();
        try {
            ActivityManager m = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (m == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo runningProcess : m.getRunningAppProcesses()) {
                if (runningProcess.processName.equals(appContext.getPackageName())) {
                    Logger.log(appContext.getPackageName(), "此appimportace =" +
                            runningProcess.importance +
                            ",context.getClass().getName()=" + appContext.getClass().getName());
                    if (runningProcess.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Logger.log(appContext.getPackageName(), "处于后台" + runningProcess.processName);
                        return true;
                    } else {
                        Logger.log(appContext.getPackageName(), "处于前台" + runningProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * 检测鸿蒙
     */
    public static boolean isHarmonyOs() {
        try {
            // The class is loaded by reflection, so on devices without it Class.forName throws,
            // and the catch returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method, so the receiver passed to invoke is
            // ignored.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares the package name with the current process name; for example, a process whose name
     * differs from the package name caches 0 and returns false. After the first call, the cached
     * value is returned and the context is not read again.
     */
    public static boolean isMainProcess(Context context) {
        if (mainProcessState != -1) {
            return mainProcessState == 1;
        }
        String packageName = context.getPackageName();
        String processName = ProcessNameProvider.getProcessName(context);
        if (packageName.equals(processName)) {
            mainProcessState = 1;
            return true;
        }
        mainProcessState = 0;
        return false;
    }

    @Deprecated
    public static boolean isPackageInstalledCompat(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Detects the client by its package name; openWeiboProfile uses this to choose between the app
     * link and the web link.
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalledCompat(context, "com.sina.weibo");
    }

    /**
     * A null context returns silently. A missing package shows the string resource
     * warnTriggerCilck and returns. Otherwise an explicit MAIN/LAUNCHER intent opens the named
     * activity, and FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void launchApp(Context context, String packageName, String activityName,
                                 int warnTriggerCilck) {
        if (context == null) {
            return;
        }
        if (!isAppInstalledCompat(context, packageName)) {
            ToastUtils.showStringResToast(warnTriggerCilck);
            return;
        }
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, activityName);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * Uses an implicit VIEW intent with no chooser and no exception handling, so an unresolvable
     * URL throws to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Prefers the vivo store path with the comment marker. Otherwise it sends a plain market URI
     * to whichever store handles it, and a toast replaces the crash when none is installed.
     */
    public static void rateApp(Context context) {
        if (isVivoStoreAvailable(context)) {
            openAppStoreForComment(context);
        } else {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                ToastPresenter.showString("尚未安装应用市场，无法评分");
            }
        }
    }

    public static void openWeChat(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // If nothing resolves the intent, this returns silently; the toast appears only when
            // an exception is thrown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastPresenter.showString("未安装微信");
        }
    }

    public static void openWeiboProfile(Context context, String uid) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // When the client is installed, the uid goes into its deep-link scheme; otherwise the
            // mobile web profile opens. In both cases the uid is appended unencoded.
            if (isWeiboInstalled(context)) {
                intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + uid));
            } else {
                intent.setData(Uri.parse("https://m.weibo.cn/u/" + uid));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastPresenter.showString("未安装微博");
        }
    }

}
