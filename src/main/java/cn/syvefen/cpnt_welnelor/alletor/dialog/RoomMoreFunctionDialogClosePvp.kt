package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogClosePvp(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Turns function "6" off; unlike the other close actions, the dialog stays open.
     */
    override fun invoke() {
        dialog.gameViewModel.switchPlayMode(dialog.dataBus, false, "6")
    }
}
