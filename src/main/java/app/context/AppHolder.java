/*
 * Process-wide holder for the Application object. Both getters return null until setApplication
 * runs, and the initialized flag starts false; this class never changes it.
 */
package app.context;

import android.app.Application;
import android.content.Context;

public class AppHolder {
    private static Application application;

    public static boolean initialized = false;

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static void setApplication(Application application) {
        AppHolder.application = application;
    }
}
