/*
 * Shows an overlay for a slide room preview: room and owner details, a join button with a
 * throttled click, an auto-join countdown, a silence toggle and a loading animation, and it
 * reports user actions through IMaskCallback. bindMaskData fills the views from a
 * ClassifySlideVoList and stores it as slideRoom. Depending on a ConfigCenter switch, it then
 * either shows the recommend bottom view or hides it along with the join button.
 * startAutoJoinCountdown runs a 17 s timer whose last 8 s drive a progress animation on the join
 * button and end in joinRoom for the stored room id. Silence state is kept in SKV flags, so
 * cancelling silence once holds for later instances, and detaching cancels the countdown and
 * animations.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClassifySlideVoList
import cn.syvefen.cpnt_welnelor.bean.RoomPlayType
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpJoinMaskViewBinding
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.widget.ProgressTextView
import cn.syvefen.cpnt_welnelor.ui.SlideRoomRecomendTabBottomView
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import com.airbnb.lottie.LottieAnimationView
import app.config.ConfigCenter
import image.ImageLoader

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * both from code and from XML inflation.
 */
class AlleTorJoinMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context,attrs,defStyleAttr) {
    /**
     * The layout is inflated and attached to this view on first access, so the children exist only
     * once some method touches viewBinding.
     */
    private val viewBinding by lazy { CVpJoinMaskViewBinding.inflate(LayoutInflater.from(context),this,true) }
    /**
     * This is null when the context is not a ViewModelStoreOwner; the refresh callback then does
     * nothing.
     */
    private val viewModel by lazy {
        val viewModelStoreOwner= if(context is ViewModelStoreOwner) context else null
        viewModelStoreOwner?.let { ViewModelProvider(it).get(ChatRoomListViewModel::class.java) }
    }
    /**
     * It is created by startAutoJoinCountdown and released by cancelAutoJoinCountdown, which sets
     * it back to null so a new timer can be built.
     */
    private var autoJoinTimer : CountDownTimer? = null

    private var progressAnimator : ValueAnimator? = null

    /**
     * It is set in bindRoomInfo and read when a click or the countdown finishes, so those paths
     * always use the most recently bound room.
     */
    private var slideRoom :ClassifySlideVoList? = null

    var callback :IMaskCallback? = null

    /**
     * Throttled join handler that reads slideRoom when the click happens rather than a captured
     * list. A click passes only if more than delayMillis have gone by since the last time recorded
     * for target, or if target is Checkable; with 2000 ms, a second click 1500 ms after the first
     * is ignored.
     */
    private class JoinRoomClickListener(private val target: View, private val delayMillis: Long, private val owner: AlleTorJoinMaskView) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - getLastClickTime(target) > delayMillis || target is Checkable) {
                setLastClickTime(target, now)
                val v = (target as ProgressTextView)
                logInfo(
                    owner,"alleTor","点击真进房按钮 roomId = " + owner.slideRoom?.roomId
                )
                owner.callback?.joinRoom(owner.slideRoom?.roomId)
            }
        }
    }

    /**
     * It is the same throttle as JoinRoomClickListener, but the room id comes from the list
     * captured when the listener was set.
     */
    private class JoinButtonClickListener(private val target: View, private val delayMillis: Long, private val owner: AlleTorJoinMaskView, private val list: ClassifySlideVoList) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - getLastClickTime(target) > delayMillis || target is Checkable) {
                setLastClickTime(target, now)
                val v = (target as ProgressTextView)
                logInfo(owner, "alleTor", "点击按钮真进房")
                owner.callback?.joinRoom(list!!.roomId)
            }
        }
    }

    /**
     * It debounces the silence button and routes accepted clicks into cancelEnterSilence, which
     * itself acts only once.
     */
    private class CancelSilenceClickListener(private val target: View, private val delayMillis: Long, private val owner: AlleTorJoinMaskView) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - getLastClickTime(target) > delayMillis || target is Checkable) {
                setLastClickTime(target, now)
                val v = (target as LottieAnimationView)
                logInfo(
                    owner,
                    "alleTor",
                    "点击取消静音按钮"
                )
                owner.cancelEnterSilence()
            }
        }
    }

    /**
     * It passes the user id captured at bind time to followUser, which may be null when the owner
     * info was null.
     */
    private class FollowUserClickListener(private val target: View, private val delayMillis: Long, private val owner: AlleTorJoinMaskView, private val userInfo: SimpleUserInfo?) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - getLastClickTime(target) > delayMillis || target is Checkable) {
                setLastClickTime(target, now)
                val v = (target as TextView)
                owner.callback?.followUser(userInfo?.userId)

            }
        }
    }

    /**
     * When role is 1, only the master icon shows; otherwise the avatar and its background show. A
     * null info hides all three views.
     */
    private fun bindFollowAvatar(info:SimpleUserInfo?){
        viewBinding.followAvatar.visibleOrGone(info != null && info.role != 1)
        viewBinding.ivFollowUserBg.visibleOrGone(info != null && info.role != 1)
        viewBinding.ivFollowMaster.visibleOrGone(info?.role == 1)
        //头像头框逻辑
        HeadHelper.loadAvatarWithFlag(viewBinding.followAvatar,info?.avatarName,info?.avatarColor)
    }

    /**
     * tvFollow shows only when followed is exactly false, so a null info or a null followed hides
     * it.
     */
    private fun bindUserInfo(info:SimpleUserInfo?){

        //头像头框逻辑
        HeadHelper.loadAvatarWithFlag(viewBinding.ownerAvatar,info?.avatarName,info?.avatarColor)
        viewBinding.tvOwnerName.text="@"+info?.nickName

        viewBinding.tvFollow.visibleOrGone(info?.followed == false)
        //关注
        viewBinding.tvFollow.setOnClickListener(FollowUserClickListener(viewBinding.tvFollow,800L,this, info))
    }

    /**
     * The icon is hidden when type is null, but the load is still issued with a null URL.
     */
    private fun bindPlayIcon(type:RoomPlayType?){
        viewBinding.ivPlayIcon.visibleOrGone(type != null)
        ImageLoader.with(viewBinding.ivPlayIcon).load(type?.iconUrl).into(viewBinding.ivPlayIcon)
    }

    /**
     * Comparing with true treats a null flag the same as false and hides the badge.
     */
    private fun bindBadges(list: ClassifySlideVoList){
        //热门标识
        viewBinding.ivHot.visibleOrGone(list.hot == true)
        viewBinding.ivHighQuality.visibleOrGone(list.highQuality == true)
    }

    /**
     * It stores the list as slideRoom before wiring tvJoin, so later clicks and the countdown
     * finish see this room.
     */
    private fun bindRoomInfo(list: ClassifySlideVoList){

        viewBinding.tvRoomName.text = list?.roomName
        this.slideRoom=list
        //历史进房记录展示
        viewBinding.tvUsedVisit.visibleOrGone(list.usedVisit == true)
        //进房按钮
        viewBinding.tvJoin.setOnClickListener(JoinButtonClickListener(viewBinding.tvJoin, 2000L, this, list!!))
    }



    /**
     * Cancelling the countdown here means that entering this mode, including through
     * setMaskVisible, also stops any pending auto-join.
     */
    private fun switchToCreateRoomMode(){
        cancelAutoJoinCountdown()
        viewBinding.recomendBottmView.ensureGone()
        viewBinding.tvJoin.ensureGone()
    }

    /**
     * The isAnimating guard keeps repeated calls from restarting a running animation.
     */
    private fun playSilenceAnimation(){
        if (viewBinding.lottieSilence.isAnimating) {
            logInfo(this,"alleTor","showLottieSilence 无效的调用，return")
            return
        }
        //首次展示，播放动画
        if (SKV.single().getBoolean("key_first_show_silence_animation", true)) {
            viewBinding.lottieSilence.ensureVisible()
            logInfo(this,"alleTor" , "lottieSilence 展示1,thread = " +Thread.currentThread().name)
            viewBinding.lottieSilence.playAnimation()
            SKV.single().putBoolean("key_first_show_silence_animation", false)
        } else if (!viewBinding.lottieSilence.isVisible()) {
            viewBinding.lottieSilence.ensureVisible()
            viewBinding.lottieSilence.progress =1f
            logInfo(this,"alleTor","lottieSilence 展示2,thread = " + Thread.currentThread().name)
        }
    }

    private fun switchToRecommendMode(){
        viewBinding.recomendBottmView.ensureVisible()
        viewBinding.tvJoin.ensureVisible()
    }

    /**
     * The button's max progress equals the animator's end value and its run time, so the bar fills
     * exactly when the animation ends. For example, 7950 ms sets max 7950 and animates 0 to 7950
     * over 7950 ms.
     */
    private fun startProgressAnimation(duration: Long) {
        logInfo(this, "alleTor", "startProgressAnimation duration = $duration")
        viewBinding.tvJoin.setMaxProgress(duration.toInt())
        progressAnimator = ValueAnimator.ofInt(0, duration.toInt()).apply {
            addUpdateListener { animation ->
                val progress = animation?.getAnimatedValue()
                if (progress is Int) {
                    viewBinding.tvJoin.setProgress(progress)
                }
            }
        }
        progressAnimator?.duration = duration
        progressAnimator?.start()
    }

    //初始化首页数据
    fun bindMaskData(list: ClassifySlideVoList?){
        logInfo(
            this,
            "alleTor",
            "bindMaskData,slideRoom = $list"
        )

        // The order matters: bindRoomInfo installs JoinButtonClickListener, and the create-room
        // branch below replaces it with JoinRoomClickListener. A null list changes nothing.
        list?.let { it ->
            bindBadges(it)
            bindFollowAvatar(it.followUserInfo)
            bindUserInfo(it.ownerInfo)
            bindPlayIcon(it.playType)
            bindRoomInfo(it)

            if (ConfigCenter.getBoolean("close_slide_room_create_room")) {

                switchToCreateRoomMode()
                viewBinding.tvJoin.setOnClickListener(JoinRoomClickListener(viewBinding.tvJoin, 2000L, this))

            } else {
                switchToRecommendMode()
                viewBinding.recomendBottmView.setActionCallBack(object : SlideRoomRecomendTabBottomView.ActionCallBack{
                    override fun refresh() {
                        viewModel?.visibleState?.value=true
                    }

                    override fun createRoom() {
                        cancelAutoJoinCountdown()
                        callback?.createRoom()
                    }
                })
            }

            viewBinding.lottieSilence.setOnClickListener(CancelSilenceClickListener(viewBinding.lottieSilence,800L,this))

        }
    }

    //已关注时隐藏关注按钮
    fun setFollowVisible(show:Boolean){
        viewBinding.tvFollow.visibleOrGone(!show)
    }

    /**
     * Both timer and animator are nulled so a later startAutoJoinCountdown builds fresh ones.
     */
    fun cancelAutoJoinCountdown(){
        logInfo(
            this,
            "alleTor",
            "取消自动进房倒计时"
        )
        autoJoinTimer?.cancel()
        autoJoinTimer=null
        progressAnimator?.cancel()
        progressAnimator=null
    }

    /**
     * 取消进静音模式，进静音模式时我方流已拉模式这里cancel就是恢复拉流
     */
    fun cancelEnterSilence() {
        // The flag is persisted, so once it is set, every later call does nothing, and
        // showSilenceAnimationIfNeeded keeps the button hidden.
        val hasCancel = SKV.single().getBoolean("key_cancel_enter_silence", false)
        logInfo(
            this,
            "alleTor",
            "cancelSilence ,hasCancel = $hasCancel"
        )
        if (!hasCancel) {
            SKV.single().putBoolean("key_cancel_enter_silence", true)
            if (viewBinding.lottieSilence.isAnimating) {
                viewBinding.lottieSilence.cancelAnimation()
            }
            viewBinding.lottieSilence.ensureGone()
            logInfo(
                this@AlleTorJoinMaskView,
                "alleTor",
                "cancelSilence ,恢复拉流, thread = "+Thread.currentThread().name
            )
            // The stream is resubscribed only on the first cancel, after the flag is written and
            // the button is hidden.
            RingRtcEngine.getInstance().subscribeRemoteStream(true)
        }
    }

    fun showSilenceAnimationIfNeeded(){
        val silenceSwitch = SKV.single().getBoolean("switch_rec_enter_silence", false)
        val hasCancel = SKV.single().getBoolean("key_cancel_enter_silence", false)
        logInfo(
            this,
            "alleTor",
            "是否需要展示取消静音按钮 switch =$silenceSwitch ,hasCancel = $hasCancel ,thread=${Thread.currentThread().name}} "
        )
        // The animation shows only when the remote switch is on and the user has never cancelled
        // silence; in every other case the button is hidden.
        if (silenceSwitch && !hasCancel) {
            logInfo(
                this,
                "alleTor",
                "播放静音按钮的lottie动画"
            )
            playSilenceAnimation()

        } else {
            viewBinding.lottieSilence.ensureGone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the timer here keeps onFinish from calling joinRoom for a view that has left
        // the window.
        cancelAutoJoinCountdown()
        viewBinding.lottieLoading.cancelAnimation()
    }

    /**
     * It goes through tvJoin's current listener, so the same 2000 ms throttle and room-id choice
     * apply as for a real tap. Nothing happens while ZoomOutManager reports the levitate view as
     * shown.
     */
    fun triggerJoinRoom() {
        if (ZoomOutManager.isLevitateShown()) {
            return
        }
        viewBinding.tvJoin.performClick()
    }

    fun clearLoadingAnimation(){
        viewBinding.lottieLoading?.clearAnimation()
        viewBinding.lottieLoading.background=null
    }

    /**
     * The isAnimating check avoids restarting a loading animation that is already playing.
     */
    fun setLoadingVisible(visible:Boolean){
        if(visible){
            if (!viewBinding.lottieLoading.isAnimating) {
                viewBinding.lottieLoading.playAnimation()
            }
        }else{
            viewBinding.lottieLoading.cancelAnimation()
        }
        viewBinding.lottieLoading.visibleOrGone(visible)

    }

    fun startAutoJoinCountdown(){

        // Any running timer and animator are cleared first, so calling this repeatedly restarts
        // the 17 s countdown instead of stacking timers.
        cancelAutoJoinCountdown()
        //默认文案
        viewBinding.tvJoin.text="点击进入派对"
        var drawable = ContextCompat.getDrawable(context, R.drawable.c_vp_finger_touch)
        drawable?.setBounds(0, 0, dp(20), dp(20))
        viewBinding.tvJoin.setCompoundDrawables(drawable,null,null,null)
        if(autoJoinTimer==null){
            // Ticks come about every second. Once remaining time drops below 8000 ms, the first
            // such tick starts the progress animation for the remaining time, removes the finger
            // icon, and shows whole seconds. For example, 7950 ms gives 7950 / 1000 = 7 s.
            autoJoinTimer = object : CountDownTimer(17000L, 1000L){
                // This flag is per timer instance, so the progress animation starts only once per
                // countdown.
                private var thresholdReached = false
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished < 8000L) {
                        if (!thresholdReached) {
                            thresholdReached = true
                            startProgressAnimation(millisUntilFinished)
                        }
                        viewBinding.tvJoin.setCompoundDrawables(null,null,null,null)
                        viewBinding.tvJoin.text = "自动进入派对(" + millisUntilFinished / 1000 + "s)"
                    }
                }

                override fun onFinish() {
                    logInfo(this,"alleTor","倒计时结束，准备调用joinRoom进房，roomId = " +slideRoom?.roomId)
                    callback?.joinRoom(this@AlleTorJoinMaskView.slideRoom?.roomId)
                }
            }
            logInfo(
                this,
                "alleTor",
                "startCountDown , 开始自动进房倒计时"
            )
            autoJoinTimer?.start()
        }
    }

    /**
     * The mode is reapplied on every call. Under the create-room switch this also cancels the
     * countdown, even when show is true.
     */
    fun setMaskVisible(show :Boolean){
        viewBinding.maskContainer.visibleOrGone(show)
        if (ConfigCenter.getBoolean("close_slide_room_create_room")) {
            switchToCreateRoomMode()

        } else {
            switchToRecommendMode()
        }
    }

    /**
     * joinRoom is reached from both join listeners and from the countdown finishing, and its
     * roomId may be null. createRoom comes from the recommend bottom view after the countdown is
     * cancelled. followUser comes from tvFollow.
     */
    interface IMaskCallback{
        /**
         * 加入房间
         */
        fun joinRoom(roomId:String?)

        /**
         * 创建房间
         */
        fun createRoom()

        //关注
        fun followUser(userId:String?)
    }
}
