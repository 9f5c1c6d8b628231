package pushsdk;

import android.content.Context;

import com.getui.gs.sdk.GsManager;

/**
 * Starts the Getui push SDK, which delivers the vendor token and the client id by the GET_TOKEN broadcast.
 */
public class PushSdkInitializer {
    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) return;
        initialized = true;
        GsManager.getInstance().init(context.getApplicationContext());
    }
}
