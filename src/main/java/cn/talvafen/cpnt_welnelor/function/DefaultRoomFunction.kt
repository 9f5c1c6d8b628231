/*
 * Room function for the Default play mode, keeping every base behavior unchanged.
 */
package cn.talvafen.cpnt_welnelor.function

import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

class DefaultRoomFunction : BaseRoomFunction() {
    override fun getPlayMode(): PlayModeType = PlayModeType.Default
}
