/*
 * Detects IM messages whose sepListMsgSource extension equals 1; a null message never matches.
 */
package app.chat.push

import cn.syvefen.imlib.msg.ImMessage
import kotlin.jvm.JvmStatic

object ImMessageUtils {
    @JvmStatic
    fun isSepListMessage(msg: ImMessage?): Boolean {
        return msg?.chatMessage?.getIntTransExt("sepListMsgSource") == 1
    }
}
