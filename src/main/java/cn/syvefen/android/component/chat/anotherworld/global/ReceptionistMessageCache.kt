/*
 * Keeps an in-memory set of IM messages; the object's init registers an activity-life listener on
 * first use, so the set is emptied whenever the app is left.
 */
package cn.syvefen.android.component.chat.anotherworld.global

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper.ActivityLifeListener
import cn.syvefen.imlib.msg.ImMessage

object ReceptionistMessageCache {
    private val messages = mutableSetOf<ImMessage>()

    init {
        AppListenerHelper.addActivityLifeListener(object : ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                clearMessages()
            }

            override fun back2App(activity: Activity?) {}
            override fun onAllActivityDestory(activity: Activity?) {}
        })
    }

    /**
     * 清除缓存的消息
     */
    fun clearMessages() {
        messages.clear()
    }

    /**
     * 消息回执
     */
    fun markMessagesReceived(from: String?) {
        // Changes messages in place: every cached message whose from equals the argument gets
        // msgReceiveStatus 1, and none is removed from the set.
        val list = messages.filter {
            it.from == from
        }
        list.forEach {
            it.msgReceiveStatus = 1
        }
    }

}
