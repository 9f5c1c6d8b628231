/*
 * Lets callers read and set a view's last click time, which is stored through an imported
 * extension property.
 */
@file:JvmName("ClickTimeExtensions")

package cn.syvefen.android.lib.common.utils

import android.view.View
import cn.syvefen.lib.utils.ext.lastClickTime as viewLastClickTime

fun <T : View> T.getLastClickTime(): Long = viewLastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    viewLastClickTime = time
}
