package callbacks;

import android.content.Context;
import android.util.Log;

import app.media.MediaResult;
import cn.syvefen.lib.storage.request.callback.Callback;

/**
 * Callback for storage requests whose caller needs no answer: the outcome is only logged.
 */
public class DefaultCallback implements Callback {
    private static final String TAG = "StorageRequest";

    @Override
    public void onSuccess(Context context, MediaResult result) {
        Log.d(TAG, "success: " + result);
    }

    @Override
    public void onFailed(Context context, MediaResult result) {
        Log.w(TAG, "failed: " + result);
    }
}
