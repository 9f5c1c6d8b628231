/*
 * Reports activity lifecycle callbacks and tab switches as "pef" analytics events through
 * RingAnalyticsV2, and resolves which package launched a given activity. register installs one
 * LifecycleEventReporter on the application. Each of its callbacks passes the activity and the
 * callback's name to reportLifecycleEvent. That method merges them with the page and instance
 * strings from buildActivityInfo. The registered flag turns later register calls into no-ops, so
 * the callbacks are added at most once.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import app.context.AppHolder
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.JvmStatic

object ActivityEventTracker {
    /**
     * Becomes true on the first register call, before the application is looked up, and stays true
     * even if AppHolder had no application then.
     */
    private var registered = false

    @JvmStatic
    fun reportTabSwitch(tab: Int) {
        // The tab index is the only parameter of the "TabFragment" event.
        RingAnalyticsV2.getInstance().onEvent("pef", "TabFragment", hashMapOf(
            "tab" to tab
        ))
    }

    @JvmStatic
    fun getLaunchedPackageName(activity: Activity?): String? {
        // Resolves the caller by reflection. It gets the activity manager service from
        // ActivityManager.getService and asks it for the uid that launched this activity's token.
        // PackageManager then maps that uid to a package name.
        var callingPackageName: String? = null
        try {
            val m1 = ActivityManager::class.java.getMethod("getService")
            val iActivityManager = m1.invoke(null)
            val m2 = iActivityManager?.javaClass?.getMethod("getLaunchedFromUid", IBinder::class.java)
            val m3 = Activity::class.java.getMethod("getActivityToken")
            val mToken = m3.invoke(activity) as IBinder
            val launchedFromUid = m2?.invoke(iActivityManager, mToken) as Int
            callingPackageName = activity?.packageManager?.getNameForUid(launchedFromUid)
            if (!TextUtils.isEmpty(callingPackageName)) {
                return callingPackageName
            }
        } catch (e: Exception) {
        }
        // Any exception along the way, such as a null activity or a missing hidden method, and an
        // empty name all end here.
        return "no pkg"
    }

    fun register() {
        if (registered) return
        registered = true

        AppHolder.getApplication()?.registerActivityLifecycleCallbacks(LifecycleEventReporter())
    }

    /**
     * Holds no state; each override forwards the activity with its own callback name, which
     * becomes the "function" parameter.
     */
    class LifecycleEventReporter : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityCreated")
        }

        override fun onActivityStarted(activity: Activity) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityStarted")
        }

        override fun onActivityResumed(activity: Activity) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityResumed")
        }

        override fun onActivityPaused(activity: Activity) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityPaused")
        }

        override fun onActivityStopped(activity: Activity) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityStopped")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivitySaveInstanceState")
        }

        override fun onActivityDestroyed(activity: Activity) {
            ActivityEventTracker.reportLifecycleEvent(activity, "onActivityDestroyed")
        }
    }

    /**
     * "page" is the class string, e.g. "class com.x.MainActivity". "memoryName" is the instance's
     * toString, which tells two instances of the same class apart unless toString is overridden.
     */
    private fun buildActivityInfo(activity: Activity): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "page" to activity::class.java.toString(),
            "memoryName" to activity.toString()
        )
    }
    private fun reportLifecycleEvent(activity: Activity, functionName: String) {
        // buildActivityInfo returns a new map on each call, so adding "function" here touches only
        // this event's parameters.
        RingAnalyticsV2.getInstance().onEvent("pef", "ActivityLifecycle", buildActivityInfo(activity).apply {
            this["function"] = functionName
        })
    }

}
