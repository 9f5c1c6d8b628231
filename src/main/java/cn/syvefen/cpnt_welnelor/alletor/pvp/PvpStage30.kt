/*
 * Stage 30 of the PVP flow; its onEnter only calls the base class's empty hook.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

class PvpStage30(private val pvpSlice: PvpSlice) : PvpStage(pvpSlice, 30) {

    override fun onEnter() {
        super.onEnter()
    }
}
