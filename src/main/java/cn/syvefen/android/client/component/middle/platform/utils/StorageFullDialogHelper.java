package cn.syvefen.android.client.component.middle.platform.utils;

import android.os.Environment;
import android.os.StatFs;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * Warns the user when the phone's storage is nearly full: on launch, and when the app comes back to the front
 * (at most once an hour).
 */
public class StorageFullDialogHelper {

    /** Below this much free space (bytes) the warning shows. */
    private static final long MIN_FREE_BYTES = 200L * 1024 * 1024;
    private static final long SHOW_INTERVAL_MS = 60 * 60 * 1000L;

    private static long lastShowTime;

    public static boolean isStorageInsufficient() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() < MIN_FREE_BYTES;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean shouldShowDiskFullDialog() {
        return System.currentTimeMillis() - lastShowTime > SHOW_INTERVAL_MS && isStorageInsufficient();
    }

    /** Shows the warning; {@code onLaunch} true when the launch found the storage full. */
    public static void showStorageInsufficientDialog(FragmentActivity activity, boolean onLaunch) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.c_mp_storage_full_title)
                .setMessage(onLaunch ? R.string.c_mp_storage_full_launch : R.string.c_mp_storage_full_content)
                .setPositiveButton(R.string.c_mp_storage_full_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
