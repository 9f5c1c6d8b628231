/*
 * Room function for HotTopic mode. Because canOpenImmediately always returns true, tryOpenPlayFunc
 * invokes the callback with code 2 at once, so this toast is reached only when dealFunctionOpen is
 * called directly.
 */
package cn.talvafen.cpnt_welnelor.function

import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

class HotTopicRoomFunction : BaseRoomFunction() {
    override fun getPlayMode(): PlayModeType = PlayModeType.HotTopic

    override fun canOpenImmediately(dataBus: DataBus?): Boolean = true

    override fun dealFunctionOpen(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        "正在使用超凡拍战，关闭才能使用随机话题".toast()
    }
}
