package cn.syvefen.android.square.bean

/** The bubble text the growth service asks the square to show (increase/secretFriend/getBubbleContent). */
data class BubbleInfo(
    var content: String? = null,
    var jumpUrl: String? = null,
)
