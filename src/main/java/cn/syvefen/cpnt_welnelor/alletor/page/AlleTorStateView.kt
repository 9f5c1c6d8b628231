/*
 * A ConstraintLayout overlay for a room page that shows a loading animation over a cover
 * background, or a result panel for error, no-more-rooms, closed-room and in-party states, with a
 * room owner card for the closed state. updateState records the code in stateCode and hands icon,
 * tip, button and group choices to showState, which sets visibility through updateLayoutVisibility
 * and toggleGroups. The state button's touch listener later reads stateCode to pick which
 * IStateCallback method, and whether reloadRecommendList, to call. Owner data must be given
 * through setSimpleUserInfo before updateState(5), since bindOwnerInfo reads ownerInfo only then.
 * The Lottie animation is driven from outside through setLottieLoading, setActive and the
 * pause/resume/cancel methods, and is cancelled when the view leaves the window.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import cn.syvefen.android.lib.common.utils.toast
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.ChatRoomAnalytics
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutChatRoomStateViewBinding
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import app.profile.UserSession
import java.util.Random

class AlleTorStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the user's actions from this view; the host does the actual navigation, reloading
     * and follow requests.
     */
    interface IStateCallback {
        /**
         * 点击返回
         */
        fun onBack()

        /**
         * 点击重新加载
         */
        fun onReload()

        /**
         * 点击关注房主
         *
         * @param uid
         */
        fun onFollowUser(uid: String)

        fun onUnFollowUser(uid: String)

        /**
         * 创建房间
         */
        fun onCreateRoom()
    }

    companion object {
        private const val TAG = "SoulHouseStateView"
    }

    var callback: IStateCallback? = null
    var reloadRecommendList: (() -> Unit)? = null
    private var ownerInfo: SimpleUserInfo? = null
    private var shadowUserInfo: SimpleUserInfo? = null
    /**
     * Last value given to updateState; 0 is the loading state, and clearState and resetState set
     * it back to 0.
     */
    var stateCode = 0
    /**
     * Null means no override; when set, bindOwnerInfo copies it onto the owner's followed flag, so
     * a follow change made before rebinding is kept.
     */
    var hasFollow: Boolean? = null
    /**
     * The back button is shown only when this equals 1 and the view is not loading.
     */
    var joinMode = 1
        

    /**
     * The layout is inflated into this view on first access, which is the init block through
     * initListeners.
     */
    private val viewBinding by lazy {
        CVpLayoutChatRoomStateViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * randomizeBackground picks one of these three uniformly as the starting background until a
     * cover loads.
     */
    private val slideLoadingBgList by lazy {
        arrayListOf(
            R.drawable.c_vp_slide_bg_one,
            R.drawable.c_vp_slide_bg_two,
            R.drawable.c_vp_slide_bg_three
        )
    }

    private val random = Random()

    /**
     * Held so the next setCover can cancel the earlier Glide request before starting a new one.
     */
    private var coverTarget: CustomTarget<Drawable>? = null

    init {
        initListeners()
        randomizeBackground()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // A click counts only if more than 800 ms passed since the last accepted click on this
        // view, or the view is Checkable; clicks at 1000 and 1500 ms leave the second ignored (500
        // ≤ 800), while one at 1900 ms passes (900 > 800).
        viewBinding?.ivBack?.let { backView ->
            backView.setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(backView) > 800L || backView is Checkable) {
                    setLastClickTime(backView, currentTimeMillis)
                    callback?.onBack()
                }
            }
        }
        // Returning true consumes every touch event, so the action runs on each ACTION_UP with no
        // click debounce.
        viewBinding?.tvBtnState?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // 1 or -1 gives a reload, 2 asks to create a room, and any other code, including
                // 0, 5 and 6, reloads and also refreshes the recommend list.
                when (stateCode) {
                    1, -1 -> {
                        callback?.onReload()
                    }

                    2 -> {
                        callback?.onCreateRoom()
                    }

                    else -> {
                        callback?.onReload()
                        reloadRecommendList?.invoke()
                    }
                }
            }
            true
        }
    }

    /**
     * The click listeners capture this SimpleUserInfo object, so updateFollowState changes to its
     * followed flag are seen on the next click, but a later setSimpleUserInfo takes effect only
     * after this runs again.
     */
    private fun bindOwnerInfo() {
        alleTorInfo(
            TAG, "setOwnerInfo, simpleUserInfo = $ownerInfo"
        )
        ownerInfo?.let {
            hasFollow?.let { follow -> it.followed = follow }
            // With no avatar name the avatar view keeps whatever it showed before.
            if (!it.avatarName.isNullOrEmpty()) {
                HeadHelper.loadAvatarWithFlag(
                    viewBinding.ownerAvatar, it.avatarName, it.avatarColor
                )
            }
            val avatarView = viewBinding.ownerAvatar
            avatarView.setOnClickListener { _ ->
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(avatarView) > 800L || avatarView is Checkable) {
                    setLastClickTime(avatarView, currentTimeMillis)
                    // Opens the owner's home page with the encrypted user id and "GroupChat" as
                    // the source.
                    SoulRouter.instance().build("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(it.userId))
                        .withString("KEY_SOURCE", "GroupChat").navigate()
                }
            }
            viewBinding.tvBtnFollow.text = if (it.followed == true) "已关注" else "关注"
            val followView = viewBinding.tvBtnFollow
            followView.setOnClickListener { _ ->
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(followView) > 800L || followView is Checkable) {
                    setLastClickTime(followView, currentTimeMillis)
                    val ownerUID = it.userId
                    // A null userId makes the click do nothing; followed equal to true unfollows,
                    // while false or null follows.
                    if (ownerUID != null) {
                        if (it.followed == true) {
                            callback?.onUnFollowUser(ownerUID)
                        } else {
                            callback?.onFollowUser(ownerUID)
                        }
                    }
                }
            }

        }
    }

    /**
     * The state panel and the loading view never show at once: loading hides the panel and the
     * back button.
     */
    private fun updateLayoutVisibility(isLoading: Boolean) {
        viewBinding.layoutState.visibleOrGone(!isLoading)
        viewBinding.ivBack.visibleOrGone(!isLoading && joinMode == 1)
    }

    /**
     * The generic state group and the owner card group are shown one at a time.
     */
    private fun toggleGroups(showOwner: Boolean) {
        if (showOwner) {
            viewBinding?.stateGroup?.let { it.ensureGone() }
            viewBinding?.ownerGroup?.let { it.ensureVisible() }
        } else {
            viewBinding?.stateGroup?.let { it.ensureVisible() }
            viewBinding?.ownerGroup?.let { it.ensureGone() }
        }
    }

    private fun randomizeBackground() {
        // nextInt(3) returns 0, 1 or 2, each a valid index into the list.
        val randomIndex = random.nextInt(slideLoadingBgList.size)
        viewBinding?.loadingContainer?.setBackgroundResource(slideLoadingBgList[randomIndex])
    }

    /**
     * The defaults describe the plain load-error panel with a reload button; the tip and button
     * defaults are read from resources on each call.
     */
    private fun showState(
        isLoading: Boolean,
        iconRes: Int = R.drawable.c_vp_room_load_error_icon,
        tip: String? = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip),
        buttonText: String? = context?.resources?.getString(R.string.c_vp_chat_room_reload_again),
        showIcon: Boolean = true,
        showButton: Boolean = true,
        showOwner: Boolean = false
    ) {
        updateLayoutVisibility(isLoading)
        // The icon is set even when showIcon hides it.
        viewBinding.ivState.setImageResource(iconRes)
        viewBinding.ivState.visibleOrGone(showIcon)
        viewBinding.tvTip.text = tip
        viewBinding.tvBtnState.text = buttonText
        viewBinding.tvBtnState.visibleOrGone(showButton)
        toggleGroups(showOwner)
    }

    /**
     * Only stores the owner; nothing is bound until updateState(5) calls bindOwnerInfo.
     */
    fun setSimpleUserInfo(simpleUserInfo: SimpleUserInfo?) {
        this.ownerInfo = simpleUserInfo
        shadowUserInfo = simpleUserInfo
    }

    fun pauseLoadingAnim() {
        viewBinding.lottieLoading.pauseAnimation()
    }

    fun resumeLoadingAnim() {
        viewBinding.lottieLoading.resumeAnimation()
    }

    fun cancelLoadingAnim() {
        viewBinding.lottieLoading.cancelAnimation()
    }

    /**
     * Clears the view animation and background of the Lottie view as well as stopping its
     * animation.
     */
    fun releaseAnimations() {
        viewBinding.lottieLoading.run { clearAnimation();this.background = null }
        viewBinding.lottieLoading.cancelAnimation()
        pauseLoadingAnim()
    }

    fun setLottieLoading(visible: Boolean) {
        viewBinding.lottieLoading.visibleOrGone(visible)
        if (visible) {
            // Checking isAnimating keeps a running animation from being restarted.
            if (viewBinding.lottieLoading.isAnimating.not()) viewBinding.lottieLoading.playAnimation()
        } else {
            viewBinding.lottieLoading.cancelAnimation()
        }
    }

    fun setLoadingEnabled(isEnabled: Boolean) {
        viewBinding.lottieLoading.isEnabled = isEnabled

    }

    fun resetIndicator() {
        // Progress 0 moves the animation back to its first frame.
        viewBinding.lottieLoading.progress = 0f

    }

    /**
     * Keeps the flag, the owner object and the label in step, so both a rebind and the follow
     * button see the new value.
     */
    fun updateFollowState(follow: Boolean) {
        hasFollow = follow
        ownerInfo?.followed = follow
        viewBinding?.tvBtnFollow?.text = if (follow) "已关注" else "关注"
    }


    fun setLoadingContainerVisible(visible: Boolean) {
        viewBinding.loadingContainer.visibleOrGone(visible)
    }

    /**
     * Stops the animation so it does not keep running while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.lottieLoading.cancelAnimation()
        pauseLoadingAnim()
    }

    fun showLoadingIndicator(isFollow: Boolean) {
        viewBinding.lottieLoading.ensureVisible()
        // Unlike setLottieLoading, this plays the animation without checking whether it is already
        // running.
        viewBinding.lottieLoading.playAnimation()

    }

    /**
     * 0 hides the panel for loading; -1 and 1 show the error with reload and log an exposure
     * event; 2 shows no-more-rooms with a create button and no icon; 5 shows the closed room with
     * the owner card; 6 shows the in-party tip with neither icon nor button; other codes show the
     * error without the event.
     */
    fun updateState(state: Int) {
        alleTorInfo(
            TAG, "updateState state = $state"
        )
        stateCode = state
        when (state) {
            0 -> {
                showState(isLoading = true)
            }

            -1, 1 -> {
                val tip = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip)
                val buttonText =
                    context?.resources?.getString(R.string.c_vp_chat_room_reload_again)
                showState(isLoading = false, tip = tip, buttonText = buttonText)
                ChatRoomAnalytics.trackSlidableFillExposure()
            }

            2 -> {
                val tip = context?.resources?.getString(R.string.c_vp_chat_room_load_no_more_tip)
                val buttonText =
                    context?.resources?.getString(R.string.c_vp_chat_room_create_room)
                showState(
                    isLoading = false,
                    iconRes = R.drawable.c_vp_room_load_error_icon,
                    tip = tip,
                    buttonText = buttonText,
                    showIcon = false
                )
            }

            5 -> {
                // The owner card is bound before showState makes its group visible, and the
                // loading container stays visible behind it.
                bindOwnerInfo()
                viewBinding.lottieLoading.ensureGone()
                viewBinding.loadingContainer.ensureVisible()
                val tip = context?.resources?.getString(R.string.c_vp_chat_room_load_close_tip)
                showState(
                    isLoading = false,
                    iconRes = R.drawable.c_vp_room_load_error_icon,
                    tip = tip,
                    showButton = false,
                    showOwner = true
                )
                ChatRoomAnalytics.trackSlidableCloseRoomExposure()
            }

            6 -> {
                viewBinding?.loadingContainer?.ensureVisible()
                val tip = context?.resources?.getString(R.string.c_vp_chat_room_in_partying)
                showState(
                    isLoading = false,
                    iconRes = R.drawable.c_vp_room_load_error_icon,
                    tip = tip,
                    showIcon = false,
                    showButton = false
                )
            }

            else -> {
                val tip = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip)
                val buttonText =
                    context?.resources?.getString(R.string.c_vp_chat_room_reload_again)
                showState(isLoading = false, tip = tip, buttonText = buttonText)
            }
        }
    }

    /**
     * The room's cover, shown behind the loading state until the room appears.
     */
    fun setCover(coverUrl: String?) {
        // A null or empty URL returns early and leaves the current background as it is.
        if (coverUrl.isNullOrEmpty()) return
        // Clearing the previous target stops its late result from replacing the new cover; Glide
        // then calls onLoadCleared, which sets the placeholder background.
        coverTarget?.let { Glide.with(this).clear(it) }
        coverTarget = Glide.with(this).load(coverUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The loaded cover replaces the random slide background picked in init.
                viewBinding.loadingContainer.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                viewBinding.loadingContainer.background = placeholder
            }
        })
    }

    /**
     * Tells the user the room's sound is on (after the volume was raised from the list page).
     */
    fun showVolumeTip() {
        toast(context.getString(R.string.c_vp_chat_room_volume_on_tip))
    }

    /** Hides the state (error/closed) layout and forgets the state. */
    fun clearState() {
        // Setting 0 means a later refreshState shows the loading state rather than the earlier
        // result.
        stateCode = 0
        viewBinding.layoutState.ensureGone()
        // The click view is hidden here as well as the state panel.
        viewBinding.clickView.ensureGone()
    }

    /** Shows the current state again. */
    fun refreshState() {
        updateState(stateCode)
    }

    /** Back to the plain state layout (the owner card hidden). */
    fun resetLayout() {
        toggleGroups(false)
    }

    /** Forgets the state and the room owner, as for a new room. */
    fun resetState() {
        // Clearing hasFollow keeps the last room's follow flag from overriding the next owner's
        // flag.
        stateCode = 0
        hasFollow = null
        ownerInfo = null
        toggleGroups(false)
        // Also hides the loading animation and cancels it.
        setLottieLoading(false)
    }

    /** The loading animation of a directly entered room. */
    fun showDirectLoading(show: Boolean) {
        setLottieLoading(show)
    }

    /** The loading background (cover) layer. */
    fun showLoadingLayout(show: Boolean) {
        setLoadingContainerVisible(show)
    }

    /** The state (error/closed) layout. */
    fun showContentLayout(show: Boolean) {
        viewBinding.layoutState.visibleOrGone(show)
    }

    /** The loading animation of a room entered from the recommend list. */
    fun showRecommendLoading(show: Boolean) {
        setLottieLoading(show)
    }

    /** Whether this page is the one on screen: animations run only then. */
    fun setActive(active: Boolean) {
        // Only pauses and resumes; it never starts an animation that was not started before.
        if (active) resumeLoadingAnim() else pauseLoadingAnim()
    }

    /** The cover layer of the recommend page. */
    fun setCoverVisible(visible: Boolean) {
        setLoadingContainerVisible(visible)
    }
}
