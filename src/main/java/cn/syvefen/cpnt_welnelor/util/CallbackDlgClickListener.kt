/*
 * Adapts two-button dialog clicks to an optional callback: it dismisses the dialog first, then
 * maps 1 to cancelClick and 2 to sureClick and ignores any other code.
 */
package cn.syvefen.cpnt_welnelor.util

import android.app.Dialog
import cn.syvefen.cpnt_welnelor.callback.ICommonBtnCallBack

internal class CallbackDlgClickListener(private val back: ICommonBtnCallBack?) :
    RoomDialogUtil.DlgClickListener {

    override fun onClick(which: Int, dialog: Dialog?) {
        dialog?.dismiss()
        when (which) {
            1 -> {
                back?.cancelClick()
            }
            2 -> {
                back?.sureClick()
            }
            else -> {}
        }
    }
}
