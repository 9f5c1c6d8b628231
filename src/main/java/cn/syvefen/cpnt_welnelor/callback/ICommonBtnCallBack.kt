/*
 * Callback pair for a dialog's cancel and confirm button clicks.
 */
package cn.syvefen.cpnt_welnelor.callback

interface ICommonBtnCallBack {

    /**
     * 取消按钮点击
     *
     */
    fun cancelClick()

    /**
     * 确定按钮点击
     *
     */
    fun sureClick()
}
