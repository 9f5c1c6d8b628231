/*
 * Builds push notifications and helps with notification system screens and component launches.
 * showNotification fills a NotificationCompat builder and hands the finished Notification to a
 * NotifiCallBack, either at once or, for image pushes, after NotifyImageConsumer and
 * NotifyImageTarget load the picture. launchIntent loads the intent's target class on an io
 * thread, classifies it with resolveComponentType, and starts it on the main thread through
 * startTargetComponent.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.android.client.component.middle.platform.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class NotifierUtils {

    /**
     * The channel comes from NotificationChannelHelper.getChannelId(id). The callback runs
     * synchronously for plain pushes but later, from Glide, for image pushes. With a null callback
     * nothing is delivered. The notification is never posted here, only built.
     */
    public static void showNotification(String title, String content, PendingIntent pendingIntent, PushMsg msg, NotifiCallBack callBack, @NotifyId int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                MartianApp.getInstance().getApplicationContext(),
                NotificationChannelHelper.getChannelId(id));
        // The logo serves as both small and large icon; NotifyImageTarget may later replace the
        // large icon.
        final int result = R.drawable.logo;
        builder.setSmallIcon(result)
                .setLargeIcon(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), result))
                .setContentTitle(title).setContentText(content)
                .setAutoCancel(true).setTicker(title);

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // On Oppo and Xiaomi the image is never loaded, even when imgUrl is present.
        if (OSUtils.isOppo() || OSUtils.isXiaomi()) {
            if (callBack != null) {
                callBack.onSuccess(builder.build());
            }
        } else {
            // A null msg or an empty imgUrl extra takes the plain path below.
            boolean hasImg = msg != null && !TextUtils.isEmpty(msg.getExt("imgUrl"));
            if (hasImg) {
                RxUtils.runOnUiThread(new NotifyImageConsumer(msg, builder, title, content, callBack));
            } else {
                if (callBack != null) {
                    callBack.onSuccess(builder.build());
                }
            }
        }
    }

    /**
     * Package-private; NotifyImageTarget uses it for the notify_post layout.
     */
    static RemoteViews createRemoteViews(Context pContext, @LayoutRes int layout) {
        return new RemoteViews(pContext.getPackageName(), layout);
    }

    /**
     * Tries the app's notification settings screen first, and if starting it throws, it opens the
     * app details screen instead. The fallback launch is not inside a try, so an exception there
     * reaches the caller.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                //这种方案适用于 API 26 以下的版本
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Before API 26 the package and uid go in the app_package and app_uid extras
                // instead of EXTRA_APP_PACKAGE.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the app-wide importance is IMPORTANCE_NONE on API 26 and up. Otherwise it
     * uses reflection to ask AppOpsManager whether OP_POST_NOTIFICATION is MODE_ALLOWED for this
     * uid and package. Any failure in that reflection is printed and yields false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean areNotificationsEnabled(Context context) {

        // 适配 8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);

            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Error sink for launchIntent; the throwable is dropped, so a failed launch is silent.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
        // 忽略错误
    }

    /**
     * The intent must carry an explicit component, and that component is read on the calling
     * thread. Any error in the chain, including one thrown while starting the component, is
     * dropped, and the callback is then not invoked.
     */
    @SuppressLint("CheckResult")
    public static void launchIntent(Intent intent, @Nullable Function1<Intent, Unit> callback) {
        Observable.just(intent.getComponent().getClassName())
                .subscribeOn(Schedulers.io())
                .map(Class::forName)
                .map(cls -> resolveComponentType(cls))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> startTargetComponent(intent, callback, type),
                        throwable -> ignoreError(throwable));
    }

    /**
     * Walks up from tClass until some class's direct superclass is Service ("service") or Activity
     * ("activity"). Reaching ContextThemeWrapper or Object gives "". Example: if MyService extends
     * IntentService, MyService's superclass is not Service, so the walk moves up; IntentService's
     * superclass is Service, so the result is "service".
     */
    private static String resolveComponentType(Class tClass) throws Exception {
        Class superClz = tClass;
        while (superClz != null) {
            if (superClz.getSuperclass() == Service.class) {
                return "service";
            }

            if (superClz.getSuperclass() == Activity.class) {
                return "activity";
            }

            if (superClz.getSuperclass() == ContextThemeWrapper.class) {
                return "";
            }
            if (superClz.getSuperclass() == Object.class) {
                // 已经到顶，不再查找
                return "";
            }
            // 继续查找父类
            superClz = superClz.getSuperclass();
        }
        return "";
    }

    /**
     * Only "service" starts a service; "activity" and "" both start an activity from the
     * application instance. If the target is IChatH5Service's conversation activity and
     * chatIMSource is 62, it goes through the /chat/conversationActivity route with the same
     * extras.
     */
    private static void startTargetComponent(Intent intent, Function1 callback, String type) throws Exception {
        if (type.equals("service")) {
            MartianApp.getInstance().startService(intent);
        } else {
            IChatH5Service iChatH5Service = SoulRouter.instance().service(IChatH5Service.class);
            if (iChatH5Service != null) {
                if (intent.getComponent().getClassName() != null
                        && intent.getComponent().getClassName().equals(iChatH5Service.getConversationActivityClassName())
                        && intent.getExtras() != null
                        && intent.getExtras().getInt("chatIMSource") == 62) {
                    SoulRouter.instance().build("/chat/conversationActivity")
                            .withExtras(intent.getExtras())
                            .navigate();
                } else {
                    MartianApp.getInstance().startActivity(intent);
                }
            } else {
                MartianApp.getInstance().startActivity(intent);
            }
        }
        if (callback != null) {
            callback.invoke(intent);
        }
    }

    /**
     * Receives the built Notification; posting it is up to the implementer.
     */
    public interface NotifiCallBack {
        void onSuccess(Notification n);
    }

    /**
     * Marker for notification id parameters; it declares no members or allowed values.
     */
    public @interface NotifyId {
    }
}
