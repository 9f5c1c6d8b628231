/*
 * One chat list row: an outer type, an inner type and the optional IM message it displays.
 */
package cn.syvefen.android.component.cg.bean

import cn.syvefen.imlib.msg.ImMessage
import java.io.Serializable

class ChatMsgEntity(var outerType: Int, var innerType: Int, var data: ImMessage?) :
    Serializable {
    companion object {
        const val TYPE_CENTER: Int = 0
        const val TYPE_RECEIVE: Int = 268437367
        const val TYPE_DEFAULT: Int = 1000
        const val TYPE_DEFAULT_SYSTEM_TIPS = 100000
        /**
         * SendMsgProvider adds this value to the inner provider's view type.
         */
        const val TYPE_SEND: Int = 268436368
    }
}
