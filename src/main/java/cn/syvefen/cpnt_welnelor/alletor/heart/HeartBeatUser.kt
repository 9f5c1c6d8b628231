/*
 * Renders one seat of a heart-beat room as a ConstraintLayout that inflates its own view binding
 * and reads an optional seat number from XML attributes. Callers pick one of four bind methods by
 * seat kind. Each shows either an empty-seat placeholder or, for a non-null model, the user panel
 * filled by showUser, which runs the avatar, medal, mic, role and info updates in that order. The
 * mic state starts and stops the Lottie voice animation, and a shared end listener hides that view
 * when playback finishes. release clears images, listeners and cached levels, and attaching to a
 * window resumes paused animations.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatUserModel
import cn.syvefen.cpnt_welnelor.databinding.CVpViewHeartBeatUserBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import com.bumptech.glide.Glide
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils

/**
 * JvmOverloads lets the view be built from code or inflated from XML with attributes and a default
 * style.
 */
class HeartBeatUser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last seen consume level for each user id. It keeps insertion order, accepts null keys and is
     * emptied by release.
     */
    private val levelMap: MutableMap<String?, Int> = LinkedHashMap()

    /**
     * Seat number taken from the num attribute; getSeatId parses it.
     */
    private var seatNum: String = ""

    private var binding: CVpViewHeartBeatUserBinding? = null

    /**
     * A single shared instance, so showUser can remove and re-add it without stacking duplicates
     * across rebinds. It hides the voice view once an animation ends.
     */
    private val voiceEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            binding?.lottieVoice?.ensureInvisible()
        }
    }

    init {
        // Inflating with this view as root attaches the layout's children here before the binding
        // looks them up.
        binding = CVpViewHeartBeatUserBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.c_vp_view_heart_beat_user, this)
        )
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeartBeatUser)
        initAttrs(array)
        // The TypedArray is recycled only after initAttrs has read from it.
        array.recycle()
    }

    /**
     * Seat 1003 gets a larger avatar and voice ring, seats 1001 and 1002 only shift their margins,
     * and any other seat keeps its current layout values. The params are changed in place and are
     * not reassigned.
     */
    private fun updateAvatar(model: HeartBeatUserModel?) {
        val avatarParams = binding?.ivAvatar?.layoutParams as ConstraintLayout.LayoutParams?
        val lottieParams = binding?.lottieVoice?.layoutParams as ConstraintLayout.LayoutParams?
        val bottomParams = binding?.layoutBottom?.layoutParams as ConstraintLayout.LayoutParams?
        when (model?.seatId) {
            1003 -> {
                lottieParams?.width = DpUtils.dp2px(80f)
                lottieParams?.height = DpUtils.dp2px(80f)
                avatarParams?.width = DpUtils.dp2px(65f)
                avatarParams?.height = DpUtils.dp2px(65f)
                avatarParams?.topMargin = DpUtils.dp2px(7.5f)
                bottomParams?.topMargin = DpUtils.dp2px(74f)
            }
            1001, 1002 -> {
                lottieParams?.topMargin = DpUtils.dp2px(6f)
                avatarParams?.topMargin = DpUtils.dp2px(10f)
                bottomParams?.topMargin = DpUtils.dp2px(74f)
            }
        }
        // The pendant loads at a fixed 60dp size before the avatar itself loads into the same
        // view.
        HeadHelper.loadPendantWithSizeInt(model?.commodityUrl, binding?.ivAvatar, DpUtils.dp2px(60f))
        HeadHelper.loadAvatar(model?.avatarName, model?.avatarColor, binding?.ivAvatar)
    }

    private fun initAttrs(array: TypedArray) {
        val num = array.getString(R.styleable.HeartBeatUser_num)
        // Without a num attribute, the number badge views keep their layout visibility and seatNum
        // keeps its initial value.
        if (!num.isNullOrEmpty()) {
            binding?.ivNumBg?.ensureVisible()
            binding?.tvNum?.ensureVisible()
            seatNum = num
            binding?.tvNum?.text = num
            binding?.tvSeatNum?.text = num
        }
    }

    /**
     * Guest seats get a 52dp icon with a 14dp top margin; other callers get 48dp with 16dp. The
     * label is always 35dp wide and 74dp down, with its padding removed.
     */
    private fun resizeEmptySeat(isGuest: Boolean) {
        val seatParams = binding?.ivSeat?.layoutParams as ConstraintLayout.LayoutParams?
        val labelParams = binding?.llEmptyLabel?.layoutParams as ConstraintLayout.LayoutParams?
        if (isGuest) {
            seatParams?.topMargin = DpUtils.dp2px(14f)
            seatParams?.width = DpUtils.dp2px(52f)
            seatParams?.height = DpUtils.dp2px(52f)
        } else {
            seatParams?.topMargin = DpUtils.dp2px(16f)
            seatParams?.width = DpUtils.dp2px(48f)
            seatParams?.height = DpUtils.dp2px(48f)
        }
        binding?.llEmptyLabel?.setPadding(0, 0, 0, 0)
        labelParams?.width = DpUtils.dp2px(35f)
        labelParams?.topMargin = DpUtils.dp2px(74f)
    }

    /**
     * A null model leaves the mic view and voice animation untouched. A user who is off the seat
     * has the mic hidden and the voice animation stopped.
     */
    private fun updateMicState(model: HeartBeatUserModel?) {
        if (model != null) {
            if (model.userIsOnSeat()) {
                binding?.ivMic?.ensureVisible()
                // Only a mic switch state of "1" counts as on; any other value, null included, is
                // treated as off.
                updateMicIcon(model, "1" == model.microSwitchState)
            } else {
                binding?.ivMic?.ensureGone()
                stopSpeakAnim()
            }
        }
    }

    private fun updateInfo(model: HeartBeatUserModel?) {
        binding?.tvSignature?.text = model?.signature
        // An empty or null gift amount shows as 0.
        binding?.tvGiftAmount?.text =
            if (model?.acceptGiftAmount.isNullOrEmpty()) "0" else model?.acceptGiftAmount
    }

    /**
     * Starts from the role-tag layout. The else branch then switches ordinary seats to the gender
     * dot, the seat number and the wider 38dp signature limit.
     */
    private fun updateRoleTag(model: HeartBeatUserModel?) {
        binding?.tvRole?.ensureVisible()
        binding?.ivGender?.ensureGone()
        binding?.tvSeatNum?.ensureGone()
        binding?.tvSignature?.setMaxWidth(DpUtils.dp2px(28f))
        // 1001: owner, 1002: host, 1003: guest, others: ordinary seats
        when (model?.seatId) {
            1001 -> {
                binding?.tvRole?.text = "\u7fa4\u4e3b"
                binding?.tvRole?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_role)
            }
            1002 -> {
                binding?.tvRole?.text = "\u4e3b\u6301"
                binding?.tvRole?.setBackgroundResource(R.drawable.c_vp_bg_color_female_corner_7)
            }
            1003 -> {
                binding?.tvRole?.text = "\u5609\u5bbe\u4f4d"
                // Only the guest branch sets the text color.
                binding?.tvRole?.setTextColor(Color.parseColor("#662B00"))
                binding?.tvRole?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest)
            }
            else -> {
                binding?.tvRole?.ensureGone()
                binding?.ivGender?.ensureVisible()
                binding?.tvSignature?.setMaxWidth(DpUtils.dp2px(38f))
                binding?.ivGender?.setBackgroundColor(
                    Color.parseColor(if (model?.gender == 0) "#589BFF" else "#FF61AD")
                )
                binding?.tvSeatNum?.ensureVisible()
            }
        }
    }

    /**
     * Glide is skipped when GlideUtils reports the view's context as destroyed.
     */
    private fun clearImage(view: ImageView) {
        if (!GlideUtils.isContextDestroyed(view.context)) {
            Glide.with(view.context).clear(view)
        }
    }

    /**
     * The voice view's color is applied first. The listener is removed before it is added, so one
     * copy stays registered however often this runs.
     */
    private fun showUser(bus: DataBus?, model: HeartBeatUserModel?) {
        CommonUtil.applyConsumeLevelColor(binding?.lottieVoice, model?.consumeLevel)
        updateAvatar(model)
        updateMedal(bus, model)
        updateMicState(model)
        updateRoleTag(model)
        updateInfo(model)
        binding?.lottieVoice?.removeAnimatorListener(voiceEndListener)
        binding?.lottieVoice?.addAnimatorListener(voiceEndListener)
    }

    private fun resumeAnimations() {
        binding?.ivAvatar?.resumeAnimation()
        binding?.lottieVoice?.resumeAnimation()
    }

    private fun updateMedal(bus: DataBus?, model: HeartBeatUserModel?) {
        if (model != null) {
            // Caches the level for each user id and overwrites it only when it changed.
            if (levelMap[model.userId] != model.consumeLevel) {
                levelMap[model.userId] = model.consumeLevel
            }
            val levelModel = getAlleTorDriver(bus)?.getLevelRealModel(model.consumeLevel)
            // The medal shows only when the resolved level model has a medal URL and the level is
            // positive. At level 0 it stays gone, even though the image below still loads.
            binding?.ivMedal?.visibleOrGone(
                !TextUtils.isEmpty(levelModel?.roomUserListMedalUrl) && model.consumeLevel > 0
            )
            if (!TextUtils.isEmpty(levelModel?.roomUserListMedalUrl)) {
                // The destruction check runs only for an Activity context before loading with
                // Glide.
                if (context is Activity && GlideUtils.isContextDestroyed(context)) {
                    return
                }
                binding?.ivMedal?.let {
                    Glide.with(context).load(levelModel?.roomUserListMedalUrl).into(it)
                }
            }
        }
    }

    private fun pauseAnimations() {
        binding?.ivAvatar?.pauseAnimation()
        binding?.lottieVoice?.pauseAnimation()
    }

    /**
     * Mic on paints the icon background with the consume-level color and starts the voice
     * animation. Otherwise the background is -1, which as an ARGB int is opaque white, and the
     * animation stops.
     */
    private fun updateMicIcon(model: HeartBeatUserModel, isMicOn: Boolean) {
        if (model.userIsOnSeat() && isMicOn) {
            binding?.ivMic?.setBackgroundColor(CommonUtil.getConsumeLevelColor(model.consumeLevel))
            binding?.ivMic?.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            startSpeakAnim()
        } else {
            binding?.ivMic?.setBackgroundColor(-1)
            binding?.ivMic?.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            stopSpeakAnim()
        }
        // State "2" shows the banned icon and text, whichever branch ran above.
        binding?.ivMicBanned?.visibleOrGone(model.microSwitchState == "2")
        binding?.tvMicBanned?.visibleOrGone(model.microSwitchState == "2")
    }

    /**
     * An empty guest seat uses the guest sizes from resizeEmptySeat. The guest icon, label
     * background and text color are applied in both branches.
     */
    fun bindGuestSeat(bus: DataBus?, model: HeartBeatUserModel?) {
        if (model == null) {
            binding?.clUser?.ensureGone()
            binding?.clEmpty?.ensureVisible()
            binding?.tvEmpty?.text = "\u5609\u5bbe\u4f4d"
            resizeEmptySeat(true)
        } else {
            binding?.clUser?.ensureVisible()
            binding?.clEmpty?.ensureGone()
            showUser(bus, model)
        }
        binding?.tvEmpty?.setTextColor(Color.parseColor("#662B00"))
        binding?.ivSeat?.setImageResource(R.drawable.c_vp_heart_beat_seat_guest)
        binding?.llEmptyLabel?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest)
    }

    /**
     * Works like bindGuestSeat, but with the host sizes and with no change to the seat icon or
     * label styling.
     */
    fun bindHostSeat(bus: DataBus?, model: HeartBeatUserModel?) {
        if (model == null) {
            binding?.clUser?.ensureGone()
            binding?.clEmpty?.ensureVisible()
            binding?.tvEmpty?.text = "\u4e3b\u6301\u4f4d"
            resizeEmptySeat(false)
        } else {
            binding?.clUser?.ensureVisible()
            binding?.clEmpty?.ensureGone()
            showUser(bus, model)
        }
    }

    /**
     * Converts the num attribute with stringToInt.
     */
    fun getSeatId(): Int {
        return seatNum.stringToInt()
    }

    /**
     * An empty heart-beat seat swaps in the default seat icon but keeps the current empty-seat
     * sizes.
     */
    fun bindHeartBeatSeat(bus: DataBus?, model: HeartBeatUserModel?) {
        if (model == null) {
            binding?.clUser?.ensureGone()
            binding?.clEmpty?.ensureVisible()
            binding?.tvEmpty?.text = "\u5fc3\u52a8\u4f4d"
            binding?.ivSeat?.setImageResource(R.drawable.c_vp_icon_auction_seat_default)
        } else {
            binding?.clUser?.ensureVisible()
            binding?.clEmpty?.ensureGone()
            showUser(bus, model)
        }
    }

    /**
     * Always shows the user panel, even for a null model. In that case mic and medal stay
     * unchanged, the role tag takes the ordinary-seat branch and the gift amount shows 0.
     */
    fun bindNormalSeat(bus: DataBus?, model: HeartBeatUserModel?) {
        binding?.clUser?.ensureVisible()
        binding?.clEmpty?.ensureGone()
        showUser(bus, model)
    }

    /**
     * Pauses before stopping, then drops every animator listener, voiceEndListener included;
     * showUser adds it again on the next bind.
     */
    fun release() {
        pauseAnimations()
        stopSpeakAnim()
        levelMap.clear()
        binding?.lottieVoice?.removeAllAnimatorListeners()
        binding?.lottieVoice?.clearAnimation()
        binding?.ivAvatar?.let {
            clearImage(it)
            it.clearAnimation()
            it.setImageDrawable(null)
            it.reset()
            it.setGuardianPendant(null)
            it.background = null
        }
        binding?.ivMedal?.let {
            it.clearAnimation()
            clearImage(it)
            it.setImageDrawable(null)
            it.background = null
        }
    }

    fun startSpeakAnim() {
        // Returns early while the animation is playing, so repeated mic-on updates don't call
        // playAnimation again.
        if (binding?.lottieVoice?.isAnimating == true) {
            return
        }
        binding?.lottieVoice?.ensureVisible()
        binding?.lottieVoice?.playAnimation()
    }

    /**
     * Resumes the animations that release paused, once the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnimations()
    }

    fun stopSpeakAnim() {
        binding?.lottieVoice?.ensureInvisible()
        binding?.lottieVoice?.cancelAnimation()
    }

    /**
     * Shows the extra area by default; false sets it to gone.
     */
    fun setExtraVisible(visible: Boolean = true) {
        binding?.llExtra?.visibleOrGone(visible)
    }
}
