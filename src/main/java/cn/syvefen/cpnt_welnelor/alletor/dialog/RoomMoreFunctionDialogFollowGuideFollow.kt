package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogFollowGuideFollow(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Follows the host and leaves in one dialog call; nothing else happens here.
     */
    override fun invoke() {
        dialog.followHostAndLeave()
    }
}
