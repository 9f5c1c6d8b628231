/*
 * Shows the user's recent private chats and group chats and lets the user share into them or
 * invite them to a room. initView reads the factory arguments into inviteUserInfo, shareFrom and
 * showGroupChat and chooses one of two click modes. When shareFrom is 1, 8 or 11, the invite
 * button sends the invite itself. Otherwise a row click is passed to the base class's
 * handleConversationClick. initData fetches the conversations from the chat service and filters
 * them with the same fields when shareFrom is 1 or 11 or scene is 3. Group invites that go through
 * a server check keep their subscription in subscriber, which onDestroy disposes.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.UserConversationAdapter
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.component.chat.event.RoomInviteEvent
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.eventbus.EventBusHelper
import app.nearby.GroupRepository
import app.profile.UserSession
import app.user.UserRequests
import task.NamedTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.CollectionUtils2
import java.util.Locale

@RegisterEventBus
class RecentChatFragment : BaseShareFragment() {

    /**
     * The adapter is built on first access, which is the listener setup in initView after
     * shareFrom has been read, so it gets that shareFrom and scene. Later changes to shareFrom do
     * not reach it.
     */
    private val adapter: UserConversationAdapter by lazy { UserConversationAdapter(shareFrom, scene) }
    /**
     * Created in initView and used only for shareSource 8 group link shares. It reports the
     * outcome through toasts and an IMShareStatusEvent.
     */
    private var shareCallback: InviteShareCallBack? = null
    /**
     * Holds the full list from the chat service. Search and refreshConversationList work from this
     * list and not from the filtered one that initData shows.
     */
    private var recentConversations: List<UserConversation>? = null
    private var shareFrom = 0
    private var inviteUserInfo: InviteUserInfo? = null
    private var showGroupChat = true
    /**
     * Holds only the latest share-status subscription. Each sendRoomInvite overwrites it.
     */
    private var subscriber: HttpSubscriber<HttpNormalResult>? = null

    /**
     * 判断用户是否在邀请列表里
     */
    private fun isUserInList(userId: String): Boolean {
        // The id is decrypted before the lookup, so userList is compared against the decrypted
        // form. A missing inviteUserInfo or userList gives false.
        return inviteUserInfo?.userList?.contains(UserSession.decryptUserId(userId))?:false
    }

    private fun isGroupInList(groupId: String): Boolean {
        // Group ids are looked up in the same userList as raw strings, without decryption.
        return inviteUserInfo?.userList?.contains(groupId)?:false
    }

    /**
     * 发送微聊
     */
    private fun sendInviteToUser(userId: String) {
        // If the router returns no service, the safe call at the end sends nothing.
        val service = SoulRouter.instance()
            .service(IPrivateChatService::class.java)
        val map: HashMap<String, Any?> = HashMap()
        // For shareSource 8 the message carries link-style keys (thumb, url, title, content).
        // Every other source carries room keys.
        if (inviteUserInfo?.shareSource == 8){
            inviteUserInfo?.shareBg?.let {
                map["thumb"] = it
                map["thumbImage"] = it
            }
            inviteUserInfo?.ucode?.let {
                map["url"] = it
            }
            inviteUserInfo?.roomName?.let {
                map["title"] = it
            }
            inviteUserInfo?.atmosId?.let {
                map["content"] = it
            }
            inviteUserInfo?.soulUrl?.let {
                map["soulUrl"] = it
            }

        }else {
            inviteUserInfo?.roomId?.let {
                map["roomId"] = it
            }
            inviteUserInfo?.roomName?.let {
                map["roomName"] = it
                map["title"] = it
            }
            // Source 11 uses the user's avatar as the room background, and all other sources use
            // shareBg.
            if (inviteUserInfo?.shareSource == 11){
                inviteUserInfo?.userAvatar?.let {
                    map["roomBg"] = it
                }
            }else{
                inviteUserInfo?.shareBg?.let {
                    map["roomBg"] = it
                }
            }
            inviteUserInfo?.ucode?.let {
                map["ucode"] = it
            }
            inviteUserInfo?.atmosId?.let {
                map["roomAtmosphere"] = it
            }
        }
        // shareSource and ownerId are put in even when null. The filter below removes such
        // entries.
        map["shareSource"] = inviteUserInfo?.shareSource

        map["shareType"] = 2

        map["ownerId"] = inviteUserInfo?.ownerId
        // filterValues drops null values, which lets the unchecked cast to a non-null value map
        // hold. For example, a null ownerId leaves no "ownerId" key in the message.
        service?.sendPrivateMsg(userId, map.filterValues { it != null } as Map<String, Any>)
    }

    private fun shareToChannel(tab: String) {
        // Does nothing when no invite info was passed.
        inviteUserInfo?.let {
            if (it.shareSource == 8){
                // Source 8 goes through ShareChannelHelper together with appId. Other sources are
                // only tracked as a share click with fixed arguments.
                ShareChannelHelper.shareWithChannel(it.shareSource,it.appId,tab,it.roomId)
            }else{
                ShareAnalytics.trackShareItemClick(tab, it.roomId, "2", "18")
            }
        }

    }

    /**
     * 请求房间邀请，回调是否成功及提示文案
     */
    private fun sendRoomInvite(callback: (Boolean, String) -> Unit) {
        // A missing roomId is sent as 0L. The request is bound to this fragment's lifecycle, and
        // its result reaches callback through InviteSubscriber.
        subscriber = GroupRepository.checkShareStatus(1, 1, inviteUserInfo?.roomId?.stringToLong() ?: 0L)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(InviteSubscriber(callback)))
    }

    protected fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun refreshConversationList() {
        if (!CollectionUtils2.isEmpty(recentConversations)) {
            adapter.setList(recentConversations)
            // Selection states are resized to the new row count after each list replacement.
            adapter.resetSelectedStates(adapter.data.size)
        } else {
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_recent"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        refreshAdapter()
    }

    companion object Factory {


        /**
         * Setting scene 3 hides groups, but an inviteUserInfo with shareSource 1 writes true
         * afterwards and wins. With scene 3 and shareSource 1, groups are shown. If neither case
         * applies, the flag is absent and initView falls back to true.
         */
        fun newInstance(
            shareSource: Int,
            chatShareInfo: ChatShareInfo?,
            inviteUserInfo: InviteUserInfo?,
            scene: Int = 2,
            type: Int = 0
        ): RecentChatFragment {
            val fragment = RecentChatFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat_share_info", chatShareInfo)
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", shareSource)
            bundle.putInt("scene", scene)
            bundle.putInt("key_tab_type", type)
            if (3 == scene) {
                bundle.putBoolean("isShowGroupChat", false)
            }
            if (inviteUserInfo != null) {
                if (inviteUserInfo.shareSource == 1) {
                    bundle.putBoolean("isShowGroupChat", true)
                }
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * share_from_to comes from inviteUserInfo.shareSource, or 1 when inviteUserInfo is null.
         * No scene or chat_share_info is stored.
         */
        fun newInstanceForInvite(inviteUserInfo: InviteUserInfo?, isShowGroupChat: Boolean): RecentChatFragment {
            val fragment = RecentChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", inviteUserInfo?.shareSource ?: 1)
            bundle.putBoolean("isShowGroupChat", isShowGroupChat)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Success and failure each show a toast and post an IMShareStatusEvent of type "group_chat".
     * Both return true. Cancel returns false and posts nothing.
     */
    class InviteShareCallBack : ShareCallBack {
        override fun onSuccess(): Boolean {
            ToastPresenter.showStringRes(R.string.c_vp_room_invite_group_toast)
            val imShareStatusEvent = IMShareStatusEvent()
            imShareStatusEvent.message = "success"
            imShareStatusEvent.success = true
            imShareStatusEvent.type = "group_chat"
            EventBusHelper.post(imShareStatusEvent)
            return true
        }

        override fun onFailed(): Boolean {
            ToastPresenter.showString("邀请发送失败")
            val imShareStatusEvent = IMShareStatusEvent()
            imShareStatusEvent.message = "fail"
            imShareStatusEvent.success = false
            imShareStatusEvent.type = "group_chat"
            EventBusHelper.post(imShareStatusEvent)
            return true
        }

        override fun onCancel(): Boolean {
            return false
        }
    }

    override fun onShareFinished() {
        // Clears the selection once the base class reports that the share is done.
        adapter.clearSelection()
    }

    override fun initData() {
        super.initData()
        val service = SoulRouter.instance().service(ChatService::class.java)
        // A missing service leaves the list null, which leads to the "page_recent" empty view.
        recentConversations = service?.recentConversationList
        // Filtering applies only to invite sources 1 and 11 or to scene 3. Source 8 uses invite
        // mode but shows the list unfiltered.
        if (shareFrom == 1 || shareFrom == 11 || this.scene == 3) {
            val filteredList: MutableList<UserConversation> = ArrayList()
            recentConversations?.forEach { conversation ->
                val user = conversation.user
                if (user != null) {
                    // A user is kept only if not already in the invite list and if the
                    // conversation's roundCount extra is above 0.
                    if (!isUserInList(user.userIdEcpt) && conversation.conversation.getExtInt("roundCount") > 0) {
                        filteredList.add(conversation)
                    }
                } else {
                    // A conversation with neither a user nor a group is dropped.
                    conversation.imGroup?.let { imGroup ->
                        if (showGroupChat && !isGroupInList(imGroup.groupId.toString())) {
                            filteredList.add(conversation)
                        }
                    }
                }
            }

            // For example, a user already invited, a user with roundCount 0 and a group while
            // showGroupChat is false leave an empty list, so the empty view is shown.
            if (!CollectionUtils2.isEmpty(filteredList)) {
                adapter.setList(filteredList)
                adapter.resetSelectedStates(adapter.data.size)
            } else {
                adapter.setList(null)
                adapter.setEmptyView(configureEmptyView("page_recent"))
            }
        } else {
            if (!CollectionUtils2.isEmpty(recentConversations)) {
                adapter.setList(recentConversations)
                adapter.resetSelectedStates(adapter.data.size)
            } else {
                adapter.setList(null)
                adapter.setEmptyView(configureEmptyView("page_recent"))
            }
        }
    }

    override fun initView() {
        super.initView()
        // These fields must be filled before initData filters by them.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareFrom = arguments?.getInt("share_from_to") ?: 0
        // A missing flag means groups are shown.
        showGroupChat = arguments?.getBoolean("isShowGroupChat", true)?:true
        adapter.setOnItemSelectedListener(itemSelectedListener)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        shareCallback = InviteShareCallBack()

        // Invite mode. Only the invite button inside a row reacts, and a tap on the row itself
        // does nothing.
        if (shareFrom == 1 || shareFrom== 8 || shareFrom == 11) {
            adapter.setOnItemChildClickListener { adapter1, view, position ->
                if (view.id == R.id.btn_invite) {
                    val userConversation = adapter1.data[position] as UserConversation
                    if (userConversation.user != null) {
                        // For users, the button is disabled and relabeled at once, before any
                        // request.
                        view.isEnabled = false
                        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                        // Users are recorded by encrypted id and groups by group id.
                        adapter.getSelectedUserIds().add(userConversation.user.userIdEcpt)

                        // The event carries the encrypted id and the fixed value 1.
                        EventBusHelper.post(RoomInviteEvent(userConversation.user.userIdEcpt, 1))

                        // The private message is sent only from onNext of the app-version request.
                        // The returned version is not read.
                        UserRequests.getTargetAppVersion2(userConversation.user.userIdEcpt, object : SimpleHttpCallback<UserAppVersion?>() {
                            override fun onNext(userAppVersion: UserAppVersion?) {
                                ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                                // The message goes to the plain userId, while list membership uses
                                // userIdEcpt.
                                sendInviteToUser(userConversation.user.userId.toString())
                                shareToChannel("Friend")
                            }
                        })
                    } else if (userConversation.imGroup != null) {
                        val service = SoulRouter.instance().service(ChatService::class.java)
                        // Source 8 group shares send a link message straight away. Here null
                        // fields are not filtered out, unlike in sendInviteToUser.
                        if (inviteUserInfo!=null && inviteUserInfo?.shareSource == 8){
                            adapter.getSelectedUserIds().add(userConversation.imGroup.groupId.toString())
                            view.isEnabled = false
                            (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                            val map: HashMap<String, Any?> = HashMap()
                            map["thumb"] = inviteUserInfo?.shareBg
                            map["thumbImage"] = inviteUserInfo?.shareBg
                            map["url"] = inviteUserInfo?.shareUrl
                            map["title"] = inviteUserInfo?.roomName
                            map["content"] = inviteUserInfo?.shareContent
                            map["imGroupUser"] = userConversation.imGroup
                            map["linkType"] = 1
                            map["soulUrl"] = inviteUserInfo?.soulUrl
                            service?.sendLinkShareMessage(map,shareCallback)
                        }else {
                            // Other sources ask the server first. On failure the server's toast is
                            // shown and the button stays enabled.
                            sendRoomInvite { status, toastMsg ->
                                if (status) {
                                    view.isEnabled = false
                                    (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                                    ToastPresenter.showStringRes(R.string.c_vp_room_invite_group_toast)
                                    adapter.getSelectedUserIds().add(userConversation.imGroup.groupId.toString())
                                    service?.senWelneLorInviteMessageToGroup(
                                        shareFrom,userConversation.imGroup.groupId.toString(),
                                        inviteUserInfo?.roomId,
                                        inviteUserInfo?.roomName,
                                        if (shareFrom == 11) inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                                        inviteUserInfo?.atmosId,
                                        inviteUserInfo?.ucode,
                                        inviteUserInfo?.ownerId, userConversation.imGroup
                                    )
                                } else {
                                    ToastPresenter.showString(toastMsg)
                                }
                            }
                        }

                        // Tracking runs as soon as the request is issued, before or without any
                        // result.
                        shareToChannel("Chatgroup")
                    }

                    // Redraws the row at once. In the asynchronous group path, the button is
                    // changed directly inside the callback.
                    adapter.notifyItemChanged(position)
                }
            }
        }else{
            // Share mode: the row click is handed to the base class, and then the channel is
            // reported by conversation kind.
            adapter.setOnItemClickListener { adapter1, view, position ->
                val conversation = adapter1.getItem(position) as UserConversation
                handleConversationClick(conversation)

                if (conversation.user != null) {
                    reportShareChannel("Friend")
                } else if (conversation.imGroup != null) {
                    reportShareChannel("Chatgroup")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recent invite subscription is disposed here.
        if (subscriber != null) {
            subscriber?.dispose()
        }
    }

    /**
     * Matching is a case-insensitive substring test on the conversation name in the default
     * locale. For example, "ann" matches "Joanna". A conversation with a null name never matches.
     */
    fun searchConversations(content: String) {
        if (!CollectionUtils2.isEmpty(recentConversations)) {
            // Filtering runs on an IO thread, so the result list is built off the main thread.
            LightExecutor.executeIo(object : NamedTask("chat_search") {
                override fun execute() {
                    val filteredList = recentConversations?.filter { conversation ->
                        getConversationName(conversation)?.lowercase(Locale.getDefault())?.contains(content.lowercase(Locale.getDefault()))?:false
                    }

                    // Adapter updates are moved to the main handler unless the task is already
                    // running on the main thread.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post(Runnable {
                            if (!CollectionUtils2.isEmpty(filteredList)) {
                                adapter.setList(filteredList)
                                adapter.resetSelectedStates(adapter.data.size)
                            } else {
                                adapter.setList(null)
                                adapter.setEmptyView(configureEmptyView("page_search"))
                            }
                        })
                    } else {
                        if (!CollectionUtils2.isEmpty(filteredList)) {
                            adapter.setList(filteredList)
                            adapter.resetSelectedStates(adapter.data.size)
                        } else {
                            adapter.setList(null)
                            adapter.setEmptyView(configureEmptyView("page_search"))
                        }
                    }
                }
            })
        } else {
            // With no recent conversations there is nothing to search, so the search empty view is
            // shown without starting a task.
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_search"))
        }
    }
}
