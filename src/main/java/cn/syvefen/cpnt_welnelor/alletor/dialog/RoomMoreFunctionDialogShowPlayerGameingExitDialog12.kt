/*
 * Stateless no-argument action that only shows a fixed toast message.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.lib.widget.toast.ToastPresenter

object RoomMoreFunctionDialogShowPlayerGameingExitDialog12 : () -> Unit {
    override fun invoke() {
        ToastPresenter.showString("考虑一下")
    }
}
