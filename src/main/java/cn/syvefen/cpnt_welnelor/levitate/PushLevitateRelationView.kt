/*
 * Shows a floating room push card with the owner's avatar, title and signature, and closes it
 * through an eight-second countdown. bindData fills the views, wires the accept and close buttons,
 * and starts a linear ValueAnimator from 8000 to 0 milliseconds that drives the progress bar and
 * finishedCountTime. The first event decides the callback: accept sends onAccept with the seconds
 * counted, close sends onReject with "button", and the animator finishing sends onReject with
 * "auto". accept, onDismiss and stopCountDown remove the listeners before cancelling.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPushLevitateRelationBinding
import cn.syvefen.lib.utils.ext.clickWithTrigger

class PushLevitateRelationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {

    var callback: PushViewEventCallback? = null
    private val binding = CVpViewPushLevitateRelationBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val totalSeconds = 8

    private var animator: ValueAnimator? = null
    /**
     * Whole seconds elapsed in the countdown; stays -1 until the first animation frame updates it.
     */
    private var finishedCountTime = -1

    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        // 绑定房主头像
        HeadHelper.loadAvatarWithFlag(binding.ivHead, chatRoomPushBean.roomOwnerAvatarName, chatRoomPushBean.roomOwnerAvatarColor)

        // 绑定房间title
        binding.tvTitle.text = chatRoomPushBean.topicNew

        // 绑定房主个性签名
        binding.tvSubTitle.text = chatRoomPushBean.ownerSignatureShowName

        // 绑定确定按钮颜色
        if (!chatRoomPushBean.windowImageColor.isNullOrEmpty()) {
            // Only a non-empty color string replaces the button's text color; otherwise the
            // layout's own color stays.
            binding.tvSure.setTextColor(Color.parseColor(chatRoomPushBean.windowImageColor))
        }

        // 绑定确定按钮事件
        binding.tvSure.clickWithTrigger {
            accept(chatRoomPushBean)
        }

        // 绑定关闭按钮事件
        binding.ivClose.clickWithTrigger {
            callback?.onReject(chatRoomPushBean, "button")
        }

        // 设置进度条最大值
        binding.pbProgress.setMaxProgress(totalSeconds * 1000F)

        // Fills the bar before the animator starts, so it does not look empty before the first
        // frame.
        binding.pbProgress.setProgress(totalSeconds * 1000F)
        animator = ValueAnimator.ofInt(totalSeconds * 1000, 0).apply {
            addUpdateListener {
                val progress = it.animatedValue as? Int
                progress?.let { flag ->
                    binding.pbProgress.setProgress(flag * 1.0f)
                    // Integer division rounds the remaining milliseconds down: 5500 left gives 8 -
                    // 5 = 3, 8000 gives 0, and 0 gives 8.
                    finishedCountTime = totalSeconds - flag / 1000
                }
            }
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator?) {}

            // Only a countdown that runs out reaches this, because every cancel path in this class
            // removes the listener first.
            override fun onAnimationEnd(p0: android.animation.Animator?) {
                callback?.onReject(chatRoomPushBean, "auto")
            }

            override fun onAnimationCancel(p0: android.animation.Animator?) {}

            override fun onAnimationRepeat(p0: android.animation.Animator?) {}

        })
        animator?.duration = totalSeconds * 1000L
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    private fun accept(chatRoomPushBean: ChatRoomPushBean) {
        // Listeners are removed before cancel because cancelling a running ValueAnimator also
        // calls onAnimationEnd, which would send an auto reject after the accept.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        callback?.onAccept(chatRoomPushBean, finishedCountTime)
    }

    /**
     * 实际已经读到的秒数
     */
    override fun getFinishedCountTime(): Int {
        return finishedCountTime
    }

    /**
     * 隐藏调用
     */
    override fun onDismiss() {
        // Unlike stopCountDown, this also stops the wave animation.
        binding.lottieWave.cancelAnimation()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * 停止计时
     */
    override fun stopCountDown() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }
}
