package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction

private class RoomMoreFunctionDialogInitListener(
    private val dialog: RoomMoreFunctionDialog,
    private val function: BottomMoreFunction
) : Function0<Unit> {

    override fun invoke() {
        // Turns off whichever function this item's id names, then dismisses the dialog.
        dialog.gameViewModel.switchPlayMode(dialog.dataBus, false, function.id)
        dialog.dismiss()
    }
}
