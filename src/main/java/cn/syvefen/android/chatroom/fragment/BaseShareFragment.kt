/*
 * Provides the shared behaviour behind fragments that send a ChatShareInfo into a chosen
 * conversation. initData reads the share info from the arguments, and initView sets up a vertical
 * RecyclerView. A clicked conversation is then routed by scene through handleConversationClick. In
 * scene 1 the user types a message in a send dialog before sharing. In scene 3 the choice is only
 * reported to a listener, and any other scene opens a confirm dialog. The share methods do nothing
 * until initData has stored the share info, so it must run before any click is handled.
 */
package cn.syvefen.android.chatroom.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.dialog.ShareSendDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.cynevel.android.component.SoulRouter
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.util2.DisplayUtils

/**
 * Open so that subclasses can override onShareFinished and reuse the naming, dialog and send
 * helpers. The inflated layout must contain a RecyclerView with id recycler_view, because initView
 * looks it up.
 */
@RegisterEventBus
open class BaseShareFragment : BaseKotlinFragment() {

    companion object

    /**
     * Read lazily from the arguments on first access. It falls back to 2 when the key or the whole
     * arguments bundle is missing. handleConversationClick treats 1 and 3 specially, and every
     * other value, including this default, opens the confirm dialog.
     */
    protected val scene: Int by lazy {
        arguments?.getInt("scene", 2) ?: 2
    }
    /**
     * Defaults to 2 in the same way as scene. It is used only when passed to the selection
     * listener in scene 3.
     */
    protected val tabType: Int by lazy {
        arguments?.getInt("key_tab_type", 2) ?: 2
    }
    /**
     * Filled by initData from the chat_share_info argument. While it is null, showShareDialog and
     * shareToSouler return without doing anything, and showSendDialog gives the dialog a null
     * post.
     */
    private var shareInfo: ChatShareInfo? = null
    @JvmField
    protected var itemSelectedListener: OnItemSelectedListener? = null

    /**
     * Set together by setShareKeys and read only by reportShareChannel.
     */
    private var shareKey: String? = null
    private var shareToken: String? = null
    private var shareSeq: Long = 0

    private val selectedList: ArrayList<UserBean> by lazy { ArrayList() }

    /**
     * Groups take the first non-empty value of remark, pre-group name and group name, then fall
     * back to the default group name if the result is still empty. For example, an empty remark
     * with preGroupName "A" gives "A". Single users take the alias, or the signature when the
     * alias is empty. A null conversation, or one with neither group nor user, returns an empty
     * string.
     */
    fun getConversationName(userConversation: UserConversation?): String? {
        var name = ""

        if (userConversation == null) return name

        if (userConversation.imGroup != null) {
            name = if (!TextUtils.isEmpty(userConversation.imGroup.groupRemark)) {
                userConversation.imGroup.groupRemark
            } else if (!TextUtils.isEmpty(userConversation.imGroup.preGroupName)) {
                userConversation.imGroup.preGroupName
            } else {
                userConversation.imGroup.groupName
            }

            if (TextUtils.isEmpty(name)) {
                name = userConversation.imGroup.defaultGroupName
            }
            return name
        } else if (userConversation.user != null) {
            name = if (TextUtils.isEmpty(userConversation.user.alias)) {
                userConversation.user.signature
            } else {
                userConversation.user.alias
            }
        }
        return name
    }

    fun setShareKeys(key: String?, token: String?, seq: Long) {
        shareKey = key
        shareToken = token
        shareSeq = seq
    }

    /**
     * Tracks nothing unless both key and token are non-empty. The sequence is sent only when the
     * key is exactly "0". For example, key "0" with seq 42 sends "42", while any other key sends
     * an empty string.
     */
    fun reportShareChannel(channel: String) {
        if (!TextUtils.isEmpty(shareKey) && !TextUtils.isEmpty(shareToken)) {
            val toEcSeq: String = if ("0" == shareKey) {
                java.lang.String.valueOf(shareSeq)
            } else {
                ""
            }
            ShareAnalytics.trackShareItemClick(channel, toEcSeq, shareKey, shareToken)
        }
    }

    /**
     * Called from the destroy listener that showSendDialog installs on its dialog.
     */
    protected open fun onShareFinished() {
        // subclass can override
    }

    override fun getRootLayoutRes(): Int = R.layout.layout_close_friend_fragment

    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext())
    }

    /**
     * Reuses one lazily created view, so each call overwrites the image and text left by the
     * previous call. An unrecognised pageFrom keeps whatever was set last. The llContainer child
     * is given wrap-content RelativeLayout parameters, pinned to the parent top with a 120dp
     * margin and centred horizontally. These rules only take effect when its parent is a
     * RelativeLayout.
     */
    fun configureEmptyView(pageFrom: String): CommonEmptyView {

        when (pageFrom) {
            "page_friend" -> {
                emptyView.emptyImage = R.drawable.img_empty_chat
                emptyView.emptyDesc = "没有找到相关用户"
            }
            "page_recent" -> {
                emptyView.emptyImage = R.drawable.img_empty_chat
                emptyView.emptyDesc = "没有找到相关用户"
            }
            "page_search" -> {
                emptyView.emptyImage = R.drawable.img_empty_chat
                emptyView.emptyDesc = "没有搜索到相关的结果哦"
            }
            "page_group" -> {
                emptyView.emptyImage = R.drawable.img_empty_chat
                emptyView.emptyDesc = "没有找到相关群组"
            }
        }
        val emptyViewContainer = emptyView.findViewById<View>(R.id.llContainer)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val topMarginPx = DisplayUtils.dpToPx(120f)
        layoutParams.topMargin = topMarginPx.toInt()
        layoutParams.rules[RelativeLayout.ALIGN_PARENT_TOP] = RelativeLayout.TRUE
        layoutParams.rules[RelativeLayout.CENTER_HORIZONTAL] = RelativeLayout.TRUE
        emptyViewContainer.layoutParams = layoutParams
        return emptyView
    }

    override fun initData() {
        super.initData()
        // Must run before any share action; until it does, shareInfo stays null and the share
        // methods return early.
        shareInfo = arguments?.getParcelable("chat_share_info")
    }

    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
    }

    /**
     * A group conversation needs a positive id parsed from toUserId, otherwise nothing is shown.
     * Other conversations pass an encrypted id, and the id is encrypted only when toUserId is all
     * digits. Confirming finishes the host activity. For a single user, confirming also posts a
     * JSONObject with action action_share_to_souler and result true on the default EventBus, so
     * subscribers there can react to the share.
     */
    fun showShareDialog(userConversation: UserConversation) {
        shareInfo?.also { shareInfo ->
            userConversation.conversation?.also {
                val chatService = SoulRouter.instance().service(ChatService::class.java)
                // chat type 1 is a group conversation
                if (it.chatType == 1) {
                    val groupId: Long = NumberFormatUtils.parseLongSafe(it.toUserId)
                    if (groupId <= 0) return
                    chatService?.showShareSoulerDialog(
                        activity, null, groupId,
                        getConversationName(userConversation), shareInfo, 1,
                        object : OnShareRingerClickListener {
                            override fun onConfirmClick() {
                                activity?.finish()
                            }

                            override fun onCancelClick() {}
                        })
                    return
                }
                val toUserIdEcpt: String = if (isNumeric(it.toUserId)) {
                    UserSession.encryptUserIdValue(it.toUserId)
                } else {
                    it.toUserId
                }
                if (!TextUtils.isEmpty(toUserIdEcpt)) {
                    chatService?.showShareSoulerDialog(
                        activity,
                        toUserIdEcpt,
                        0,
                        getConversationName(userConversation),
                        shareInfo,
                        0,
                        object : OnShareRingerClickListener {
                            override fun onConfirmClick() {

                                activity?.finish()

                                val json = JSONObject()
                                json.put("action", "action_share_to_souler")
                                json.put("result", true)
                                EventBus.getDefault().post(json)
                            }

                            override fun onCancelClick() {
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Sends at once without a confirm step, passing the message typed in the send dialog, and
     * finishes the activity after sending. The id is converted the opposite way to
     * showShareDialog: an all-digit id is passed as is, and anything else is decrypted. If the
     * resulting id is empty, nothing is sent and the activity stays open.
     */
    fun shareToSouler(userConversation: UserConversation, message: String?) {
        shareInfo?.also { shareInfo ->
            userConversation.conversation?.also {
                val chatService = SoulRouter.instance().service(ChatService::class.java)
                if (it.chatType == 1) {

                    val groupId: Long = NumberFormatUtils.parseLongSafe(it.toUserId)
                    if (groupId <= 0) return
                    chatService?.shareSouler(
                        null,
                        groupId,
                        getConversationName(userConversation),
                        shareInfo,
                        message,
                        1
                    )
                    activity?.finish()
                    return
                }
                val toUserId: String = if (isNumeric(it.toUserId)) {
                    it.toUserId
                } else {
                    UserSession.decryptUserId(it.toUserId)
                }
                if (!TextUtils.isEmpty(toUserId)) {
                    chatService?.shareSouler(
                        toUserId,
                        0,
                        getConversationName(userConversation),
                        shareInfo,
                        message,
                        0
                    )
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Builds a flat map payload whose keys depend on info.shareSource. Sources 8 and 13 produce
     * card-style fields with a fixed left tag. Any other value, including a null info, produces
     * room fields. Null fields of info are skipped, but shareSource, ownerId and roomBg are always
     * put, even when null. The cast therefore hands sendPrivateMsg a map that can hold null
     * values.
     */
    protected fun sendShareMessage(
        toUserId: String,
        info: InviteUserInfo?,
        conversationType: Int
    ) {
        val privateChatService: IPrivateChatService? =
            SoulRouter.instance().service(IPrivateChatService::class.java)
        val msg = HashMap<String, Any?>()
        if (info?.shareSource == 8) {
            info?.shareBg?.also {
                msg["thumb"] = it
                msg["thumbImage"] = it
            }
            info?.ucode?.also {
                msg["url"] = it
            }
            info?.roomName?.also {
                msg["title"] = it
            }
            info?.atmosId?.also {
                msg["content"] = it
            }
            info?.soulUrl?.also {
                msg["soulUrl"] = it
            }
            msg["tagLeft"] = "狼人魅影"
            info?.roomId?.also {
                msg["tagRight"] = it
            }
        } else if (info?.shareSource == 13) {

            info?.shareBg?.also {
                msg["thumb"] = it
                msg["thumbImage"] = it
            }
            info?.roomName?.also {
                msg["title"] = it
            }
            info?.userName?.also {
                msg["tag"] = it
            }
            info?.shareContent?.also {
                msg["content"] = it
            }
            info?.soulUrl?.also {
                msg["soulUrl"] = it
            }
            msg["tagLeft"] = "西部地带"
            info?.userName?.also {
                msg["tagRight"] = it
            }
        } else {
            info?.roomId?.also {
                msg["roomId"] = it
            }
            info?.roomName?.also {
                msg["roomName"] = it
                msg["title"] = it
            }
            // Taken from this fragment's own shareInfo, not from the info parameter.
            msg["roomBg"] = this.shareInfo?.shareImgUrl
            info?.ucode?.also {
                msg["ucode"] = it
            }
            info?.atmosId?.also {
                msg["roomAtmosphere"] = it
            }
            info?.shareUrl?.also {
                msg["url"] = it
            }
        }
        msg["shareSource"] = info?.shareSource
        msg["shareType"] = conversationType
        msg["ownerId"] = info?.ownerId
        @Suppress("UNCHECKED_CAST")
        privateChatService?.sendPrivateMsg(toUserId, msg as Map<String, Any>)
    }

    /**
     * Returns true only if every character passes Character.isDigit, so an empty string also
     * returns true. For example, "123" gives true and "12a" gives false.
     */
    fun isNumeric(str: String): Boolean {
        for (i in str.indices) {
            if (!Character.isDigit(str[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Send shares the typed text through shareToSouler and then dismisses the dialog.
     * onShareFinished is wired to the dialog's destroy listener rather than to the send action.
     */
    protected fun showSendDialog(userConversation: UserConversation) {
        val dialog = ShareSendDialog.create()
        dialog.post = shareInfo?.post
        dialog.setSendListener {
            shareToSouler(userConversation, dialog.getContentText())
            dialog.dismiss()
        }
        dialog.setDestroyListener {
            onShareFinished()
        }
        dialog.show(parentFragmentManager, "")
    }

    protected fun handleConversationClick(userConversation: UserConversation) {
        if (scene == 1) {
            showSendDialog(userConversation)
        } else if (scene == 3) {
            itemSelectedListener?.let { listener ->
                val user = userConversation.user
                val conversation = userConversation.conversation
                // The name prefers the alias, then the signature. A conversation without a user
                // gets an empty name and is never reported.
                val name: String = if (user != null) {
                    if (!TextUtils.isEmpty(user.alias)) {
                        user.alias
                    } else if (!TextUtils.isEmpty(user.signature)) {
                        user.signature
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                // The encrypted user id wins over the conversation's toUserId. Both name and id
                // must end up non-empty for onSelected to fire.
                val userId: String = if (user?.userIdEcpt != null) {
                    user.userIdEcpt
                } else if (conversation?.toUserId != null) {
                    conversation.toUserId
                } else {
                    ""
                }
                if (name.isNotEmpty() && userId.isNotEmpty()) {
                    listener.onSelected(userId, name, tabType)
                }
            }
        } else {
            showShareDialog(userConversation)
        }
    }

    fun getItemSelectedListener(): OnItemSelectedListener? {
        return itemSelectedListener
    }

    fun setItemSelectedListener(itemSelectedListener: OnItemSelectedListener?) {
        this.itemSelectedListener = itemSelectedListener
    }
}
