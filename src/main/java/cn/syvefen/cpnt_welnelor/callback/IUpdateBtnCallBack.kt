/*
 * Callback for refreshing button state by an optional type, and top buttons.
 */
package cn.syvefen.cpnt_welnelor.callback

interface IUpdateBtnCallBack {

    /**
     * 修改按钮状态
     *
     */
    fun updateBtnView(fun_type: String?)

    /**
     * 更新顶部按钮
     */
    fun updateTopBtnView()
}
