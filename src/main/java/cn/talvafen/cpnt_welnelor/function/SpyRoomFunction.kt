package cn.talvafen.cpnt_welnelor.function

import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

/**
 * "Who is the spy" (谁是卧底), an H5 game mode like GuessWord: the room is not refreshed when it
 * is closed, opened or switched, since the game page keeps its own state.
 */
class SpyRoomFunction : BaseRoomFunction() {
    override fun getPlayMode(): PlayModeType = PlayModeType.SPY

    override fun shouldRefresh(): Boolean = false
}
