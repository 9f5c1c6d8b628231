/*
 * Applies the mute flag fixed at construction to the given MicState in place and returns it; null
 * stays null.
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState

class SetMicMuteUpdate internal constructor(private val mute: Boolean) : IUpdate<MicState> {
    override fun update(t: MicState?): MicState? {
        t?.setMute(mute)
        return t
    }
}
