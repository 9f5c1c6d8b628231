/*
 * Pairs a possibly null TopicList with a code and an optional message.
 */
package app.square.model

import cn.syvefen.android.component.usercenter.bean.TopicList

data class TopicListModel(
    val topicList: TopicList?,
    val code: Int,
    val message: String?
)
