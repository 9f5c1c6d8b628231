/*
 * Holds registered lifecycle listeners in a list and fans four app events out to them in
 * registration order. The dispatch methods must be called by the app's lifecycle code. The list is
 * an unsynchronized ArrayList, so adds, removes and dispatches belong on one thread.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

object AppLifeNotifier {
    private val listeners: MutableList<LifeListener> = ArrayList()

    interface LifeListener {
        fun afterApplication()
        fun firstFrame()
        fun onForeground()
        fun onBackground()
    }

    /**
     * Lets callers override only the events they need; addListener and removeListener accept only
     * this adapter type.
     */
    open class LifeListenerAdapter : LifeListener {
        override fun afterApplication() {}
        override fun firstFrame() {}
        override fun onForeground() {}
        override fun onBackground() {}
    }

    @JvmStatic
    fun addListener(listener: LifeListenerAdapter) {
        listeners.add(listener)
    }

    @JvmStatic
    fun dispatchAfterApplication() {
        for (lifeListener in listeners) {
            lifeListener.afterApplication()
        }
    }

    @JvmStatic
    fun  dispatchFirstFrame() {
        for (lifeListener in listeners) {
            lifeListener.firstFrame()
        }
    }

    @JvmStatic
    fun  dispatchBackground() {
        for (lifeListener in listeners) {
            lifeListener.onBackground()
        }
    }

    @JvmStatic
    fun  dispatchForeground() {
        for (lifeListener in listeners) {
            lifeListener.onForeground()
        }
    }

    @JvmStatic
    fun removeListener(listener: LifeListenerAdapter) {
        listeners.remove(listener)
    }
}
