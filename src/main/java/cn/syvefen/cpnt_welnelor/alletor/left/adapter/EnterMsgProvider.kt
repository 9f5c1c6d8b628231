/*
 * Binds a chat-room row announcing that someone entered the room, using the sender fields stored
 * in the message's extMap. convert reads every value with a fallback, then fills the nickname,
 * medals and avatar. The consume level then picks the entry sentence, text color, end margin and
 * background. The mount name and picture come from the level model that the driver found through
 * dataBus supplies. Avatar taps go to EnterClickListener, which ignores repeat taps using a time
 * stored on the view and asks the container to show a user card. The view fields and textWatcher
 * live on the provider and are overwritten by each convert call.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import app.profile.UserSession
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import app.util2.DisplayUtils

/**
 * 进房间消息
 */
@Deprecated(message = "后续删掉，使用新的")
internal class EnterMsgProvider(
    private val dataBus: DataBus,
) :
    BaseMessageProvider(dataBus) {
    /** The row's sender views, looked up again on every bind. */
    private var avatarView: RingAvatarView? = null
    private var nicknameView: EmojiTextView? = null
    private var medalView: MedalContainerView? = null

    /** Created with the first bound nickname view and reused. */
    private var textWatcher: EmojiTextWatcher? = null

    /**
     * The entry's source tag, shown only to the room owner for someone else entering: sourceId 1
     * is a traffic card (" 来自流量卡"), any other non-zero id a party reminder, 0 nothing.
     */
    private fun getSourceText(ownerId: String, userId: String?, sourceId: Int): String {
        // Only the owner sees a tag, and only for other users entering. For example, owner "A"
        // viewing user "B" with sourceId 1 gets " 来自流量卡", while the owner's own entry gets "".
        if (UserSession.getCurrentUserId() != ownerId || ownerId == userId) return ""
        return when (sourceId) {
            0 -> ""
            1 -> " 来自流量卡"
            else -> " 来自派对提醒"
        }
    }

    /**
     * super.convert is not called here, so this method sets commonMessage itself. When item.data
     * is not a CommonMessage, message is null and every extMap lookup below falls back to its
     * default.
     */
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        val message = item.data as? CommonMessage
        commonMessage = message
        avatarView = helper.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        nicknameView = helper.getViewOrNull<EmojiTextView>(R.id.tvNickname)
        medalView = helper.getViewOrNull<MedalContainerView>(R.id.medalContainer)

        val contentTv = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val mountIcon = helper.getViewOrNull<ImageView>(R.id.ivMountIcon)
        val enterMsgBg = helper.getViewOrNull<ViewGroup>(R.id.layoutEnterMsgBg)
        // A missing sourceId becomes "0", which getSourceText maps to no tag.
        val sourceId = message?.extMap?.get("sourceId") ?: "0"
        val sourceIdIntValue = sourceId.stringToInt()
        val ownedId = message?.extMap?.get("ownerId") ?: ""
        val userAvatar = message?.extMap?.get("avatar") ?: ""
        val bgcolor = message?.extMap?.get("bgColor") ?: ""
        val userName = message?.extMap?.get("nickName") ?: ""
        val mountId = message?.extMap?.get("chatroom_mount") ?: ""
        // The parsed level selects the styling branch further down. Any value outside 4..8 gets
        // the default look.
        val level = DataConvertUtil.parseIntSafely(message?.extMap?.get("consumeLevel"))
        val userId = message?.extMap?.get("userId")
        val auth = message?.role

        nicknameView?.let { nicknameView ->
            if (textWatcher == null) {
                textWatcher = EmojiTextWatcher(
                    nicknameView,
                    DisplayUtils.dpToPx(1f).toInt(),
                    255
                )
            }
            // The watcher is removed before it is added so that a recycled nickname view never
            // carries it twice.
            nicknameView.removeTextChangedListener(textWatcher)
            nicknameView.addTextChangedListener(textWatcher)
            nicknameView.movementMethod = LinkMovementMethod.getInstance()
            nicknameView.text = userName
        }

        //解析徽章信息
        val medalInfo = message?.extMap?.get("medalInfo")
        // A missing or empty medalInfo skips parsing and leaves a null list. The non-empty JSON is
        // read as a list of ints.
        val medalList = medalInfo?.takeIf { it.isNotEmpty() }
            ?.let { JsonUtils.fromJsonList(it, Int::class.java) }
        val customMedalJson = message?.extMap?.get("customMedal")
        val customMedalList = customMedalJson?.takeIf { it.isNotEmpty() }
            ?.let { JsonUtils.fromJsonList(it, CustomMedal::class.java) }
        medalView?.let { medalContainer ->
            val datas = MedalHelper.collectMedalModels(
                medalList?.toMutableList(),
                customMedalList?.toMutableList()
            )
            // The container is hidden when neither the medal ids nor the custom medals produce any
            // model.
            if (datas.isEmpty()) {
                medalContainer.ensureGone()
            } else {
                medalContainer.ensureVisible()
                medalContainer.setMedalList(
                    dataBus, datas
                )
            }
            // The medal container gets a user id only when the message carries one.
            message?.extMap?.get("userId")?.let { id ->
                checkNotNull(id)
                medalContainer.setUserId(id)
            }
        }

        avatarView?.let { avatar ->
            HeadHelper.loadAvatarWithFlag(
                avatar,
                userAvatar,
                bgcolor
            )
            // Each bind attaches a new listener that captures this row's role and userId. The
            // listener ignores taps that come within 500 ms of the last accepted one.
            avatar.setOnClickListener(
                EnterClickListener(
                    avatar,
                    500,
                    auth,
                    this,
                    userId
                )
            )
        }

        val driver = getAlleTorDriver(dataBus)
        val model = driver?.getLevelRealModel(level)
        // The mount entry is looked up by mountId in the level model's roomMountUrlMap. If the
        // driver, the model or the entry is missing, the name and picture stay null, and the
        // sentences below fall back to their built-in mount names.
        val map = model?.roomMountUrlMap?.get(mountId) as HashMap<*, *>?
        val mountName = map?.get("name") as String?
        var mountPic = map?.get("url") as String?
        var content = "我进来聊天啦"
        // These default text, color and margin values apply to levels outside 4..8.
        var nickColor = Color.parseColor("#25D4D0")
        var marginEnd = DisplayUtils.dpToPx(12f).toInt()
        // Levels 4 to 8 each get a mount sentence, their own nickname color, a 4dp end margin and
        // their own background. For example, level 5 with no mount name reads "我坐着魔毯来啦".
        when (level) {
            4 -> {
                content = "我坐着${mountName ?: "火箭"}来啦"
                nickColor = Color.parseColor("#EF8CFF")
                marginEnd = DisplayUtils.dpToPx(4f).toInt()
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_bg_msg_enter_lv4)
            }
            5 -> {
                content = "我坐着${mountName ?: "魔毯"}来啦"
                nickColor = Color.parseColor("#61E1F8")
                marginEnd = DisplayUtils.dpToPx(4f).toInt()
                mountIcon?.visibleOrGone(true)
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_bg_msg_enter_lv5)
            }
            6 -> {
                content = "我坐着${mountName ?: "火箭"}来啦"
                nickColor = Color.parseColor("#FFA3DA")
                marginEnd = DisplayUtils.dpToPx(4f).toInt()
                mountIcon?.visibleOrGone(true)
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level6_enter_bg)
            }
            7 -> {
                content = "我坐着${mountName ?: "火箭"}来啦"
                nickColor = Color.parseColor("#FF9431")
                marginEnd = DisplayUtils.dpToPx(4f).toInt()
                mountIcon?.visibleOrGone(true)
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level7_enter_bg)
            }
            8 -> {
                content = "我坐着${mountName ?: "魔毯"}来啦"
                nickColor = Color.parseColor("#B5A9FF")
                marginEnd = DisplayUtils.dpToPx(4f).toInt()
                mountIcon?.visibleOrGone(true)
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level8_enter_bg)
            }
            else -> {
                // Clearing mountPic here hides the icon in the block below, even when the model
                // has a url for this mount.
                mountPic = ""
                mountIcon?.visibleOrGone(false)
                enterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_bg_msg_gift_default)
            }
        }

        // The content view's layout params must be MarginLayoutParams, otherwise the cast that
        // sets the level's end margin throws.
        contentTv?.let { tv ->
            SpanUtils.with(tv)
                .append(content).setForegroundColor(nickColor)
                .apply {
                    // The source tag is appended after the sentence. A traffic-card source (id 1)
                    // gets its own color; any other source reuses the nickname color.
                    val nameStr = getSourceText(ownedId, userId, sourceIdIntValue)
                    if (nameStr.isNotEmpty()) {
                        append(nameStr.toString())
                        setForegroundColor(
                            if (sourceIdIntValue == 1) Color.parseColor("#FFEF51")
                            else nickColor
                        )
                    }
                }
                .create()
            (tv.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                marginEnd
        }

        // This block sets the icon's final visibility from mountPic and overrides what the level
        // branch set. A non-empty picture is loaded with Glide.
        mountIcon?.let { imageView ->
            if (!TextUtils.isEmpty(mountPic)) {
                imageView.visibleOrGone(true)
                Glide.with(context)
                    .load(mountPic)
                    .into(imageView)
            } else {
                imageView.visibleOrGone(false)
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_enter
    }

    override val itemViewType: Int get() {
        return 18
    }

    /**
     * 头像点击事件
     */
    class EnterClickListener(
        private val targetView: View,
        private val intervalMs: Long,
        private val role: String?,
        private val provider: EnterMsgProvider,
        private val userId: String?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = targetView.getLastClickTime()
            // A tap counts only when more than intervalMs has passed since the last accepted tap
            // on the same view. With 500 ms, taps at 1000 and 1300 open the card once.
            if (currentClickTime - lastClickTime > intervalMs) {
                targetView.setLastClickTime(currentClickTime)

                // Only roles other than "admin" open the user card. The card's data is a room user
                // built from the captured userId.
                if ("admin" != role) {
                    getAlleTorDriver(provider.dataBus)?.getContainer()
                        ?.sendBlockMessageWithData(
                            BlockMessage.MSG_SHOW_USER_CARD,
                            getAlleTorDriver(provider.dataBus)
                                ?.getContainer()?.buildRoomUser(userId)
                        )
                    // The avatar click is tracked only when the card request was sent.
                    RoomChatEventUtilsV2.trackAvatarClick()
                }

            }
        }
    }
}
