/*
 * Handles PVP stage 20, adding nothing beyond the base stage's entry behaviour.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

/**
 * PVP 阶段处理器（阶段 20）
 */
class PvpResultHandler(private val slice: PvpSlice) : PvpStage(slice, 20) {

    override fun onEnter() {
        super.onEnter()
    }
}
