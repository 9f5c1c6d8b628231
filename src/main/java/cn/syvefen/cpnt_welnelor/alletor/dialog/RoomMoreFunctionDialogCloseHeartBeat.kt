package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogCloseHeartBeat(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    override fun invoke() {
        // Turns room function "4" off, then closes this dialog.
        dialog.gameViewModel.switchPlayMode(dialog.dataBus, false, "4")
        dialog.dismiss()
    }
}
