/*
 * Click listener that forwards a throttled click to the block's speed-match seat handler, using
 * lastClickTime on the passed view.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

class FourthActionClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            block.onSpeedMatchSeatClick()
        }
        // The timestamp is written on every click, including ignored ones, so rapid tapping keeps
        // postponing the next accepted click.
        view.lastClickTime = currentClickTime
    }
}
