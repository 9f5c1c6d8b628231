/*
 * Application subclass whose init fills the static AppConfig2 values and environment settings,
 * works out whether the privacy policy was accepted, and then starts the startup tasks with that
 * flag and the main-process check. The activity queries all read the currently resumed activity
 * from AppListenerHelper. attachBaseContext records cold-start timing, and onConfigurationChanged
 * resets the display caches when the screen width changes.
 */
package cn.dorvivan.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppConfig2;
import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.startup.TaskApp;
import cn.syvefen.android.component.startup.TrackStartUtils;
import cn.syvefen.android.component.startup.utils.PvpTracker;
import cn.syvefen.android.component.startup.utils.LaunchTimeTracker;
import cn.syvefen.android.component.startup.utils.StartupTaskManager;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.utils.cdn.OssUploadManager;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.env.PackEnv;
import cn.syvefen.android.startup.CompleteAppExcutorKt;
import cn.syvefen.lib.basic.app.MartianApp;

import com.tencent.mmkv.MMKV;
import com.walid.rxretrofit.HttpManager;

import app.prefs.StartupPrefs;

import app.profile.LoginLogger;

import app.util2.DisplayUtils;
import app.util2.AppLaunchHelper;

import density.DensityUtils;


import storage.KeyValueStoreProvider;

public class TalvaFen extends MartianApp {
    /**
     * Static reference assigned in the constructor, so it is already set when attachBaseContext
     * and init run.
     */
    private static TalvaFen instance2;
    int lastScreenWidthDp = 0;

    public TalvaFen() {
        instance2 = this;
    }

    /**
     * Only the resumed activity is checked, and its exact class must equal clazz. A subclass, an
     * activity that is not resumed, or having no resumed activity all give false.
     */
    @Override
    public boolean isActivityInStack(Class<?> clazz) {
        Activity activity = AppListenerHelper.getResumedActivity();
        if (activity == null) {
            return false;
        }

        return clazz == activity.getClass();
    }

    /**
     * Returns true only when the resumed activity's fully qualified class name equals name.
     * Returns false when no activity is resumed.
     */
    @Override
    public boolean isProcessNamed(String name) {
        Activity activity = AppListenerHelper.getResumedActivity();
        if (activity == null) {
            return false;
        }
        return activity.getClass().getName().equals(name);
    }

    @Override
    public Activity getCurrentActivity() {
        return AppListenerHelper.getResumedActivity();
    }

    @Override
    protected void init() {
        AppHolder.setApplication(this);
        AppHolder.setApplication(this);
        //是否是在主进程
        boolean isMainProcess = AppLaunchHelper.isMainProcess(this);
        // Runs before the privacy lookup below, which queries PvpTracker.isPrivacyAccepted.
        PvpTracker.init(instance2, isMainProcess);
        initAppConfig();
        //是否是用户同意了隐私政策
        boolean isAgreePrivacy = StartupPrefs.getStartupFlag("sp_key_agree_soul");
        MMKV mmkv = KeyValueStoreProvider.getMmkv();
        // The MMKV copy of the same key is read only when the startup flag is false. A true found
        // here is not written back to StartupPrefs.
        if (!isAgreePrivacy) {
            isAgreePrivacy = mmkv.getBoolean("sp_key_agree_soul", false);
        }
        // The last fallback asks PvpTracker. If it reports acceptance, the flag is saved to
        // StartupPrefs so the first check succeeds on later launches. For example, both stores
        // false and tracker true gives true and one write.
        if (!isAgreePrivacy && PvpTracker.isPrivacyAccepted(this)) {

            isAgreePrivacy = true;
            StartupPrefs.setStartupFlag("sp_key_agree_soul", true);
        }
        TaskApp.startUp(this, isAgreePrivacy, isMainProcess);
        StartupTaskManager.init(this, isMainProcess, isAgreePrivacy);

        // The complete-app task runs only when the policy was accepted and this is the main
        // process. In any other case, for example a secondary process after acceptance, the
        // interactive point is marked at once.
        if (isAgreePrivacy && isMainProcess) {
            CompleteAppExcutorKt.startAppCompleteTask(this);
        } else {
            LaunchTimeTracker.markInteractiveDone();
        }
        LoginLogger.enabled = isMainProcess;
    }

    /**
     * Fills the static AppConfig2 fields before ApiEnv, PackEnv and the upload manager are set up.
     * The flavor assigned here is the value read back for the Google flag.
     */
    @SuppressLint("WrongConstant")
    private void initAppConfig() {
        AppConfig2.appName = "com.example.sample";
        AppConfig2.channel = "release";
        AppConfig2.logEnabled = false;
        AppConfig2.versionCode = 24062514;
        AppConfig2.versionName = "1.5.0";
        AppConfig2.buildTime = "06251356";
        AppConfig2.debugMode = true;
        AppConfig2.cacheEnabled = false;
        AppConfig2.pageSize = 1;
        AppConfig2.flavor = "fNormal64";
        AppConfig2.tokenKey = "10000003";
        AppConfig2.userKey = "10013";
        AppConfig2.buildNumber = "33";
        AppConfig2.secureMode = false;


        CommonConstants.APP_TYPE = 1;
        ApiEnv.init(this, false, false, 0);
        PackEnv.init("fNormal64");
        // The Google flag is true only when flavor equals "fNormalGoogleplay"; with "fNormal64"
        // set above it is false.
        OssUploadManager.Companion.setGoogle("fNormalGoogleplay".equals(AppConfig2.flavor));
        HttpManager.debug = false;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super.attachBaseContext. A null base is replaced by the instance stored in
        // the constructor.
        PvpTracker.onAttachBaseContext(base != null ? base : instance2);
        super.attachBaseContext(base);
        TrackStartUtils.markAttachBaseContext();
        LaunchTimeTracker.markColdStart();
    }


    @Nullable
    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The caches are reset only when the width differs from the last recorded value, which
        // starts at 0. For example, a first change to 411 resets them, but a later change that
        // keeps 411 does not.
        if (lastScreenWidthDp != newConfig.screenWidthDp) {
            DisplayUtils.resetCache();
            DensityUtils.INSTANCE.reset();
        }
        lastScreenWidthDp = newConfig.screenWidthDp;
    }
}
