/*
 * Declares the callbacks a PK view reports to its host: countdown end, a win or loss result for a
 * room user, a start or end state, clicks carrying an optional parameter map, and taps on a sender
 * or support.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.alletor.data.CompeteGameGiftInfo

/**
 * @ClassName PkViewClickListener
 */
interface PkViewClickListener {
    fun onCountDownFinished()
    fun onWinResult(userIdEcpt:RoomUser?,win: Boolean)
    fun onStartOrEnd(start: Int)
    fun onPkClick(view: View,map: Map<String,Any>?)
    fun onSenderClick(senderInfo: CompeteGameGiftInfo?)
    fun onSupport(roomUser: RoomUser?)
}
