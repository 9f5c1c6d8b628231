// Stand-in for the QuestMobile analytics SDK reporter (no registry serves it): init only, nothing is sent.
package questmobile;

import android.content.Context;

public class QuestMobileReporter {

    public interface Callback {
        void onResult(Object result);
    }

    private static boolean initialized;

    /** Starts the reporter once; the callback hears the outcome. */
    public static synchronized void init(Context context, String channel, String deviceId, boolean debug, Callback callback) {
        if (initialized) {
            return;
        }
        initialized = true;
        if (callback != null) {
            callback.onResult("QuestMobile init: channel=" + channel + ", local stand-in, nothing reported");
        }
    }
}
