/*
 * Marks the given MicState as reset and unmuted in place and returns that same object; null stays
 * null.
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState

class ResetMicUpdate internal constructor() : IUpdate<MicState> {
    override fun update(t: MicState?): MicState? {
        t?.setReset(true)
        t?.setMute(mute = false)
        return t
    }
}
