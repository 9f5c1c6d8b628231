package cn.syvefen.android.component.chat.bean

/**
 * The topic games of a masked match chat, with the code the server uses for each
 * (`recTopicType`, the `topicType` query of queryPlayTypeInfo). BISTRO: the winner of the
 * finger-guessing round picks a question for the loser to answer.
 */
enum class TopicType(val value: Int) {
    BISTRO(3)
}
