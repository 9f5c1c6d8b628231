/*
 * Debounced handler for the select-all box: using the box's isSelected flag as the toggle state,
 * it fills or clears the adapter's selection and then refreshes the finish button.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class CreateGroupChatSelectAllClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CreateGroupChatActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // The activity passes the select-all check box as the target, which is Checkable, so every
        // tap passes this check.
        val checkForMultipleClicks = currentTime - target.getLastClickTime() > delayMillis || target is Checkable
        if (checkForMultipleClicks) {
            target.setLastClickTime(currentTime)
            if (activity.selectAllCheckBox.isSelected) {
                // 取消全选
                activity.conversationAdapter.clearSelectedMembers()
                activity.selectAllCheckBox.isSelected = false
            } else {
                // 全选
                activity.conversationAdapter.fillSelectedMembers()
                activity.selectAllCheckBox.isSelected = true
            }
            // 更新完成按钮状态
            activity.updateFinishButton()
        }
    }
}
