package app.zenravik;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import cn.syvefen.lib.widget.zenravik.viewer.ViewPrepareListener;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;

import java.lang.reflect.Field;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import cn.cynevel.insight.log.core.SLogHolder;

/**
 * Generic view preparation utilities: context/activity liveness check,
 * view extraction from tabs, and RxJava-based prepare dispatch.
 */
public abstract class ViewPrepareHelper {
    private static final String TAG = "ViewPrepareHelper";

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isActivityAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Checks whether the given Context (and any activity it wraps) is still alive and usable.
     *
     * @return true if the context is alive and safe to use for view operations
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) context;
            if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextThemeWrapper.getBaseContext();
                return isActivityAlive(activity);
            }
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return isActivityAlive(activity);
        } else {
            return false;
        }
    }

    @WorkerThread
    private static View reflectTabView(TabLayout.Tab tab) {
        try {
            final Field mViewField = tab.getClass().getDeclaredField("view");
            mViewField.setAccessible(true);
            return (View) mViewField.get(tab);
        } catch (NoSuchFieldException e) {
            SLogHolder.logger.e(TAG, Log.getStackTraceString(e));
            return null;
        } catch (IllegalAccessException e) {
            SLogHolder.logger.e(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    private static View resolveView(Object rawView) throws Exception {
        if (rawView instanceof TabLayout.Tab) {
            return reflectTabView((TabLayout.Tab) rawView);
        } else {
            return (View) rawView;
        }
    }

    private static void notifyPrepared(ViewPrepareListener listener, View v) {
        listener.onPrepared(v);
    }

    private static void waitForAttach(ViewPrepareListener listener, Object rawView, View v) throws Exception {
        Runnable task = () -> notifyPrepared(listener, v);
        if (v == null) {
            View customView = null;
            if (rawView instanceof TabLayout.Tab) {
                TabLayout.Tab tab = (TabLayout.Tab) rawView;
                customView = tab.getCustomView();

            }
            SLogHolder.logger.e(TAG, "tab: mView反射失败 customView: " + (customView != null ? customView.toString() : "null"));
            return;
        } else if (!v.isAttachedToWindow()) {
            final boolean[] isAttached = {false};
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!isAttached[0]) {
                        isAttached[0] = true;
                        v.post(task);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(task);
                }
            });
        } else {
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {}
                @Override public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(task);
                }
            });
            v.post(task);
        }
    }

    /**
     * Prepares the given view using the provided listener.
     * <p>
     * This method performs the following steps:
     * 1. Executes on an I/O thread to resolve the view.
     * 2. Resolves the raw view object into a concrete View instance.
     * 3. Observes on the main/UI thread.
     * 4. Checks if view is attached to window, adds attach listener if necessary.
     * 5. Posts the listener's preparation logic.
     *
     * @param rawView  the container object for the target view (e.g. a TabLayout.Tab)
     *                 or the target view itself (e.g. a ViewGroup)
     * @param listener the listener to be invoked once the view is ready
     */
    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @UiThread
    public static void prepare(Object rawView, ViewPrepareListener listener) {
        Observable.just(rawView)
                .subscribeOn(Schedulers.io())
                .map(item -> resolveView(item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> waitForAttach(listener, rawView, v));
    }
}
