/*
 * One shared instance is hooked into the Application by init and fans each activity event out to
 * its listeners. A count of started activities decides foreground: when it rises from 0,
 * onApplicationForeground fires before the activity callbacks, and when it falls to 0,
 * onApplicationBackground fires after them. Listeners are only added here; none are removed.
 */
package cn.syvefen.lib.basic.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Once init() has run, hands every activity callback on to the registered callbacks and tells
 * the status callbacks when the app goes to the foreground (first activity started) or to the
 * background (last started activity stopped).
 */
public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    /** Foreground and background changes of the whole app. */
    public interface ApplicationStatusCallback {
        void onApplicationForeground();

        void onApplicationBackground();
    }

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    /**
     * Copy-on-write: each loop walks a snapshot, so a callback added during dispatch misses that
     * event and no ConcurrentModificationException is thrown.
     */
    private final List<Application.ActivityLifecycleCallbacks> activityCallbacks = new CopyOnWriteArrayList<>();
    private final List<ApplicationStatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the synchronized init. startedCount is not synchronized and changes only in
     * lifecycle callbacks, which Android delivers on the main thread.
     */
    private boolean initialized;
    /**
     * Activities started and not yet stopped. For example, A starts (1), B starts (2) and A stops
     * (1): the app stays in the foreground.
     */
    private int startedCount;

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    /** Registers with the application; later calls do nothing. */
    public synchronized void init(Application application) {
        // Registering a second time would deliver each event twice and double startedCount.
        if (!initialized) {
            initialized = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void addActivityCallback(Application.ActivityLifecycleCallbacks callback) {
        activityCallbacks.add(callback);
    }

    public void addStatusCallback(ApplicationStatusCallback callback) {
        statusCallbacks.add(callback);
    }

    /**
     * False before init and whenever no activity is started.
     */
    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 fires
        // foreground.
        if (startedCount++ == 0) {
            for (ApplicationStatusCallback c : statusCallbacks) c.onApplicationForeground();
        }
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityStopped(activity);
        // The guard keeps the count from going negative when a stop has no matching start, for
        // example for an activity started before init. In that case no background event fires.
        if (startedCount > 0 && --startedCount == 0) {
            for (ApplicationStatusCallback c : statusCallbacks) c.onApplicationBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : activityCallbacks) c.onActivityDestroyed(activity);
    }
}
