/*
 * Reports the result of a join-group request, and the dialog's dismissal, to the caller.
 */
package cn.syvefen.android.chatroom.callback

interface JoinGroupCallback {
    fun applySuccess()
    fun joinSuccess(data: Any?)
    fun joinFail(code: Int, desc: String?)
    fun onDialogDismiss()
}
