/*
 * A started, unbound service that puts itself in the foreground with a "正在通话" notification from
 * `onCreate` and removes that notification in `onDestroy`. On Android 8.0 and later, it creates a
 * high-importance channel before posting the notification.
 */
package cn.syvefen.android.component.chat.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import app.context.AppHolder;

public class ScreenService extends Service {
    private NotificationManager notificationManager;
    /**
     * The same id is used by `startForeground` and by the cancel in `onDestroy`, so both act on
     * one notification.
     */
    private int notificationId = 818;

    /**
     * Reaches the notification service through the application context, so it works without this
     * service's own context.
     */
    private static NotificationManager getNotificationManager() {
        return (NotificationManager) AppHolder.getContext().getSystemService(NOTIFICATION_SERVICE);
    }

    private void startForegroundNotification() {
        final Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle("正在通话")
                .setSmallIcon(getApplicationInfo().icon);

        // From Android 8.0 a notification needs an existing channel, so the channel is created
        // first and its id set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
            final NotificationChannel channel = new NotificationChannel(
                    NotificationChannelHelper.getChannelId(0), NotificationChannelHelper.getChannelName(0),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getNotificationManager().createNotificationChannel(channel);
            builder.setChannelId(NotificationChannelHelper.getChannelId(0));
        }

        final Notification notification = builder.build();
        // Called from `onCreate`, so the service is in the foreground before any start command is
        // handled.
        startForeground(notificationId, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is meant only to be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for `onDestroy`, which cancels the notification through it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        startForegroundNotification();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the notification posted under the shared id.
        notificationManager.cancel(notificationId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the default `Service` restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }
}
