/*
 * Callback interface notified when a dialog has been dismissed.
 */
package cn.syvefen.cpnt_welnelor.callback

interface ICloseDialogCallBack {

    /**
     * dialog Dismiss的回调
     *
     */
    fun onDismiss()
}
