/*
 * Reports a page change, with the target page and whether the previous button caused it.
 */
package cn.syvefen.android.component.login.callback

interface PreNextPageCallBack {
    fun goToPage(page: Int, isPreBtnClick: Boolean)
}
