/*
 * Permission-granted callback: when invoked, it reports true to the wrapped CallBackAction and
 * returns null.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

internal class OpenPermissionGrantedAction(private val callback: CallBackAction) : Function0<Nothing?> {
    override operator fun invoke(): Nothing? {
        callback.actionFinish(true)
        return null
    }
}
