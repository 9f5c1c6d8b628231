package cn.syvefen.cpnt_welnelor.util

import android.view.View
import cn.syvefen.lib.utils.ext.lastClickTime

/**
 * The time of a view's last accepted click (0 before any), for the room's click throttling; kept
 * where the lib's click throttling keeps it, so both see the same time.
 */
fun <T : View> T.getLastClickTime(): Long = lastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

@JvmName("lastClickTimeOf")
fun getLastClickTime(view: View): Long = view.lastClickTime

@JvmName("putLastClickTime")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}
