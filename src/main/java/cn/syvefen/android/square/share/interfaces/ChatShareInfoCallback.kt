/*
 * Reports a possibly null ChatShareInfo on success, or an error code with a message.
 */
package cn.syvefen.android.square.share.interfaces

import cn.syvefen.android.square.bean.ChatShareInfo

interface ChatShareInfoCallback {
    fun onSuccess(result: ChatShareInfo?)
    fun onError(code: Int, message: String?)
}
