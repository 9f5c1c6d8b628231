package permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/** The permissions needed to read and save the user's photos and videos on this device. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static String[] getPermissions(Context context) {
        boolean mediaPermissions = Build.VERSION.SDK_INT >= 33
                && (context == null || context.getApplicationInfo().targetSdkVersion >= 33);
        if (mediaPermissions) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Whether a notification tap may open an activity directly. From Android 12 on it must, since
     * an activity started from a broadcast receiver (a trampoline) is blocked.
     */
    public static boolean canStartActivity(Context context) {
        return context != null && (Build.VERSION.SDK_INT >= 31 || context.getApplicationInfo().targetSdkVersion >= 31);
    }
}
