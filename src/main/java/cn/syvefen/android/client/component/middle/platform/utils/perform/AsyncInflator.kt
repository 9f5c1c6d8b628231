/*
 * Lifecycle observer that holds an activity reference and a string-keyed view cache, and releases
 * both on ON_DESTROY so neither outlives its owner.
 */
package cn.syvefen.android.client.component.middle.platform.utils.perform

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AsyncInflator : LifecycleObserver {

    private var activity: FragmentActivity? = null

    private var viewCache : MutableMap<String, View> = mutableMapOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        viewCache.clear()
        activity = null
    }
}
