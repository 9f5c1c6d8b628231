package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogClosePkConfirm(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Only delegates; disabling PK is done by the dialog itself.
     */
    override fun invoke() {
        dialog.disablePkMode()
    }
}
