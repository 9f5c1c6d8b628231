/*
 * Lets a tap through only when more than delayMillis has passed since the last accepted one, using
 * a time stored on the view. An accepted tap starts group creation if the user limit check passes,
 * and shows a fixed toast if it does not.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import android.widget.TextView

import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter

class DebounceClickListener(private val view: View, private val delayMillis: Long) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()

        // The comparison is strict, and ignored taps never move the stored time. With delayMillis
        // 500 and a last click at 1000, a tap at 1500 is ignored and one at 1501 passes.
        if (currentClickTime - lastClickTime > delayMillis) {
            view.setLastClickTime(currentClickTime)
            (view as TextView).let {
                if (GroupChatGlobalDriver.isUserLimitCheckPassed()) {
                    GroupTracker.trackCreateGroupClick()
                    GroupUtil.createGroup()
                } else {
                    ToastPresenter.showString("功能维护中")
                }
            }
        }
    }
}
