package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the installed app that pages pass on to web and mini-program pages. */
public class AppConfig {

    private AppConfig() {
    }

    /** The app's version name ("" when it cannot be read). */
    public static String getHostVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
