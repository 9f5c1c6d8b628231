/*
 * Animator listener that logs under the Share tag when the animation ends; its start, cancel and
 * repeat callbacks are empty.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.animation.Animator
import cn.syvefen.cpnt_welnelor.alletor.logInfo

/**
 * 第五阶段动画监听器
 */
class FifthStageAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {

    }

    override fun onAnimationEnd(animator: Animator?) {
        logInfo(this, "Share", "第五阶段动画结束")
    }

    /**
     * Nothing is logged here, but Animator also calls onAnimationEnd after a cancel, so a
     * cancelled run still produces the end log.
     */
    override fun onAnimationCancel(animator: Animator?) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }
}
