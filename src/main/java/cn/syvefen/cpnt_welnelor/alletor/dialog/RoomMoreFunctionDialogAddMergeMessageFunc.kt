package cn.syvefen.cpnt_welnelor.alletor.dialog

private class RoomMoreFunctionDialogAddMergeMessageFunc(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        // If the dialog has no activity or fragment manager, nothing is shown after the dismiss.
        dialog.activity?.supportFragmentManager?.let { fm ->
            EnterMessageMergeDialog.newInstance(dialog.dataBus).show(fm)
        }
    }
}
