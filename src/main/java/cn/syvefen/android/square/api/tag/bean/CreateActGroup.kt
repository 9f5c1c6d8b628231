package cn.syvefen.android.square.api.tag.bean

/** The text group made for a circle activity (circle/activity/textGroup/create). */
data class CreateActGroup(
    var groupId: Long = 0,
)
