/*
 * Binds a room-entry row announcing that a user has arrived. convert does not call the base bind;
 * it sets commonMessage itself and reads every field from the message's extMap string entries:
 * JSON for the user and the entry config, the medal lists, the avatar, colors and the owner and
 * source ids. From these it fills the nickname, the medal strip, the avatar, the mount icon, the
 * background stroke and a colored welcome line. Tapping the avatar is throttled and asks the room
 * container to open the user's card. The sender views are stored in fields on each bind, so they
 * belong to whichever row was bound last.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import app.profile.UserSession
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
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
import app.emoji2.EmojiTextWatcher
import app.util2.DisplayUtils
import app.im3.JsonUtils

class EnterMessageProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    /** The row's sender views, looked up again on every bind. */
    private var avatarView: RingAvatarView? = null
    private var nicknameView: EmojiTextView? = null
    private var medalView: MedalContainerView? = null

    /** Created with the first bound nickname view and reused. */
    private var textWatcher: EmojiTextWatcher? = null

    /**
     * The entry's source label, shown only to the room owner for someone else entering: ownerType
     * 1 is a traffic card (" 来自流量卡"), any other non-zero type a party reminder, 0 nothing.
     */
    private fun getRoleLabel(ownerId: String?, userId: String?, ownerType: Int): String {
        // Example: the current user and ownerId are both "A", userId is "B" and ownerType is 1,
        // which gives the traffic card label; if userId were also "A" the label would be empty.
        if (ownerId.isNullOrEmpty() || UserSession.getCurrentUserId() != ownerId || ownerId == userId) return ""
        return when (ownerType) {
            0 -> ""
            1 -> " 来自流量卡"
            else -> " 来自派对提醒"
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        // A non-CommonMessage item leaves this null, so every extMap read below falls back to its
        // default.
        commonMessage = item.data as? CommonMessage
        // Nullable lookups let layouts that lack some of these views still bind; each later step
        // for a missing view is skipped.
        avatarView = helper.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        nicknameView = helper.getViewOrNull<EmojiTextView>(R.id.tvNickname)
        medalView = helper.getViewOrNull<MedalContainerView>(R.id.medalContainer)
        val contentTv = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val ivEnterMountIcon = helper.getViewOrNull<ImageView>(R.id.ivMountIcon)
        val ivEnterMonutEffect = helper.getViewOrNull<ViewGroup>(R.id.layoutEnterMsgBg)

        // The user JSON stays nullable; when it is absent, mount info counts as empty and an
        // avatar tap passes a null user.
        val enterInfo = JsonUtils.fromJson2(commonMessage?.extMap?.get("UserBean"), RoomUser::class.java)
        val entryMsg = JsonUtils.fromJson2(commonMessage?.extMap?.get("entryMsg") ?: "", RoomEnterConfigInfo::class.java)
        val avatar = commonMessage?.extMap?.get("avatar") ?: ""
        val bgColor = commonMessage?.extMap?.get("bgColor") ?: ""
        val nickname = commonMessage?.extMap?.get("nickName") ?: ""
        val consumerLevel = DataConvertUtil.parseIntSafely(commonMessage?.extMap?.get("consumeLevel"))
        // A missing sourceId defaults to "0", which means no role label.
        val ownerType = (commonMessage?.extMap?.get("sourceId") ?: "0").stringToInt()
        val ownerId = commonMessage?.extMap?.get("ownerId") ?: ""
        val userId = commonMessage?.extMap?.get("userId") ?: ""
        // Checked only at click time, where "admin" suppresses the user card.
        val roleType = commonMessage?.role

        nicknameView?.apply {
            if (textWatcher == null) {
                textWatcher = EmojiTextWatcher(this, DisplayUtils.dpToPx(1f).toInt(), 255)
            }
            // Removing before adding keeps exactly one copy of the shared watcher on the view,
            // however often the view is rebound.
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
            // Lets clickable spans in the nickname respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = nickname
        }
        val medalInfo = commonMessage?.extMap?.get("medalInfo")
        // An absent or empty medalInfo passes null to collectMedalModels instead of an empty list.
        val serverMedals = when {
            medalInfo.isNullOrEmpty() -> null
            else -> JsonUtils.fromJsonList(medalInfo, Int::class.java)
        }
        val customMedalsJson = commonMessage?.extMap?.get("customMedal")
        val customMedals = when {
            customMedalsJson.isNullOrEmpty() -> null
            else -> JsonUtils.fromJsonList(customMedalsJson, CustomMedal::class.java)
        }

        medalView?.apply {
            // Server medal ids and custom medals are merged. An empty result hides the strip
            // instead of showing an empty container.
            val medals = MedalHelper.collectMedalModels(serverMedals?.toMutableList(), customMedals?.toMutableList())
            if (medals.isEmpty()) {
                ensureGone()
            } else {
                ensureVisible()
                setMedalList(dataBus, medals)
            }
            // Reads the raw userId entry, so a missing key leaves the container's previous user id
            // in place.
            commonMessage?.extMap?.get("userId")?.let { uid ->
                setUserId(uid)
            }
        }

        // 头像逻辑
        avatarView?.apply {
            HeadHelper.loadAvatarWithFlag(this, avatar, bgColor)
            // A new listener is built on each bind and captures this message's role and user, with
            // a 500 ms minimum gap between accepted taps.
            setOnClickListener(AvatarClickListener(this, 500L, roleType, this@EnterMessageProvider, enterInfo))
        }

        // The entry config color drives both the stroke for high levels and the welcome text
        // color.
        val userLevelColor = CommonUtil.parseColorSafely(entryMsg?.color)
        // The layout's background is read as a GradientDrawable; a null background skips the
        // stroke entirely.
        val bgDrawable = ivEnterMonutEffect?.background as GradientDrawable?
        if (consumerLevel > 3) {
            bgDrawable?.setStroke(1, userLevelColor)
        } else {
            bgDrawable?.setStroke(1, CommonUtil.parseColorSafely("#40000000"))
        }

        // 进场坐骑标签
        val marginEnd = if (!TextUtils.isEmpty(enterInfo?.enterMountInfo?.name)) {
            val marginEnd = DisplayUtils.dpToPx(4f).toInt()
            if (ivEnterMountIcon != null) {
                if (!TextUtils.isEmpty(enterInfo?.enterMountInfo?.mountUrl)) {
                    ivEnterMountIcon.visibleOrGone(true)
                    Glide.with(context).load(enterInfo?.enterMountInfo?.mountUrl).into(ivEnterMountIcon)
                } else {
                    ivEnterMountIcon.visibleOrGone(false)
                }
            }
            marginEnd
        } else {
            ivEnterMountIcon?.ensureGone()
            DisplayUtils.dpToPx(12f).toInt()
        }
        // 进场欢迎语
        val enterContent: String =
            if (!TextUtils.isEmpty(entryMsg?.content)) {
                entryMsg?.content.toString()
            } else {
                when {
                    !TextUtils.isEmpty(enterInfo?.enterMountInfo?.name) -> "我坐着${enterInfo?.enterMountInfo?.name}来啦"
                    else -> "我进来陪你聊天啦"
                }
            }
        contentTv?.apply {
            val roleLabel = getRoleLabel(ownerId, userId, ownerType)
            // The role label is appended after the welcome text with its own color call: the fixed
            // color when ownerType is 1, the level color otherwise.
            val builder = SpanUtils.with(this).apply {
                append(enterContent)
                setForegroundColor(userLevelColor)
                roleLabel.takeIf { it.isNotEmpty() }?.let {
                    append(it)
                    setForegroundColor(if (ownerType == 1) Color.parseColor("#FFEF51") else userLevelColor)
                }
            }
            // 按坐骑和角色标签限制最大宽度
            updateNicknameWidth(this, enterInfo, roleLabel)
            builder.create()
            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = marginEnd
        }
    }

    private fun updateNicknameWidth(emojiTextView: EmojiTextView, enterInfo: RoomUser?, roleLabel: String) {
        // The cap is 172 dp unless both a mount image and a role label are present, which drops it
        // to 148 dp, e.g. a traffic-card entry on a mount.
        val maxWidth = if (!TextUtils.isEmpty(enterInfo?.enterMountInfo?.mountUrl)) {
            if (roleLabel.isEmpty()) DisplayUtils.dpToPx(172f) else DisplayUtils.dpToPx(148f)
        } else {
            DisplayUtils.dpToPx(172f)
        }
        emojiTextView.maxWidth = maxWidth.toInt()
    }

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_enter

    override val itemViewType: Int = 3

    class AvatarClickListener(
        private val anchor: View,
        private val time: Long,
        private val role: String?,
        private val provider: EnterMessageProvider,
        private val user: RoomUser?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps less than or equal to time ms after the last accepted tap are ignored; the
            // timestamp is read from and written to the anchor, not the listener.
            val now = System.currentTimeMillis()
            val last = anchor.getLastClickTime()
            if (now - last > time) {
                anchor.setLastClickTime(now)
                // Admin-role messages accept the tap but neither open the card nor record the
                // click event.
                if ("admin" != role) {
                    // Sends MSG_SHOW_USER_CARD with the possibly null user; nothing is sent if the
                    // driver or container is absent.
                    getAlleTorDriver(provider.dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
                    RoomChatEventUtilsV2.trackAvatarClick()
                }
            }
        }
    }
}
