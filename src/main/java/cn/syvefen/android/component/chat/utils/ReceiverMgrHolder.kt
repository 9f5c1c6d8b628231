/*
 * Sets up app-wide lifecycle hooks for the chat component, but only once register is called. The
 * activity callback moves the floating windows from one activity to the next and stops video
 * playback. The app listener turns the BroadcastReceiverMgr on when the app comes to the
 * foreground and off when it goes to the background. The manager stays private and is reached only
 * through getReceiverMgr, which AppLifeListener uses. Each register call creates new listener
 * objects.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.levitate.LevitateWindowManager
import cn.melvono.lib.ring_interface.startup.IStartupService
import cn.jzvd.Jzvd
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.chat.push.BadgeManager

/**
 * 持有 [BroadcastReceiverMgr] 的单例，使对外只体现对外方法，receiverMgr 不对外暴露。
 */
object ReceiverMgrHolder {

    /**
     * Created on the first call to getReceiverMgr and kept from then on; nothing here resets it to
     * null.
     */
    private var receiverMgr: BroadcastReceiverMgr? = null

    // Activity 回调、应用前后台逻辑封装
    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * Pausing detaches the first, second and third floating windows and releases every Jzvd
         * video, so none of them stays tied to an activity that has left the screen.
         */
        override fun onActivityPaused(activity: Activity) {
            LevitateWindow.getFirstInstance().detachFromActivity(activity)
            LevitateWindow.getSecondInstance().detachFromActivity(activity)
            LevitateWindow.getThirdInstance().detachFromActivity(activity)
            Jzvd.releaseAllVideos()
        }

        /**
         * Resume reattaches only the first and third windows; the second is detached on pause but
         * not reattached here. Then the current queued window is shown on this activity.
         */
        override fun onActivityResumed(activity: Activity) {
            LevitateWindow.getFirstInstance().attachToActivity(activity)
            LevitateWindow.getThirdInstance().attachToActivity(activity)
            WindowQueue.showCurrentWindow(activity)
            // The !! throws if the router has no IStartupService. The badge is refreshed only
            // while isHeavenRunning is true and the activity's Router path is not
            // /music/StoryDetail; an activity with no Router annotation gives a null path, so its
            // badge is refreshed.
            if (SoulRouter.instance().service(IStartupService::class.java)!!.isHeavenRunning()) {
                val annotation = activity.javaClass.getAnnotation(Router::class.java)
                if ("/music/StoryDetail" != annotation?.path) {
                    BadgeManager.getInstance().refresh()
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    class AppLifeListener : AppListenerHelper.ActivityLifeListener {
        /**
         * Both events go through getReceiverMgr, which builds the manager if needed, so whichever
         * event comes first creates it.
         */
        override fun leaveApp(activity: Activity?) {
            ReceiverMgrHolder.getReceiverMgr()?.unregister()
        }

        override fun back2App(activity: Activity?) {
            ReceiverMgrHolder.getReceiverMgr()?.register()
        }

        override fun onAllActivityDestory(activity: Activity?) {
        }
    }

    /**
     * Builds the manager on the first call and then returns that same instance every time, so the
     * result is never null.
     */
    private fun getReceiverMgr(): BroadcastReceiverMgr? {
        if (receiverMgr == null) {
            receiverMgr = BroadcastReceiverMgr()
        }
        return receiverMgr
    }

    /**
     * Turns on LevitateWindowManager's own lifecycle callbacks, then adds the activity callback
     * and the app listener defined above.
     */
    fun register() {
        LevitateWindowManager.registerLifecycleCallbacks()
        AppLifecycleManager.getInstance().addActivityCallback(ActivityLifecycleListener())
        AppListenerHelper.addActivityLifeListener(AppLifeListener())
    }
}
