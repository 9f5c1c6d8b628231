/*
 * Shows a paged list of followed users that the current user can share to or invite into a room,
 * loaded 30 at a time through UserRequests.getFollowUsers into a CloseUserAdapter. initView reads
 * the arguments and picks the click behaviour from shareFromTo: an invite button for sources 1, 8
 * and 11, or a whole-row click for anything else. initData loads the first page and loadMore
 * appends further pages. searchUsers replaces the rows without moving the cursor or the cached
 * list, so showUsers can restore them afterwards. Event bus events either rebind the list or mark
 * users as invited.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.CloseUserAdapter
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.event.RoomInviteEvent
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.imlib.Conversation
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.eventbus.EventBusHelper
import app.profile.UserSession
import app.user.UserRequests
import app.util2.CollectionUtils2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RegisterEventBus
class CloseFriendFragment : BaseShareFragment() {

    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Chooses the row click behaviour in initView, and is passed to the lazily built adapter. The
     * value 1 also hides users already present in inviteUserInfo.userList.
     */
    private var shareFromTo = 0

    /**
     * Starts at "0" and is replaced by each non-search response's cursor. It becomes "-1" after an
     * empty non-search response, and loadMore sends it unchanged.
     */
    private var pageCursor = "0"
    /**
     * Copy of the adapter rows after each non-search load, which showUsers puts back after a
     * search.
     */
    private var userList: MutableList<UserBean> = mutableListOf()
    /**
     * True from searchUsers until showUsers; while it is set, loadMore ends straight away instead
     * of paging the search.
     */
    private var isSearching = false

    /**
     * The lazy block reads shareFromTo on first access, so share_from_to must already be read from
     * the arguments before anything touches adapter.
     */
    private val adapter: CloseUserAdapter by lazy {
        CloseUserAdapter(shareFromTo, scene)
    }

    override fun initData() {
        super.initData()
        fetchUsers("", pageCursor, 0)
    }

    override fun initView() {
        super.initView()
        val bundle = arguments
        // The safe cast leaves inviteUserInfo null if the key is missing or holds another type, so
        // every later use goes through ?. or a null check.
        inviteUserInfo = bundle?.getSerializable("invite_user_info") as? InviteUserInfo
        shareFromTo = bundle?.getInt("share_from_to") ?: 0
        adapter.setItemSelectedListener(itemSelectedListener)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        when (shareFromTo) {
            1, 8, 11 -> {
                adapter.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view, i ->
                    if (view.id != R.id.btn_invite) return@setOnItemChildClickListener
                    // The button is disabled and relabelled before the request runs, so tapping
                    // the same row again cannot send a second invite.
                    view.isEnabled = false
                    (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                    val userBean = baseAdapter.data[i] as UserBean
                    // Adds the id to the adapter's user-id set before notifyItemChanged rebinds
                    // the row.
                    adapter.getUserIds().add(userBean.userIdEcpt)
                    adapter.notifyItemChanged(i)
                    // Posted with type 2, while handleEvent here only acts on type 1, so this
                    // fragment does not react to its own post.
                    EventBusHelper.post(RoomInviteEvent(userBean.userIdEcpt, 2))
                    // The returned version is never read: the toast, private message and share
                    // tracking run only when onNext is called.
                    UserRequests.getTargetAppVersion2(userBean.userIdEcpt, object : SimpleHttpCallback<UserAppVersion>() {
                        override fun onNext(userAppVersion: UserAppVersion?) {
                            ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                            sendShareMessage(UserSession.genUserIdFromEcpt(userBean.userIdEcpt))
                            trackShare()
                        }
                    })
                }
            }
            else -> {
                adapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, _, i ->
                    onItemClick(baseAdapter, i)
                }
            }
        }
        // With isAutoLoadMore off, further pages are fetched only through the registered loadMore
        // listener.
        adapter.loadMoreModule.run {
            isAutoLoadMore = false
            setOnLoadMoreListener { loadMore() }
        }
    }

    /**
     * Wraps the row in a UserConversation, an ImUserBean carrying only the signature plus a
     * Conversation keyed by userIdEcpt, and hands it to the base class's handleConversationClick
     * before reporting the "Friend" channel.
     */
    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, position: Int) {
        val user = baseAdapter.getItem(position) as UserBean
        val user1 = ImUserBean().apply { signature = user.signature }
        val conversation =
            Conversation(0, user.userIdEcpt, null)
        handleConversationClick(UserConversation(user1, conversation))
        reportShareChannel("Friend")
    }

    override fun onShareFinished() {
        adapter.clearSelectedStatus()
    }

    private fun loadMore() {
        if (isSearching) {
            adapter.loadMoreModule.loadMoreEnd()
            return
        }
        fetchUsers("", pageCursor, 1)
    }
    /**
     * Returns false whenever inviteUserInfo or its userList is null; otherwise it compares the id
     * converted by genUserIdFromEcpt.
     */
    private fun isInvited(userIdEcpt: String?): Boolean {
        return inviteUserInfo?.userList?.contains(
            UserSession.genUserIdFromEcpt(
                userIdEcpt
            )
        ) == true
    }
    // mode: 0 = first page, 1 = load more, 2 = search
    private fun fetchUsers(keyword: String?, cursor: String?, mode: Int) {
        UserRequests.getFollowUsers(
            tabType.toString(),
            cursor,
            30,
            keyword,
            object : SimpleHttpCallback<UserFollowBean?>() {
                override fun onNext(t: UserFollowBean?) {
                    // An empty result is handled per mode and the method returns early, so the
                    // list handling below only ever sees a non-empty userList.
                    if (t == null || CollectionUtils2.isEmpty(
                            t.userList
                        )
                    ) {
                        // Set for every mode except search whenever the response is null or
                        // empty.
                        if (mode != 2) pageCursor = "-1"
                        // For example, an empty first page shows the "page_friend" empty view, and
                        // an empty search shows "page_search". An empty load-more page keeps the
                        // existing rows and only ends loading.
                        when (mode) {
                            0 -> {
                                adapter.setList(null)
                                adapter.setEmptyView(configureEmptyView("page_friend"))
                            }
                            2 -> {
                                adapter.setList(null)
                                adapter.setEmptyView(configureEmptyView("page_search"))
                            }
                            else -> {
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                        return
                    }
                    // For example, a page of 30 in which 3 users appear in inviteUserInfo.userList
                    // shows 27 rows when shareFromTo is 1. Sources 8 and 11 show all 30.
                    val list: List<UserBean> = if (shareFromTo == 1) {
                            t.userList.filterNot { isInvited(it.userIdEcpt) }
                        } else {
                            t.userList
                        }
                    when (mode) {
                        // The first page and search results replace the rows, and resetStatus is
                        // sized to the new row count.
                        0, 2 -> {
                            adapter.setList(list)
                            adapter.resetStatus(adapter.data.size)
                        }

                        else -> {
                            // Load-more rows are appended, so resetStatus gets the total count,
                            // for example 30 + 30 = 60.
                            adapter.addData(list)
                            adapter.resetStatus(adapter.data.size)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    // Search results leave the cursor and userList alone, so loadMore and
                    // showUsers carry on from the pre-search state.
                    if (mode != 2) {
                        pageCursor = t.pageCursor
                        userList.clear()
                        userList.addAll(adapter.data)
                    }
                }
            })
    }

    /**
     * Builds the message map from inviteUserInfo. Source 8 uses the
     * thumb/url/title/content/soulUrl keys; other sources use the room keys, and source 11 takes
     * roomBg from userAvatar instead of shareBg. shareType is always 1.
     */
    private fun sendShareMessage(user: String?) {
        val chatService =
            SoulRouter.instance().service(IPrivateChatService::class.java)
        val model: MutableMap<String, Any?> = HashMap()
        if (inviteUserInfo?.shareSource == 8) {
            inviteUserInfo?.shareBg?.let {
                model["thumb"] = it
                model["thumbImage"] = it
            }

            inviteUserInfo?.ucode?.let {
                model["url"] = it
            }

            inviteUserInfo?.roomName?.let {
                model["title"] = it
            }

            inviteUserInfo?.atmosId?.let {
                model["content"] = it
            }

            inviteUserInfo?.soulUrl?.let {
                model["soulUrl"] = it
            }
        } else {
            inviteUserInfo?.roomId?.let {
                model["roomId"] = it
            }

            inviteUserInfo?.roomName?.let {
                model["roomName"] = it
                model["title"] = it
            }

            if (inviteUserInfo?.shareSource == 11) {
                inviteUserInfo?.userAvatar?.let {
                    model["roomBg"] = it
                }
            } else {
                inviteUserInfo?.shareBg?.let {
                    model["roomBg"] = it
                }
            }

            inviteUserInfo?.ucode?.let {
                model["ucode"] = it
            }

            inviteUserInfo?.atmosId?.let {
                model["roomAtmosphere"] = it
            }
        }
        model["ownerId"] = inviteUserInfo?.ownerId
        model["shareSource"] = inviteUserInfo?.shareSource
        model["shareType"] = 1
        // ownerId and shareSource may be null, and filterValues drops those entries before the
        // cast to non-null values. If the router returns no chat service, nothing is sent.
        chatService?.sendPrivateMsg(user, model.filterValues { it != null } as Map<String, Any>)
    }

    /**
     * Does nothing without inviteUserInfo. Source 8 goes through ShareChannelHelper with appId and
     * roomId, and every other source goes through ShareAnalytics with fixed arguments.
     */
    private fun trackShare() {
        if (inviteUserInfo != null) {
            if (inviteUserInfo?.shareSource == 8) {
                ShareChannelHelper.shareWithChannel(inviteUserInfo!!.shareSource,
                    inviteUserInfo!!.appId,
                    "Friend", inviteUserInfo!!.roomId)
            } else {
                ShareAnalytics.trackShareItemClick("Friend",
                    inviteUserInfo!!.roomId,
                    "2", "18")
            }
        }
    }

    // 搜索用户
    fun searchUsers(content: String) {
        // Searches always start from cursor "0" in mode 2.
        isSearching = true
        fetchUsers(content, "0", 2)
    }

    // 刷新适配器
    protected fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Leaves search mode and shows the cached list, or the friend empty view if no page has loaded
     * any users.
     */
    fun showUsers() {
        isSearching = false
        if (!CollectionUtils2.isEmpty(userList)) {
            adapter.setList(userList)
            adapter.resetStatus(adapter.data.size)
        } else {
            adapter.setList(null)
            adapter.setEmptyView(configureEmptyView("page_friend"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        refreshAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: RoomInviteEvent?) {
        // Only type 1 events with a non-empty id count, and ids already held are skipped, so
        // duplicates cause no extra rebind.
        if (event != null && !TextUtils.isEmpty(event.userIdEcpt) && event.type == 1) {
            if (!adapter.getUserIds().contains(event.userIdEcpt)) {
                adapter.getUserIds().add(event.userIdEcpt)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object CloseFriendFragmentFactory{
        /**
         * share_from_to falls back to 1 when info?.shareSource yields null.
         */
        fun createFromInvite(info: InviteUserInfo?) = CloseFriendFragment().apply {
            arguments = Bundle().apply {
                putSerializable("invite_user_info", info)
                putInt("share_from_to", info?.shareSource ?: 1)
            }
        }

        /**
         * Of the keys written here, this class itself reads only invite_user_info and
         * share_from_to.
         */
        fun createWithShareInfo(
            shareSource: Int,          // 分享来源类型
            chatShareInfo: ChatShareInfo?, // 分享目标信息
            inviteUserInfo: InviteUserInfo?, // 邀请用户信息（可空）
            scene: Int,             // 场景
            type: Int,         // 标签类型
        ) = CloseFriendFragment().apply {
            arguments = Bundle().apply {
                putParcelable("chat_share_info", chatShareInfo)
                putSerializable("invite_user_info", inviteUserInfo)
                putInt("share_from_to", shareSource)
                putInt("scene", scene)
                putInt("key_tab_type", type)
            }
        }
    }
}
