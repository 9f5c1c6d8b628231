/*
 * Debounced click handler for the back icon that passes each accepted click to the activity's
 * onBackPressed.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class CreateGroupChatBackClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CreateGroupChatActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // A click passes when more than delayMillis has elapsed since the target's last accepted
        // click, and always passes for a Checkable target.
        val checkForMultipleClicks = currentTime - target.getLastClickTime() > delayMillis || target is Checkable
        if (checkForMultipleClicks) {
            target.setLastClickTime(currentTime)
            activity.onBackPressed()
        }
    }
}
