/*
 * Debounced handler for the button shown in both completion states: it opens the new group's
 * conversation when the activity has a groupId and otherwise just backs out.
 */
package cn.syvefen.cpnt_welnelor

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.cynevel.android.component.SoulRouter

class CreateGroupChatEnterClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CreateGroupChatActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val checkForMultipleClicks = currentTime - target.getLastClickTime() > delayMillis || target is Checkable
        if (checkForMultipleClicks) {
            target.setLastClickTime(currentTime)
            // groupId is set only after a non-empty invitation reply, so the invitation-sent state
            // takes the back path; the id is parsed as a Long for the route.
            if (!TextUtils.isEmpty(activity.groupId)) {
                //跳转到群聊页面
                SoulRouter.instance().build("/im/conversationGroupActivity")
                    .withLong("groupID", activity.groupId.toLong()).navigate()
                activity.finish()
            }else {
                activity.onBackPressed()
            }
        }
    }
}
