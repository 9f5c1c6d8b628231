/*
 * Lists the current user's follow relations, loaded 30 at a time through
 * UserRequests.getFollowUsers, so one of them can receive a room invite or a shared conversation.
 * Arguments packed by create are read in initView before the adapter is first touched, and
 * shareFromTo then picks either per-row invite buttons or whole-row clicks. Browsing advances
 * pageCursor and caches the rows in userList, while search replaces the shown rows without
 * touching either. refreshUserList leaves search and restores the cache, and EventBus events mark
 * rows as selected or force a redraw.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.PartyCloseUserAdapter
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.event.RoomInviteEvent
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareAnalytics
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.imlib.Conversation
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.profile.UserSession
import app.user.UserRequests
import app.util2.CollectionUtils2

@RegisterEventBus
class PartyCloseFriendFragment : BaseShareFragment() {
    companion object Factory {
        /**
         * Only "invite_user_info" and "share_from_to" are read back in this class, so those keys
         * must stay in step with initView.
         */
        fun create(
            shareFromTo: Int,
            shareInfo: ChatShareInfo?,
            inviteUserInfo: InviteUserInfo?,
            scene: Int,
            tabType: Int
        ): PartyCloseFriendFragment {
            val fragment = PartyCloseFriendFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat_share_info", shareInfo)
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", shareFromTo)
            bundle.putInt("scene", scene)
            bundle.putInt("key_tab_type", tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built on first access, which captures shareFromTo at that moment; initView sets shareFromTo
     * before it touches the adapter, so moving that access earlier would build it with 0.
     */
    private val userAdapter: PartyCloseUserAdapter by lazy {
        PartyCloseUserAdapter(shareFromTo, scene)
    }
    /**
     * Copy of the browse rows, refreshed after each non-search load and used by refreshUserList to
     * leave search without a request.
     */
    private var userList: MutableList<UserBean> = ArrayList()
    /**
     * Starts at "0", then takes the server's cursor after each browse page, or "-1" once a browse
     * page comes back empty.
     */
    private var pageCursor: String = "0"
    /**
     * Set by search and cleared only by refreshUserList; while true, load-more ends at once
     * instead of fetching.
     */
    private var isSearching = false
    private var inviteUserInfo: InviteUserInfo? = null
    private var shareFromTo: Int = 0

    override fun initView() {
        super.initView()

        // 初始化参数
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        // Falls back to 0 when the argument is absent, which selects the row-click mode below.
        shareFromTo = arguments?.getInt("share_from_to") ?: 0

        // 配置adapter
        userAdapter.setItemSelectedListener(getItemSelectedListener())
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = userAdapter

        // 设置点击事件
        setupClickListeners()

        // 配置加载更多
        setupLoadMore()
    }

    private fun setupClickListeners() {
        // Modes 1, 8 and 13 share the invite-button behaviour; every other value opens a
        // conversation on row tap.
        when (shareFromTo) {
            1 -> setupInviteButtonClicks()
            8 -> setupInviteButtonClicks()
            13 -> setupInviteButtonClicks()
            else -> setupUserClicks()
        }
    }

    private fun setupInviteButtonClicks() {
        userAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_invite) {
                // The button is disabled and its id marked selected before the request, so a
                // second tap cannot invite twice and the rebound row shows the invited state.
                view.isEnabled = false
                (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)

                val userInfo = adapter.data[position] as UserBean
                userAdapter.selectedUserIds.add(userInfo.userIdEcpt)
                userAdapter.notifyItemChanged(position)

                // Posted with type 2; handleEvent here only reacts to type 1, so this post does
                // not add the id a second time.
                EventBusHelper.post(RoomInviteEvent(userInfo.userIdEcpt, 2))
                // The toast, share message and analytics run only when this lookup reaches onNext,
                // and the returned version is not inspected.
                UserRequests.getTargetAppVersion2(userInfo.userIdEcpt, object : SimpleHttpCallback<UserAppVersion>() {
                    override fun onNext(t: UserAppVersion?) {
                        ToastPresenter.showStringRes(R.string.c_vp_room_invite_toast)
                        val userId = UserSession.genUserIdFromEcpt(userInfo.userIdEcpt)
                        sendShareMessage(userId, inviteUserInfo, 1)
                        triggerShare()
                    }
                })
            }
        }
    }

    private fun setupUserClicks() {
        userAdapter.setOnItemClickListener { adapter, view, position ->
            val userInfo = adapter.getItem(position) as UserBean

            // Only the signature is copied into the IM bean; the conversation is keyed by the
            // encrypted user id.
            val imUserBean = ImUserBean()
            imUserBean.signature = userInfo.signature
            val conversation = Conversation(0, userInfo.userIdEcpt, null)
            val userConversation = UserConversation(imUserBean, conversation)
            handleConversationClick(userConversation)
            reportShareChannel("Friend")
        }
    }

    private fun setupLoadMore() {
        // With this off, a first page too short to fill the list does not start load-more by
        // itself.
        userAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        userAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        userAdapter.loadMoreModule.setOnLoadMoreListener {
            if (isSearching) {
                userAdapter.loadMoreModule.loadMoreEnd()
                return@setOnLoadMoreListener
            }
            loadUsers("", pageCursor, 1)
        }
    }

    override fun initData() {
        super.initData()
        loadUsers("", pageCursor, 0)
    }

    /**
     * loadType 0 is the first page, 1 is load-more and 2 is search; each request asks for 30 users
     * and search always passes cursor "0".
     */
    private fun loadUsers(keyword: String, startPage: String, loadType: Int) {
        UserRequests.getFollowUsers(tabType.toString(), startPage, 30,
            keyword, object : SimpleHttpCallback<UserFollowBean>() {
                override fun onNext(t: UserFollowBean?) {
                    if (t == null || CollectionUtils2.isEmpty(t.userList)) {
                        // An empty or missing browse page sets the cursor to "-1"; loadType then decides
                        // between the empty view, ending load-more, or the search empty view.
                        if (loadType != 2) pageCursor = "-1"
                        when (loadType) {
                            0 -> {
                                userAdapter.setList(null)
                                userAdapter.setEmptyView(configureEmptyView("page_friend"))
                            }
                            1 -> userAdapter.loadMoreModule.loadMoreEnd()
                            2 -> {
                                userAdapter.setList(null)
                                userAdapter.setEmptyView(configureEmptyView("page_search"))
                            }
                        }
                        return
                    }

                    // In mode 1, users already listed in inviteUserInfo are dropped, so a page of
                    // 30 with 5 already invited shows 25 rows.
                    val userList = if (shareFromTo == 1) {
                        t.userList.filterNot { isUserInvited(it.userIdEcpt) }
                    } else {
                        t.userList
                    }

                    when (loadType) {
                        0, 2 -> {
                            userAdapter.setList(userList)
                            // Flags are reset to the full row count, so after appending a second
                            // page of 30 they cover 60 rows, not just the new ones.
                            userAdapter.resetSelectedFlags(userAdapter.data.size)
                        }
                        1 -> {
                            userAdapter.addData(userList)
                            userAdapter.resetSelectedFlags(userAdapter.data.size)
                            userAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    // Search results neither move the cursor nor overwrite the cache, so leaving
                    // search resumes paging from the browse position.
                    if (loadType != 2) {
                        pageCursor = t.pageCursor
                        // A fresh ArrayList, so later adapter edits do not change the cached rows.
                        this@PartyCloseFriendFragment.userList = ArrayList(userAdapter.data)
                    }
                }
            })
    }

    private fun isUserInvited(userIdEcpt: String): Boolean {
        // False when there is no invite info or it has no user list.
        return inviteUserInfo?.userList?.contains(UserSession.genUserIdFromEcpt(userIdEcpt)) ?: false
    }

    private fun triggerShare() {
        inviteUserInfo?.let {
            // Source 8 goes through ShareChannelHelper with its appId; any other source is only
            // recorded with fixed analytics values.
            if (it.shareSource != 8) {
                ShareAnalytics.trackShareItemClick("Friend", it.roomId, "2", "18")
            } else {
                ShareChannelHelper.shareWithChannel(it.shareSource, it.appId, "Friend", it.roomId)
            }
        }
    }

    fun search(content: String) {
        isSearching = true
        loadUsers(content, "0", 2)
    }

    fun notifyDataChanged() {
        userAdapter.notifyDataSetChanged()
    }

    /**
     * Restores the cached rows, or the friend empty view if none were cached; pageCursor is left
     * as browsing set it.
     */
    fun refreshUserList() {
        isSearching = false
        if (!CollectionUtils2.isEmpty(userList)) {
            userAdapter.setList(userList)
            userAdapter.resetSelectedFlags(userAdapter.data.size)
        } else {
            userAdapter.setList(null)
            userAdapter.setEmptyView(configureEmptyView("page_friend"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        notifyDataChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: RoomInviteEvent?) {
        if (event != null && !TextUtils.isEmpty(event.userIdEcpt)) {
            // Only type 1 events add an id, and an id already present is skipped, so repeated
            // events do not duplicate it.
            if (event.type == 1 && !userAdapter.selectedUserIds.contains(event.userIdEcpt)) {
                userAdapter.selectedUserIds.add(event.userIdEcpt)
                userAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onShareFinished() {
        // Runs when the base class reports a finished share and clears the adapter's current
        // selection.
        userAdapter.unselectCurrent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
