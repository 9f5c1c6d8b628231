/*
 * Replaces a MicState: the first argument is copied from the current state or taken from fallback,
 * and the second is always switchState.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState

class MicStateUpdater(
    private val keepCurrent: Boolean,
    private val fallback: Boolean,
    private val switchState: Boolean
) : IUpdate<MicState?> {

    override fun update(t: MicState?): MicState {
        val isOpen = if (keepCurrent) {
            // A null current state yields true.
            t?.isMicClosed ?: true
        } else {
            fallback
        }
        return MicState(isOpen, switchState)
    }
}
