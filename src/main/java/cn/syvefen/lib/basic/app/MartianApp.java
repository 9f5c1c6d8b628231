package cn.syvefen.lib.basic.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Application of the app. The instance is set in the constructor, so getInstance() already
 * answers during attachBaseContext. onCreate keeps the stack of live activities and then runs the
 * subclass's init(), the real start sequence.
 */
public abstract class MartianApp extends Application {

    private static MartianApp instance;

    /** Live activities, oldest first. */
    private final List<Activity> activityStack = new ArrayList<>();

    public MartianApp() {
        instance = this;
    }

    public static MartianApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activityStack) {
                    activityStack.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    activityStack.remove(activity);
                }
            }
        });
        init();
    }

    /** The app's start sequence, run once from onCreate. */
    protected abstract void init();

    /** Whether an activity of exactly this class is alive. */
    public boolean isActivityInStack(Class<?> clazz) {
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity.getClass() == clazz) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether an activity with this fully qualified class name is alive. */
    public boolean hasActivity(String className) {
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity.getClass().getName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether this process has the given name. */
    public boolean isProcessNamed(String name) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName != null && info.processName.equals(name);
                }
            }
        }
        return false;
    }

    /** The most recently created live activity, or null. */
    public Activity getCurrentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /** Finishes every live activity and ends the process. */
    public void killProcess() {
        List<Activity> activities;
        synchronized (activityStack) {
            activities = new ArrayList<>(activityStack);
        }
        for (Activity activity : activities) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
