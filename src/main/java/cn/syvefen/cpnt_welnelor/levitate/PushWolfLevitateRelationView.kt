/*
 * Shows a floating push card for a chat room and runs an eight-second countdown on it. bind fills
 * the avatar, topic and signature from the bean, wires the accept and close buttons, and starts a
 * linear ValueAnimator from 8000 to 0 ms. Each frame of that animator drains the progress bar and
 * updates finishedCountTime. If the countdown runs out, the callback gets a rejection marked
 * "auto"; accept stops the countdown first and then reports the seconds already elapsed. The
 * callback is read only when an event fires, so it must be set before the card expires or is
 * tapped.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.databinding.CVpViewWolfPushLevitateRelationBinding
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import kotlin.jvm.JvmOverloads

/**
 * 狼人杀 推送悬浮窗
 */
class PushWolfLevitateRelationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), IPushLevitateView {

    /**
     * Inflated into this layout and attached at once, so the child views exist before bind runs.
     */
    private val binding: CVpViewWolfPushLevitateRelationBinding = CVpViewWolfPushLevitateRelationBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: PushViewEventCallback? = null
    private val totalSeconds = 8
    /**
     * Whole seconds elapsed in the countdown; it stays -1 until the first animation frame, and
     * that is the value accept reports if tapped before then.
     */
    private var finishedCountTime = -1
    /**
     * Held so that onDismiss, stopCountDown and accept can cancel it; null once cancelled.
     */
    private var countDownAnimator: ValueAnimator? = null

    fun bind(chatRoomPushBean: ChatRoomPushBean) {
        HeadHelper.loadAvatarWithFlag(binding.ivAvatar, chatRoomPushBean.roomOwnerAvatarName, chatRoomPushBean.roomOwnerAvatarColor)
        binding.tvTopic.text = chatRoomPushBean.topicNew
        binding.tvSignature.text = chatRoomPushBean.ownerSignatureShowName
        // Color.parseColor throws on a string it cannot parse, so empty or null values are skipped
        // and the layout's own text color stays.
        if (!chatRoomPushBean.windowImageColor.isNullOrEmpty()) {
            binding.tvAccept.setTextColor(Color.parseColor(chatRoomPushBean.windowImageColor))
        }
        // Both buttons ignore taps that come within 500 ms of the last accepted tap on the same
        // view.
        binding.tvAccept.setOnClickListener(AcceptClickListener(binding.tvAccept, 500, this, chatRoomPushBean))
        binding.ivClose.setOnClickListener(RejectClickListener(binding.ivClose, 500, this, chatRoomPushBean))
        // The bar's max and starting value match the animator's range in milliseconds, so the bar
        // begins full.
        binding.progressView.setMaxProgress(totalSeconds * 1000f)
        binding.progressView.setProgress(totalSeconds * 1000f)
        countDownAnimator = ValueAnimator.ofInt(totalSeconds * 1000, 0).apply {
            addUpdateListener { updateProgress(this@PushWolfLevitateRelationView, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android also calls onAnimationEnd after cancel, which is why every cancel in
                // this class first removes all listeners, so a manual stop never sends an "auto"
                // rejection.
                override fun onAnimationEnd(animation: Animator) {
                    callback?.onReject(chatRoomPushBean, "auto")
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = totalSeconds * 1000L
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun getFinishedCountTime(): Int {
        return finishedCountTime
    }

    /**
     * Stops the effect animation and ends the countdown without firing the auto rejection.
     */
    override fun onDismiss() {
        binding.effectView.cancelAnimation()
        countDownAnimator?.removeAllListeners()
        countDownAnimator?.cancel()
        countDownAnimator = null
    }

    /**
     * Same countdown teardown as onDismiss, but the effect animation keeps running.
     */
    override fun stopCountDown() {
        countDownAnimator?.removeAllListeners()
        countDownAnimator?.cancel()
        countDownAnimator = null
    }

    /**
     * Cancels the countdown before notifying, so the animator cannot also report an auto rejection
     * after an accept.
     */
    private fun accept(bean: ChatRoomPushBean) {
        countDownAnimator?.removeAllListeners()
        countDownAnimator?.cancel()
        countDownAnimator = null
        callback?.onAccept(bean, this.finishedCountTime)
    }

    private companion object {
        private fun updateProgress(owner: PushWolfLevitateRelationView, valueAnimator: ValueAnimator?) {
            val duration: Any? = valueAnimator?.animatedValue
            if (duration is Int) {
                owner.binding.progressView.setProgress(duration.toFloat())
                // Integer division floors the remaining time: with 5300 ms left, 5300 / 1000 is 5,
                // so 8 - 5 = 3 seconds count as finished; 8000 gives 0 and 0 gives 8.
                owner.finishedCountTime = owner.totalSeconds - duration / 1000
            }
        }

        private fun acceptPush(view: PushWolfLevitateRelationView, bean: ChatRoomPushBean) {
            view.accept(bean)
        }
    }

    class AcceptClickListener(private val v: View, private val interval: Long, private val owner: PushWolfLevitateRelationView, private val bean: ChatRoomPushBean) : View.OnClickListener {
        override fun onClick(view: View) {
            val lastTime = System.currentTimeMillis()
            val previousTime = this.v.getLastClickTime()
            // A tap counts only when more than interval ms have passed since the time recorded for
            // this view; the new time is recorded before the accept runs.
            if (lastTime - previousTime > this.interval) {
                this.v.setLastClickTime(lastTime)
                acceptPush(this.owner, this.bean)
            }
        }
    }

    class RejectClickListener(private val v: View, private val interval: Long, private val owner: PushWolfLevitateRelationView, private val bean: ChatRoomPushBean) : View.OnClickListener {
        override fun onClick(view: View) {
            val lastTime = System.currentTimeMillis()
            val previousTime = this.v.getLastClickTime()
            if (lastTime - previousTime > this.interval) {
                this.v.setLastClickTime(lastTime)
                // Only notifies the callback with reason "button"; the countdown is not stopped
                // here.
                this.owner.callback?.onReject(this.bean, "button")
            }
        }
    }
}
