package cn.syvefen.android.lib.photopicker.manager;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/**
 * Hands new files (a photo just taken, an edited picture) to the system media scanner so that the
 * next album scan lists them. Content uris are already in the media store and are not scanned.
 */
public class PhotoMediaScannerManager {

    private static volatile PhotoMediaScannerManager instance;

    private final Context context;

    private PhotoMediaScannerManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PhotoMediaScannerManager instance(Context context) {
        if (instance == null) {
            synchronized (PhotoMediaScannerManager.class) {
                if (instance == null) {
                    instance = new PhotoMediaScannerManager(context);
                }
            }
        }
        return instance;
    }

    public void scanFile(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("content://")) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
