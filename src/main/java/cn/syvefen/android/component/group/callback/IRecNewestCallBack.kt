/*
 * Callback that reports one boolean saying whether something is the newest.
 */
package cn.syvefen.android.component.group.callback

interface IRecNewestCallBack {
    fun recNewestCallBack(isNewest: Boolean)
}
