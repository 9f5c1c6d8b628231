/*
 * Throttled click listener that opens the block's online-user dialog, with the same timestamp rule
 * as the other action listeners.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

class SecondActionClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            block.showOnlineUserDialog()
        }
        // Recorded for every click, accepted or not, on the passed view rather than on v.
        view.lastClickTime = currentClickTime
    }
}
