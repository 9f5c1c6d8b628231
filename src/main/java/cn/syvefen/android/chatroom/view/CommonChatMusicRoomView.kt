/*
 * Renders one chat room card from a RoomModel and starts navigation into that room. setRoomData
 * stores the model and the source, then runs a visibility pass and the bind steps in a fixed
 * order: cover, room name and corner mark, border and mask, flipper badge, titled topic, online
 * roomers and state label. Views are looked up once after inflation and kept in nullable fields,
 * so each step tolerates a null model or a missing view. The title icon and climate GIF requests
 * are kept in fields so that a rebind or clearImages can cancel them.
 */
package cn.syvefen.android.chatroom.view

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
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import app.util2.DensityUtils2
import app.util2.SharedPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CommonChatMusicRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var bgImageView: ImageView? = null
    private var maskView: View? = null
    private var stateLayout: LinearLayout? = null
    private var iconView: ImageView? = null
    private var climateText: TextView? = null
    private var flipperLayout: FlipperImageLayout? = null
    private var avatarLayout: RingAvatarContainView? = null
    private var onlineText: TextView? = null
    private var signView: ImageView? = null
    private var borderView: ImageView? = null
    private var titleText: TextView? = null
    private var labelText: TextView? = null
    /**
     * Kept so that bindTitle and clearImages can cancel an icon request still in flight when the
     * card is rebound or recycled.
     */
    private var titleIconTarget: CustomTarget<Drawable>? = null
    /**
     * Plays the same role for the climate GIF: loadClimateGif clears the previous request before
     * starting a new one, so only the latest request is tracked.
     */
    private var climateGifTarget: SimpleTarget<GifDrawable>? = null

    /**
     * Starts at 3 but is replaced, possibly by null, on every setRoomData call; only
     * updateBorderVisibility reads it.
     */
    private var chatRoomSource: Int? = 3

    /**
     * Reused across binds; bindRoomers clears it first, so roomers from an earlier room never pile
     * up.
     */
    private val avatarList by lazy { mutableListOf<RingAvatarModel>() }

    /**
     * Inflation has to come before bindViews, because findViewById only finds the children once
     * the layout is attached to this view.
     */
    init {
        View.inflate(context, R.layout.c_ct_layout_common_chat_music_room_view, this)
        bindViews()
    }

    /**
     * The climate cover wins, and the background cover is used only when the climate URL is null.
     * An empty but non-null climate URL still takes the first branch and returns.
     */
    private fun bindBackground(roomModel: RoomModel?) {
        // 优先尝试climateModel的coverImageUrl
        roomModel?.climateModel?.coverImageUrl?.let { coverUrl ->
            loadCoverImage(coverUrl)
            return
        }

        // 如果climateModel没有coverImageUrl，尝试backgroundModel的url
        roomModel?.backgroundModel?.coverImageUrl?.let { backgroundUrl ->
            loadCoverImage(backgroundUrl)
        }
    }

    /**
     * Picks the night or day border URL from cornerMark using the stored night-mode flag. Without
     * a non-empty URL for the current mode, visibility falls back to the source rule in
     * updateBorderVisibility. The mask drawable is then loaded into the border view's background
     * whatever the outcome was.
     */
    private fun bindBorder(roomModel: RoomModel?) {
        var isBorderSet = false

        // 根据日夜模式加载边框
        roomModel?.cornerMark?.let { cornerMark ->
            val borderUrl = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                cornerMark.nightBorder
            } else {
                cornerMark.dayBorder
            }

            if (!borderUrl.isNullOrEmpty()) {
                borderView?.ensureVisible()
                borderView?.let {
                    Glide.with(context)
                        .load(borderUrl)
                        .into(it)
                    // Set only inside borderView?.let, so a missing border view also routes to
                    // updateBorderVisibility.
                    isBorderSet = true
                }
            }
        }

        // 只有在没有有效边框数据时才更新可见性
        if (!isBorderSet) {
            updateBorderVisibility()
        }
        // 设置mask
        borderView?.let { borderView ->
            Glide.with(context)
                .asDrawable()
                .load(R.drawable.c_vp_bg_item_mask_music_room)
                .into(object : CustomTarget<Drawable>() {
                    // Writes to the background rather than the image slot, so the border image
                    // loaded above is left in place.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        borderView.background = resource
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * A fuBao above zero removes the state label's padding and picks the flipper content: 1 and 2
     * show one fixed drawable, 3 resets the flipper's images, and any other positive value hides
     * the flipper while the padding stays at zero. For example, fuBao 2 gives zero padding and the
     * level-2 bag image, while fuBao 0 gives an 11dp right padding and a hidden flipper.
     */
    private fun bindFlipper(roomModel: RoomModel?) {
        roomModel?.let {
            if (it.fuBao > 0) {
                // 有buff时，使用无padding
                stateLayout?.setPadding(0, 0, 0, 0)
                flipperLayout?.ensureVisible()

                // 根据fuBao类型设置不同的图片
                when (it.fuBao) {
                    1 -> {
                        flipperLayout?.setSingleState(R.drawable.c_vp_ic_buff)
                    }

                    2 -> {
                        flipperLayout?.setSingleState(R.drawable.c_vp_ic_bag_level2)
                    }

                    3 -> {
                        flipperLayout?.resetImages()
                    }

                    else -> {
                        flipperLayout?.ensureGone()
                    }
                }
            } else {
                // 没有buff时，标签右padding11
                stateLayout?.setPadding(0, 0, 11.dp(), 0)
                flipperLayout?.ensureGone()
            }
        }

        // Runs independently of fuBao: liveHouse alone picks between the two 12-corner
        // backgrounds.
        roomModel?.let {
            if (it.liveHouse) {
                stateLayout?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
            } else {
                stateLayout?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
            }
        }
    }

    /**
     * The signature prefix appears only when the list has exactly one roomer with a non-empty
     * signature. With roomerNum 5 the text is the signature followed by 等5人在线, and with roomerNum
     * 1 it is the signature followed by 在线. Otherwise the count comes from roomerNum rather than
     * the list size, except that a null or empty list shows 0. A null model leaves the previous
     * text and avatars in place.
     */
    private fun bindRoomers(roomModel: RoomModel?) {
        roomModel?.let { model ->
            this.avatarList.clear()
            val roomerList = model.roomerList
            if (!roomerList.isNullOrEmpty()) {
                roomerList.forEach {
                    avatarList.add(RingAvatarModel(it.avatarName, it.avatarColor))
                }
                // Computed from the first roomer before the size check, so it is evaluated even
                // when it ends up unused.
                val signature = ShareUtils.ellipsize(roomerList.first().signature, 4)
                if (roomerList.size == 1 && roomerList.first().signature.isNullOrEmpty().not()) {
                    val tvText = if (model.roomerNum > 1) {
                        signature + "等" + model.roomerNum + "人在线"
                    } else {
                        signature + "在线"
                    }
                    onlineText?.text = tvText
                } else {
                    onlineText?.text = "${model.roomerNum}人在线"
                }
            } else {
                onlineText?.text = "0人在线"
            }
            // 绑定头像到头像容器
            avatarLayout?.bindAvatars(avatarList)
        }
    }

    /**
     * Cancels the previous icon request first, so an icon still loading for an earlier room cannot
     * be prepended to this room's topic once the view is reused. A null model stops after that
     * cancel and keeps the old title text.
     */
    private fun bindTitle(roomModel: RoomModel?) {
        titleIconTarget?.let { Glide.with(context).clear(it) }
        titleIconTarget = null
        roomModel?.let { model ->
            roomModel.playTypeModel?.let {
                // Falls back to 64x18 dp when the model gives no size. The values are passed
                // straight to override, which sets the pixel size Glide decodes at.
                val iconWidth = it.width ?: 64.dp()
                val iconHeight = it.height ?: 18.dp()
                val url = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                    it.nighttimeUrl
                } else {
                    it.daytimeUrl
                }

                // An empty URL for the current day or night mode falls back to the plain topic
                // text, just as a missing playTypeModel does.
                if (!TextUtils.isEmpty(url)) {
                    titleText?.text = model.topic
                    titleIconTarget = Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .skipMemoryCache(true)
                        .override(iconWidth, iconHeight)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // The plain topic shows until the icon arrives; the icon then goes
                                // before it.
                                SpanUtils.with(titleText)
                                    .appendImage(resource)
                                    .append(" ${model.topic}")
                                    .create()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                } else {
                    titleText?.text = model.topic
                }
            } ?: run {
                titleText?.text = model.topic
            }
        }
    }

    /**
     * Sets the climate text colour from liveHouse, restarts the climate GIF and shows the resolved
     * room name, then lays out the corner mark. markType 1 sizes the sign at 38x22 dp flush to the
     * corner. Type 2 sizes it at 30x30 dp, inset 6dp from the top and end. Type 3 sets only the
     * height to 22 dp and keeps whatever width the params already hold. Any other type hides it.
     */
    private fun bindCornerMark(roomModel: RoomModel?) {
        roomModel?.let { model ->
            if (model.liveHouse) {
                climateText?.setTextColor(ContextCompat.getColor(context, R.color.color_BF9C73))
            } else {
                climateText?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            loadClimateGif()
            climateText?.text = resolveRoomName(roomModel)
            if (roomModel.cornerMark == null) {
                signView?.ensureGone()
            }
            roomModel.cornerMark?.let {

                // The previous bitmap is dropped before any branch runs, so a hidden or
                // still-loading mark never shows the previous room's image; the URL is kept under
                // the iv_tag key.
                signView?.setTag(R.id.iv_tag, it.markImage)
                signView?.setImageBitmap(null)
                when (it.markType) {
                    3 -> {
                        signView?.ensureVisible()
                        (signView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = DensityUtils2.dpToPx(22f)
                            topMargin = 0
                            marginEnd = 0
                            // Reassigning the changed params is what requests a new layout;
                            // changing the fields alone would not.
                            signView?.layoutParams = this
                        }
                        signView?.let { view -> ShareUtils.loadBitmapFit(view, it.markImage) }
                    }
                    1 -> {
                        signView?.ensureVisible()
                        // 动态修改布局参数
                        (signView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = DensityUtils2.dpToPx(38f)
                            height = DensityUtils2.dpToPx(22f)
                            topMargin = 0
                            marginEnd = 0
                            signView?.layoutParams = this
                        }
                        signView?.let { view -> ShareUtils.loadBitmapFit(view, it.markImage) }
                    }
                    2 -> {
                        signView?.ensureVisible()
                        (signView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = DensityUtils2.dpToPx(30f)
                            height = DensityUtils2.dpToPx(30f)
                            topMargin = DensityUtils2.dpToPx(6f)
                            marginEnd = DensityUtils2.dpToPx(6f)
                            signView?.layoutParams = this
                        }
                        signView?.let { view -> ShareUtils.loadBitmapFit(view, it.markImage) }
                    }
                    else -> {
                        // 其他情况隐藏
                        signView?.visibleOrGone(false)
                    }
                }
            }
        }
    }

    /**
     * Only a non-null stateLabel is written, so a null label keeps the old text; updateVisibility
     * has already hidden the view in that case.
     */
    private fun bindStateLabel(roomModel: RoomModel?) {
        roomModel?.let { model ->
            model.stateLabel?.let { labelText?.text = it }
        }
    }

    /**
     * 解析房间名称
     */
    private fun resolveRoomName(chatRoom: RoomModel?): String {
        // 1. 检查 classifyName，如果不为空字符串则使用
        chatRoom?.classifyName?.takeIf { name -> name.isNotEmpty() }?.let {
            // takeIf skips empty strings, so an empty classifyName falls through to
            // climateModel.name, and then to the free_talk string.
            return it
        }
        
        // 2. 检查 climateModel.name，如果不为空字符串则使用
        chatRoom?.climateModel?.name?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        
        // 3. 都为空，使用默认值
        return context.getString(R.string.free_talk)
    }

    /**
     * 更新边框可见性
     * 只有来源为6时显示边框背景
     */
    private fun updateBorderVisibility() {
        // Comparing the nullable source with 6 is false for null, so a null source hides the
        // border as well.
        if (chatRoomSource == 6) {
            borderView?.ensureVisible()
            // 清除图片，只显示边框背景
            borderView?.setImageDrawable(null)
        } else {
            // 其他情况隐藏
            borderView?.ensureGone()
        }
    }

    private fun bindViews() {
            // 从布局文件中获取所有必要的控件
            bgImageView = findViewById(R.id.ivBg)
            maskView = findViewById(R.id.ivMask)
            stateLayout = findViewById(R.id.llState)
        iconView = findViewById(R.id.iconView)
            climateText = findViewById(R.id.tvClimate)
            flipperLayout = findViewById(R.id.flipperLayout)
            avatarLayout = findViewById(R.id.avatarLayout)
            onlineText = findViewById(R.id.tvOnline)
            signView = findViewById(R.id.ivSign)
            titleText = findViewById(R.id.tvTitle)
            borderView = findViewById(R.id.ivBorder)
            labelText = findViewById<TextView?>(R.id.tvLabel).apply { this?.isSelected = true }

        // The avatar size of 22dp, the count of 4 and the 16dp left margin are set once here,
        // before any bindAvatars call.
        avatarLayout?.apply {
            setAvatarSize(22.dp())
            setAvatarCount(4)
            setAvatarLeftMargin(16.dp())
            }
        }
    
    /**
     * Each bind restarts the GIF: the tracked request is cleared first, then a new one loads the
     * same drawable resource.
     */
    private fun loadClimateGif() {
        iconView?.let {
            climateGifTarget?.let { target -> Glide.with(it).clear(target) }
            climateGifTarget = Glide.with(it)
                .asGif()
                .load(R.drawable.c_vp_chat_room_list_climate)
                .into(object : SimpleTarget<GifDrawable>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?
                    ) {
                        // 设置GIF图片
                        iconView?.setImageDrawable(resource)
                        // A custom target puts the drawable into the view by hand, so the
                        // animation has to be started here too.
                        resource.start()  // 开始播放
                    }
                })
        }
    }

    /**
     * Appends a fixed processing query to the URL, skips the memory cache, shows the loading
     * picture both while loading and on failure, and rounds the corners with the helper's
     * transform. Loading into the ImageView lets Glide cancel the view's earlier request on its
     * own.
     */
    private fun loadCoverImage(backgroundUrl: String) {
        bgImageView?.let { imageView ->
            Glide.with(context)
                .asDrawable()
                .load("$backgroundUrl?x-oss-process=image/resize,w_300,h_300/quality,q_70")
                .skipMemoryCache(true)
                .placeholder(R.drawable.grchat_cover_loading_pic)
                .error(R.drawable.grchat_cover_loading_pic)
                .transform(ChatRoomHelper.getRoundTransform())
                .into(imageView)
            }
        }

    /**
     * Reads the roomModel property, so setRoomData has to assign it first. A null model hides the
     * state, avatar, online, sign and title views. The label also needs a non-empty stateLabel, so
     * a label of "" hides it while the others show.
     */
    private fun updateVisibility() {
        maskView?.setBackgroundResource(R.drawable.c_vp_placeholder_music_item_mask)
        stateLayout?.visibleOrGone(roomModel != null)
        avatarLayout?.visibleOrGone(roomModel != null)
        onlineText?.visibleOrGone(roomModel != null)
        signView?.visibleOrGone(roomModel != null)
        titleText?.visibleOrGone(roomModel != null)
        labelText?.visibleOrGone(roomModel != null && roomModel?.stateLabel.isNullOrEmpty().not())
    }

    /**
     * Only setRoomData writes this, and joinRoom navigates with whatever it holds.
     */
    var roomModel: RoomModel? = null
        private set

    /**
     * Both fields are stored before updateVisibility and updateBorderVisibility read them.
     * bindCornerMark runs after updateVisibility, so its markType rules have the last word on
     * signView's visibility.
     */
    fun setRoomData(roomModel: RoomModel?, chatRoomSource: Int?) {
        this.roomModel = roomModel
        this.chatRoomSource = chatRoomSource
        updateVisibility()
        bindBackground(roomModel)
        bindCornerMark(roomModel)
        bindBorder(roomModel)
        bindFlipper(roomModel)
        bindTitle(roomModel)
        bindRoomers(roomModel)
        bindStateLabel(roomModel)
    }

    /**
     * 加入房间
     * @return 是否发起跳转（false表示被语音匹配拦截或没有房间数据）
     */
    fun joinRoom(
        joinType: Int = 0,
        sourceType: Int? = 0,
        scene: String? = null,
        joinCode: String? = null,
    ): Boolean {
        // A voice-match conflict blocks navigation before the model is checked, so the call
        // returns false even when room data is present.
        val isConflict =
            VoiceRtcEngine.getInstance().checkVoiceMatchConflict()
        if (isConflict) {
            return false
        }
        roomModel?.let {
            // A null sourceType is sent as 0. roomSource and recPageId come from the stored model,
            // and isSlideRoom is read from the helper at call time.
            SoulRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", it.id)
                .withInt("joinType", joinType)
                .withInt("roomSource", it.roomSource)
                .withInt("sourceType", sourceType ?: 0)
                .withString("algExt", it.recPageId)
                .withBoolean("isSlideRoom", ChatRoomHelper.isSlidePushEnabled())
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .navigate()
            return true
        }
        // Reached only when no model has been set, or after setRoomData was called with null.
        return false
    }

    /**
     * 回收当前视图中的所有Glide图片加载
     */
    fun clearImages() {
        // Glide.with throws for a destroyed activity, so in that case the whole cleanup is skipped
        // and nothing is cleared.
        if (GlideUtils.isContextDestroyed(context)) {
            return
        }

        // 清理主图片ImageView
        bgImageView?.let { imageView ->
            Glide.with(context).clear(imageView)
            // Clearing cancels the load, and nulling the drawable also drops whatever the
            // placeholder or the result left in the view.
            imageView.setImageDrawable(null)
        }

        // 清理标题区域的图标
        titleText?.let { textView ->
            Glide.with(context).clear(textView)
        }
        // The title icon loads into a custom target rather than the TextView, so clearing the text
        // view alone would not cancel it.
        titleIconTarget?.let { Glide.with(context).clear(it) }
        titleIconTarget = null

        // 清理头像
        avatarLayout?.let { container ->
            for (i in 0 until container.childCount) {
                (container.getChildAt(i) as? RingAvatarView)?.let { view ->
                    Glide.with(view.context).clear(view)
                    // Each RingAvatarView child is cleared through its own context; the safe cast
                    // skips any other kind of child.
                    view.setImageDrawable(null)
                }
            }
        }

        // 清理遮罩背景
        maskView?.background = null

        // 清理气候类型图标
        climateGifTarget?.let { Glide.with(context).clear(it) }
        // Clearing both the tracked target and the ImageView covers the GIF request as well as
        // anything Glide still has attached to the view.
        climateGifTarget = null
        iconView?.let { iconView ->
            Glide.with(context).clear(iconView)
            // 清空ImageView显示的内容
            iconView.setImageDrawable(null)
        }
    }
}
