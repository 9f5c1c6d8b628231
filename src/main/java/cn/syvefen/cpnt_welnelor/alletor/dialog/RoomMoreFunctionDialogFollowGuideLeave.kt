package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogFollowGuideLeave(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Leaves without following the host; the follow choice uses runFollowHostAndLeave.
     */
    override fun invoke() {
        dialog.leaveRoom()
    }
}
