/*
 * Callback pair a dialog's host implements to react to its cancel and confirm buttons.
 */
package cn.syvefen.android.component.group.callback

interface ICommonBtnDialogCallBack {
    fun cancelClick()
    fun sureClick()
}
