/*
 * A chat-room card that fills its child views from one RoomModel and, on request, routes into that
 * room. bind() saves the model and the group-chat flag, then runs a fixed series of steps: cover,
 * climate and tag, border, fuBao state, title, roomers and label. Night-mode colours are applied
 * last, so they override colours set by earlier steps. Views are looked up once in init, after the
 * layout is inflated, and every view field is nullable and used with safe calls. joinRoom and the
 * title image callback both read the saved roomModel later.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_entity.PlayTypeModel
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.Glide
import app.util2.DensityUtils
import app.util2.SharedPrefs

class FollowChatRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: RingAvatarView? = null
    private var flipperLayout: FlipperImageLayout? = null
    private var tvOnline: TextView? = null
    private var tvSignature: TextView? = null
    private var ivSign: ImageView? = null
    private var tvClimate: TextView? = null
    private var flTopContain: FrameLayout? = null
    private var ivBg: ImageView? = null
    private var ivMask: View? = null
    private var llState: LinearLayout? = null
    private var ivTitle: TextView? = null
    private var ivBorder: ImageView? = null
    private var tvLabel: TextView? = null

    /**
     * Last model passed to bind; stays null until then, and joinRoom returns false while it is
     * null.
     */
    private var roomModel : RoomModel? = null
    /**
     * Read by createAvatarView and getClassifyText, so bind sets it before updateClimate runs.
     */
    private var isGroupChat: Boolean = false

    init {
        // The layout is attached to this view, so findViews must come after it or every lookup
        // returns null.
        inflate(context, R.layout.c_ct_layout_follow_chatroom_view, this)
        findViews()
    }

    /**
     * The climate cover wins over the background cover; when both URLs are null no load is started
     * and ivBg is left as it was.
     */
    private fun loadCoverImage(chatRoom: RoomModel?){
        if (chatRoom?.climateModel?.coverImageUrl != null) {
            chatRoom.climateModel?.coverImageUrl?.let { loadBackgroundImage(it) }
        } else if (chatRoom?.backgroundModel?.coverImageUrl != null) {
            chatRoom.backgroundModel?.coverImageUrl?.let { loadBackgroundImage(it) }
        }
    }

    /**
     * The border URL follows the night-mode preference, e.g. night mode on picks nightBorder; a
     * missing cornerMark or a null/empty URL hides ivBorder.
     */
    private fun updateCornerBorder(chatRoom: RoomModel?) {
        if (chatRoom?.cornerMark == null) {
            ivBorder?.ensureGone()
        }
        chatRoom?.cornerMark?.let { cornerMark ->
            val borderUrl = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                cornerMark.nightBorder
            } else {
                cornerMark.dayBorder
            }
            if (borderUrl.isNullOrEmpty()) {
                ivBorder.ensureGone()
            } else {
                ivBorder.ensureVisible()
                ivBorder?.let {
                    Glide.with(context)
                        .load(borderUrl)
                        .skipMemoryCache(true)
                        .into(it)
                }
            }
        }
    }

    /**
     * Does nothing for a null model. A positive fuBao shows the flipper with no padding: 1 and 2
     * set a single icon, 3 resets its images, and other positive values such as 4 show it
     * unchanged. Zero or below hides it and adds 11dp end padding.
     */
    private fun updateFuBaoState(chatRoom: RoomModel?) {
        if (chatRoom == null) return
        if (chatRoom.fuBao > 0) {
            llState?.setPadding(0, 0, 0, 0)
            flipperLayout?.ensureVisible()
            when (chatRoom.fuBao) {
                1 -> {
                    flipperLayout?.setSingleState(R.drawable.c_vp_ic_buff)
                }

                2 -> {
                    flipperLayout?.setSingleState(R.drawable.c_vp_ic_bag_level2)
                }

                3 -> {
                    flipperLayout?.resetImages()
                }
            }
        } else {
            llState?.setPadding(0, 0, 11.dp, 0)
            flipperLayout?.ensureGone()
        }
        // The background choice does not depend on fuBao, only on liveHouse.
        if (chatRoom.liveHouse) {
            llState?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
        } else {
            llState?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
        }
    }

    private fun updateStateLabel(chatRoom: RoomModel?) {
        // Visibility is tested on the saved roomModel and the text on the parameter; bind sets
        // both to the same object. A null label leaves the old text behind a hidden view, while an
        // empty label is hidden and set to "".
        tvLabel?.visibleOrGone(roomModel != null && !TextUtils.isEmpty(roomModel?.stateLabel))
        if (chatRoom?.stateLabel != null) {
            tvLabel?.text = chatRoom.stateLabel
        }
    }

    /**
     * Only the first roomer feeds the signature and avatar. With roomers present, roomerNum 5
     * gives "5人在线"; an empty or null list always shows "0人在线", whatever roomerNum holds.
     */
    private fun updateRoomers(chatRoom: RoomModel?) {
        if (chatRoom == null) return
        if (!chatRoom.roomerList.isNullOrEmpty()) {
            tvSignature?.text = chatRoom.roomerList[0].signature
            HeadHelper.loadAvatarWithFlag(avatarView,
                chatRoom.roomerList[0].avatarName,
                chatRoom.roomerList[0].avatarColor)
            tvOnline?.text = chatRoom.roomerNum.toString() + "人在线"
        } else {
            tvOnline?.text = "0人在线"
        }
    }

    /**
     * Without a playTypeModel, or with an empty day/night URL, the title is just the topic.
     * Otherwise the tag image is loaded at its own size, or 64dp by 18dp when width or height is
     * null.
     */
    private fun bindTitle(chatRoom: RoomModel?) {
        if (chatRoom == null) return
        val playTypeModel: PlayTypeModel? = chatRoom.playTypeModel
        if (playTypeModel != null) {
            val width = playTypeModel.width ?: 64.dp
            val height = playTypeModel.height ?: 18.dp
            val url: String? = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                playTypeModel.nighttimeUrl
            } else {
                playTypeModel.getDaytimeUrl()
            }
            if (!TextUtils.isEmpty(url)) {
                ivTitle?.text = chatRoom.topic
                Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .into(object : CustomTarget<Drawable>() {
                        // Dropped when bind has since been given a different model instance
                        // (identity check), so a late image cannot overwrite a newer room's title.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The tag image is placed before the topic with one space between
                            // them. Until this callback runs, the title shows the plain topic.
                            if (roomModel !== chatRoom) return
                            SpanUtils.with(ivTitle)
                                .appendImage(resource)
                                .append(" ${chatRoom.topic}")
                                .create()
                        }

                        // Nothing is undone here; the spanned title stays in place.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            } else {
                ivTitle?.text = chatRoom.topic
            }
        } else {
            ivTitle?.text = chatRoom.topic
        }
    }

    private fun updateClimate(chatRoom: RoomModel?){
        if (chatRoom == null) return
        // Clearing first keeps a single avatar child; rebinding would otherwise stack views.
        flTopContain?.removeAllViews()
        flTopContain?.addView(createAvatarView(chatRoom))
        // Live-house rooms keep this colour in night mode too, because setNightMode only recolours
        // non-live-house rooms.
        if (chatRoom.liveHouse) {
            tvClimate?.setTextColor(ContextCompat.getColor(context, R.color.color_BF9C73))
        } else {
            tvClimate?.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        tvClimate?.text = getClassifyText(chatRoom)

        if (chatRoom.cornerMark == null) {
            ivSign?.ensureGone()
        }
        chatRoom.cornerMark?.let { cornerMark ->

            // 标签显示
            ivSign?.setTag(R.id.iv_tag, cornerMark.markImage)
            // The old bitmap is cleared before the new load so a previous room's mark does not
            // show meanwhile.
            ivSign?.setImageBitmap(null)

            // markType 1 is a 38x22dp badge flush to the corner, 2 a 30x30dp square inset 6dp from
            // top and end, 3 sets only the height to 22dp and keeps whatever width the params
            // already had, and any other type hides ivSign.
            when (cornerMark.markType) {
                1 -> {
                    ivSign?.visibleOrGone(true)
                    // The cast requires ivSign's parent to be a ConstraintLayout, as the layout
                    // params type shows.
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = DensityUtils.dpToPx(38f)
                    layoutParams.height = DensityUtils.dpToPx(22f)
                    layoutParams.topMargin = 0
                    layoutParams.marginEnd = 0
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { ShareUtils.loadBitmapFit(it, cornerMark.markImage) }
                }
                2 -> {
                    ivSign?.visibleOrGone(true)
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = DensityUtils.dpToPx(30f)
                    layoutParams.height = DensityUtils.dpToPx(30f)
                    layoutParams.topMargin = DensityUtils.dpToPx(6f)
                    layoutParams.marginEnd = DensityUtils.dpToPx(6f)
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { ShareUtils.loadBitmapFit(it, cornerMark.markImage) }
                }
                3 -> {
                    ivSign?.visibleOrGone(true)
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = DensityUtils.dpToPx(22f)
                    layoutParams.topMargin = 0
                    layoutParams.marginEnd = 0
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { ShareUtils.loadBitmapFit(it, cornerMark.markImage) }
                }
                else -> {
                    ivSign?.visibleOrGone(false)
                }
            }
        }

    }

    /**
     * In group-chat mode the first roomer's avatar flips with the heart; a room without roomers
     * (and any room outside that mode) gets the static lottie item.
     */
    private fun createAvatarView(roomModel: RoomModel): View {
        return if (isGroupChat && !roomModel.roomerList.isNullOrEmpty()) {
            (inflate(context, R.layout.c_vp_item_chatroom_flip, null) as ChatRoomAvatarFlipLayout).apply {
                setAvatarData(roomModel.roomerList[0].avatarName, roomModel.roomerList[0].avatarColor)
                scheduleFlip()
            }
        } else {
            inflate(context, R.layout.item_chatroom_lottie, null)
        }
    }

    /**
     * In group chat, a first roomer with role 1 gives "关注群主"; any other role, or no roomers, gives
     * "关注群成员". Otherwise the first non-empty of classifyName and climate name is used, else the
     * free_talk string.
     */
    private fun getClassifyText(chatRoom: RoomModel?): String {
        return if (isGroupChat) {
            when (chatRoom?.roomerList?.firstOrNull()?.role) {
                1 -> "关注群主"
                else -> "关注群成员"
            }
        } else {
            when {
                chatRoom?.classifyName?.isNotEmpty() == true -> chatRoom.classifyName
                chatRoom?.climateModel?.name?.isNotEmpty() == true -> chatRoom.climateModel.name
                else -> context.getString(R.string.free_talk)
            }
        }
    }

    private fun findViews() {
        ivBg = findViewById(R.id.ivBg)
        ivMask = findViewById(R.id.ivMask)
        llState = findViewById(R.id.llState)
        flTopContain = findViewById(R.id.flTopContain)
        tvClimate = findViewById(R.id.tvClimate)
        flipperLayout = findViewById(R.id.flipperLayout)
        avatarView = findViewById(R.id.avatarView)
        tvSignature = findViewById(R.id.tvSignature)
        tvOnline = findViewById(R.id.tvOnline)
        ivSign = findViewById(R.id.ivSign)
        ivTitle = findViewById(R.id.tvTitle)
        ivBorder = findViewById(R.id.ivBorder)
        tvLabel = findViewById(R.id.tvLabel)
        // A TextView with marquee ellipsize only scrolls while selected.
        tvLabel?.isSelected = true
    }

    /**
     * Does nothing if ivBg was not found. The OSS processing suffix is appended as a query, e.g.
     * "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_300,h_300/quality,q_70". The loading
     * picture is shown both while loading and on error.
     */
    private fun loadBackgroundImage(url: String) {
        val imageView = ivBg ?: return
        val backgroundUrl = url + "?x-oss-process=image/resize,w_300,h_300/quality,q_70"
        Glide.with(context)
            .asDrawable()
            .load(backgroundUrl)
            .skipMemoryCache(true)
            .placeholder(R.drawable.grchat_cover_loading_pic)
            .error(R.drawable.grchat_cover_loading_pic)
            .transform(ChatRoomHelper.getRoundTransform())
            .into(imageView)
    }

    /**
     * All changes are made only in night mode; in day mode this method leaves every view as the
     * earlier steps set it.
     */
    private fun setNightMode(chatRoom: RoomModel?) {
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)){
            ivMask?.background = ChatRoomHelper.getGradientBackground()
            if (chatRoom?.liveHouse != true){
                tvClimate?.setTextColor(context.resources.getColor(R.color.color_bababa))
            }
            ivSign?.alpha = 0.8f
            ivTitle?.setTextColor(context.resources.getColor(R.color.color_ededed))
            ivTitle?.alpha = 0.7f
            tvOnline?.setTextColor(context.resources.getColor(R.color.color_bababa))
        }

    }

    /**
     * Order matters: isGroupChat must be set before updateClimate reads it, and setNightMode must
     * run last to override the text colours set above.
     */
    fun bind(chatRoom: RoomModel?, isGroupChat: Boolean) {
        // 更新数据
        this.roomModel = chatRoom
        this.isGroupChat = isGroupChat

        loadCoverImage(chatRoom)
        updateClimate(chatRoom)
        updateCornerBorder(chatRoom)
        updateFuBaoState(chatRoom)
        bindTitle(chatRoom)
        updateRoomers(chatRoom)
        updateStateLabel(chatRoom)
        // 日夜间模式
        setNightMode(chatRoom)
    }

    /**
     * 加入房间
     *
     * @return true 成功加入房间 false 未成功加入房间 eg：语音匹配中等...
     */
    fun joinRoom(joinType: Int, scene: String?, joinCode: String?): Boolean {
        // A voice-match conflict blocks joining, and nothing is navigated.
        if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
            return false
        }
        // The route carries the saved room's id and source plus the caller's join type, scene and
        // code; with no bound model nothing happens and false is returned.
        roomModel?.let {
            SoulRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", it.id)
                .withInt("roomSource", it.roomSource)
                .withInt("joinType", joinType)
                .withBoolean("isSlideRoom", ChatRoomHelper.isSlidePushEnabled())
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .navigate()
            return true
        }
        return false
    }

    /**
     * 默认加入房间
     *
     * @return true 成功加入房间 false 未成功加入房间 eg：语音匹配中等...
     */
    fun joinRoomDefault(scene: String?, joinCode: String?): Boolean {
        // Join type 0 is passed as the default.
        return joinRoom(0, scene, joinCode)
    }

    /**
     * 清除图片
     */
    fun clearImages() {
        // Glide refuses to start requests for a destroyed activity, so clearing is skipped then.
        // Only the background and avatar requests are cleared here; the border and title loads are
        // not.
        if (!GlideUtils.isContextDestroyed(context)) {
            ivBg?.let { Glide.with(context).clear(it) }
            avatarView?.let { Glide.with(context).clear(it) }
        }
    }

}
