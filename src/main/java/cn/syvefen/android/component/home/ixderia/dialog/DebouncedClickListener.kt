/*
 * Dismisses the given dialog on a click only if at least delayMillis passed since the last click
 * recorded on the view, and records every click's time, even ignored ones.
 */
package cn.syvefen.android.component.home.ixderia.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

class DebouncedClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val dialog: UserGiftExchangeListDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = view.lastClickTime
        if (now - last >= delayMillis) dialog.dismiss()
        view.lastClickTime = now
    }
}
