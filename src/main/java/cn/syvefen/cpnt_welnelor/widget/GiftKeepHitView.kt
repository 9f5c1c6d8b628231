/*
 * Shows a combo button for repeating a gift send, plus up to four preset amount options, and turns
 * taps into combo events sent through a callback or the event bus. The caller must set
 * chatRoomHeartFeltGiftEvent and hitNum before any tap, then call putDataToView or
 * putDataToViewByFlyGift, which show the view and start a three-second timeout with a matching
 * progress ring. Each combo tap raises currentClickNum and restarts the timeout. When the timeout
 * ends or the count passes hitNum, the count is sent and the view hides and resets. Shown amounts
 * are mirrored into a companion list shared by every instance.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.executors.LightExecutor
import app.im3.CollectionUtils
import com.syvefen.ringgift.R
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.MultiKnockModel
import com.syvefen.ringgift.databinding.LayoutChatroomGiftHitBinding
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import app.rxutil.RxUtils2
import task.NamedTask
import app.util2.CollectionUtils2
import app.util2.ToastUtils
import java.util.concurrent.TimeUnit

class GiftKeepHitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var binding = LayoutChatroomGiftHitBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_chatroom_gift_hit, this)
    )

    private var comboDisposable: Disposable? = null

    /**
     * Upper bound on the count: a tap that pushes currentClickNum past it, or a preset amount
     * above it, is refused with a toast naming amount or coins depending on the event type.
     */
    var hitNum = 0
    /**
     * Counts taps for category "970" gifts; the tap that finds it at 0 schedules a post two
     * seconds later that sends the count and sets it back to 0.
     */
    var lastClickNum = 0
    /**
     * Count so far; it starts at 1, so the first tap makes it 2, and it returns to 1 whenever the
     * view hides.
     */
    var currentClickNum = 1
    /**
     * One event object that every path changes in place (count, flags) before posting or passing
     * it on; being lateinit, it must be assigned before any tap.
     */
    lateinit var chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent
    private val comboTextViews = ArrayList<TextView>()
    /**
     * Preset options from the last putDataToView; index i matches comboTextViews[i] and is read by
     * onKnockOptionClick.
     */
    private var knockModels: List<MultiKnockModel>? = null
    var giftKeepHitCallBack: GiftKeepHitCallBack? = null

    /**
     * The order one, two, three, four must match the option indices 0 to 3 used by the click listeners and by
     * putDataToView.
     */
    init {
        binding.tvComboOne.visibility = GONE
        binding.tvComboTwo.visibility = GONE
        binding.tvComboThree.visibility = GONE
        binding.tvComboFour.visibility = GONE
        comboTextViews.clear()
        comboTextViews.add(binding.tvComboOne)
        comboTextViews.add(binding.tvComboTwo)
        comboTextViews.add(binding.tvComboThree)
        comboTextViews.add(binding.tvComboFour)
        initListeners()
    }

    /**
     * onComboClick receives the final count when a combo ends; onEventClick receives the running
     * count after each accepted tap.
     */
    interface GiftKeepHitCallBack {
        fun onComboClick(event: ChatRoomHeartFeltGiftEvent)
        fun onEventClick(event: ChatRoomHeartFeltGiftEvent)
    }

    /**
     * Writes the final count into the event and marks it full-screen when that count equals one of
     * the gift's multi-knock amounts. Example: amounts [10, 66] and a count of 66 give fullScreen
     * true; 65 gives false.
     */
    private fun sendGiveComboGiftEvent() {
        chatRoomHeartFeltGiftEvent.fullScreen = isFullScreenCombo(currentClickNum, chatRoomHeartFeltGiftEvent.newGiftInfo)
        chatRoomHeartFeltGiftEvent.comboCount = currentClickNum
        chatRoomHeartFeltGiftEvent.timeOutCombo = true
        giftKeepHitCallBack?.onComboClick(chatRoomHeartFeltGiftEvent)
    }

    private fun scheduleComboTimeout(sendEvent: () -> Unit, onComplete: () -> Unit) {
        // Starts a timer only when none is live, so calling this during a combo keeps the running
        // countdown; resetAndStartComboTimer disposes first to force a restart.
        if (comboDisposable == null || comboDisposable?.isDisposed == true) {
            startProgressAnimation()
            // Ticks once a second; the combo is sent and the view hidden on the third tick
            comboDisposable = RxUtils2.startLongTimer({ aLong ->
                if (aLong.toInt() + 1 == 3) {
                    sendEvent()
                    onComplete()
                }
            }, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * Pulses both views with the same keyframes: scale 1, the given scale at the midpoint, then
     * back to 1. Only the first view's animator re-enables its view at the end, pairing with the
     * disable in the combo tap listener.
     */
    private fun playScaleAnimation(view: View, view2: View, scale: Float, duration: Long) {
        val scaleXKeyframe = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        val scaleYKeyframe = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )

        val firstAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXKeyframe, scaleYKeyframe)
        firstAnimator.duration = duration
        firstAnimator.repeatCount = 0
        firstAnimator.interpolator = AccelerateDecelerateInterpolator()
        firstAnimator.addListener(
            AnimationEndEnableListener(view)
        )
        firstAnimator.start()

        val secondAnimator = ObjectAnimator.ofPropertyValuesHolder(view2, scaleXKeyframe, scaleYKeyframe)
        secondAnimator.duration = duration
        secondAnimator.repeatCount = 0
        secondAnimator.interpolator = AccelerateDecelerateInterpolator()
        secondAnimator.start()
    }

    /**
     * Disposes only a live timer; the disposed handle stays in comboDisposable, and
     * scheduleComboTimeout treats it as free.
     */
    private fun cancelComboTimer() {
        if (comboDisposable != null && comboDisposable?.isDisposed == false) {
            comboDisposable?.dispose()
        }
    }

    private fun resetAndStartComboTimer(sendEvent: () -> Unit, onComplete: () -> Unit) {
        cancelComboTimer()
        // Clears the ring before rescheduling; scheduleComboTimeout shows it again and restarts
        // its fill from 0.
        binding.cpbTime.setMasterProgress(0f)
        binding.cpbTime.visibility = INVISIBLE
        scheduleComboTimeout(sendEvent, onComplete)
    }

    /**
     * Posts a preset amount straight to the event bus rather than the callback, with supportKnock
     * 0 and the option's own full-screen flag, then hides. Example: amount 66 with hitNum 50 shows
     * the toast and keeps the view open; with hitNum 100 it posts 66.
     */
    private fun onKnockOptionClick(index: Int) {
        if ((knockModels?.get(index)?.amount ?: 0) > hitNum) {
            if (chatRoomHeartFeltGiftEvent.type == 1) {
                ToastUtils.showFormattedText(resources.getString(R.string.not_enough_amount))
            } else {
                ToastUtils.showFormattedText(resources.getString(R.string.not_enough_coin))
            }
        } else {
            chatRoomHeartFeltGiftEvent.comboCount = knockModels?.get(index)?.amount ?: 0
            chatRoomHeartFeltGiftEvent.supportKnock = 0
            chatRoomHeartFeltGiftEvent.fullScreen = knockModels?.get(index)?.fullScreen ?: false
            EventBusHelper.post(chatRoomHeartFeltGiftEvent)
            hideAndStopComboView()
        }
    }

    /**
     * Linear scan of the gift's multi-knock amounts; a count that matches no entry gives false.
     */
    private fun isFullScreenCombo(comboCount: Int, xdGift: GiftInfo): Boolean {
        if (!CollectionUtils2.isEmpty(xdGift.ext.multi_knock_animation)) {
            for (comboInfo in xdGift.ext.multi_knock_animation.orEmpty()) {
                if (comboCount == comboInfo.amount) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Resets the count, hides the view and stops the timeout; lastClickNum and knockModels are
     * left as they are.
     */
    private fun hideAndStopComboView() {
        currentClickNum = 1
        visibility = GONE
        cancelComboTimer()
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        binding.flCombo.setOnClickListener {
            // Stays disabled until the 200 ms pulse ends, which spaces out rapid taps.
            binding.flCombo.isEnabled = false
            playScaleAnimation(binding.flCombo, binding.cpbTime, 1.2f, 200L)
            // Separate from the combo timeout: the first tap of a round schedules a post two
            // seconds later. Taps in between only raise lastClickNum, so the post carries all of
            // them.
            if (chatRoomHeartFeltGiftEvent.newGiftInfo.firstCategory == "970" && lastClickNum == 0) {
                LightExecutor.executeInMainDelayed(object : NamedTask("GiftKeepHit") {
                    override fun execute() {
                        chatRoomHeartFeltGiftEvent.comboCount = lastClickNum
                        chatRoomHeartFeltGiftEvent.timeOutCombo = true
                        chatRoomHeartFeltGiftEvent.notStopFly = true
                        EventBusHelper.post(chatRoomHeartFeltGiftEvent)
                        lastClickNum = 0
                    }
                }, 2000)
            }
            lastClickNum += 1

            // Pre-increment. Example with hitNum 3: taps take the count to 2, then 3; the next
            // makes it 4, which is clamped back to 3 and sent as final, and the view hides 300 ms
            // later.
            if (++currentClickNum > hitNum) {
                if (chatRoomHeartFeltGiftEvent.type == 1) {
                    ToastUtils.showFormattedText(MartianApp.getInstance().resources.getString(R.string.not_enough_amount))
                } else {
                    ToastUtils.showFormattedText(MartianApp.getInstance().resources.getString(R.string.not_enough_coin))
                }
                currentClickNum = hitNum
                sendGiveComboGiftEvent()
                binding.flCombo.postDelayed({ hideAndStopComboView() }, 300)
            } else {
                // Each accepted tap restarts the three-second window, so the combo ends only after
                // three seconds without a tap.
                resetAndStartComboTimer({
                    sendGiveComboGiftEvent()
                }) {
                    hideAndStopComboView()
                }
                // Reports the running count on each tap; the final count goes out later through
                // sendGiveComboGiftEvent.
                giftKeepHitCallBack?.onEventClick(chatRoomHeartFeltGiftEvent.apply {
                    comboCount = currentClickNum
                })
            }
        }
        binding.tvComboOne.setOnClickListener {
            onKnockOptionClick(0)
        }
        binding.tvComboTwo.setOnClickListener {
            onKnockOptionClick(1)
        }
        binding.tvComboThree.setOnClickListener {
            onKnockOptionClick(2)
        }
        binding.tvComboFour.setOnClickListener {
            onKnockOptionClick(3)
        }
    }

    /**
     * Fills the ring from 0 to 1 linearly over 3000 ms, the same span as the three timer ticks.
     */
    private fun startProgressAnimation() {
        binding.cpbTime.alpha = 1.0f
        binding.cpbTime.visibility = VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                val progress = animation.animatedValue as Float
                binding.cpbTime.setMasterProgress(progress)
            }
        }
        animator.start()
    }

    /**
     * Stops the timeout so it cannot fire after detach. With comboTextViews cleared, later
     * putDataToView calls on this instance show no options.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelComboTimer()
        comboTextViews.clear()
    }

    /**
     * Shows the view for a new gift, fills the option views from its multi-knock list and starts
     * the timeout if none is live. Example: amounts [10, 66, 188] show the first three options,
     * leave the fourth as it was, and set comboValues to [10, 66, 188].
     */
    fun putDataToView(xdGift: GiftInfo?) {
        if (xdGift == null) return

        if (visibility == GONE) {
            visibility = VISIBLE
        }
        knockModels = xdGift.ext.multi_knock_animation
        if (!CollectionUtils.isEmpty(knockModels)) {
            comboValues.clear()
            knockModels?.let {
                for (i in it.indices) {
                    // Entries past the fourth are skipped, since there are only four option views.
                    if (i in 0 until comboTextViews.size) {
                        comboTextViews[i].visibility = VISIBLE
                        comboTextViews[i].text = it[i].amount.toString()
                        comboValues.add(it[i].amount)
                    }
                }
            }
        } else {
            comboValues.clear()
            for (j in comboTextViews.indices) {
                comboTextViews[j].visibility = GONE
            }
        }
        scheduleComboTimeout({
            sendGiveComboGiftEvent()
        }) {
            hideAndStopComboView()
        }
    }

    /**
     * Like putDataToView, but it always hides every option and empties comboValues, so only the
     * combo button is offered.
     */
    fun putDataToViewByFlyGift(xdGift: GiftInfo?) {
        if (xdGift == null) return

        if (visibility == GONE) {
            visibility = VISIBLE
        }
        comboValues.clear()
        for (j in comboTextViews.indices) {
            comboTextViews[j].visibility = GONE
        }
        scheduleComboTimeout({
            sendGiveComboGiftEvent()
        }) {
            hideAndStopComboView()
        }
    }

    companion object {
        /**
         * Shared by all instances. It holds the amounts from the latest putDataToView, and
         * getComboValues returns this same list, not a copy.
         */
        private val comboValues = arrayListOf<Int>()

        fun getComboValues(): ArrayList<Int> {
            return comboValues
        }
    }
}
