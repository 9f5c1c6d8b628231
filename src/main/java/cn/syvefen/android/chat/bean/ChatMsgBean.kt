package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * ---------------------普通消息----------------------
 */

interface ChatMsgBean : Serializable {

    /** Whether this message can be sent and shown. */
    fun isEnable(): Boolean
}
