/*
 * Wraps a callback as a no-argument function that reports failure through actionFinish(false) and
 * always returns null.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

class RoomMoreFunctionDialogShowOpenPermissionDialog2(
    private val callback: CallBackAction
) : () -> Nothing? {
    override fun invoke(): Nothing? {
        callback.actionFinish(false)
        return null
    }
}
