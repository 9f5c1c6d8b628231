/*
 * Renders one chat-room card inside a ConstraintLayout and opens the room when asked. bindRoom
 * stores the RoomModel and source code, then runs its bind steps in a fixed order.
 * updateVisibility and the mask come first, then cover, spectrum and corner mark, border, fuBao
 * state, title, roomers and state label. setNightMode runs last, so its colors override the
 * earlier ones. Images load asynchronously through Glide, and the title callback checks that the
 * card still shows the same room. joinChatRoom navigates using the stored model, and clearImages
 * releases loaded images when the card is recycled.
 */
package cn.syvefen.android.chatroom.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.DensityUtils
import app.util2.SharedPrefs

/**
 * Child views are looked up once during init and cached in nullable fields, which the bind steps
 * reach through safe calls.
 */
class CommonChatRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var backgroundImageView: ImageView? = null
    private var maskImageView: View? = null
    private var ll_state: LinearLayout? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var tv_climate_title: TextView? = null

    private var flipperImageLayout: FlipperImageLayout? = null
    private var avatarLayout: RingAvatarContainView? = null
    private var tv_online: TextView? = null
    private var iv_sign: ImageView? = null
    private var iv_border: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvState: TextView? = null
    private var ivHighLight: ImageView? = null

    /**
     * Room currently shown. Only bindRoom sets it; joinChatRoom reads it, and the title image
     * callback compares against it to drop stale loads.
     */
    var roomModel: RoomModel? = null
        private set

    /**
     * Source code of the card's context. Value 6 switches to the music mask and border styling and
     * skips night mode; value 1 forces the dark styling. It stays 3 until bindRoom replaces it,
     * possibly with null.
     */
    private var chatRoomSource: Int? = 3

    /**
     * Reused buffer of avatar models. bindRoomers clears and refills it on each bind before
     * passing it to avatarLayout.
     */
    private val avatarList: MutableList<RingAvatarModel> by lazy {
        ArrayList()
    }

    init {
        // Inflates the layout with this view as parent, so initViews can find the children right
        // afterwards.
        inflate(context, R.layout.c_ct_layout_common_chatroom_view, this)
        initViews()
    }

    private fun initViews() {
        backgroundImageView = findViewById(R.id.ivBg)
        maskImageView = findViewById(R.id.ivMask)
        ll_state = findViewById(R.id.llState)
        lottieAnimationView = findViewById(R.id.lottieView)
        tv_climate_title = findViewById(R.id.tvClimate)
        flipperImageLayout = findViewById(R.id.flipperLayout)
        avatarLayout = findViewById(R.id.avatarLayout)
        tv_online = findViewById(R.id.tvOnline)
        iv_sign = findViewById(R.id.ivSign)
        tvTitle = findViewById(R.id.tvTitle)
        iv_border = findViewById(R.id.ivBorder)
        tvState = findViewById(R.id.tvLabel)
        ivHighLight = findViewById(R.id.ivHighLight)
        // The label is marked selected because a TextView only scrolls a marquee-ellipsized text
        // while selected.
        tvState?.isSelected = true

        // Configures the avatar row once, before any bind: 22dp avatars, a count of 4 and a 16dp
        // left margin.
        avatarLayout?.apply {
            setAvatarSize(dp(22))
            avatarCount = 4
            avatarLeftMargin = dp(16)
        }

        findViewById<TextView>(R.id.tvDesc)?.text = "测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试"
    }

    /**
     * 直接使用
     */
    fun bindRoom(roomModel: RoomModel?, chatRoomSource: Int?) {
        // Both fields are assigned before any bind step. updateVisibility, bindCornerMark,
        // setNightMode and the title callback read the fields rather than the parameters.
        this.roomModel = roomModel
        this.chatRoomSource = chatRoomSource
        updateVisibility()
        bindCover(roomModel)
        bindSpectrumAndMark(roomModel)
        bindCornerMark(roomModel)
        bindFuBao(roomModel)
        bindTitle(roomModel)
        bindRoomers(roomModel)
        bindState(roomModel)
        // Runs after the other steps so its text colors and alpha win over those set by
        // bindSpectrumAndMark.
        setNightMode(roomModel)
        // The highlight plays only for top rooms with topRoomSource 1. The flag stored on the
        // model limits it to one play per model instance, even when the same model is rebound.
        if (roomModel?.topRoom == true
            && roomModel.topRoomSource == 1
            && roomModel.hasShowHighLight.not()
        ) {
            roomModel.hasShowHighLight = true
            ivHighLight?.let {
                it.ensureVisible()
                // The alpha keyframes 0, 0, 1, 0, 1, 0 are spread evenly over the 3000 ms
                // animation. The view stays transparent through the first segment, then flashes
                // twice and ends transparent.
                ObjectAnimator.ofFloat(ivHighLight, "alpha", 0f, 0f, 1f, 0f, 1f, 0f).apply {
                    duration = 3000
                    addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationCancel(animation: Animator?) {
                            super.onAnimationCancel(animation)
                            // Hiding on both cancel and end means the view never stays visible at
                            // a partial alpha.
                            ivHighLight.ensureGone()
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ivHighLight.ensureGone()
                        }
                    })
                }.start()
            }
        }
    }

    /**
     * 封面
     */
    private fun bindCover(room: RoomModel?) {
        room ?: return
        // also returns the URL, so the elvis branch runs only when there is no climate cover URL.
        // The background cover is the fallback, and with neither URL the image view keeps whatever
        // it showed before.
        room.climateModel?.coverImageUrl?.also {
            loadCover(it)
        } ?: room.backgroundModel?.coverImageUrl?.also {
            loadCover(it)
        }
    }

    private fun loadCover(url: String) {
        backgroundImageView?.also {
            // Requests a reduced copy through the query suffix and bypasses the memory cache. The
            // loading drawable is shown both while loading and on error, and the result is drawn
            // through the helper's rounded transform.
            Glide
                .with(context)
                .asDrawable()
                .load(url + "?x-oss-process=image/resize,w_300,h_300/quality,q_70")
                .skipMemoryCache(true)
                .placeholder(R.drawable.grchat_cover_loading_pic)
                .error(R.drawable.grchat_cover_loading_pic)
                .transform(ChatRoomHelper.getRoundTransform())
                .into(it)
        }
    }

    /**
     * 频谱和标签
     */
    private fun bindSpectrumAndMark(room: RoomModel?) {
        room ?: return
        // Live-house rooms get their own spectrum animation and a tinted climate title; other
        // rooms get the default animation and white text.
        if (room.liveHouse) {
            lottieAnimationView?.setAnimation("spectrum_live_house.json")
            tv_climate_title?.setTextColor(ContextCompat.getColor(context, R.color.color_BF9C73))
        } else {
            lottieAnimationView?.setAnimation("spectrum.json")
            tv_climate_title?.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        tv_climate_title?.text = getRoomTitle(room)

        // 处理角标
        room.cornerMark ?: iv_sign.ensureGone()
        room.cornerMark?.also {
            // Stores the mark URL as a tag and clears the old bitmap, so a recycled card does not
            // show the previous room's badge while the new one loads.
            iv_sign?.setTag(R.id.iv_tag, it.markImage)
            iv_sign?.setImageBitmap(null)
            // Type 1 is a 38x22dp badge flush to the corner. Type 2 is a 30dp square inset 6dp
            // from the top and end. Type 3 fixes only the 22dp height and keeps whatever width the
            // params already hold. Any other type hides the badge.
            when (it.markType) {
                1 -> {
                    iv_sign?.visibleOrGone(true)
                    val layoutParams = iv_sign?.layoutParams as LayoutParams
                    layoutParams.also { params ->
                        params.width = DensityUtils.dpToPx(38f)
                        params.height = DensityUtils.dpToPx(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                    }
                    iv_sign?.layoutParams = layoutParams
                    iv_sign?.let { iv -> ShareUtils.loadBitmapFit(iv, it.markImage) }
                }
                2 -> {
                    iv_sign?.visibleOrGone(true)
                    val layoutParams = iv_sign?.layoutParams as LayoutParams
                    layoutParams.also { params ->
                        params.width = DensityUtils.dpToPx(30f)
                        params.height = DensityUtils.dpToPx(30f)
                        params.topMargin = DensityUtils.dpToPx(6f)
                        params.marginEnd = DensityUtils.dpToPx(6f)
                    }
                    iv_sign?.layoutParams = layoutParams
                    iv_sign?.let { iv -> ShareUtils.loadBitmapFit(iv, it.markImage) }
                }
                3 -> {
                    iv_sign?.visibleOrGone(true)
                    val layoutParams = iv_sign?.layoutParams as LayoutParams
                    layoutParams.also { params ->
                        params.height = DensityUtils.dpToPx(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                    }
                    iv_sign?.layoutParams = layoutParams
                    iv_sign?.let { iv -> ShareUtils.loadBitmapFit(iv, it.markImage) }
                }
                else -> iv_sign?.visibleOrGone(false)
            }
        }
    }

    /**
     * Takes the first non-empty source. For example, an empty classifyName with a climate name of
     * "X" yields "X"; with both empty it falls back to the free_talk string.
     */
    private fun getRoomTitle(chatRoom: RoomModel?): String {
        return when {
            chatRoom?.classifyName?.isNotEmpty() == true -> {
                chatRoom.classifyName
            }

            chatRoom?.climateModel?.name?.isNotEmpty() == true -> {
                chatRoom.climateModel.name
            }

            else -> {
                context.getString(R.string.free_talk)
            }
        }
    }

    /**
     * 角标
     */
    private fun bindCornerMark(room: RoomModel?) {
        // Without a corner mark the border falls back to updateBorderVisibility. With one, the
        // night-mode preference selects nightBorder or dayBorder.
        room?.cornerMark ?: updateBorderVisibility()

        room?.cornerMark?.let {
            val url = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                it.nightBorder
            } else {
                it.dayBorder
            }
            // An empty border URL for the current mode is handled the same as having no mark.
            if (url.isNullOrEmpty()) {
                updateBorderVisibility()
            } else {
                iv_border.ensureVisible()
                iv_border?.let { view ->
                    Glide
                        .with(context)
                        .load(url)
                        .into(view)
                } ?: updateBorderVisibility()
            }
        }

        // For source 6 the music-room mask drawable is always loaded as the border's background.
        // This is independent of the corner mark, so it sits behind any border image loaded above.
        if (chatRoomSource == 6 && iv_border != null) {
            Glide.with(context)
                .asDrawable()
                .load(R.drawable.c_vp_bg_item_mask_music_room)
                .into(object : CustomTarget<Drawable?>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
                        iv_border?.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * Source 6 keeps the border view visible but with no image, so its mask background still
     * shows. Other sources hide the border.
     */
    private fun updateBorderVisibility() {
        if (chatRoomSource == 6) {
            iv_border.ensureVisible()
            iv_border?.setImageDrawable(null)
        } else {
            iv_border.ensureGone()
        }
    }

    /**
     * 福包
     */
    private fun bindFuBao(room: RoomModel?) {
        room ?: return
        when {
            // 有福包
            room.fuBao > 0 -> {
                // Padding is set on both paths: none with fuBao, 11dp on the right without. A
                // recycled card therefore never keeps the other state's padding.
                ll_state?.setPadding(0, 0, 0, 0)
                flipperImageLayout.ensureVisible()
                // Levels 1 and 2 show a single fixed image, and level 3 restores the flipping
                // image set. Any higher value hides the flipper even though the pill stays
                // unpadded.
                when (room.fuBao) {
                    1 -> flipperImageLayout?.setSingleState(R.drawable.c_vp_ic_buff)
                    2 -> flipperImageLayout?.setSingleState(R.drawable.c_vp_ic_bag_level2)
                    3 -> flipperImageLayout?.resetImages()
                    // 兜底
                    else -> flipperImageLayout.ensureGone()
                }
            }

            else -> {
                ll_state?.setPadding(0, 0, dp(11), 0)
                flipperImageLayout.ensureGone()
            }
        }
        // The pill background follows liveHouse on every bind, whatever the fuBao value.
        if (room.liveHouse) {
            ll_state?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
        } else {
            ll_state?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
        }
    }

    /**
     * 状态标签
     */
    private fun bindState(room: RoomModel?) {
        // A null stateLabel leaves the old text in place. updateVisibility has already hidden the
        // label when it is null or empty.
        room?.stateLabel?.also {
            tvState?.text = it
        }
    }

    /**
     * 头像
     */
    private fun bindRoomers(room: RoomModel?) {
        room ?: return
        // Cleared first so avatars from a previously bound room never carry over.
        avatarList.clear()
        if (room.roomerList.isNullOrEmpty()) {
            // An empty or null roomer list shows the zero-online text regardless of roomerNum.
            tv_online?.text = "0人在线"
        } else {
            room.roomerList.forEach {
                avatarList.add(RingAvatarModel(it.avatarName, it.avatarColor))
            }
            // With exactly one roomer who has a signature, the signature is shortened with limit
            // 4. For example, signature "abcdefg" and roomerNum 5 give the shortened name followed
            // by "等5人在线"; roomerNum 1 gives the name followed by "在线". All other cases show just
            // the count.
            val first = room.roomerList.first().signature
            if (room.roomerList.size == 1 && first.isNullOrEmpty().not()) {
                tv_online?.text = ShareUtils.ellipsize(first, 4).let {
                    when {
                        room.roomerNum > 1 -> {
                            "${it}等${room?.roomerNum}人在线"
                        }

                        else -> {
                            "${it}在线"
                        }
                    }
                }
            } else {
                tv_online?.text = "${room?.roomerNum}人在线"
            }
        }
        // Called on both paths, so an empty list is passed when there are no roomers.
        avatarLayout?.bindAvatars(avatarList)
    }

    /**
     * 标题
     */
    private fun bindTitle(room: RoomModel?) {
        room ?: return
        // Missing icon dimensions default to 64x18dp, and the night-mode preference picks the icon
        // URL.
        room.playTypeModel?.also {
            val width = it.width ?: dp(64)
            val height = it.height ?: dp(18)
            val url = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                it.nighttimeUrl
            } else {
                it.daytimeUrl
            }
            if (url.isNullOrEmpty()) {
                tvTitle?.text = room.topic
            } else {
                // The plain topic is shown immediately, so the title is readable even if the icon
                // never loads.
                tvTitle?.text = room.topic
                Glide
                    .with(context)
                    .asDrawable()
                    .load(url)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?,
                        ) {
                            // The view may have been rebound to another room before the icon
                            // arrived. Only the room that started the load may write the title.
                            if (roomModel !== room) return
                            // Replaces the plain topic with the icon, a space and the topic.
                            SpanUtils.with(tvTitle)
                                .appendImage(resource)
                                .append(" ${room.topic}")
                                .create()
                        }
                    })
            }
        } ?: run {
            tvTitle?.text = room.topic
        }
    }

    /**
     * 改变背景色
     */
    private fun setNightMode(room: RoomModel?) {
        // Music-room cards (source 6) keep their own mask and colors.
        if (chatRoomSource == 6) return
        // Dark styling is applied for night mode or source 1 and never undone here. Live-house
        // rooms keep the climate title color set in bindSpectrumAndMark.
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode) || chatRoomSource == 1) {
            maskImageView?.background = ChatRoomHelper.getGradientBackground()
            if (room?.liveHouse != true) {
                tv_climate_title?.setTextColor(context.resources.getColor(R.color.color_bababa))
            }
            iv_sign?.alpha = 0.8f
            tvTitle?.setTextColor(context.resources.getColor(R.color.color_ededed))
            tvTitle?.alpha = 0.7f
            tv_online?.setTextColor(context.resources.getColor(R.color.color_bababa))
        }
    }

    /**
     * 展示隐藏view
     */
    private fun updateVisibility() {
        // The mask is chosen in order: the source 6 music mask first, then the closed-room mask
        // when no model is bound, otherwise the default mask.
        val res = when {
            chatRoomSource == 6 -> {
                R.drawable.c_vp_placeholder_music_item_mask
            }

            roomModel == null -> {
                R.drawable.c_vp_bg_mask_chat_room_closed
            }

            else -> {
                R.drawable.c_vp_placeholder_mask_s01
            }
        }
        maskImageView?.setBackgroundResource(res)

        ll_state?.visibleOrGone(roomModel != null)
        avatarLayout?.visibleOrGone(roomModel != null)
        tv_online?.visibleOrGone(roomModel != null)
        iv_sign?.visibleOrGone(roomModel != null)
        tvTitle?.visibleOrGone(roomModel != null)
        // The state label is shown only when stateLabel is non-empty, even if a model is bound.
        tvState?.visibleOrGone(TextUtils.isEmpty(roomModel?.stateLabel).not())
    }

    /**
     * 进入房间
     *
     * @param joinType 房间进入方式
     * @param sourceType 房间源
     * @param scene scene
     * @param ext ext
     * @param joinCode joinCode
     */
    fun joinChatRoom(
        joinType: Int = 0,
        sourceType: Int? = 0,
        scene: String? = null,
        ext: String? = null,
        joinCode: String? = null,
    ): Boolean {
        // Refuses entry while a voice match holds the RTC engine, returning false without
        // navigating.
        val isMatchConflict = VoiceRtcEngine.getInstance().checkVoiceMatchConflict()
        if (isMatchConflict) {
            return false
        }
        // Returns true once navigation is issued, and false when no room is bound.
        return roomModel?.let { chatRoom ->
            SoulRouter.instance()
                .build("/chat/chatRoomDetail")
                .withString("roomId", chatRoom.id)
                .withInt("joinType", joinType)
                .withInt("roomSource", chatRoom.roomSource)
                .withInt("sourceType", sourceType ?: 0)
                .withString("algExt", chatRoom.recPageId)
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .withBoolean("isSlideRoom", ChatRoomHelper.isSlidePushEnabled() && joinType != 8 && joinType != 7)
                .withString("ext", ext)
                .navigate()
            true
        } ?: false
    }

    /** Whether a room can be entered now, i.e. no voice match holds the RTC engine. */
    fun canPlayRtc(): Boolean = !VoiceRtcEngine.getInstance().checkVoiceMatchConflict()

    /**
     * Joins with join type 0 and default arguments, changing only the scene.
     */
    fun joinChatRoomWithScene(scene: String? = null): Boolean {
        return joinChatRoom(joinType = 0, scene = scene)
    }

    fun clearImages() {
        // Glide.with rejects a destroyed Activity, so nothing is cleared once the context is gone.
        if (GlideUtils.isContextDestroyed(context).not()) {
            backgroundImageView?.let { backgroundImage ->
                Glide
                    .with(context)
                    .clear(backgroundImage)
                backgroundImage.setImageDrawable(null)
            }
            tvTitle?.also {
                Glide
                    .with(context)
                    .clear(it)
            }
            // Each RingAvatarView child gets its Glide request cleared and its drawable removed;
            // other children are left untouched.
            avatarLayout?.let { avatarLayout ->
                (0 until avatarLayout.childCount).forEach { index ->
                    val childAt = avatarLayout.getChildAt(index)
                    if (childAt is RingAvatarView) {
                        Glide
                            .with(childAt.context)
                            .clear(childAt)
                        childAt.setImageDrawable(null)
                    }
                }
            }
            maskImageView?.setBackground(null)
            // Stops the spectrum animation so a detached or recycled card does not keep animating.
            lottieAnimationView?.cancelAnimation()
        }
    }
}
