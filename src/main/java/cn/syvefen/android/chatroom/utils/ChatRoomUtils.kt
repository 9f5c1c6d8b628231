package cn.syvefen.android.chatroom.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps track of two kinds of open pages, weakly so that no page leaks:
 * - the pages of the create-group flow (classify, school, name, tag, create), each registered
 *   when the user moves on from it; when the group is created they are all closed at once;
 * - the chat pages (private, group, receptionist chats), attached while open, so that group
 *   actions (leaving, dismissing) can find and close them by class.
 */
object ChatRoomUtils {
    private val createGroupPages = mutableListOf<WeakReference<Activity>>()
    private val chatPages = mutableListOf<WeakReference<Activity>>()

    @JvmStatic
    fun register(activity: Activity?) {
        add(createGroupPages, activity)
    }

    @JvmStatic
    fun unregister(activity: Activity?) {
        remove(createGroupPages, activity)
    }

    /** The group was created: every page of the create flow is closed. */
    @JvmStatic
    fun onGroupCreated() {
        val pages = createGroupPages.mapNotNull { it.get() }
        createGroupPages.clear()
        pages.forEach { if (!it.isFinishing) it.finish() }
    }

    @JvmStatic
    fun attach(activity: Activity?) {
        add(chatPages, activity)
    }

    @JvmStatic
    fun detach(activity: Activity?) {
        remove(chatPages, activity)
    }

    /** The open (tracked, not finishing) page of this class, latest first; null if none. */
    @JvmStatic
    fun <T : Activity> getActivityOfClass(clazz: Class<T>): T? {
        val all = (chatPages + createGroupPages).mapNotNull { it.get() }
        return all.lastOrNull { clazz.isInstance(it) && !it.isFinishing }?.let { clazz.cast(it) }
    }

    private fun add(list: MutableList<WeakReference<Activity>>, activity: Activity?) {
        activity ?: return
        list.removeAll { it.get() == null || it.get() === activity }
        list.add(WeakReference(activity))
    }

    private fun remove(list: MutableList<WeakReference<Activity>>, activity: Activity?) {
        list.removeAll { it.get() == null || it.get() === activity }
    }
}
