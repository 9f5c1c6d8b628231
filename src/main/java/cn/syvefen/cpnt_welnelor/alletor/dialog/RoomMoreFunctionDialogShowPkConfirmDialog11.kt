/*
 * Wraps the room dialog's enablePkMode() call as a no-argument function.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

class RoomMoreFunctionDialogShowPkConfirmDialog11(
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        dialog.enablePkMode()
    }
}
