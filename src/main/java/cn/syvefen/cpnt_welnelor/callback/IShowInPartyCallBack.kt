/*
 * Single-method callback asking the implementer to show the in-party dialog.
 */
package cn.syvefen.cpnt_welnelor.callback

interface IShowInPartyCallBack {
    fun showInPartyDialog()
}
