/*
 * Displays the formal stage of a two-person heart-beat ceremony, with a left and a right user
 * shown in paired views. bindData stores the DataBus and reads the HeartBeatModel from the driver
 * it resolves. It then pushes each user's avatar, signature, mic state, role colour, medal and
 * gift amount into that side's views, and rebinds the click handlers. setUserSpeaking re-reads the
 * same model through the stored DataBus, so it relies on an earlier bindData. Attaching to a
 * window resumes the avatar and wave animations, and detaching calls release.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatUserModel
import cn.syvefen.cpnt_welnelor.bean.OfficialModel
import cn.syvefen.cpnt_welnelor.bean.WeddingCandyModel
import cn.syvefen.cpnt_welnelor.databinding.CVpHeartBeatOfficialViewBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.util2.DisplayUtils

/**
 * Description 正式阶段
 */
class HeartBeatOfficialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    /**
     * Nullable in type, but the init block always assigns it, so the safe calls below only guard
     * the type.
     */
    private val binding: CVpHeartBeatOfficialViewBinding?
    private var callback: IOfficialCallback? = null
    private var dataBus: DataBus? = null
    /**
     * Last consumeLevel written for each userId by updateMedalIcon; release empties it.
     */
    private val userConsumeLevels = mutableMapOf<String?, Int>()

    init {
        binding = CVpHeartBeatOfficialViewBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.c_vp_heart_beat_official_view, this)
        )
    }


    /**
     * The lambdas capture the model from this bindData call, so clicks report the users bound most
     * recently. The callback is read at click time, so clicks do nothing until
     * setIOfficialCallback runs or after release clears it.
     */
    private fun bindClickListeners(heartBeatModel: HeartBeatModel?) {
        binding?.officialBtn?.singleClick { _ ->
            callback?.openGiftDialog(heartBeatModel?.officialModel)
        }
        binding?.leftUserAvatar?.singleClick {
            callback?.apply {
                this.openUserCard(heartBeatModel?.officialModel?.leftUser)
            }
        }
        binding?.rightUserAvatar?.singleClick {
            callback?.apply {
                this.openUserCard(heartBeatModel?.officialModel?.rightUser)
            }
        }
    }

    /**
     * The medal is visible only when the level model has a non-empty roomUserListMedalUrl and
     * consumeLevel is above 0. The image is still loaded whenever the URL is non-empty.
     */
    private fun updateMedalIcon(
        user: HeartBeatUserModel?, medal: ImageView?
    ) {
        user?.apply {
            val userLevel = userConsumeLevels[this.userId]
            // Writes only when no level is stored yet or the stored one differs, so the map always
            // ends holding this user's current level.
            if (userLevel == null || userLevel != this.consumeLevel) {
                userConsumeLevels[this.userId] = this.consumeLevel
            }

            val levelRealModel = getAlleTorDriver(dataBus)?.run {
                this.getLevelRealModel(this@apply.consumeLevel)
            }
            medal?.visibleOrGone(
                !TextUtils.isEmpty(
                    levelRealModel?.roomUserListMedalUrl
                ) && this.consumeLevel > 0
            )


            if (!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl)) {
                // Stops before the Glide load when the context is a destroyed Activity. Visibility
                // has already been set by then.
                if (context is Activity) {
                    if (GlideUtils.isContextDestroyed(context)) {
                        return
                    }
                }
                medal?.let {
                    Glide.with(context).load(levelRealModel?.roomUserListMedalUrl)
                        .into(medal)
                }
            }
        }
    }

    /**
     * A null user leaves every mic view unchanged. A user off the seat has the icon and wave
     * hidden, but the status text and background keep their previous visibility.
     */
    private fun updateMicState(
        user: HeartBeatUserModel?,
        micState: ShapeableImageView?,
        micAnim: LottieAnimationView?,
        bgImg: ShapeableImageView?,
        status: TextView?,
    ) {
        if (user == null) {
            return
        }
        if (user.userIsOnSeat()) {
            micState?.ensureVisible()
            // The Boolean is true only when microSwitchState is "1"; updateMicSwitch uses it to
            // pick the on or off look.
            updateMicSwitch(
                user,
                user.microSwitchState == "1",
                micState,
                micAnim,
                bgImg,
                status
            )
        } else {
            micState?.ensureGone()
            hideLottie(micAnim)
        }
    }

    private fun updateGiftAmount(
        user: HeartBeatUserModel?,
        tvAmount: TextView?
    ) {
        // A null or empty amount shows "0" rather than a blank field.
        tvAmount?.apply {
            this.text =
                if (user?.acceptGiftAmount.isNullOrEmpty()) "0"
                else user?.acceptGiftAmount
        }
    }

    private fun updateAvatar(
        leftUser: HeartBeatUserModel?,
        avatarView: RingAvatarView?
    ) {
        avatarView?.let {
            val avatarUrl = leftUser?.commodityUrl
            // The pendant size is 60 dp in pixels, truncated to an Int when passed on.
            val avatarSize = DisplayUtils.dpToPx(60f)
            HeadHelper.loadPendantWithSizeInt(avatarUrl, avatarView, avatarSize.toInt())
            HeadHelper.loadAvatarWithFlag(
                avatarView, leftUser?.avatarName, leftUser?.avatarColor
            )
        }
    }

    private fun updateSignature(leftUser: HeartBeatUserModel?, tvLeftName: TextView?) {
        tvLeftName?.text = leftUser?.signature
    }

    /**
     * Gender 0 selects the male background. Any other value, including a null user, selects the
     * female one.
     */
    private fun updateGenderBackground(user: HeartBeatUserModel?, roleView: TextView?) {
        roleView?.setBackgroundResource(
            if (user?.gender == 0) {
                R.drawable.c_vp_bg_color_male_corner_7
            } else {
                R.drawable.c_vp_bg_color_female_corner_7
            }
        )
    }

    /**
     * With true, clears existing listeners before adding one that hides the view when playback
     * ends, so repeated bindData calls never stack listeners. With false, it only removes them.
     */
    private fun toggleLottieAnimation(player: LottieAnimationView?, isVisible: Boolean = true) {
        if (isVisible) {
            player?.removeAllAnimatorListeners()
            player?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    player.ensureInvisible()
                }
            })
        } else {
            player?.removeAllAnimatorListeners()
        }
    }


    fun bindData(dataBus: DataBus?) {
        this.dataBus = dataBus
        // The model may be null; every helper below then receives null users and falls back to its
        // null handling.
        val heartBeatModel = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)
        this.binding?.apply {
            officialHeartStateView.setStatus(heartBeatModel?.stage)

            this@HeartBeatOfficialView.updateAvatar(
                heartBeatModel?.officialModel?.leftUser,
                leftUserAvatar
            )
            this@HeartBeatOfficialView.updateAvatar(
                heartBeatModel?.officialModel?.rightUser,
                rightUserAvatar
            )

            this@HeartBeatOfficialView.updateSignature(
                heartBeatModel?.officialModel?.leftUser,
                tvLeftName
            )

            this@HeartBeatOfficialView.updateSignature(
                heartBeatModel?.officialModel?.rightUser,
                tvRightName
            )
            this@HeartBeatOfficialView.updateMicState(
                heartBeatModel?.officialModel?.leftUser,
                ivLeftMicState,
                leftUserSoundWave,
                bgLeftMic,
                tvLeftMicStatus
            )

            this@HeartBeatOfficialView.updateMicState(
                heartBeatModel?.officialModel?.rightUser,
                ivRightMicState,
                rightUserSoundWave,
                bgRightMic,
                tvRightMicStatus
            )

            // An empty or null user list leaves the previous witness text in place.
            getAlleTorDriver(dataBus)?.roomUsers?.let {
                if (!it.users.isNullOrEmpty()) {
                    setWitnessCount(it.users.size)
                }
            }
            this@HeartBeatOfficialView.updateGenderBackground(
                heartBeatModel?.officialModel?.leftUser,
                ivLeftRole
            )

            this@HeartBeatOfficialView.updateGenderBackground(
                heartBeatModel?.officialModel?.rightUser,
                ivRightRole
            )
            this@HeartBeatOfficialView.updateMedalIcon(
                heartBeatModel?.officialModel?.leftUser, ivLeftMedal
            )
            this@HeartBeatOfficialView.updateMedalIcon(
                heartBeatModel?.officialModel?.rightUser, ivRightMedal
            )

            this@HeartBeatOfficialView.updateGiftAmount(
                heartBeatModel?.officialModel?.leftUser, tvLeftPowerValue
            )
            this@HeartBeatOfficialView.updateGiftAmount(
                heartBeatModel?.officialModel?.rightUser, tvRightPowerValue
            )

            // Runs after updateMicState may have started a wave, so a finished wave ends up
            // invisible.
            this@HeartBeatOfficialView.toggleLottieAnimation(leftUserSoundWave, true)
            this@HeartBeatOfficialView.toggleLottieAnimation(rightUserSoundWave, true)
            // Shows totalGiftAmount as given; a null amount leaves the text empty.
            tvMatchValue.text = heartBeatModel?.officialModel?.totalGiftAmount
            // The progress view receives the same DataBus and official model as this view.
            this.heartBeatPbView.bindData(dataBus, heartBeatModel?.officialModel)
            this@HeartBeatOfficialView.bindClickListeners(heartBeatModel)
        }
    }

    /**
     * Pauses first, then hides and cancels each wave, then drops the wave listeners. Clearing the
     * callback makes later clicks do nothing.
     */
    fun release() {
        stopAvatarAnimations()
        hideLottie(binding?.leftUserSoundWave)
        hideLottie(binding?.rightUserSoundWave)
        toggleLottieAnimation(binding?.leftUserSoundWave, false)
        toggleLottieAnimation(binding?.rightUserSoundWave, false)
        userConsumeLevels.clear()
        callback = null
    }

    /**
     * Called on attach to resume both avatars and both sound waves.
     */
    private fun startAvatarAnimations() {
        binding?.leftUserAvatar?.resumeAnimation()
        binding?.leftUserSoundWave?.resumeAnimation()
        binding?.rightUserAvatar?.resumeAnimation()
        binding?.rightUserSoundWave?.resumeAnimation()
    }

    private fun stopAvatarAnimations() {
        binding?.leftUserAvatar?.pauseAnimation()
        binding?.leftUserSoundWave?.pauseAnimation()
        binding?.rightUserAvatar?.pauseAnimation()
        binding?.rightUserSoundWave?.pauseAnimation()
    }

    /**
     * Plays the wave only when the user is on the seat and the Boolean is true. The on state also
     * tints the icon background with the colour from CommonUtil.getConsumeLevelColor for the
     * user's consumeLevel. The status text and background image show only when microSwitchState is
     * "2".
     */
    private fun updateMicSwitch(
        user: HeartBeatUserModel,
        isLeftSide: Boolean,
        micState: ShapeableImageView?,
        micAnim: LottieAnimationView?,
        bgImg: ShapeableImageView?,
        status: TextView?,
    ) {
        if (!user.userIsOnSeat() || !isLeftSide) {
            micState?.setBackgroundColor(Color.WHITE)
            micState?.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            hideLottie(micAnim)
        } else {
            micState?.setBackgroundColor(CommonUtil.getConsumeLevelColor(user.consumeLevel))
            micState?.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            playLottieIfIdle(micAnim)
        }
        status?.visibleOrGone(user.microSwitchState == "2")
        bgImg?.visibleOrGone(user.microSwitchState == "2")
    }

    /**
     * Returns early while a wave is already playing, so repeated speaking events do not restart
     * it. A null player is a no-op.
     */
    fun playLottieIfIdle(player: LottieAnimationView?) {
        if (player != null && player.isAnimating) {
            return
        }
        player?.ensureVisible()
        player?.playAnimation()
    }

    /**
     * Uses invisible rather than gone, so the layout keeps the wave's space.
     */
    fun hideLottie(player: LottieAnimationView?) {
        player?.ensureInvisible()
        player?.cancelAnimation()
    }

    /**
     * For example, a count of 12 shows "12人正在见证仪式".
     */
    fun setWitnessCount(count: Int) {
        binding?.tvCount?.text = "${count}人正在见证仪式"
    }

    /**
     * The same callback is also handed to heartBeatPbView.
     */
    fun setIOfficialCallback(callback: IOfficialCallback) {
        this.callback = callback
        this.binding?.heartBeatPbView?.callback = callback
    }

    /**
     * This view itself calls only openGiftDialog and openUserCard.
     */
    interface IOfficialCallback {
        /**
         * 打开礼物弹窗
         */
        fun openGiftDialog(officialModel: OfficialModel?)

        /**
         * Receives the left or the right user, depending on which avatar was clicked.
         */
        fun openUserCard(officialUserModel: HeartBeatUserModel?)

        /***
         * 开启全员抢糖纸
         */
        fun startGrabWeddingCandy(secretBagNo: String?)

        /***
         * 全员抢糖纸的弹窗
         */
        fun openDrabWeddingCandyDialog(weddingCandyData: WeddingCandyModel?)
    }

    /**
     * Compares user ids against the current model, checking the left user first. A user matching
     * neither side changes nothing. A null id equals a null left id, so a null user with a missing
     * left user toggles the left wave.
     */
    fun setUserSpeaking(user: HeartBeatUserModel?, isSpeaking: Boolean) {
        val driver = getAlleTorDriver(dataBus)
        val heartBeatModel = driver?.getX(RoomBlocks.heartBeatBlock)
        val userId = user?.userId
        if (userId == heartBeatModel?.officialModel?.leftUser?.userId) {
            if (isSpeaking) {
                playLottieIfIdle(binding?.leftUserSoundWave)
            } else {
                hideLottie(binding?.leftUserSoundWave)
            }
        } else if (userId == heartBeatModel?.officialModel?.rightUser?.userId) {
            if (isSpeaking) {
                playLottieIfIdle(binding?.rightUserSoundWave)
            } else {
                hideLottie(binding?.rightUserSoundWave)
            }
        }
    }

    /**
     * Resumes the animations that release paused when the view was last detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAvatarAnimations()
    }

    /**
     * Detaching tears the view down through release, which also clears the level map and the
     * callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }
}
