/*
 * Shows one reward notice with an avatar and text, which slides in from the right, stays for a
 * while, then slides out. showTopOne binds the data and starts the animation after layout.
 * resetAvatar clears the avatar so the view can be reused.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.RewardTopOne
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import app.util2.DisplayUtils

/**
 * @Description 打赏第一条公屏消息
 */
internal class RewardTopOneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.c_vp_layout_reward_top_one, this)
    }

    fun resetAvatar() {
        clearAnimation()
        findViewById<RingAvatarView>(R.id.ivAvatar)?.run {
            // Glide refuses to start on a destroyed activity, so the clear step is skipped in that
            // case.
            if (!GlideUtils.isContextDestroyed(context)) {
                Glide.with(context).clear(this)
            }
            clearAnimation()
            reset()
            setGuardianPendant(null)
            setImageDrawable(null)
            background = null
        }
    }

    fun showTopOne(topOne: RewardTopOne) {
        val animatorSet = AnimatorSet()

        HeadHelper.loadAvatarWithFlag(findViewById(R.id.ivAvatar), topOne.avatarName, topOne.avatarColor)
        // noticeContent is converted with toString before it is shown.
        findViewById<TextView>(R.id.tvContent).text = topOne.noticeContent.toString()

        // Posting waits for layout, so width holds the measured size and not 0.
        post {
            startEnterAnimation(animatorSet)
        }
    }

    private fun startEnterAnimation(animatorSet: AnimatorSet) {
        // The 10dp margin pushes the view fully off the right edge. For example, a width of 300px
        // at 3x density gives 300 + 30 = 330px.
        val animWidth = width + DisplayUtils.dpToPx(10f)

        val exitAnimation = ObjectAnimator.ofFloat(this, "translationX", 0f, animWidth.toFloat()).setDuration(300)
        val enterAnimation = ObjectAnimator.ofFloat(this, "translationX", animWidth.toFloat(), 0f).setDuration(300)

        // The enter and the 6000ms delay start together, and exit waits for both. The view slides
        // in over 300ms, stays shown until 6000ms, then slides out over 300ms.
        animatorSet.play(exitAnimation).after(6000).after(enterAnimation)
        // Setting the interpolator on the set applies it to both slide animations.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }
}
