package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.View
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

private class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: RoomMoreFunctionDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // Clicks within interval ms of the last accepted one are dropped; the time is stored on
        // target.
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            dialog.dismiss()
        }
    }
}
