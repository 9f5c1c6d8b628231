package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Starts screens by class. Without an explicit activity the current one starts it; when there is
 * none, the application context starts it in a new task. The builder fills in the extras.
 */
public class ActivityUtils {

    /** Fills in the intent before it is sent. */
    public interface IBuilder {
        void with(Intent intent);
    }

    public static void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public static void startActivity(Class<?> cls, IBuilder builder) {
        Activity current = MartianApp.getInstance().getCurrentActivity();
        Context context = current != null ? current : MartianApp.getInstance();
        Intent intent = new Intent(context, cls);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (builder != null) {
            builder.with(intent);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls, int requestCode) {
        jumpForResult(activity, cls, requestCode, null);
    }

    public static void jump(Class<?> cls) {
        startActivity(cls, null);
    }

    public static void jump(Class<?> cls, IBuilder builder) {
        startActivity(cls, builder);
    }

    public static void launch(Class<?> cls, IBuilder builder) {
        startActivity(cls, builder);
    }

    public static void jumpForResult(Activity activity, Class<?> cls, int requestCode, IBuilder builder) {
        Intent intent = new Intent(activity, cls);
        if (builder != null) {
            builder.with(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setResult(Activity activity, int resultCode) {
        activity.setResult(resultCode);
    }

    public static void setResult(Activity activity, int resultCode, IBuilder builder) {
        setResultWithData(activity, resultCode, builder);
    }

    public static void setResultWithData(Activity activity, int resultCode, IBuilder builder) {
        Intent data = new Intent();
        if (builder != null) {
            builder.with(data);
        }
        activity.setResult(resultCode, data);
    }

    /**
     * Default back handling without going through onBackPressed again: the root screen of the
     * task moves the task to the back, any other screen finishes.
     */
    public static void handleBackPressed(Activity activity) {
        if (activity.isTaskRoot()) {
            activity.moveTaskToBack(false);
        } else {
            activity.finish();
        }
    }
}
