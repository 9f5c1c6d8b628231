package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogShowCloseAuctionConfirm(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Behaves exactly like the non-confirm close-auction action.
     */
    override fun invoke() {
        dialog.disableAuctionMode()
    }
}
