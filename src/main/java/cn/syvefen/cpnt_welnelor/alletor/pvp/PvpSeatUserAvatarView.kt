/*
 * Renders one seat's avatar for the PVP seat cards: an avatar ring with its pendant, a mic-state
 * badge and a sound-wave animation. bindSeatInfo loads the avatar and pendant and then hands off
 * to updateMicState, which sets the badge and hides the wave when the user is off the seat or
 * muted. refreshMicWaveState starts or hides the wave from the same two conditions. The view
 * resumes its animations when attached and pauses them when detached, and the wave hides itself
 * when a run ends. resetSeat returns everything to the empty-seat look.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPvpSeatUserAvatarBinding
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.syvefen.android.client.component.middle.platform.R as PlatformR

/**
 * 用户头像UI
 */
@SuppressLint("ViewConstructor")
class PvpSeatUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 缓存商品宽度（避免重复计算）
    private val commodityWidthLazy = lazy { dp(56) }
    /**
     * Lazy so that dp(56) is converted once, on first use. Both bindSeatInfo and updateMicState
     * size the pendant with this width.
     */
    private fun getCommodityWidth(): Int = commodityWidthLazy.value

    /**
     * Inflated with this view as parent, so the layout's children attach directly to this
     * ConstraintLayout. It is declared above the init block so that setupAnimationListener can
     * reach it.
     */
    private val binding = CVpViewPvpSeatUserAvatarBinding.inflate( LayoutInflater.from(context), this)

    init {
        setupAnimationListener()
    }

    @SuppressLint("ResourceAsColor")
    private fun setupAnimationListener() {
        // When a wave run ends, the wave is made invisible so a finished wave does not stay on
        // screen. startMicWave makes it visible again before replaying it.
        binding.userSoundWave.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                binding.userSoundWave.ensureInvisible()
            }
        })
    }

    private fun startEffects() {
        // Resume, not play, so animations paused by stopEffects on detach carry on from where they
        // stopped once the view is attached again.
        binding.avatarView.resumeAnimation()
        binding.userSoundWave.resumeAnimation()
    }

    private fun stopEffects() {
        binding.avatarView.pauseAnimation()
        binding.userSoundWave.pauseAnimation()
    }

    @SuppressLint("SetTextI18n")
    fun bindSeatInfo(seat: SeatInfo?){
        // A null seat changes nothing and leaves whatever the view showed before.
        if(seat==null){
            return
        }
        HeadHelper.loadAvatar(seat.avatarName, seat.avatarColor, binding.avatarView)
        HeadHelper.loadPendantWithSizeInt(seat.commodityUrl, binding.avatarView, getCommodityWidth())
        updateMicState(seat)
    }

    /**
     * 麦波开启
     */
    fun startMicWave() {
        // Without this guard, every volume update during speech would replay the running wave
        // instead of letting it continue.
        if (binding.userSoundWave.isAnimating) {
            return
        }
        binding.userSoundWave.ensureVisible()
        binding.userSoundWave.playAnimation()
    }

    /**
     * 重置数据
     */
    fun resetSeat(){
        // Clears the badge, avatar state, guardian pendant, the avatar_id tag and the octagon
        // style before showing the empty-seat drawable. SquareSeatView.showEmptyUI relies on this
        // to blank its avatar.
        binding.ivMicState.ensureGone()
        binding.avatarView.reset()
        binding.avatarView.setGuardianPendant(null)
        binding.avatarView.setTag(PlatformR.id.avatar_id, null)
        binding.avatarView.setOctagonStyle(false)
        binding.avatarView.setImageResource(R.drawable.c_vp_pvp_empty_seat)
        hideMicWave()
    }

    fun getAvatarView(): RingAvatarView = binding.avatarView

    /**
     * 隐藏麦波
     */
    fun hideMicWave() {
        // Both steps are needed: the first removes the wave from view at once, and the second
        // stops the running animation so isAnimating no longer blocks startMicWave.
        binding.userSoundWave.ensureInvisible()
        binding.userSoundWave.cancelAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with stopEffects in onDetachedFromWindow, so animations run only while the view
        // is in a window.
        startEffects()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopEffects()
    }

    fun refreshMicWaveState(next: SeatInfo?) {
        if (next == null) return
        // The wave runs only for a user on the seat whose switch state is "1". Every other case
        // hides it, for example a user on the seat with "0", or an empty seat.
        if (next.userIsOnSeat() && next.microSwitchState == "1") {
            startMicWave()
        } else {
            hideMicWave()
        }
    }

    /**
     * 状态更新
     */
    fun updateMicState(seat: SeatInfo?) {
        if (seat == null) return
        HeadHelper.loadPendantWithSizeInt(seat.commodityUrl, binding.avatarView, getCommodityWidth())
        // Three outcomes: on the seat with the mic on gives a coloured badge and a tinted wave; on
        // the seat with the mic off gives a white badge and hides the wave; off the seat removes
        // the badge and the wave.
        if (seat.userIsOnSeat()) {
            binding.ivMicState.ensureVisible()
            //麦克风开启状态
            if ("1" == seat.microSwitchState) {
                // The wave tint and the badge background both come from consumeLevel, so the two
                // always show the same level colour.
                CommonUtil.applyConsumeLevelColor(binding.userSoundWave, seat.consumeLevel)
                binding.ivMicState.setBackgroundColor(CommonUtil.getConsumeLevelColor(seat.consumeLevel))
                binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            } else {
                binding.ivMicState.setBackgroundColor(Color.WHITE)
                binding.ivMicState.setImageResource(R.drawable.c_vp_icon_head_mic_off)
                hideMicWave()
            }
        } else {
            binding.ivMicState.ensureGone()
            hideMicWave()
        }
    }
}
