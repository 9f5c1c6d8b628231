/*
 * Handles PVP stage 0; entering only runs the base stage entry logic.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

/**
 * PVP 阶段处理器（阶段 0）
 */
class PvpIdleHandler(private val slice: PvpSlice) : PvpStage(slice, 0) {

    override fun onEnter() {
        super.onEnter()
    }
}
