package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * One activity task of the user card's gift area: the gift it rewards, the card background, and
 * how many of its steps are done out of how many.
 */
class ActiveTaskModel : Serializable {
    var giftInfo: TaskGiftInfo? = null
    var backgroundInfo: TaskGiftInfo? = null
    var taskCount: Int? = null
    var completeCount: Int? = null

    /** A picture and name of the task (the reward gift, or the background art). */
    class TaskGiftInfo : Serializable {
        var giftName: String? = null
        var giftPicUrl: String? = null
    }
}
