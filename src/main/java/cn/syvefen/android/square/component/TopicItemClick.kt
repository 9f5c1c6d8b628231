/*
 * Callback for choosing a topic by its position and for an add action.
 */
package cn.syvefen.android.square.component

import cn.syvefen.android.square.post.bean.UserTopic

interface TopicItemClick {
    fun listener(position: Int, data: UserTopic)
    fun add()
}
