/*
 * Declares a frame layout exposing a robot bean, a target user id and a click listener, each
 * lateinit and assignable only inside the class.
 */
package cn.syvefen.android.component.chat.view

import android.widget.FrameLayout
import cn.syvefen.android.chat.bean.BuzzRobotBean

class AiHelloView protected constructor() : FrameLayout(null) {
    lateinit var buzzBean: BuzzRobotBean
        private set
    lateinit var toUserId: String
        private set
    lateinit var listener : OnMoreClickListener
        private set

    /**
     * Callback pair for a tap on the "more" action and a tap on an item.
     */
    interface OnMoreClickListener {
        fun onMoreClick()
        fun onItemClick()
    }
}
