package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogShowCloseKtv(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Turns function "1" off and dismisses; identical to the confirm variant.
     */
    override fun invoke() {
        dialog.gameViewModel.switchPlayMode(dialog.dataBus, false, "1")
        dialog.dismiss()
    }
}
