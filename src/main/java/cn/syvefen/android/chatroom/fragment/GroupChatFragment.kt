/*
 * Shows the user's group conversations from the chat service so a share or a room invite can be
 * sent to a group. The factory methods store arguments that initView reads, and shareFromTo must
 * be set before the lazy adapter is first used, because the adapter keeps the value it saw then.
 * Sources 1, 8 and 11 put an invite button on each row; sources 1 and 11 first pass a server check
 * in requestInviteCheck. Any other source hands a tapped row to handleConversationClick. search
 * filters the cached list on a background thread and applies the result on the main thread.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nearby.GroupRepository
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.UserConversationAdapter
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import task.NamedTask
import app.util2.CollectionUtils2
import java.util.Locale

/**
 * @Description 群组
 */
class GroupChatFragment : BaseShareFragment() {

    /**
     * Holds the latest share-status check so onDestroy can dispose it; each requestInviteCheck
     * replaces it.
     */
    private var subscriber: HttpSubscriber<HttpNormalResult?>? = null
    /**
     * Full list from the chat service, never replaced by search, so refreshList can restore the
     * unfiltered rows after a search.
     */
    private var conversations: List<UserConversation>? = null
    private var shareFromTo = 0
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Created in initView and cleared in onDestroy; only the source-8 link share receives it, so
     * only that path shows its toasts and posts its events.
     */
    private var shareCallback: InviteShareCallback? = null
    /**
     * The lazy initializer reads shareFromTo once, so an adapter touched before initView would
     * keep 0.
     */
    private val adapter: UserConversationAdapter by lazy {
        UserConversationAdapter(
            shareFromTo,
            scene
        )
    }

    companion object {
        /**
         * Stores every argument under the keys that initView and the base fragment read back; a
         * null chatShareInfo or inviteUserInfo is stored as null.
         */
        fun newInstance(
            shareFromTo: Int,
            chatShareInfo: ChatShareInfo?,
            inviteUserInfo: InviteUserInfo?,
            source: Int
        ): GroupChatFragment {
            val fragment = GroupChatFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat_share_info", chatShareInfo)
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", shareFromTo)
            bundle.putInt("scene", source)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets no share info and no scene; when inviteUserInfo is null, share_from_to falls back
         * to 1, which selects invite mode with the server check.
         */
        fun newInviteInstance(
            inviteUserInfo: InviteUserInfo?
        ): GroupChatFragment {
            val fragment = GroupChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", inviteUserInfo?.shareSource ?: 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareCallback = null
        subscriber?.dispose()
    }

    /**
     * Clears the selected rows once a share completes, so the invite buttons of those rows can be
     * used again.
     */
    override fun onShareFinished() {
        adapter.clearSelection()
    }

    /**
     * A null or empty list from the service shows the "page_group" empty view instead of rows;
     * otherwise the selection states are resized to the row count.
     */
    override fun initData() {
        super.initData()
        val chatService = SoulRouter.instance().service(ChatService::class.java)
        conversations = chatService?.groupConversationList
        if (!CollectionUtils2.isEmpty(conversations)) {
            adapter.setList(conversations)
            adapter.resetSelectedStates(adapter.data.size)
        } else {
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_group"))
        }
    }

    override fun initView() {
        super.initView()
        val bundle = arguments
        inviteUserInfo = bundle?.getSerializable("invite_user_info") as? InviteUserInfo
        // getInt gives 0 for a missing key, and a null bundle also yields 0, which leads to plain
        // share mode.
        shareFromTo = bundle?.getInt("share_from_to") ?: 0
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        when (shareFromTo) {
            1, 8, 11 -> {
                adapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id != R.id.btn_invite) return@setOnItemChildClickListener
                    // These sources must pass a server-side check before the invite is sent
                    if (shareFromTo == 1 || shareFromTo == 11) {
                        // The lambda runs from InviteSubscriber.onNext; a failed check only shows
                        // the server toast, and the row stays enabled.
                        requestInviteCheck { status: Boolean, toast: String ->
                            if (!status) {
                                ToastPresenter.showString(toast)
                                return@requestInviteCheck
                            } else {
                                sendInvite(view, adapter, position)
                            }
                        }
                    } else {
                        sendInvite(view, adapter, position)
                    }
                }
            }
            else -> {
                // Share mode: the whole row is clickable, and the base class's
                // handleConversationClick handles the conversation.
                adapter.setOnItemClickListener { adapter, _, position ->
                    val conversation = adapter.getItem(position) as UserConversation
                    handleConversationClick(conversation)
                    reportShareChannel("Chatgroup")
                }
            }
        }
        shareCallback = InviteShareCallback()
    }

    /**
     * Marks the group as selected and disables its button before sending, so a second tap on the
     * same row cannot send another invite.
     */
    private fun sendInvite(view: View, adapter: UserConversationAdapter, position: Int) {
        val conversation = adapter.data[position]
        // The selected set holds group ids as strings, for example groupId 42 is added as "42".
        this.adapter.getSelectedUserIds().add(conversation.imGroup.groupId.toString())
        view.isEnabled = false
        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
        // Rebinds the row so the adapter redraws it in its selected state.
        this.adapter.notifyItemChanged(position)
        val chatService = SoulRouter.instance().service(ChatService::class.java)
        // Source 8 sends a link card built from the invite info, and the result comes back through
        // shareCallback; every other source sends a room invite message with no callback.
        if (inviteUserInfo != null && inviteUserInfo?.shareSource == 8) {
            val linkInfo: MutableMap<String?, Any?> = HashMap()
            linkInfo["thumb"] = inviteUserInfo?.shareBg
            linkInfo["thumbImage"] = inviteUserInfo?.shareBg
            linkInfo["url"] = inviteUserInfo?.shareUrl
            linkInfo["title"] = inviteUserInfo?.roomName
            linkInfo["content"] = inviteUserInfo?.shareContent
            linkInfo["imGroupUser"] = conversation.imGroup
            linkInfo["linkType"] = 1
            linkInfo["soulUrl"] = inviteUserInfo?.soulUrl
            chatService?.sendLinkShareMessage(linkInfo, shareCallback)
        } else {
            // A missing roomId is sent as an empty string; source 11 sends the user's avatar as
            // the image, while other sources send shareBg.
            chatService?.senWelneLorInviteMessageToGroup(
                shareFromTo,
                conversation.imGroup.groupId.toString(),
                inviteUserInfo?.roomId ?: "",
                inviteUserInfo?.roomName,
                if (inviteUserInfo?.shareSource == 11) inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                inviteUserInfo?.atmosId,
                inviteUserInfo?.ucode,
                inviteUserInfo?.ownerId,
                conversation.imGroup
            )
        }
        reportInviteShare()
    }

    /**
     * Without inviteUserInfo nothing is reported; source 8 goes through the channel helper, and
     * other sources go to the share item click tracker.
     */
    private fun reportInviteShare() {
        val inviteInfo = inviteUserInfo ?: return
        if (inviteInfo.shareSource == 8) {
            ShareChannelHelper.shareWithChannel(inviteInfo.shareSource, inviteInfo.appId, "Chatgroup", inviteInfo.roomId)
        } else {
            ShareAnalytics.trackShareItemClick(
                "Chatgroup",
                inviteInfo.roomId,
                "2",
                "18"
            )
        }
    }

    private fun requestInviteCheck(function: (Boolean, String) -> Unit) {
        // A null inviteUserInfo or roomId becomes room 0, and that value is still sent to the
        // check.
        val roomId = inviteUserInfo?.roomId?.stringToLong() ?: 0L
        // AutoDispose ties the request to this fragment's lifecycle, so the result is dropped once
        // the fragment has ended.
        subscriber = GroupRepository.checkShareStatus(1, 1, roomId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(InviteSubscriber(function)))
    }

    /**
     * Re-renders from the cached list without asking the chat service again, using the same
     * empty-view rule as initData.
     */
    fun refreshList() {
        if (!CollectionUtils2.isEmpty(conversations)) {
            adapter.setList(conversations)
            adapter.resetSelectedStates(adapter.data.size)
        } else {
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_group"))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * With no cached conversations, the search empty view appears at once and no background task
     * is started.
     */
    fun search(content: String) {
        if (!CollectionUtils2.isEmpty(conversations)) {
            LightExecutor.executeIo(object : NamedTask("chat_search") {
                override fun execute() {
                    // Both the conversation name and the search text are lowercased before
                    // matching.
                    val list: ArrayList<UserConversation>? = conversations?.filter { conversation ->
                        (conversation.imGroup?.groupName ?: conversation.user?.alias)?.lowercase(Locale.getDefault())
                            ?.contains(content.lowercase(Locale.getDefault())) == true
                    }?.toCollection(ArrayList())
                    // Adapter changes must happen on the main thread, so a result from a worker
                    // thread is posted; if the task happened to run on the main thread, the list
                    // is applied directly.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post(SearchResultRunnable(list, this@GroupChatFragment))
                    } else {
                        if (!CollectionUtils2.isEmpty(list)) {
                            adapter.setList(list)
                            adapter.resetSelectedStates(adapter.data.size)
                        } else {
                            adapter.setList(null)
                            adapter.setEmptyView(configureEmptyView("page_search"))
                        }
                    }
                }
            })
        } else {
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_search"))
        }

    }

    /**
     * Applies a search result on the main thread with the same rules as the inline branch: an
     * empty or null list shows the "page_search" empty view.
     */
    private class SearchResultRunnable(
        private val list: List<UserConversation>?,
        private val fragment: GroupChatFragment
    ) :
        Runnable {
        override fun run() {
            if (!CollectionUtils2.isEmpty(list)) {
                fragment.adapter.setList(list)
                fragment.adapter.resetSelectedStates(fragment.adapter.data.size)
            } else {
                fragment.adapter.setList(null)
                fragment.adapter.setEmptyView(fragment.configureEmptyView("page_search"))
            }
        }
    }

    private class InviteSubscriber(private val function: (Boolean, String) -> Unit) :
        HttpCallback<HttpNormalResult?>() {
        /**
         * A null result counts as a failed check with an empty toast text.
         */
        override fun onNext(result: HttpNormalResult?) {
            val status: Boolean = result?.status ?: false
            val msg = result?.toast ?: ""
            function(status, msg)
        }
    }

    /**
     * Shows a toast for the outcome and posts an IMShareStatusEvent of type "group_chat" carrying
     * success or fail; returning true from onSuccess and onFailed marks the outcome as handled.
     */
    class InviteShareCallback : ShareCallBack {

        override fun onSuccess(): Boolean {
            ToastPresenter.showStringRes(R.string.c_vp_room_invite_group_toast)
            val event = IMShareStatusEvent()
            event.message = "success"
            event.success = true
            event.type = "group_chat"
            EventBusHelper.post(event)
            return true
        }

        override fun onFailed(): Boolean {
            ToastPresenter.showString("邀请发送失败")
            val event = IMShareStatusEvent()
            event.message = "fail"
            event.success = false
            event.type = "group_chat"
            EventBusHelper.post(event)
            return true
        }

        override fun onCancel(): Boolean {
            // Cancel shows nothing, posts no event and returns false.
            return false
        }
    }

}
