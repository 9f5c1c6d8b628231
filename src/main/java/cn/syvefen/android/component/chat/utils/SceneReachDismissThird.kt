/*
 * Wraps a RingDialogFragment as a no-argument function that dismisses that dialog.
 */
package cn.syvefen.android.component.chat.utils

import cn.quarolor.lib_dialog.RingDialogFragment

private class SceneReachDismissThird(private val dialog: RingDialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
