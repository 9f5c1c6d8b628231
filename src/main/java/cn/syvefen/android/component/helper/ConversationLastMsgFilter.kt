/*
 * A predicate over ImMessage that returns true only when the chat message's non-empty extString
 * equals one of the given strings. A null or empty extString always yields false.
 */
package cn.syvefen.android.component.helper

import android.text.TextUtils
import cn.syvefen.imlib.msg.ImMessage

class ConversationLastMsgFilter(private val notInStrings: List<String>) :
    Function1<ImMessage, Boolean> {

    override fun invoke(imMessage: ImMessage): Boolean {
        var result = false
        if (!TextUtils.isEmpty(imMessage.chatMessage.extString)) {
            val filtered = notInStrings.filter { it == imMessage.chatMessage.extString }
            if (filtered.isEmpty().not()) {
                result = true
            }
        }
        return result
    }

}
