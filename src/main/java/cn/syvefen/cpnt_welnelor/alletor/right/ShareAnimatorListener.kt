/*
 * Handles the end of the share icon's first animation stage: the icon switches to the record's
 * share image, and the block then plays the shake intro unless it has been told to stop.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.animation.Animator
import android.widget.ImageView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.cpnt_welnelor.alletor.logInfo

class ShareAnimatorListener(
    private val view:ImageView,
    private val record: SharePartyRecord?,
    private val block: UserListBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        logInfo(this,"Share","第一阶段动画开始")
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.setImageResource(
            record?.shareIcon?.takeIf { it != 0 } ?: R.drawable.icon_share_wechat
        )
        if (!block.stopShareAnimation) {
            block.playShakeIconIntro(view)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
