/*
 * Common contract for seat card views; the state hooks default to doing nothing, so cards override
 * only the updates they render.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.view.View
import cn.syvefen.cpnt_welnelor.bean.SeatInfo

interface ISeatCard {

    // 数据绑定接口
    fun updateData(seatInfo: SeatInfo?)

    // 状态更新接口
    fun showEmptyUI() {}

    fun refreshMicWaveState(seatInfo: SeatInfo?) {}

    fun updateMicState(seatInfo: SeatInfo?) {}

    // 获取卡片类型
    fun getType(): Int

    fun getSeatInfo(): SeatInfo?

    // 获取卡片视图
    fun getView(): View?
}
