/*
 * Room function for TurtleSoup mode that always asks before opening. canOpenImmediately returns
 * false, so tryOpenPlayFunc always routes to dealFunctionOpen, which shows a confirmation dialog
 * instead of opening straight away.
 */
package cn.talvafen.cpnt_welnelor.function

import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

class TurtleSoupRoomFunction : BaseRoomFunction() {

    override fun getPlayMode(): PlayModeType = PlayModeType.TurtleSoup

    override fun canOpenImmediately(dataBus: DataBus?): Boolean = false

    override fun dealFunctionOpen(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        val config = RingDialog.AttributeConfig().apply {
            type = RingDialogType.P35
            title = "是否开启海龟汤模式"
            cancelText = "下次一定"
            confirmText = "确认开启"
            // Only the confirm button reports code 2 with the refresh flag; the cancel button has
            // no listener, so declining leaves the mode unopened.
            confirmListener = { callback?.invoke(2, shouldRefresh()) }
        }
        RingDialog.newInstance(config).showDialog(fragmentManager)
    }
}
