/*
 * Starts a fixed package's launch activity about 50 ms after each start command and then stops
 * itself.
 */
package cn.syvefen.android.component.setting.env;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so this no-argument Handler posts the delayed
        // relaunch to the main looper.
        new Handler().postDelayed(this::launchAppAndStop, 50);
        return super.onStartCommand(intent, flags, startId);
    }

    // 重新启动应用后停止本服务
    private void launchAppAndStop() {
        Intent intent = getPackageManager().getLaunchIntentForPackage("cn.talvafen.ixderia");
        this.startActivity(intent);
        this.stopSelf();
    }
}
