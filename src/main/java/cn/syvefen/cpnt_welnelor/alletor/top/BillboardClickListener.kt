/*
 * Throttles taps and, once enough time has passed since the last recorded tap, opens the room's
 * billboard gift page through ChatRoomRouter. The tap time is stored on the view passed in, not on
 * the clicked view.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

class BillboardClickListener(
    private val mView: View,
    private val interval: Long,
    private val block: TopCommonBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastTime = mView.getLastClickTime()
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime >= interval) {
            val driver = getAlleTorDriver(block.blockContainer.dataBus)
            val roomId = driver?.let { it.roomId }
            // With no driver or room id nothing opens, but the tap time is still recorded below.
            if (roomId != null) {
                ChatRoomRouter.openRouteUrl(
                    "https://app.partyroom.example/chatroom/#/billboard/gift?roomId=$roomId"
                )
            }
        }
        // Recorded on every tap, ignored ones too. With an interval of 500, taps at 0, 400 and 800
        // open only once, because 800 - 400 = 400 is below 500.
        mView.setLastClickTime(currentTime)
    }
}
