/*
 * Room function for GuessWord mode, whose callbacks always report the refresh flag as false.
 */
package cn.talvafen.cpnt_welnelor.function

import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

class GuessWordRoomFunction : BaseRoomFunction() {
    override fun getPlayMode(): PlayModeType = PlayModeType.GuessWord

    override fun shouldRefresh(): Boolean = false
}
