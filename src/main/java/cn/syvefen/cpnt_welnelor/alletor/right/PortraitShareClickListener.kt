/*
 * Throttled click listener for the portrait invite button. It logs the click and sets
 * stopShareAnimation. It then clears the animation on ivInviteUser, restores its static drawable,
 * opens the invite share dialog and records a tracking event.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logInfo

/**
 * 竖版邀请分享按钮点击监听器封装类
 */
class PortraitShareClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.lastClickTime >= interval) {
            logInfo(block, "Share", "点击竖版分享按钮")
            // This is set before the icon is reset, so InviteIconAnimatorListener stops re-running
            // the scale-in once the current animation ends.
            block.stopShareAnimation = true
            block.rootView.findViewById<ImageView>(R.id.ivInviteUser)?.clearAnimation()
            block.rootView.findViewById<ImageView>(R.id.ivInviteUser)?.setImageResource(R.drawable.c_vp_icon_room_invite_user)
            block.showInviteShareDialog()
            // Uses the same tracking value, "3", as the landscape share listener.
            RoomChatEventUtilsV2.trackInviteUserButtonClick("3")
        }
        view.lastClickTime = currentClickTime
    }
}
