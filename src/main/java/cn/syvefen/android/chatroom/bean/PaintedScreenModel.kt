/*
 * Describes a painted screen: display and animation URLs plus tasks, each listing card details;
 * every nested class is Serializable so the whole object tree serializes together.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * 画屏的bean
 */
class PaintedScreenModel : Serializable {

    var taskDTOList: MutableList<TaskDTO>? = null
    var displayUrl: String? = null
    var animationUrl: String? = null

    /**
     * itemType = 1  画屏完成
     * itemType = 2  画屏未完成
     */
    class TaskDTO : Serializable {
        /**
         * Defaults to ITEM_TYPE_UN_COMPLETE, so a new task counts as unfinished until set to 1.
         */
        var itemType = 2
        var detailDTOList: List<DetailDTO>? = null
        var ruleId: String = ""

        /**
         * 画屏的DetailDTO
         */
        class DetailDTO : Serializable {
            var cardUrl: String? = null
            var hasComplete = false
        }

        companion object {
            /**
             * 画屏完成
             */
            const val ITEM_TYPE_COMPLETE = 1

            /**
             * 画屏未完成
             */
            const val ITEM_TYPE_UN_COMPLETE = 2
        }
    }
}
