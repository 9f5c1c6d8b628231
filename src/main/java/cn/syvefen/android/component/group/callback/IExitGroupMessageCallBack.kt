/*
 * Callback with a single notice that leaving the group message succeeded.
 */
package cn.syvefen.android.component.group.callback

interface IExitGroupMessageCallBack {
    fun exitGroupMessageSuccess()
}
