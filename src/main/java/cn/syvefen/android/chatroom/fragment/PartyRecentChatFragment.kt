/*
 * Lists the user's recent chats so a room invite or share can be sent to a friend or a group chat.
 * Fragment arguments are built by newInstance and read in initView, which sets the click handling.
 * initData loads the recent list from ChatService and, for some share sources, hides users and
 * groups already in the invite list. searchConversations filters that same list on an IO thread
 * and hands the result back to the main thread. Invite results reach the UI through toasts, button
 * state and EventBus events.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.PartyUserConversationAdapter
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
import app.profile.UserSession
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.nearby.GroupRepository
import task.NamedTask
import app.user.UserRequests
import app.util2.CollectionUtils2
import java.util.Locale

@RegisterEventBus
class PartyRecentChatFragment : BaseShareFragment() {
    /**
     * Created once in initView and passed to every link-share send for group chats.
     */
    private var shareCallback: InviteShareCallback? = null
    /**
     * Unfiltered recent list from ChatService; stays null when the service cannot be resolved,
     * which every reader treats as empty.
     */
    private var conversations: List<UserConversation>? = null
    private var shareFrom = 0
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Holds only the latest inviteRoom request, so onDestroy disposes just that one.
     */
    private var inviteSubscriber: HttpSubscriber<HttpNormalResult>? = null
    private var showGroupChat = true

    /**
     * Lazy, so shareFrom and scene are read on first access; initView reads shareFrom from the
     * arguments before its first use of the adapter.
     */
    private val conversationAdapter: PartyUserConversationAdapter by lazy {
        PartyUserConversationAdapter(shareFrom, scene)
    }

    protected fun refreshAdapter() {
        conversationAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the full unfiltered list, without the invite-list filtering that initData may apply.
     */
    fun showRecentList() {
        if (!CollectionUtils2.isEmpty(conversations)) {
            conversationAdapter.setList(conversations)
            // Selection flags are resized to the new row count each time the list is replaced.
            conversationAdapter.resetSelectionFlags(conversationAdapter.data.size)
        } else {
            conversationAdapter.setList(null)
            conversationAdapter.setEmptyView(configureEmptyView("page_recent"))
        }
    }

    /**
     * Redraws all rows on the main thread whenever another screen changes the selected users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        refreshAdapter()
    }

    /**
     * Clears the selection after a share completes.
     */
    override fun onShareFinished() {
        conversationAdapter.clearSelection()
    }

    override fun initData() {
        super.initData()
        val service = SoulRouter.instance().service(ChatService::class.java)
        conversations = service?.recentConversationList
        // Filtering applies only for share source 1 or 11, or scene 3; for example, shareFrom 8 in
        // scene 2 shows the list unchanged.
        if (shareFrom == 1 || shareFrom == 11 || scene == 3) {
            val filterConversations: MutableList<UserConversation> = ArrayList()
            conversations?.forEach {
                if (it.user != null) {
                    //避免显示被邀请的
                    val idEcpt = it.user.userIdEcpt
                    // Users are matched by their decrypted id, while groups below are matched by
                    // the group id as a string.
                    if (!isUserInvited(idEcpt)) {
                        filterConversations.add(it)
                    }
                } else if (it.imGroup != null) {
                    // Groups are dropped entirely when showGroupChat is false, even if they are
                    // not yet invited.
                    if (showGroupChat && !isGroupInvited(it.imGroup.groupId.toString())) {
                        filterConversations.add(it)
                    }
                }
            }

            // If filtering removes every entry, the recent-page empty view is shown, just as for
            // an empty source list.
            if (!CollectionUtils2.isEmpty(filterConversations)) {
                conversationAdapter.setList(filterConversations)
                conversationAdapter.resetSelectionFlags(conversationAdapter.data.size)
            } else {
                conversationAdapter.setList(null)
                conversationAdapter.setEmptyView(configureEmptyView("page_recent"))
            }
        } else {
            if (!CollectionUtils2.isEmpty(conversations)) {
                conversationAdapter.setList(conversations)
                conversationAdapter.resetSelectionFlags(conversationAdapter.data.size)
            } else {
                conversationAdapter.setList(null)
                conversationAdapter.setEmptyView(configureEmptyView("page_recent"))
            }
        }
    }


    override fun initView() {
        super.initView()
        // Arguments are read here, so they must be set before the view is created, as newInstance
        // does.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareFrom = arguments?.getInt("share_from_to") ?: 0
        // Defaults to true when the key was never written, which newInstance does when the scene
        // is not 3 and the share source is not 1.
        showGroupChat = arguments?.getBoolean("isShowGroupChat", true) ?: true
        conversationAdapter.setOnItemSelectedListener(itemSelectedListener)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = conversationAdapter
        shareCallback = InviteShareCallback()
        // Sources 1, 8 and 13 use a per-row invite button; every other source treats a tap on the
        // whole row as a share.
        if (shareFrom == 1
                || shareFrom == 8
                || shareFrom == 13) {

            conversationAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_invite -> {
                        val data = adapter.data[position] as UserConversation
                        if (data.user != null) {
                            // For users, the button is disabled and the id is marked as selected
                            // right away, before the server replies.
                            view.isEnabled = false
                            (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                            conversationAdapter.getSelectedUserIds().add(data.user.userIdEcpt)
                            EventBusHelper.post(
                                    RoomInviteEvent(
                                            data.user.userIdEcpt,
                                            1
                                    )
                            )
                            // The invite toast and share message are sent only once the target's
                            // app version call returns; the message uses the plain userId, not the
                            // id used for selection.
                            UserRequests.getTargetAppVersion2(data.user.userIdEcpt, object : SimpleHttpCallback<UserAppVersion?>() {
                                override fun onNext(userAppVersion: UserAppVersion?) {
                                    ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                                    sendShareMessage(data.user.userId.toString(), inviteUserInfo, 2)
                                    reportShare("Friend")
                                }
                            })
                        } else if (data.imGroup != null) {
                            val chatService = SoulRouter.instance().service(ChatService::class.java)
                            // Decided by the invite info's shareSource, not by shareFrom; sources
                            // 8 and 13 send a link card through ChatService and report the result
                            // through InviteShareCallback.
                            if (inviteUserInfo?.shareSource == 8 || inviteUserInfo?.shareSource == 13) {
                                conversationAdapter.getSelectedUserIds().add(data.imGroup.groupId.toString())
                                view.isEnabled = false
                                (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                                val parameters = HashMap<String, Any?>()
                                parameters["thumb"] = inviteUserInfo?.shareBg
                                parameters["thumbImage"] = inviteUserInfo?.shareBg
                                parameters["url"] = inviteUserInfo?.shareUrl
                                parameters["title"] = inviteUserInfo?.roomName
                                parameters["content"] = inviteUserInfo?.shareContent
                                parameters["imGroupUser"] = data.imGroup
                                parameters["linkType"] = 1
                                parameters["soulUrl"] = inviteUserInfo?.soulUrl
                                chatService?.sendLinkShareMessage(parameters, shareCallback)
                            } else {
                                // Other sources first ask the server whether the room may be
                                // shared; the button is disabled and the group selected only when
                                // that check succeeds.
                                inviteRoom { success: Boolean, toast: String ->
                                    if (success) {
                                        view.isEnabled = false
                                        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                                        ToastPresenter.showStringRes(R.string.c_vp_room_invite_group_toast)
                                        conversationAdapter.getSelectedUserIds().add(data.imGroup.groupId.toString())
                                        chatService?.senWelneLorInviteMessageToGroup(shareFrom,
                                                data.imGroup.groupId.toString(),
                                                inviteUserInfo?.roomId,
                                                inviteUserInfo?.roomName,
                                                if (shareFrom == 11) inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                                                inviteUserInfo?.atmosId,
                                                inviteUserInfo?.ucode,
                                                inviteUserInfo?.ownerId,
                                                data.imGroup)
                                    } else {
                                        // On a refusal the server's toast text is shown and the
                                        // button stays enabled.
                                        ToastPresenter.showString(toast)
                                    }
                                }
                            }
                            // Reported as soon as the tap is handled, before any async result is
                            // known.
                            reportShare("Chatgroup")
                        }
                        // Runs at once, so changes made later in async callbacks depend on the
                        // direct view edits above.
                        conversationAdapter.notifyItemChanged(position)
                    }
                }
            }
        } else {
            conversationAdapter.setOnItemClickListener { adapter, view, position: Int ->
                val conversation = adapter.getItem(position) as UserConversation
                // Sending is left to handleConversationClick; this listener only adds channel
                // reporting by conversation type.
                handleConversationClick(conversation)
                if (conversation.user != null) {
                    reportShareChannel("Friend")
                } else if (conversation.imGroup != null) {
                    reportShareChannel("Chatgroup")
                }
            }
        }
    }

    private fun isUserInvited(idEcpt: String?): Boolean {
        // False when there is no invite info or no userList.
        return inviteUserInfo?.userList?.contains(UserSession.decryptUserId(idEcpt)) ?: false
    }


    private fun isGroupInvited(groupId: String?): Boolean {
        return inviteUserInfo?.userList?.contains(groupId) ?: false
    }

    /**
     * Does nothing without invite info; source 8 goes through ShareChannelHelper and every other
     * source goes to ShareAnalytics.
     */
    private fun reportShare(channel: String) {
        inviteUserInfo?.run {
            if (this.shareSource == 8) {
                ShareChannelHelper.shareWithChannel(this.shareSource, this.appId, channel, this.roomId)
            } else {
                ShareAnalytics.trackShareItemClick(channel, this.roomId, "2", "18")
            }
        }

    }

    /**
     * Posts an IMShareStatusEvent tagged group_chat on success or failure so other screens can
     * react to the group share result.
     */
    class InviteShareCallback : ShareCallBack {
        override fun onFailed(): Boolean {
            ToastPresenter.showString("邀请发送失败")
            EventBusHelper.post(IMShareStatusEvent().apply {
                message = "fail"
                success = false
                type = "group_chat"
            })
            // Returns true for failure and success but false for cancel, with no toast or event on
            // cancel.
            return true
        }

        override fun onSuccess(): Boolean {
            ToastPresenter.showStringRes(R.string.c_vp_room_invite_group_toast)
            EventBusHelper.post(IMShareStatusEvent().apply {
                message = "success"
                success = true
                type = "group_chat"
            })
            return true
        }

        override fun onCancel(): Boolean {
            return false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes the last invite request; AutoDispose also ends it with the fragment lifecycle.
        if (inviteSubscriber != null) {
            inviteSubscriber?.dispose()
        }
    }

    private fun inviteRoom(callback: (Boolean, String) -> Unit) {
        // A missing roomId is sent as 0L.
        inviteSubscriber = GroupRepository.checkShareStatus(1, 1, inviteUserInfo?.roomId?.stringToLong() ?: 0L)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<HttpNormalResult>() {
                    override fun onNext(t: HttpNormalResult?) {
                        // A null response is treated as failure with an empty toast, so the
                        // callback always gets two non-null values.
                        val status = t?.status ?: false
                        val toast = t?.toast ?: ""
                        callback.invoke(status, toast)
                    }

                }))
    }

    /**
     * Searches the unfiltered recent list, so entries hidden by initData can reappear in results.
     */
    fun searchConversations(content: String) {
        // With nothing to search, the search empty view is set directly, without switching
        // threads.
        if (CollectionUtils2.isEmpty(conversations)) {
            conversationAdapter.setList(null)
            conversationAdapter.setEmptyView(configureEmptyView("page_search"))
        } else {
            LightExecutor.executeIo(object : NamedTask("chat_search") {

                override fun execute() {
                    val filterConversations = conversations?.filterTo(ArrayList()) {
                        // Names and content are lowercased with the default locale.
                        // A conversation with no name never matches.
                        getConversationName(it)?.lowercase(Locale.getDefault())?.contains(content.lowercase(Locale.getDefault())) == true
                    }
                    // Results are usually produced on an IO thread and posted to the main handler;
                    // if the task happens to run on the main thread, they are applied directly.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post(SearchResultRunnable(filterConversations, this@PartyRecentChatFragment))
                    } else {
                        if (!CollectionUtils2.isEmpty(filterConversations)) {
                            conversationAdapter.setList(filterConversations)
                            conversationAdapter.resetSelectionFlags(conversationAdapter.data.size)
                        } else {
                            conversationAdapter.setList(null)
                            conversationAdapter.setEmptyView(configureEmptyView("page_search"))
                        }
                    }
                }

            })
        }
    }


    /**
     * Applies search results on the main thread; it holds a direct reference to the fragment so it
     * can reach the adapter.
     */
    private class SearchResultRunnable(private val list: List<UserConversation>?, private val fragment: PartyRecentChatFragment) : Runnable {
        override fun run() {
            // Empty or null results show the search-page empty view rather than the recent-page
            // one.
            if (!CollectionUtils2.isEmpty(list)) {
                fragment.conversationAdapter.setList(list)
                fragment.conversationAdapter.resetSelectionFlags(fragment.conversationAdapter.data.size)
            } else {
                fragment.conversationAdapter.setList(null)
                fragment.conversationAdapter.setEmptyView(fragment.configureEmptyView("page_search"))
            }
        }

    }

    companion object {
        /**
         * Packs every value into the arguments bundle under the keys that initView and the base
         * class read.
         */
        fun newInstance(shareSource: Int, chatShareInfo: ChatShareInfo?, inviteUserInfo: InviteUserInfo?, scene: Int = 2, type: Int = 0): PartyRecentChatFragment {
            val fragment = PartyRecentChatFragment()
            val bundle = Bundle()
            bundle.run {
                putParcelable("chat_share_info", chatShareInfo)
                putSerializable("invite_user_info", inviteUserInfo)
                putInt("share_from_to", shareSource)
                putInt("scene", scene)
                putInt("key_tab_type", type)
                // Scene 3 hides group chats, but the check below can turn them back on.
                if (3 == scene) {
                    putBoolean("isShowGroupChat", false)
                }
                inviteUserInfo?.run {
                    // An invite with shareSource 1 always shows group chats, so scene 3 with
                    // shareSource 1 still ends up true.
                    if (this.shareSource == 1) {
                        putBoolean("isShowGroupChat", true)

                    }
                }
            }
            fragment.arguments = bundle
            return fragment
        }

    }
}
