package app.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.quarolor.android.lib.floatwindow.FloatWindow

/**
 * Moves the floating windows to each activity that comes to the front, and takes them off an
 * activity that goes away.
 */
class FloatWindowLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        FloatWindow.instance.attach(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        FloatWindow.instance.detach(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
