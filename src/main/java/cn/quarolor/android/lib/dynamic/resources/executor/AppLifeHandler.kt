package cn.quarolor.android.lib.dynamic.resources.executor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The global Application lifecycle: follows the whole process moving to the foreground and the
 * background (ProcessLifecycleOwner, whose observers must be added on the main thread).
 */
object AppLifeHandler {

    @Volatile
    var isForeground = false
        private set

    fun registerLifecycle() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> isForeground = true
                    Lifecycle.Event.ON_STOP -> isForeground = false
                    else -> Unit
                }
            })
        }
    }
}
