/*
 * Hides the level-up message item when its animation ends; start and repeat events are ignored.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.animation.Animation
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.setGone
import cn.syvefen.cpnt_welnelor.widget.LevelUpMsgItem

class LevelUpAnimListener(private val block: FullScreenAnimBlock) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // The animation is cleared before the view is set gone; a missing view skips both calls.
        block.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.clearAnimation()
        block.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.setGone()
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
