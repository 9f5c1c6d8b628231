package cn.syvefen.android.miniprogram.core.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import cn.syvefen.android.miniprogram.api.model.AppProperty;

/**
 * One running mini program: its id, its property (as the service describes it) and the folder for
 * its temporary files (under the app's cache, one folder per program).
 */
public class AppConfig {
    private final String appId;
    private final AppProperty appProperty;
    private final String miniAppTempPath;

    public AppConfig(Context context, AppProperty appProperty) {
        this.appProperty = appProperty;
        this.appId = appProperty == null ? null : appProperty.getId();
        this.miniAppTempPath = new File(context.getCacheDir(), "smp/" + appId + "/temp").getAbsolutePath();
    }

    public String getAppId() {
        return appId;
    }

    public AppProperty getAppProperty() {
        return appProperty;
    }

    public String getMiniAppTempPath() {
        return miniAppTempPath;
    }

    /** The host app's version name, which mini programs are told; empty when it can't be read. */
    public static String getHostVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
