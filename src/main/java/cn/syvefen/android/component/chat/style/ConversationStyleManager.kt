/*
 * Picks and caches a style handler for each conversation partner. getStyleProcess asks
 * getStyleType for the current type, then looks it up in a two-level map keyed by id and then
 * type. Type 4 gets a HunDanConversationStyleProcess and any other type gets a SimpleStyleProcess.
 * The handler is stored so later calls with the same id and type return the same instance.
 */
package cn.syvefen.android.component.chat.style

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import java.util.HashMap

object ConversationStyleManager {
    /**
     * Outer key is the partner id, with a null id stored under "". Inner key is the style type, so
     * one id can hold several handlers.
     */
    private val styleMap = HashMap<String, HashMap<Int, IStyleProcess>>()

    /**
     * Returns 0 for a null or empty id or an unknown conversation. The id "204268300" always yields
     * 4; any other conversation yields its stored "CONVERSATION_STYLE" ext value.
     */
    fun getStyleType(toUserId: String?, conversation: Conversation): Int {
        if (toUserId == null || toUserId.isEmpty()) {
            return 0
        }
        val imConversation =
            IMManager.getInstance().chatManager.getConversationByTo(toUserId) ?: return 0
        val styleType = imConversation.getExtInt("CONVERSATION_STYLE")
        //204268300
        return if ("204268300" == toUserId) {
            4
        } else styleType
    }

    @JvmStatic
    fun getStyleProcess(toUserId: String?, conversation: Conversation): IStyleProcess {
        var styleHashMap = styleMap[toUserId]
        if (styleHashMap == null) {
            styleHashMap = HashMap()
        }
        // The type is read again on every call. If the stored ext value changes, a different inner
        // entry is used and the old handler stays in the map. For example, id "x" with ext value 2
        // ends up at styleMap["x"][2] as a SimpleStyleProcess.
        val styleType = getStyleType(toUserId, conversation)
        var iStyleProcess: IStyleProcess? = styleHashMap[styleType]
        if (styleType == 4) {
            if (iStyleProcess == null) {
                iStyleProcess = HunDanConversationStyleProcess()
            }
            styleHashMap[styleType] = iStyleProcess
            // The inner map is written back every time, because a newly created one is not yet in
            // styleMap.
            styleMap[toUserId ?: ""] = styleHashMap
        } else {
            if (iStyleProcess == null) {
                iStyleProcess = SimpleStyleProcess()
            }
            styleHashMap[styleType] = iStyleProcess
            styleMap[toUserId ?: ""] = styleHashMap
        }
        return iStyleProcess
    }
}
