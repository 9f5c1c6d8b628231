/*
 * Shows a floating room push card with a title, a subtitle, a row of heads and an optional corner
 * icon, and closes it through an eight-second countdown. bindData fills the views, wires accept
 * and close, and starts a linear ValueAnimator from 8000 to 0 milliseconds that drives the
 * progress bar and finishedCountTime. The first event picks the callback: onAccept with the
 * seconds counted, onReject with "button", or onReject with "auto" when the animator finishes.
 * accept, onDismiss and stopCountDown strip the listeners before cancelling, so none of them sends
 * the auto reject.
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
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.databinding.CVpViewWolfPushLevitateNoRelationBinding
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import image.ImageLoader

class PushWolfLevitateNoRelationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {

    var callback: PushViewEventCallback? = null
    private val binding = CVpViewWolfPushLevitateNoRelationBinding
        .inflate(LayoutInflater.from(context), this, true)
    /**
     * Whole seconds elapsed in the countdown; stays -1 until the first animation frame updates it.
     */
    private var finishedCountTime = -1

    private val totalSeconds = 8

    private var animator: ValueAnimator? = null

    fun bindData(chatRoomPushBean: ChatRoomPushBean) {
        // 绑定title
        binding.tvTitle.text = chatRoomPushBean.topicNew

        // 绑定个签
        binding.tvSubTitle.text = if (chatRoomPushBean.ownerSignatureShowName.isNullOrEmpty()) {
            "${chatRoomPushBean.roomerNum.toString()}人正在狼人中"
        } else {
            chatRoomPushBean.ownerSignatureShowName
        }

        // 绑定头像框
        binding.headListView.setData(chatRoomPushBean.headModelList)

        // 绑定右上角图片
        if (chatRoomPushBean.iconUrl.isNullOrEmpty()) {
            binding.ivIcon.ensureGone()
        } else {
            binding.ivIcon.ensureVisible()
            ImageLoader.with(binding.ivIcon)
                .load(chatRoomPushBean.iconUrl)
                .into(binding.ivIcon)
        }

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

        // The bar is not set to full beforehand here, so it gets its first value from the first
        // animation frame.
        animator = ValueAnimator.ofInt(totalSeconds * 1000, 0).apply {
            addUpdateListener {
                val progress = it.animatedValue as? Int
                progress?.let { flag ->
                    binding.pbProgress.setProgress(flag * 1.0f)
                    // Remaining milliseconds divide down to whole seconds: 2999 left gives 8 - 2 =
                    // 6 counted, and 0 left gives 8.
                    finishedCountTime = totalSeconds - flag / 1000
                }
            }
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator?) {}

            override fun onAnimationEnd(p0: android.animation.Animator?) {
                // Only a countdown that runs out reaches this, because accept, onDismiss and
                // stopCountDown remove this listener before cancelling.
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
        // Listeners go first because cancelling a running ValueAnimator also calls onAnimationEnd,
        // which would send an auto reject right after the accept.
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
        // Unlike stopCountDown, this also clears the head list.
        binding.headListView.clearMessages()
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
