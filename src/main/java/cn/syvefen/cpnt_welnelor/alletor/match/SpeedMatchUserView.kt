/*
 * Shows one seat of a speed-match room: an empty-seat image, or the occupant's avatar, pendant,
 * signature, received-gift amount, microphone state with a wave animation, and level medal. The
 * seat number comes from the seatId XML attribute, and seats 3001 and 3002 get a wider tag and
 * their own artwork. bindSeat is the entry point. It refreshes content, amount, mic state, medal,
 * wave listener and tag layout in that order, while resetSeat tears down the avatar load and wave
 * listeners. Attaching to a window resumes the avatar and wave animations; detaching pauses them
 * and forgets recorded medal levels.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchUserBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.syvefen.lib.utils.ext.stringToInt

import com.bumptech.glide.Glide

class SpeedMatchUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var dataBus: DataBus? = null
    /**
     * Inflated on first access to binding and attached directly to this view.
     */
    private val bindingLazy = lazy { CVpSpeedMatchUserBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding: CVpSpeedMatchUserBinding by bindingLazy
    val seatNum get() = seatId.stringToInt()

    private var seatId: String = "0"
    private val medalLevels = mutableMapOf<String, Int>()

    init {
        // Reads seatId once at construction; when the attribute is absent it stays "0", and
        // recycle releases the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.SpeedMatchUser)
            .apply {
                seatId = getString(R.styleable.SpeedMatchUser_seatId) ?: "0"
                recycle()
            }
    }

    /**
     * A null seat shows the empty-seat state. Each call also adds another end listener to the
     * wave, and only resetSeat removes them.
     */
    fun bindSeat(dataBus: DataBus?, seat: SpeedMatchUserModel?) {
        this.dataBus = dataBus
        updateSeatContent(seat)
        updatePowerValue(seat)
        updateSeatState(seat)
        setMedal(seat)
        setupAnimationListener()
        updateLayoutParams()
    }

    fun isSpecialSeat() = seatNum == 3001 || seatNum == 3002
    private fun startAnimations() {
        binding.avatar.resumeAnimation()
        binding.micWave.resumeAnimation()
    }

    fun resetSeat() {
        hideMicWave()
        binding.micWave.removeAllAnimatorListeners()
        binding.micWave.clearAnimation()
        binding.avatar.apply {
            // Glide.with rejects a destroyed Activity, so the pending avatar load is cleared only
            // while the context is still alive.
            if (!GlideUtils.isContextDestroyed(this.context)) {
                Glide.with(context)
                    .clear(this)
            }
            clearAnimation()
            reset()
            setImageDrawable(null)
            setGuardianPendant(null)
            background = null
        }
    }


    private fun stopAnimations() {
        binding.avatar.pauseAnimation()
        binding.micWave.pauseAnimation()
    }

    private fun setupAnimationListener() {
        binding.micWave.apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                // Hides the wave whenever a run of it ends.
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    binding.micWave.ensureInvisible()
                }
            })
        }
    }

    private fun updateSeatState(seat: SpeedMatchUserModel?) {
        // A null seat leaves the mic icon and wave as they were.
        seat?.let {
            if (seat.userIsOnSeat()) {
                binding.ivMic.ensureVisible()
                // A microSwitchState of "1" counts as mic on; any other value counts as off.
                updateMicState(seat, "1" == seat.microSwitchState)
            } else {
                binding.ivMic.ensureGone()
                hideMicWave()
            }
        }
    }


    private fun updateLayoutParams() {
        val containerParams = binding.seatTag.layoutParams as? LayoutParams
        val textParams = binding.tvSignature.layoutParams as? LayoutParams
        if (isSpecialSeat()) {
            containerParams?.width = dp(56)
            binding.seatTag.setPadding(dp(20), 0, dp(4), 0)
        } else {
            containerParams?.width = dp(52)
            binding.seatTag.setPadding(dp(16), 0, dp(4), 0)
        }
        // Assigning the params back applies the changed width; tvSignature's params are reassigned
        // unchanged.
        binding.seatTag.layoutParams = containerParams
        binding.tvSignature.layoutParams = textParams
    }


    private fun updateSeatContent(seat: SpeedMatchUserModel?) {
        binding.userContainer.visibleOrGone(seat != null)
        binding.ivEmptySeat.visibleOrGone(seat == null)
        binding.seatTag.setBackgroundResource(getGuestTagIndex())
        // Placeholder for an empty seat; the signature below overwrites it when a seat is bound.
        binding.tvSignature.text = "点击上座"

        seat?.let {
            binding.tvSignature.text = it.signature
            CommonUtil.applyConsumeLevelColor(binding.micWave, seat.consumeLevel)
            HeadHelper.loadPendant(it.commodityUrl, binding.avatar)
            HeadHelper.loadAvatarWithFlag(
                binding.avatar,
                it.avatarName,
                it.avatarColor
            )
        }
    }


    private fun updatePowerValue(seat: SpeedMatchUserModel?) {
        binding.rlPowerValue.visibleOrGone(seat != null)
        // A null seat or a null or empty raw amount shows "0"; otherwise the preformatted
        // acceptGiftAmountStr is displayed.
        binding.tvPowerValue.text = if (seat?.acceptGiftAmount.isNullOrEmpty()) "0" else seat?.acceptGiftAmountStr
    }


    /**
     * Maps seats 3001 to 3008 to their tag background; any other number falls back to the
     * seat-three drawable.
     */
    private fun getGuestTagIndex() = when (seatNum) {
        3001 -> R.drawable.c_vp_speed_match_seat_vip_one
        3002 -> R.drawable.c_vp_speed_match_seat_vip_two
        3003 -> R.drawable.c_vp_speed_match_seat_three
        3004 -> R.drawable.c_vp_speed_match_seat_four
        3005 -> R.drawable.c_vp_speed_match_seat_five
        3006 -> R.drawable.c_vp_speed_match_seat_six
        3007 -> R.drawable.c_vp_speed_match_seat_seven
        3008 -> R.drawable.c_vp_speed_match_seat_eight
        else -> R.drawable.c_vp_speed_match_seat_three
    }

    private fun updateMicState(seat: SpeedMatchUserModel, isMicOn: Boolean) {
        if (seat.userIsOnSeat() && isMicOn) {
            // The icon background takes the colour of the user's consume level only while the mic
            // is on; off shows white.
            binding.ivMic.setBackgroundColor(CommonUtil.getConsumeLevelColor(seat.consumeLevel))
            binding.ivMic.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            startMicWave()
        } else {
            binding.ivMic.setBackgroundColor(Color.WHITE)
            binding.ivMic.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            hideMicWave()
        }
        // The mic overlay and status text show only for state "2", separately from the on/off
        // branch above.
        binding.bgMic.visibleOrGone("2" == seat.microSwitchState)
        binding.tvMicStatus.visibleOrGone("2" == seat.microSwitchState)

    }

    fun startMicWave() {
        // Returning while already playing stops repeated binds from restarting the wave.
        if (binding.micWave.isAnimating()) return
        binding.micWave.ensureVisible()
        binding.micWave.playAnimation()
    }

    fun hideMicWave() {
        binding.micWave.ensureInvisible()
        binding.micWave.cancelAnimation()
    }

    private fun setMedal(seat: SpeedMatchUserModel?) {
        seat?.let {
            // medalLevels keeps the last level seen per userId, is only written here and is
            // emptied on detach.
            val lastLevel = medalLevels[seat.userId]
            val currentLevel = seat.consumeLevel
            if (lastLevel == null || lastLevel != currentLevel) {
                medalLevels[seat.userId] = seat.consumeLevel
            }
            val medalModel = getAlleTorDriver(dataBus)?.getLevelRealModel(seat.consumeLevel)

            // The medal shows only with a non-empty URL and a level above zero.
            binding.ivMedal.visibleOrGone(!TextUtils.isEmpty(medalModel?.roomUserListMedalUrl) && seat.consumeLevel > 0)
            if (TextUtils.isEmpty(medalModel?.roomUserListMedalUrl)) return
            (context as? Activity)?.run {
                if (isFinishing || isDestroyed) return
            }
            Glide.with(context).load(medalModel?.roomUserListMedalUrl).into(binding.ivMedal)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
        medalLevels.clear()
    }

    fun updateSelection(seatNum: Int) {
        // Shows the check mark only when this view's seat number equals the given one, so calling
        // this on every seat view marks just the matching seats.
        binding.ivCheck.visibleOrGone(this.seatNum == seatNum)
    }

    fun setNameMasked(isMasked: Boolean) {
        binding.userNameMasker.setVisibleOrGone(isMasked)
        // Special seats use the guest artwork and a brown signature colour; others use the default
        // seat artwork with white text. Masked variants are used when isMasked is true.
        if (isSpecialSeat()) {
            binding.ivEmptySeat.setImageResource(if (isMasked) R.drawable.c_vp_heart_beat_seat_guest_mask else R.drawable.c_vp_heart_beat_seat_guest)
            binding.tvSignature.setTextColor(Color.parseColor("#8A5C02"))
        } else {
            binding.ivEmptySeat.setImageResource(if (isMasked) R.drawable.c_vp_icon_auction_seat_default_mask else R.drawable.c_vp_icon_auction_seat_default)
            binding.tvSignature.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

}
