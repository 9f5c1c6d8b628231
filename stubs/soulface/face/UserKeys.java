package face;

import android.content.Context;
import android.graphics.Bitmap;

import com.soulface.OnFaceTrackCallback;
import com.soulface.entity.FaceTrackParams;

/**
 * Stand-in for the face-effect SDK's face check on a still picture (scrambled name in the app),
 * which no registry serves. The native face tracker does not run on the host, so no face is ever
 * found: the callback hears "0 faces" (onFaceTackFailedForOverCount(0)).
 */
public final class UserKeys {
    private UserKeys() {
    }

    public static void detect(Context context, Bitmap bitmap, FaceTrackParams params, OnFaceTrackCallback callback) {
        if (callback != null) {
            callback.onFaceTackFailedForOverCount(0);
        }
    }
}
