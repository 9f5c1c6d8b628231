/*
 * Callbacks from the agreement dialog: close, failed signing with code, success.
 */
package cn.syvefen.android.square.view

interface FriendlyCommentAgreementListener {
    fun onClose()
    fun onConfirmFail(code:Int,errorText:String?)
    fun onConfirmSuccess()
}
