/*
 * A push popup's host uses this to dismiss it, stop its countdown and read its count.
 */
package cn.syvefen.cpnt_welnelor.levitate

interface IPushLevitateView {
    fun onDismiss()
    fun stopCountDown()
    fun getFinishedCountTime(): Int
}
