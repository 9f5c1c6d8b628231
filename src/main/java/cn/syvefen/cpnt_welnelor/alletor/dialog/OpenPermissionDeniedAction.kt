/*
 * Permission-denied callback: when invoked, it reports false to the wrapped CallBackAction and
 * returns null.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

internal class OpenPermissionDeniedAction(private val callback: CallBackAction) : Function0<Nothing?> {
    override fun invoke(): Nothing? {
        callback.actionFinish(false)
        return null
    }
}
