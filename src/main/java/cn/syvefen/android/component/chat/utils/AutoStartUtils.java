package cn.syvefen.android.component.chat.utils;

import android.content.Context;

import app.util2.AppSettingsOpener;

/**
 * Sends the user to the system page where the app may be allowed to start by itself (so message
 * notices arrive): the app's details page of the system settings ({@link AppSettingsOpener}).
 */
public final class AutoStartUtils {

    private AutoStartUtils() {
    }

    public static void openAutoStartSetting(Context context) {
        AppSettingsOpener.openAppSettings(context);
    }
}
