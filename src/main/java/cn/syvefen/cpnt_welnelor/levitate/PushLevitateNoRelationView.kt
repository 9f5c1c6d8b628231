/*
 * Fills a push popup from a ChatRoomPushBean and runs an 8-second countdown shown as a draining
 * progress bar. The accept button cancels the countdown and calls callback.onAccept with
 * finishedCountTime. The close button calls onReject with "button", and a countdown that runs out
 * calls onReject with "auto". onDismiss and stopCountDown cancel the animator with its listeners
 * removed, so no later "auto" reject fires; onDismiss also halts the avatar rotation.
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
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPushLevitateNoRelationBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide
import kotlin.jvm.JvmOverloads

class PushLevitateNoRelationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {

    private var animator: ValueAnimator? = null
    private val totalSeconds = 8

    private val binding: CVpViewPushLevitateNoRelationBinding = CVpViewPushLevitateNoRelationBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: PushViewEventCallback? = null
    /**
     * This is -1 until the first animation frame, then whole seconds elapsed, rounded up:
     * animatedValue 5500 gives 8 - 5500 / 1000 = 8 - 5 = 3.
     */
    private var finishedCountTime: Int = -1

    override fun getFinishedCountTime(): Int {
        return finishedCountTime
    }

    private fun updateProgress(animation: ValueAnimator?) {
        val progress = animation?.animatedValue
        if (progress is Int) {
            binding.pbProgress.setProgress(progress.toFloat())
            finishedCountTime = totalSeconds - progress/1000
        }
    }

    private fun cancelAndAccept(item: ChatRoomPushBean) {
        // Listeners go first because cancel also fires onAnimationEnd, which would otherwise send
        // an "auto" reject after the accept.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        callback?.onAccept(item, finishedCountTime)
    }



    fun bindData(item: ChatRoomPushBean) {
        binding.tvTitle.text = item.topicNew
        binding.tvSubTitle.text = if (item.ownerSignatureShowName.isNullOrEmpty()) "${item.roomerNum}人正在热聊" else item.ownerSignatureShowName
        binding.multiAvatarView.setData(item.headModelList)
        if (item.iconUrl.isNullOrEmpty()) {
            binding.icon.ensureGone()
        } else {
            binding.icon.ensureVisible()
            Glide.with(binding.icon).load(item.iconUrl)
                .into(binding.icon)
        }
        // An empty color keeps the default text color; a non-empty string that parseColor can't
        // read throws IllegalArgumentException.
        if (item.windowImageColor.isNullOrEmpty()) {
        } else {
            binding.tvSure.setTextColor(Color.parseColor(item.windowImageColor))
        }

        binding.tvSure.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Taps within 500 ms of the last handled tap on the same view are ignored.
            if (curTime - it.getLastClickTime() > 500) {
                it.setLastClickTime(curTime)
                cancelAndAccept(item)
            }
        }
        binding.ivClose.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - it.getLastClickTime() > 500) {
                it.setLastClickTime(curTime)
                callback?.onReject(item, "button")
            }
        }


        // The animated value counts from 8000 down to 0 linearly over 8000 ms, so the bar shows
        // the milliseconds left.
        binding.pbProgress.setMaxProgress(totalSeconds * 1000f)  // 使用秒为单位，转换为毫秒
        animator = ValueAnimator.ofInt(totalSeconds * 1000, 0).apply {
            addUpdateListener { animation -> updateProgress(animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                // Listeners are removed before every cancel in this class, so this runs only when
                // the countdown finishes on its own.
                override fun onAnimationEnd(animation: Animator?) {
                    // 倒计时结束时的逻辑
                    callback?.onReject(item, "auto")
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            duration = totalSeconds * 1000L  // 设置动画总时长
            interpolator = LinearInterpolator()
            start()  // 开始动画
        }

    }

    override fun onDismiss() {
        // Stops the avatar Handler loop, which would otherwise keep posting messages on the main
        // looper.
        binding.multiAvatarView.clearMessages()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    override fun stopCountDown() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

}
