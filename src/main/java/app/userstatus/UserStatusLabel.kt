/*
 * Shows a user's activity label on a TextView. Werewolf status wins over group chat, and group
 * chat shows one label for role 1 and another for any other role. A null user, or neither state,
 * hides the view.
 */
package app.userstatus

import android.view.View
import android.widget.TextView
import cn.syvefen.android.user.api.bean.UserBean

object UserStatusLabel {
    @JvmStatic
    fun showStatus(textView: TextView, user: UserBean?) {
        if (user == null) {
            textView.visibility = View.GONE
            return
        }
        if (user.inWerewolf) {
            //狼人中
            textView.visibility = View.VISIBLE
            textView.text = "Nova狼人中"
        } else if (user.inGroupChat) {
            //群聊中
            textView.visibility = View.VISIBLE
            textView.text = if (user.groupChatRole == 1) {
                "建群中"
            } else {
                "派对中"
            }
        } else {
            //展示别的
            textView.visibility = View.GONE
            // Clearing the text keeps no stale label around if the view is later made visible by
            // other code.
            textView.text = ""
        }
    }
}
