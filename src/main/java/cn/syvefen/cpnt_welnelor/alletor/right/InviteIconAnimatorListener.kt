/*
 * Animator listener that loops the invite icon. Each time an animation ends, it resets the
 * ImageView to the static invite drawable. It then restarts the scale-in animation unless the
 * block's stopShareAnimation flag is set.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.animation.Animator
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R

/**
 * 邀请图标动画监听器
 */
class InviteIconAnimatorListener(
    private val imageView: ImageView,
    private val block: UserListBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {

    }

    override fun onAnimationEnd(animator: Animator?) {
        imageView.setImageResource(R.drawable.c_vp_icon_room_invite_user)
        // The portrait and landscape share click listeners set this flag to true, so the cycle
        // stops at the next animation end after a share click.
        if (!block.stopShareAnimation) { // 非特殊情况继续循环，手动点击不会继续此动画
            block.playScaleInAnimation(imageView)
        }
    }

    override fun onAnimationCancel(animator: Animator?) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }
}
