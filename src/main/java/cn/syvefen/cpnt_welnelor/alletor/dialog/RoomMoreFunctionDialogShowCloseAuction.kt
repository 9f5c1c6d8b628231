package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogShowCloseAuction(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Same action as the confirm variant: both only call runDisableAuction.
     */
    override fun invoke() {
        dialog.disableAuctionMode()
    }
}
