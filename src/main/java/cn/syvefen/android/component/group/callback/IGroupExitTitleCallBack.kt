/*
 * Callback asking the host to show an exit-confirmation dialog with transfer targets.
 */
package cn.syvefen.android.component.group.callback

interface IGroupExitTitleCallBack {
    fun showExitSureDialog(transferList: ArrayList<String>, transferGroupName: String)
}
