/*
 * Shows one room user as a horizontal seat header: avatar with pendant, crown, medal, mic state,
 * seat background, text label and, for prime users, a bottom icon. bind stores the user and the
 * DataBus and then redraws each part from the RoomUser fields, some of which also read room state
 * through getAlleTorDriver(dataBus). When the mic is on, a prime user gets a grade icon that a
 * timer hides again, and any other user gets a Lottie sound wave that soundWaveEndListener hides
 * when it ends. refreshSoundWave, playAnimations and pauseAnimations read currentUser, and the
 * label and background branches read dataBus, so bind has to run before them.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.callback.RoomHeadClickListener
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @ClassName RoomUserHeadViewH
 * @Description 观众horizontal
 */
class RoomUserHeadViewH @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this FrameLayout itself, and every findViewById call below relies
     * on the IDs from that layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_room_user_horizontal, this)
    }
    /**
     * Subscription of the timer that hides the grade icon. A non-null, undisposed value means a
     * countdown is running, and refreshSoundWave uses that to avoid starting a second one.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * User from the latest bind, read by the sound-wave and animation methods to choose between
     * the prime and non-prime paths.
     */
    private var currentUser: RoomUser? = null
    /**
     * Gets the values emitted by Flowable.interval, which start at 0 one second after
     * subscription. The value 3 arrives at about four seconds, so the grade icon stays up for
     * roughly four seconds and is then hidden and cleared.
     */
    private fun onCountdownTick(it: Long) {
        if (it >= 3) {
            // 结束动画
            countdownDisposable?.dispose()
            findViewById<ImageView>(R.id.imgGrade)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.imgGrade)?.setImageDrawable(null)
            countdownDisposable = null // 清除引用
        }
    }
    /**
     * Stops any running countdown and hides and clears the grade icon, nulling the reference so
     * the next refreshSoundWave can start a new countdown.
     */
    private fun resetGrade(){
        cancelCountdown()
        findViewById<ImageView>(R.id.imgGrade)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.imgGrade)?.setImageDrawable(null)
        countdownDisposable = null // 清除引用
    }
    /**
     * Shows imgGrade and loads the user's seatStyle.microSpeakUrl into it. With a null seatStyle,
     * null is passed as the load source.
     */
    private fun loadGradeIcon(roomUser: RoomUser?) {
        findViewById<ImageView>(R.id.imgGrade)?.visibility = View.VISIBLE
        val imgView = findViewById<ImageView>(R.id.imgGrade)
        ImageLoader.with(
            imgView
        ).asDrawable().load(if (roomUser?.seatStyle != null) roomUser.seatStyle.microSpeakUrl else null)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    findViewById<ImageView>(R.id.imgGrade)?.setImageDrawable(resource)
                    // A CustomTarget only hands over the drawable and does not start animated
                    // drawables, so an animated WebP has to be started here or it would stay on
                    // its first frame.
                    if (resource is WebpDrawable) {
                        resource.start()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
    /**
     * Only disposes; the reference stays set, so a caller that needs a fresh start must null it as
     * resetGrade does.
     */
    private fun cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
    }

    private fun applyGuardianPendant(drawable: Drawable?) {
        findViewById<RingAvatarView>(R.id.ivAvatarH).setGuardianPendant(drawable)
    }

    private fun restartSoundWave() {
        refreshSoundWave()
    }

    /**
     * Stores the latest consumeLevel for each userId, updated by setMedal whenever the stored
     * value is absent or differs.
     */
    private val medalLevels: MutableMap<String, Int> = mutableMapOf() //保存麦位用户等级信息
    /**
     * Shared listener that hides the sound wave once its animation finishes, so a one-shot wave
     * does not leave its last frame on screen.
     */
    private val soundWaveEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator?) {
            super.onAnimationEnd(animator)
            findViewById<LottieAnimationView>(R.id.soundWaveH)?.ensureInvisible()
        }
    }
    private var dataBus: DataBus? = null
    /**
     * Loads the avatar from name and colour, then the pendant from commodityUrl at a 48dp square
     * size. The pixel size uses the system display density, so at density 3.0 it is 144 by 144.
     * The loaded pendant drawable is passed on to setGuardianPendant.
     */
    private fun setAvatar(user: RoomUser?) {
        HeadHelper.loadAvatarWithFlag(
            findViewById<RingAvatarView>(R.id.ivAvatarH), user?.avatarName, user?.avatarColor
        )
        HeadHelper.loadPendantWithOptions(
            user?.commodityUrl,
            findViewById<RingAvatarView>(R.id.ivAvatarH),
            Size(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        ) {
            applyGuardianPendant(it)
        }
    }

    /**
     * A null giftRank counts as 0. Any rank above 0 shows the crown icon that CommonUtil picks for
     * that rank, otherwise the crown is made invisible and keeps its layout space.
     */
    private fun setCrown(user: RoomUser?) {
        val level = user?.giftRank ?: 0
        if (level > 0) {
            findViewById<ImageView>(R.id.ivCrownH)?.let {
                if (it.visibility != View.VISIBLE) it.visibleOrInvisible(true)
                it.setImageResource(CommonUtil.getGiftRankIcon(level))
            }
        } else {
            findViewById<ImageView>(R.id.ivCrownH)?.visibleOrInvisible(false)
        }
    }

    /**
     * The medal is shown only when the level model has a non-empty roomUserListMedalUrl and
     * consumeLevel is above 0. The image is still loaded whenever the URL is non-empty, even when
     * the view is gone because the level is 0.
     */
    private fun setMedal(user: RoomUser?) {
        user?.let { roomUser ->
            val level = medalLevels[roomUser.userId]
            if (level == null || level != roomUser.consumeLevel) {
                medalLevels[roomUser.userId] = roomUser.consumeLevel
            }
            val levelModel = getAlleTorDriver(dataBus)?.getLevelRealModel(roomUser.consumeLevel)
            findViewById<ImageView>(R.id.ivMedalH)?.visibleOrGone(
                !TextUtils.isEmpty(levelModel?.roomUserListMedalUrl) && roomUser.consumeLevel > 0
            )
            if (!TextUtils.isEmpty(levelModel?.roomUserListMedalUrl)) {
                //当前activity是否被销毁
                if (context is Activity) {
                    val activity = context as Activity
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                }
                Glide.with(context).load(levelModel?.roomUserListMedalUrl)
                    .into(findViewById<ImageView>(R.id.ivMedalH))
            }
        }
    }

    /**
     * A null user changes nothing. An on-seat user gets the mic icon and a state from
     * microSwitchState, where only "1" counts as on. An off-seat user has the icon removed and the
     * wave and grade icon stopped.
     */
    private fun setMicIcon(user: RoomUser?) {
        user?.let {
            if (user.userIsOnSeat()) {
                findViewById<ShapeableImageView>(R.id.ivMicStateH)?.ensureVisible()
                val microSwitchState = user.microSwitchState == "1"
                setMicState(user, microSwitchState)
            } else {
                findViewById<ShapeableImageView>(R.id.ivMicStateH)?.ensureGone()
                stopSoundWave()
            }
        }
    }

    /**
     * Clears the background resource and image before choosing, so a reused view does not keep the
     * last user's look. The first match wins: owner, prime (only while the label's context is
     * alive), manager, KTV singer, KTV chorus member, then the default.
     */
    private fun setSeatBg(it: RoomUser?){
        findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundResource(0)
        it?.let {
            findViewById<ShapeableImageView>(R.id.bgUserStateH).setImageDrawable(null)
            if (it.isOwner) {
                findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                    Color.parseColor("#25D4D0")
                )
            } else if (it.isCanShowPrime && !GlideUtils.isContextDestroyed(
                    findViewById<TextView>(
                        R.id.tvLabelH
                    ).context
                )
            ) {
                // The prime background is an image loaded from seatStyle.microVerticalIcon rather
                // than a colour, and it is drawn as the image of bgUserStateH.
                Glide.with(findViewById<TextView>(R.id.tvLabelH).context).asDrawable()
                    .load(if (it.seatStyle != null) it.seatStyle.microVerticalIcon else null)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable, transition: Transition<in Drawable>?
                        ) {
                            findViewById<ShapeableImageView>(R.id.bgUserStateH)
                                .setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else if (it.isManager) {
                // A manager's colour depends on whether the room's playType equals the value of
                // "4".stringToInt().
                if(getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "4".stringToInt()){
                    findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                        Color.parseColor("#FF61AD"))
                }else{
                    findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                        Color.parseColor("#FF9A22"))
                }
            } else if (it.isPlayKtv && it.gaming()) {
                // A KTV singer gets one colour when the song block reports a non-empty chorus user
                // list and another colour when it does not, the second matching the chorus-member
                // branch.
                val info = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                if (info?.chorusUserList?.isNotNullOrEmpty() == true) {
                    findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                        Color.parseColor("#FD649B")
                    )
                } else {
                    findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                        Color.parseColor("#64B3FD")
                    )
                }
            } else if (it.isPlayKtv && it.inKTVChorus) {
                findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                    Color.parseColor("#64B3FD")
                )
            } else {
                // For the default case with that playType, a user whose heartBeatBlock sight value
                // is 2 gets the guest drawable. Everyone else gets the translucent black
                // background.
                if(getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "4".stringToInt()){
                    val heartBeatModel =
                        getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)
                    if (heartBeatModel?.getCurrentSight(it.getUserId()) == 2) {
                        findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_guest)
                    } else {
                        findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                            Color.parseColor("#99000000")
                        )
                    }
                }else{
                    findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                        Color.parseColor("#99000000")
                    )
                }
            }
        }
    }
    /**
     * Emits once a second on the main thread until onCountdownTick disposes the subscription at
     * value 3. Calling it again replaces countdownDisposable without disposing the old
     * subscription, which is why refreshSoundWave checks for a live countdown first.
     */
    fun startCountdown() {
        countdownDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { seconds ->
                onCountdownTick(seconds)
            }
    }
    /**
     * Must run before the other public methods, because it sets currentUser and dataBus that they
     * read. The click listener is replaced only when a listener is passed; with null, the avatar
     * keeps whatever click listener it already had.
     */
    fun bind(dataBus:DataBus?,
             user: RoomUser?,
             listener:  RoomHeadClickListener? = null,
              ) {
        currentUser = user
        this.dataBus = dataBus
        listener?.let {
            findViewById<RingAvatarView>(R.id.ivAvatarH)?.setOnClickListener(
                ThrottledClickListener(
                    findViewById<RingAvatarView>(R.id.ivAvatarH), 500, listener, currentUser
                )
            )
        }

        // Tints the sound wave from the user's consumeLevel before any playback can start.
        CommonUtil.applyConsumeLevelColor(
            findViewById<LottieAnimationView>(R.id.soundWaveH), user?.consumeLevel
        )
        setAvatar(user)
        setCrown(user)
        setMedal(user)
        setMicIcon(user)
        setSeatBg(user)
        setLabelText(user)
        // Prime users show the bottom icon from seatStyle.microBottomUrl, and animated WebP frames
        // are started by hand. Other users hide it. Both paths hide the grade icon, which
        // refreshSoundWave brings back.
        if(user?.isCanShowPrime == true){
            findViewById<ImageView>(R.id.iconBottom)?.ensureVisible()
            findViewById<ImageView>(R.id.imgGrade)?.ensureInvisible()
            ImageLoader.with(
                findViewById<ImageView>(R.id.iconBottom)
            ).asDrawable()
                .load(if(user.seatStyle != null) user.seatStyle.microBottomUrl else null)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        findViewById<ImageView>(R.id.iconBottom).setImageDrawable(resource)
                        if (resource is WebpDrawable) {
                            resource.start()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }else{
            findViewById<ImageView>(R.id.iconBottom)?.ensureInvisible()
            findViewById<ImageView>(R.id.imgGrade)?.ensureInvisible()
        }
        // Removing before adding keeps exactly one copy of the end listener on the wave, however
        // many times bind runs for this view.
        findViewById<LottieAnimationView>(R.id.soundWaveH)
            .removeAnimatorListener(soundWaveEndListener)
        findViewById<LottieAnimationView>(R.id.soundWaveH)
            .addAnimatorListener(soundWaveEndListener)
    }

    /**
     * For prime users it shows the grade icon and starts the roughly four-second countdown, and
     * does nothing while a countdown is still live. For other users it starts the Lottie wave only
     * if it is not already playing, so repeated calls do not restart it mid-play.
     */
    fun refreshSoundWave() {
        if(currentUser?.isCanShowPrime == true){
            if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
                return
            }
            loadGradeIcon(currentUser)
            startCountdown()
        }else{
            if (findViewById<LottieAnimationView>(R.id.soundWaveH)?.isAnimating == false){
                findViewById<LottieAnimationView>(R.id.soundWaveH)?.ensureVisible()
                findViewById<LottieAnimationView>(R.id.soundWaveH)?.playAnimation()
            }
        }
    }

    /**
     * Only non-prime users' avatar and wave animations are resumed; for prime users the call has
     * no effect.
     */
    fun playAnimations() {
        if(currentUser?.isCanShowPrime == true){
        }else{
            findViewById<RingAvatarView>(R.id.ivAvatarH)?.resumeAnimation()
            findViewById<LottieAnimationView>(R.id.soundWaveH)?.resumeAnimation()
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun pauseAnimations() {
        if(currentUser?.isCanShowPrime == true){
        }else{
            findViewById<RingAvatarView>(R.id.ivAvatarH)?.pauseAnimation()
            findViewById<LottieAnimationView>(R.id.soundWaveH)?.pauseAnimation()
        }
    }

    /**
     * Hides and cancels the wave, then resets the grade icon, so both the prime and non-prime
     * indicators end up off.
     */
    fun stopSoundWave() {
        findViewById<LottieAnimationView>(R.id.soundWaveH)?.ensureInvisible()
        findViewById<LottieAnimationView>(R.id.soundWaveH)?.cancelAnimation()
        resetGrade()
    }

    /**
     * Mic on needs a non-null, on-seat user with isMicOn true; any other combination shows the
     * white off state and stops the wave. restartSoundWave is posted so it runs on a later
     * main-thread pass, after the current updates to this view are done.
     */
    fun setMicState(user: RoomUser?, isMicOn: Boolean) {
        if (user != null && user.userIsOnSeat() && isMicOn) {
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.setBackgroundColor(
                CommonUtil.getConsumeLevelColor(
                    user.consumeLevel
                )
            )
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.setImageResource(R.drawable.c_vp_icon_head_mic_on)
            post {
                restartSoundWave()
            }
        } else {
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.setBackgroundColor(
                Color.WHITE
            )
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.setImageResource(R.drawable.c_vp_icon_head_mic_off)
            stopSoundWave()
        }
    }

    // 状态变更提示ui
    fun updateSeatState(user: RoomUser?, microSwitchState: Boolean) {
        // For a prime user with a live context, only the prime background image is reloaded and
        // the method returns, leaving the mic icon alone. When the context is destroyed it falls
        // through to the normal branches.
        if(user?.isCanShowPrime == true){
            if(!GlideUtils.isContextDestroyed(findViewById<TextView>(R.id.tvLabelH).context)){
                Glide.with(findViewById<TextView>(R.id.tvLabelH).context).asDrawable()
                    .load(
                        user.seatStyle?.microVerticalIcon
                    )
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            findViewById<ShapeableImageView>(R.id.bgUserStateH).setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                return
            }
        }
        // When the state is true, the mic icon is shown and the full background rules in setSeatBg
        // are reapplied. When it is false, the icon is removed and the background becomes the
        // default translucent black.
        if (microSwitchState) {
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.ensureVisible()
            setSeatBg(user)
        } else {
            findViewById<ShapeableImageView>(R.id.ivMicStateH)?.ensureGone()
            findViewById<ShapeableImageView>(R.id.bgUserStateH)?.setBackgroundColor(
                Color.parseColor("#99000000")
            )
        }
    }

    /**
     * Resets the text colour to white first, because the guest branch sets a brown colour that
     * would otherwise remain on a reused view.
     */
    fun setLabelText(
        user: RoomUser?, position: Int? = 0
    ) {
        findViewById<TextView>(R.id.tvLabelH)?.setTextColor(Color.parseColor("#FFFFFF"))
        user?.let {
            // The gaming drawable is shown only for an on-seat, non-KTV, gaming user whose
            // microSwitchState is "0" or "1". Every other case clears the compound drawables.
            if (it.userIsOnSeat() && !it.isPlayKtv && it.gaming() && ("0" == it.microSwitchState || "1" == it.microSwitchState)) {
                findViewById<TextView>(R.id.tvLabelH)?.let { item ->
                    item.text = ""
                    item.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.c_vp_icon_svg_gaming, 0
                    )
                }
            } else {
                findViewById<TextView>(R.id.tvLabelH)?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }
            // The first matching text wins, in order: prime, mic state "2" on seat, non-KTV
            // prepared, non-KTV gaming (empty text), owner, manager, KTV singer, KTV chorus, KTV
            // prepared, then the seat number.
            if(it.isCanShowPrime == true){
                findViewById<TextView>(R.id.tvLabelH)?.text = "尊享"
            }else if ("2" == it.microSwitchState && it.userIsOnSeat()) {
                findViewById<TextView>(R.id.tvLabelH)?.text = "封麦"
            } else if (!it.isPlayKtv && it.gamePrepare()) {
                findViewById<TextView>(R.id.tvLabelH)?.text = "已准备"
            } else if (!it.isPlayKtv && it.gaming()) {
                findViewById<TextView>(R.id.tvLabelH)?.text = ""
            } else if (it.isOwner) {
                findViewById<TextView>(R.id.tvLabelH)?.text = "群主"
            } else if (it.isManager) {
                if(getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "4".stringToInt()){
                    findViewById<TextView>(R.id.tvLabelH)?.text = "主持"

                }else {
                    findViewById<TextView>(R.id.tvLabelH)?.text = "管理"
                }
            } else if (it.isPlayKtv && it.gaming()) {
                val info = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                if (info?.chorusUserList?.isNotNullOrEmpty() == true) {
                    findViewById<TextView>(R.id.tvLabelH)?.text = "领唱中"
                } else {
                    findViewById<TextView>(R.id.tvLabelH)?.text = "演唱中"
                }
            } else if (it.isPlayKtv && it.inKTVChorus) {
                findViewById<TextView>(R.id.tvLabelH)?.text = "合唱中"
            } else if (it.isPlayKtv && it.gamePrepare()) {
                findViewById<TextView>(R.id.tvLabelH)?.text = "准备"
            } else {
                if(getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "4".stringToInt()) {
                    val pair = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)
                    if(pair?.getCurrentSight(it.getUserId()) == 2 ) {
                        findViewById<TextView>(R.id.tvLabelH)?.setTextColor(Color.parseColor("#662B00"))
                        findViewById<TextView>(R.id.tvLabelH)?.text = "嘉宾"
                    }else{
                        // The seat number is position plus 2, with null treated as 0. The default
                        // position 0 shows "2", and position 3 shows "5".
                        findViewById<TextView>(R.id.tvLabelH)?.text = "${(position ?: 0) + 1 + 1}"
                    }
                }else{
                    findViewById<TextView>(R.id.tvLabelH)?.text = "${(position ?: 0) + 1 + 1}"

                }
            }
        }
    }

    /**
     * The last click time is kept on the view itself, so the throttle outlasts this listener
     * object when bind replaces it. The user is captured at bind time.
     */
    private class ThrottledClickListener(
        private val view: View,
        private val interval: Long,
        private val listener: RoomHeadClickListener,
        private val user: RoomUser?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // With an interval of 500, clicks at 1000 ms and 1400 ms fire only once, because the
            // gap of 400 is not more than 500. A click at 1600 ms fires again, because the gap of
            // 600 is more than 500.
            if (currentTime - view.lastClickTime > interval) {
                view.lastClickTime = currentTime
                listener.onRoomHeadClick(user)
            }
        }
    }
}
