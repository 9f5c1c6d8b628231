/*
 * Exposes a static entry point that takes a nullable message batch and returns without acting on
 * it.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.imlib.msg.ImMessage

object ChatMessageBatchHandler {

    @JvmStatic
    fun handleMessages(messages: MutableList<ImMessage>?) {
    }
}
