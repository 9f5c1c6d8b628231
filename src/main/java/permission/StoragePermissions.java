package permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/** The permissions that reading the user's pictures and videos needs on this Android version. */
public class StoragePermissions {

    private StoragePermissions() {
    }

    public static String[] get(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
