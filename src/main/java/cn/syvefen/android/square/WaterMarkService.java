/*
 * Runs a single watermark-and-save job in its own process. On its first start below API 27, a
 * thread passes the intent's source and target extras to ImageDownloader.watermarkAndSave, then
 * stops the service and ends the process.
 */
package cn.syvefen.android.square;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.syvefen.android.square.utils.ImageDownloader;

public class WaterMarkService extends Service {

    private boolean started = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command does no work; it stops the service and kills the whole process
        // with System.exit.
        if (started) {
            stopSelf();
            System.exit(0);
        } else {
            // API levels above 26 exit at once without downloading anything.
            if (Build.VERSION.SDK_INT > 26) {
                stopSelf();
                System.exit(0);
            } else {
                started = true;
                new Thread(() -> {
                    downloadImage(intent);
                }).start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the worker thread; a null intent skips the download but still stops the service and
     * exits.
     */
    private void downloadImage(Intent intent) {
        if (intent != null) {
            String source = intent.getStringExtra("source");
            String target = intent.getStringExtra("target");
            ImageDownloader.watermarkAndSave(source, target);
        }

        stopSelf();
        System.exit(0);
    }
}
