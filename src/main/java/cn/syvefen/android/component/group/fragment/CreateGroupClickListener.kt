/*
 * Handles the create-group button with per-view throttling: a click that comes within the interval
 * after the last accepted one is dropped. When the user limit check fails, it shows a fixed toast.
 * Otherwise it tracks the click and asks the fragment to load the group config, which
 * CreateGroupCallback then uses to open the create page.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter

class CreateGroupClickListener(private val target: View, private val interval: Long, private val fragment: GroupSquareFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Example: with interval 500, a click 400ms after the last accepted one is dropped.
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            if (!GroupChatGlobalDriver.isUserLimitCheckPassed()) {
                ToastPresenter.showString("功能维护中")
            } else {
                GroupTracker.trackCreateGroupClick(this.fragment)
                fragment.loadGroupConfig()
            }
        }
    }
}
