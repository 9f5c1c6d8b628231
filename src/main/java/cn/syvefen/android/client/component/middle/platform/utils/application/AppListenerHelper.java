/*
 * Tracks every activity of the app through one set of Application lifecycle callbacks, keeping a
 * newest-first activity list, a created-minus-destroyed count and a started-minus-stopped count.
 * When the started count drops to zero the app is treated as gone to the background, and the next
 * activity start while in background runs the return-to-foreground work; both paths notify
 * registered ActivityLifeListeners and AppLifeNotifier. Fragment lifecycle callbacks registered on
 * each FragmentActivity keep a fragment list per activity hash code and record fragment history
 * for the crash collector. The lookups only return activities after registerLifecycleCallbacks has
 * been called with the Application.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.context.AppHolder;

import app.thumbnail.ObjectCache;
import app.thumbnail.ObjectStore;

import app.chat.push.PushNotifier;
import app.hotstart.HotStartUploader;
import app.prefs.MessagePrefs;

import cn.syvefen.android.client.component.middle.platform.utils.AppActiveTimer;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.utils.DauHelper;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.annotation.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 全局Activity辅助监控类，用于监听APP activity的生命周期回调
 */
public class AppListenerHelper {
    /**
     * Set true by onLeaveApp and false by onBackToApp; it starts false, so the very first activity
     * start after launch does not run onBackToApp.
     */
    public static boolean inBackground;

    /**
     * Started-minus-stopped activities, where 0 means no activity is visible. Example: A started
     * (1), B started (2), A stopped (1), B stopped (0) runs onLeaveApp once, with B.
     */
    private static int activityStartCount;
    /**
     * Created-minus-destroyed activities; reaching 0 in onActivityDestroyed clears the shared
     * caches and fires onAllActivityDestory.
     */
    private static int activityCount;
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and a listener may add or remove
     * listeners inside its callback without a ConcurrentModificationException.
     */
    private static List<ActivityLifeListener> lifeListeners = new CopyOnWriteArrayList<>();
    // 活跃的Activity列表
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Fragments per activity, keyed by the activity's hashCode; an entry exists only between
     * onActivityCreated and onActivityDestroyed of a FragmentActivity.
     */
    private static SparseArray<List<Fragment>> fragmentsByActivity = new SparseArray<>();
    /**
     * Registered recursively on each FragmentActivity's fragment manager, so child fragments are
     * tracked too; created and destroyed update the per-activity list, and all four events are
     * recorded as fragment history.
     */
    private static FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull @NotNull FragmentManager fm, @NonNull @NotNull Fragment f, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            // The list is looked up by the host activity's hash code, the same key put in
            // onActivityCreated.
            int hashCode = f.getActivity().hashCode();
            List<Fragment> fragments = fragmentsByActivity.get(hashCode);
            fragments.add(f);
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onCreated");
        }

        @Override
        public void onFragmentDestroyed(@NonNull @NotNull FragmentManager fm, @NonNull @NotNull Fragment f) {
            super.onFragmentDestroyed(fm, f);
            int hashCode = f.getActivity().hashCode();
            List<Fragment> fragments = fragmentsByActivity.get(hashCode);
            fragments.remove(f);
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onDestroyed");

        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onPaused");

        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onResumed");

        }
    };

    public static void removeActivityLifeListener(ActivityLifeListener listener) {
        lifeListeners.remove(listener);
    }

    /**
     * Package-visible entry to stopServices; also called when the last activity is destroyed.
     */
    static void releaseAllServices() {
        stopServices();
    }

    /**
     * back2App and leaveApp are only dispatched once AppHolder.initialized is true, while
     * onAllActivityDestory is dispatched without that check.
     */
    public interface ActivityLifeListener {
        void back2App(Activity activity);

        void leaveApp(Activity activity);

        void onAllActivityDestory(Activity activity);
    }

    public static void addActivityLifeListener(ActivityLifeListener listener) {
        lifeListeners.add(listener);
    }

    /**
     * Runs on the first activity start after the app went to background. The tick time and flag
     * are updated before the initialization check so the foreground state stays right even when
     * the rest is skipped.
     */
    private static void onBackToApp(Activity activity) {
        AppActiveTimer.INSTANCE.setLastTickTime(System.currentTimeMillis());
        inBackground = false;
        if (!AppHolder.initialized) {
            return;
        }
        // The page name is the activity's simple class name, or back2App when no activity is
        // given, reported with type type_hotstart.
        DauHelper.trackPageShow(activity == null?"back2App":activity.getClass().getSimpleName(), "type_hotstart", "");
        RingAnalyticsV2.getInstance().onAppWakeUp();
        AppEventUtils.trackNotificationStatus();
        PushNotifier.getInstance(MartianApp.getInstance()).resetNotifications();
        // false here and true in onLeaveApp, so the IM layer sees each foreground and background
        // switch.
        IMManager.getInstance().onAppStateChanged(false);
        List<ActivityLifeListener> list = lifeListeners;
        for (ActivityLifeListener l : list) {
            if (l != null) {
                l.back2App(activity);
            }
        }
        AppLifeNotifier.dispatchForeground();

        // 回前台显示磁盘清理弹窗
        if (cn.syvefen.android.client.component.middle.platform.utils.StorageFullDialogHelper.shouldShowDiskFullDialog()) {
            // The storage dialog needs a FragmentActivity, so it is skipped when the newest
            // activity is of another kind or there is none.
            Activity top = getTopActivity();
            if (top instanceof FragmentActivity) {
                cn.syvefen.android.client.component.middle.platform.utils.StorageFullDialogHelper.showStorageInsufficientDialog((FragmentActivity) top, false);
            }
        }
        // 触发一次热启动上报
        HotStartUploader.scheduleUpload(500L);
    }

    /**
     * Clears the shared ObjectStore and ObjectCache; only reached through releaseAllServices.
     */
    private static void stopServices() {
        ObjectStore.getShared().clear();
        ObjectCache.getShared().clear();
    }

    /**
     * Returns the newest activity whose class is exactly clz, so subclasses do not match, or null
     * when none is found.
     */
    public static Activity getActivityOfClass(Class<?> clz) {
        for (Activity a : activities) {
            if (a.getClass() == clz) {
                return a;
            }
        }
        return null;
    }

    /**
     * Read-only view of the live list, index 0 being the most recently created activity; later
     * lifecycle changes show through it.
     */
    public static List<Activity> getActivities() {
        return Collections.unmodifiableList(activities);
    }

    /**
     * 获取最底层的activity
     */
    public static Activity getBottomActivity() {
        // The last element is the oldest activity still created, because onActivityCreated inserts
        // at index 0.
        if (activities.isEmpty())
            return null;
        else
            return activities.get(activities.size() - 1);
    }

    /**
     * Returns a read-only view of the list kept for this activity, or an empty list when none is
     * kept, e.g. for an activity already destroyed.
     */
    public static List<Fragment> getFragments(@NonNull FragmentActivity activity) {
        List<Fragment> fragments = fragmentsByActivity.get(activity.hashCode());
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        return Collections.unmodifiableList(fragments);
    }

    /**
     * Index 0 is the most recently created activity, which is not necessarily the one on screen.
     */
    public static Activity getTopActivity() {
        if (activities.isEmpty())
            return null;
        else
            return activities.get(0);
    }

    /**
     * 获取可用的activity，过滤正常关闭过程中的Activity状态,该Activity未必在可见状态，只要onDestory方法未回调，都属于可用状态
     */
    public static Activity getAliveActivity() {
        if (activities.isEmpty())
            return null;

        // Scans newest first; when every activity is finishing or destroyed it still falls back to
        // the newest one.
        for (Activity itemObj : activities) {
            if (itemObj != null && !itemObj.isFinishing() && !itemObj.isDestroyed()) {
                return itemObj;
            }
        }
        return activities.get(0);
    }

    /**
     * 获取处于RESUMED状态的activity，没有则返回栈顶activity
     */
    public static Activity getResumedActivity() {
        if (activities.isEmpty())
            return null;

        // Only FragmentActivity instances are checked for RESUMED, so other activities are never
        // picked by this loop.
        for (Activity itemObj : activities) {
            if (itemObj instanceof FragmentActivity) {
                if (Lifecycle.State.RESUMED.equals(((FragmentActivity) itemObj).getLifecycle().getCurrentState())) {
                    return itemObj;
                }
            }
        }
        return activities.get(0);
    }

    public static void registerLifecycleCallbacks(Application application) {
        // Stamps the active timer so the first measured interval starts at registration.
        AppActiveTimer.INSTANCE.setLastTickTime(System.currentTimeMillis());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityCount++;
                // Inserting at 0 keeps the list newest first, which getTopActivity and
                // getBottomActivity depend on.
                activities.add(0, activity);
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            fragmentCallbacks,true);
                    // The empty list has to exist before fragment callbacks run, since
                    // onFragmentCreated adds to it without a null check.
                    fragmentsByActivity.put(activity.hashCode(),new ArrayList<>());
                }

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
                activities.remove(activity);
                // 0 means the last activity went away; the event logs its class name and the
                // current audio mode, or -1 when no AudioManager is available.
                if (activityCount == 0) {
                    releaseAllServices();
                    List<ActivityLifeListener> list = lifeListeners;
                    for (ActivityLifeListener l : list) {
                        if (l != null) {
                            l.onAllActivityDestory(activity);
                        }
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("activity", activity.getClass().getName());
                    Context context = AppHolder.getContext();
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    param.put("audioMode", (null != am) ? am.getMode() : -1);
                    RingAnalyticsV2.getInstance().onEvent("pef", "All_Activity_Destory", param);
                }
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
                    // Unregisters the fragment callbacks and drops the list so the map holds no
                    // fragments of a destroyed activity.
                    fragmentsByActivity.remove(activity.hashCode());

                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                //需要用户同意时不处理第三方回跳
                if (!MessagePrefs.needsAgreement()) {
                    // Third-party return handling runs on every resume while a pending URI exists,
                    // but only once the user agreement is no longer required.
                    if (ThirdAppBackManager.hasPendingUri()) {
                        ThirdAppBackManager.fetchThirdAppJson();
                        ThirdAppBackManager.refreshBackButton(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStartCount++;
                // Only a start after onLeaveApp counts as a return to the app; moving between
                // activities keeps the count above 0.
                if (inBackground) {
                    onBackToApp(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStartCount--;
                // Counting starts and stops, rather than following one activity, lets a transition
                // where the next activity starts before the previous stops pass without a
                // background event.
                if (0 == activityStartCount) {
                    onLeaveApp(activity);
                }
            }
        });
    }

    /**
     * 查看当前是否在homepage页面
     */
    public static boolean isHomepageOnTop() {
        // Matches when the newest activity's Router path is a substring of /common/homepage, so
        // both /common/homepage and /common count.
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity != null) {
            Router topRouter = activity.getClass().getAnnotation(Router.class);
            if (topRouter != null && "/common/homepage".contains(topRouter.path())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors onBackToApp: active time is recorded and the flag set before the initialization
     * check, and the analytics, IM and listener notifications only after it.
     */
    private static void onLeaveApp(Activity activity) {
        AppActiveTimer.INSTANCE.recordActiveTime();
        inBackground = true;
        if (!AppHolder.initialized) {
            return;
        }
        RingAnalyticsV2.getInstance().onAppBackGround();
        IMManager.getInstance().onAppStateChanged(true);
        List<ActivityLifeListener> list = lifeListeners;
        for (ActivityLifeListener l : list) {
            if (l != null) {
                l.leaveApp(activity);
            }
        }
        AppLifeNotifier.dispatchBackground();
    }
}
