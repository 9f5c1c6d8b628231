/*
 * Dismisses the given dialog, allowing state loss, after a posted playback error.
 */
package cn.syvefen.cpnt_welnelor.dialog

class ErrorDismissRunnable(private val dialog: PlayAvatarGiftDialog) : Runnable {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}
