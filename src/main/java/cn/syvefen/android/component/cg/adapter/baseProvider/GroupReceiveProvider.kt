/*
 * Renders a received group message by wrapping a type-specific GroupChatBaseProvider. The wrapper
 * supplies the shared receive layout and inflates the wrapped provider's extra layout into its
 * container once per view holder. On each bind it runs its own base bind, then the wrapped
 * provider's convert, then fills the sender header: an owner or manager label from the driver's
 * manager info, a name chosen from remark, nickname and signature, a medal icon with a debounced
 * click, and a VIP name colour. Long-pressing the avatar sends an @ mention of the sender to the
 * driver and opens the keyboard, and child clicks go to the wrapped provider.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import app.profile.UserSession
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.MedalInfoBean
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.truncate
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getManagers
import app.groupchat.message.getSenderId
import app.groupchat.message.resolveGroupUserInfo
import com.bumptech.glide.Glide

/**
 * 群聊接收消息Provider
 * 不同消息类型通过传入的[msgProvider]实现
 */
@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
class GroupReceiveProvider(msgProvider: GroupChatBaseProvider) : AvatarBaseProvider() {
    private var msgProvider: GroupChatBaseProvider

    init {
        this.msgProvider = msgProvider
    }

    /**
     * Adds a fixed offset to the wrapped provider's view type, so this receive row registers under
     * a type distinct from the bare provider's own.
     */
    override val itemViewType: Int
        get() = msgProvider.itemViewType + 268437367

    override val layoutId: Int
        get() = R.layout.lib_ct_item_chat_message_receive

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        msgProvider.convert(helper, item)
        val avatarView = helper.getViewOrNull<ChatAvatarTouchAnimatorView>(R.id.chat_avatar)
        val msgData = item.data
        // The long-press listener is attached only when both the message and the avatar view
        // exist.
        if (msgData != null && avatarView != null) {
            avatarView.setOnLongClickListener { onAtLongClick(this, msgData, it) }
        }
        val tvLabel = helper.getView<RingShapeTextView>(R.id.tv_label)
        val manager: GroupManagerInfos? = GroupChatDriver.getInstance()?.getManagers()
        // The owner check runs first, so a sender who is the owner and also in managerMap gets the
        // owner label. The stroke is 0.5 dp converted to pixels and truncated: at density 3 that
        // is 1.5, drawn as 1 px.
        if (manager?.owner?.userId.toString() == (item.data).getSenderId()) {
            tvLabel.ensureVisible()
            tvLabel.text = "群主"
            tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_01))
            val gradientDrawable = tvLabel.background as GradientDrawable
            gradientDrawable.setStroke(
                TypedValue.applyDimension(1, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                tvLabel.resources.getColor(R.color.color_s_01)
            )
        } else if (manager?.managerMap?.containsKey((item.data).getSenderId().toString()) == true) {
            tvLabel.ensureVisible()
            tvLabel.text = "管理"
            tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_11))
            val drawable: GradientDrawable = tvLabel.background as GradientDrawable
            drawable.setStroke(
                TypedValue.applyDimension(1, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                tvLabel.resources.getColor(R.color.color_s_11)
            )
        } else {
            tvLabel.ensureGone()
        }

        // Two database lookups by group and sender: getGroupNickName feeds the nickname slot and
        // getAlias feeds the remark slot, each cut with truncate(15).
        val senderId = (item.data).getSenderId()
        val alias = GroupChatDbManager.getGroupNickName(item.data?.groupMsg?.groupId, senderId)
        val nikeName = (alias?:"").truncate(15)
        val imGroupBean = (item.data).resolveGroupUserInfo()
        var sign: String? = imGroupBean?.signature
        // Falls back to the signature in the message's userInfoMap when there is no resolved user
        // info or it has no signature; only this fallback value is truncated.
        if (imGroupBean == null || sign == null) {
            sign = item.data?.groupMsg?.userInfoMap?.get("signature") as String?
            sign = sign.truncate(15)
        }
        val alia = (GroupChatDbManager.getAlias(item.data?.groupMsg?.groupId, senderId)).truncate(15)
        setNickname(helper, alia, nikeName, sign)
        val flag = helper.getView<ImageView>(R.id.super_star_flag)
        // The icon URL comes from the group info's medalInfoMap keyed by medalId; with no map or
        // no entry, mapInfo and url are null and the flag is still made visible.
        if (!TextUtils.isEmpty(imGroupBean?.medalId)) {
            val groupInfo = GroupChatDriver.getInstance()?.getGroupInfo()
            val mapInfo =
                if (groupInfo?.medalInfoMap == null) null else groupInfo.medalInfoMap!![imGroupBean?.medalId]
            val url = mapInfo?.iconUrl
            val imageLoader = Glide.with(flag)
            imageLoader.load(url).into(flag)
            flag.ensureVisible()
            flag.setOnClickListener(MedalClickListener(flag, 500, mapInfo, imGroupBean))
        } else {
            flag.ensureGone()
        }
        val vipShow = imGroupBean?.vipShow
        // Only the exact string "1" selects the fixed highlight colour; anything else, including
        // null, uses color_s_02.
        if (vipShow == "1") {
            helper.getView<TextView>(R.id.tv_nikename).setTextColor(Color.parseColor("#ECAD2A"))
        } else {
            helper.getView<TextView>(R.id.tv_nikename)
                .setTextColor(context.resources.getColor(R.color.color_s_02))
        }
    }

    private fun onAtLongClick(
        provider: GroupReceiveProvider,
        message: ImMessage,
        view: View,
    ): Boolean {
        provider.atUser(message)
        return true
    }

    /**
     * Null, empty or "-1" senders are ignored. The display name is the nickname from userInfoMap,
     * or the signature when the nickname is absent, and it also fills the signature field. The
     * numeric and encrypted ids come from message.from rather than from senderId.
     */
    private fun atUser(message: ImMessage) {
        val senderId: String? = message.getSenderId()
        if (senderId.isNullOrEmpty() || senderId == "-1") {
            return
        }
        var name = message.groupMsg.userInfoMap["nickname"]
        name = if (name == null) message.groupMsg.userInfoMap["signature"] else message.groupMsg.userInfoMap["nickname"]
        val atUser = ChatGroupAtInfo().apply {
            atName = "@$name "
            userId = NumberFormatUtils.parseLongSafe(message.from)
            userIdEcpt = UserSession.encryptUserIdValue(message.from)
            signature = name
        }
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.AT_MESSAGE, atUser)
        // Runs after the dispatch; when context is not an Activity, the safe cast passes null.
        KeyboardUtils2.setKeyboardVisible(context as? Activity, true)
    }


    /**
     * Picks one label in priority order: a non-empty remark with the remark tag, else a non-empty
     * nickname that differs from the signature with the nickname tag, else the signature with the
     * tag hidden. Example: with an empty remark, nickname "A" and signature "A", the row shows "A"
     * with no tag.
     */
    private fun setNickname(helper: BaseViewHolder, remark: String?, nikename: String?, signature: String?) {
        helper.setVisible(R.id.tv_nikename, true)
        if (!TextUtils.isEmpty(remark)) {
            helper.setText(R.id.tv_nikename, remark)
            helper.setText(
                    R.id.tv_nikename_flag,
                    AppHolder.getContext().resources.getString(R.string.ease_remark_str)
                )
            helper.setVisible(R.id.tv_nikename_flag, true)
        } else if (!TextUtils.isEmpty(nikename) && nikename != signature) {
            helper.setText(R.id.tv_nikename, nikename)
            helper.setText(
                R.id.tv_nikename_flag,
                AppHolder.getContext().resources.getString(R.string.ease_nikename_str)
            )
            helper.setVisible(R.id.tv_nikename_flag, true)
        } else {
            helper.setText(R.id.tv_nikename, signature)
            helper.setGone(R.id.tv_nikename_flag, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = super.onCreateViewHolder(parent, viewType)
        val container = view.getView<ViewGroup>(R.id.container)
        // Inflated against the parent for layout params but not attached, then added to the
        // container. This happens once per created holder, so convert never adds it again.
        if (msgProvider.extraLayoutId != 0) {
            container.addView(
                inflater.inflate(
                    msgProvider.extraLayoutId,
                    parent,
                    false
                )
            )
        }
        return view
    }

    /**
     * Debounces by storing the last click time on the target view rather than in the listener, so
     * the limit holds across the new listener set on each bind. With an interval of 500, clicks at
     * 1000 and 1300 ms open the medal link once, and tracking runs only together with that
     * navigation.
     */
    class MedalClickListener(
        private val target: View,
        private val interval: Long,
        private val medalInfo: MedalInfoBean?,
        private val avatar: AvatarBean?,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 防止重复点击
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentTimeMillis)
                SoulRouter.instance().build(this.medalInfo?.jumpUrl).navigate()
                GroupTracker.onMedalClick(this.avatar?.vipShow)
            }
        }
    }

    /**
     * Child clicks are forwarded unchanged to the wrapped provider, which owns the type-specific
     * views.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMsgEntity, position: Int) {
        msgProvider.onChildClick(helper, view, data, position)
    }
}
