/*
 * Bound service whose onBind returns the same empty Binder for every bind call; onCreate adds
 * nothing to the base behaviour.
 */
package cn.syvefen.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 启动服务
 */
public class StartUpService extends Service {

    /**
     * A single instance is shared by all clients that bind.
     */
    private IBinder binder= new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    class LocalBinder extends Binder {

    }
}
