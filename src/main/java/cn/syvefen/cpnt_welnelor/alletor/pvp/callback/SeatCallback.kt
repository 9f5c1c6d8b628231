/*
 * Seat actions: invite and apply pass a position, while assistance and head taps pass a nullable
 * seat.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp.callback

import cn.syvefen.cpnt_welnelor.bean.SeatInfo

interface SeatCallback {
    fun onInvite(position: Int)
    fun onApply(position: Int)
    fun onAssistance(seat: SeatInfo?)
    fun onClickUserHead(seat: SeatInfo?)
}
