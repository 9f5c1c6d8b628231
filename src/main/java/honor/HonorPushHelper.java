package honor;

import android.content.Context;

import com.hihonor.push.sdk.HonorPushCallback;

/**
 * Honor push: init and token. Without the Honor push service on the device the token request fails.
 */
public class HonorPushHelper {
    private static final HonorPushHelper INSTANCE = new HonorPushHelper();
    private Context context;
    private boolean autoInit;

    public static HonorPushHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInit) {
        this.context = context.getApplicationContext();
        this.autoInit = autoInit;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(context == null ? -2 : -1, context == null ? "not initialized" : "honor push service unavailable");
        }
    }
}
