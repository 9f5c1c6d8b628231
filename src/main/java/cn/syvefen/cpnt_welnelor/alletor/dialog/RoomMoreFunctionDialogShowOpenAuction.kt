package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogShowOpenAuction(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Only delegates; enabling the auction is done by runEnableAuction.
     */
    override fun invoke() {
        dialog.enableAuctionMode()
    }
}
