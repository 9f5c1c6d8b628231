/*
 * Singleton holding three listener lists: logout listeners and two separate Callback lists. Each
 * list has its own add and remove methods and its own method to fire it. Every dispatch iterates
 * over a snapshot copy, so a listener can add or remove listeners mid-dispatch without a
 * ConcurrentModificationException.
 */
package user.events

import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.syvefen.android.client.component.middle.platform.api.Callback

object UserEventHub {
    /**
     * The lists allow duplicates, so a listener added twice fires twice, and each remove drops
     * only its first occurrence.
     */
    private val logoutListeners = mutableListOf<LogoutListener>()
    private val callbacks = mutableListOf<Callback>()
    private val secondaryCallbacks = mutableListOf<Callback>()

    fun runCallbacks() {
        callbacks.toList().forEach { it.callback() }
    }

    fun notifyLogout() {
        // A listener may remove itself while it is told (a pending chat upload releases itself).
        logoutListeners.toList().forEach { it.onLogout() }
    }

    fun runSecondaryCallbacks() {
        secondaryCallbacks.toList().forEach { it.callback() }
    }

    fun addCallback(listener: Callback) {
        callbacks.add(listener)
    }

    fun addLogoutListener(listener: LogoutListener) {
        logoutListeners.add(listener)
    }

    fun addSecondaryCallback(listener: Callback) {
        secondaryCallbacks.add(listener)
    }

    fun removeCallback(listener: Callback) {
        callbacks.remove(listener)
    }

    fun removeLogoutListener(listener: LogoutListener) {
        logoutListeners.remove(listener)
    }

    fun removeSecondaryCallback(listener: Callback) {
        secondaryCallbacks.remove(listener)
    }
}
