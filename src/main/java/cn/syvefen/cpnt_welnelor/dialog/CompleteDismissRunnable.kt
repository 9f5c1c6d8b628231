/*
 * Dismisses the given dialog, allowing state loss, when a handler runs it.
 */
package cn.syvefen.cpnt_welnelor.dialog

class CompleteDismissRunnable(private val dialog: PlayAvatarGiftDialog) : Runnable {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}
