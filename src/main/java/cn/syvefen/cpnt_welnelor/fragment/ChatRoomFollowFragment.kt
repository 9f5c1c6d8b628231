/*
 * Shows a paged list of chat rooms topped by two header views: an announcement banner and a strip
 * of followed rooms. A refresh fetches the announcement, the followed rooms and the first page of
 * rooms, and a scroll to the end fetches the next page. Three view-model LiveData observers bind
 * the results. The room observer picks its branch from loadState, which requestRooms sets before
 * each fetch, and it stores each response's pageCursor in extraTag for the next request. A
 * RemindEditRefreshBean event only raises loadEnabled, so the full reload runs at the next
 * onResume.
 */
package cn.syvefen.cpnt_welnelor.fragment

import cn.syvefen.android.lib.common.utils.dp
import android.os.Bundle
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.ChatRoomAnalytics
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RemindEditRefreshBean
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomFollowVM
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.PartyNoticeView
import cn.syvefen.cpnt_welnelor.widget.PartyRemindView
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import org.greenrobot.eventbus.Subscribe
import app.util2.CollectionUtils2

class ChatRoomFollowFragment : BaseWelneLorFragment<ChatRoomFollowVM>() {
    /**
     * Lazy, so the header views are built on first use in initView, once requireContext() is
     * valid.
     */
    private val partyNoticeView by lazy { PartyNoticeView(requireContext()) }
    private val partyRemindView by lazy { PartyRemindView(requireContext()) }
    /**
     * Inflated with no parent, so its layout params are set here by hand; showEmptyView later
     * lowers the height from 92dp to 80dp.
     */
    private val commonEmptyView by lazy {
        (layoutInflater.inflate(R.layout.c_vp_layout_follow_chat_room_empty, null) as TextView)
            .also {
                it.text = resources.getString(R.string.c_vp_im_room_care_empty_follow)
                it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(92))
            }
    }

    override fun createViewModel(): ChatRoomFollowVM? {
        return ViewModelProvider(this).get(ChatRoomFollowVM::class.java)
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_voice_party_item

    override fun initView() {
        super.initView()
        chatRoomAdapter.setHeaderView(partyNoticeView)
        // The index 1 puts the reminder view after the notice view among the adapter's headers.
        chatRoomAdapter.setHeaderView(partyRemindView, 1)
        partyNoticeView.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.let {
                it.height = dp(50)
                it.topMargin = dp(12)
                it.marginStart = dp(12)
                it.bottomMargin = dp(16)
                layoutParams = it
            }
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a click at 1000 ms after one stored at 500 ms gives a gap of 500,
                // which is not above 800, so it is ignored and the stored time stays 500; a view
                // that is Checkable skips this check.
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    SoulRouter.instance().build("/chat/roomAnnouncement").navigate()
                }
            }
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.run {
            announcement?.observe(this@ChatRoomFollowFragment) {
                // A null announcement is skipped, so the banner keeps what it last showed.
                it?.let(partyNoticeView::bindAnnouncement)
            }
            followedRoom?.observe(this@ChatRoomFollowFragment) {
                // Unlike the announcement, a null value is passed straight to the view.
                partyRemindView.bindChatRoom(it)
            }
            roomData?.observe(this@ChatRoomFollowFragment) {
                // A null result on a reload (1) empties the list, and on a load-more (4) it fails
                // that page; a null result for type 2 or 3 changes nothing on screen.
                if (it == null) {
                    if (loadState == 1) {
                        chatRoomAdapter.setList(null)
                        chatRoomAdapter.setEmptyView(commonEmptyView)
                        showEmptyView()
                    } else if (loadState == 4) {
                        // Undoes the increment from requestRooms(4), so a retry asks for the same
                        // page again.
                        this@ChatRoomFollowFragment.pageIndex--
                        chatRoomAdapter.loadMoreModule.loadMoreFail()
                    }
                } else {
                    // The cursor is kept even when the page is empty.
                    extraTag = it.pageCursor
                    if (CollectionUtils2.isEmpty(it.roomList)) {
                        if (loadState == 4) {
                            chatRoomAdapter.loadMoreModule.loadMoreEnd()
                        } else if (loadState >= 1 && loadState < 4) {
                            chatRoomAdapter.setList(null)
                            chatRoomAdapter.setEmptyView(commonEmptyView)
                            showEmptyView()
                        }
                    } else if (loadState >= 1 && loadState < 4) {
                        // Turned off so the empty view set by an earlier empty load does not show
                        // next to real rooms.
                        chatRoomAdapter.isUseEmpty = false
                        chatRoomAdapter.setList(it.roomList)
                    } else {
                        // Type 4 adds the page to the end instead of replacing the list.
                        appendData(it.roomList)
                        chatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        viewModel?.fetchAnnouncement()
        // Null cursor and page 1, with 6 as the last argument where room pages pass 30.
        viewModel?.fetchFollowedRoom(null, 1, 6)
        // Type 2 leaves a null result with no visible change.
        requestRooms(2)
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        requestRooms(4)
    }

    // types 1..3 reload from the first page, 4 loads the next page
    private fun requestRooms(type: Int) {
        // Must be set before the fetch, because the observer reads loadState only when the result
        // arrives.
        loadState = type
        when (type) {
            in 1..3 -> {
                resetPaging()
            }
            4 -> {
                // For example, pageIndex 1 becomes 2; a failed load brings it back to 1.
                pageIndex++
            }
        }
        // extraTag holds the cursor from the last response, or whatever resetPaging left for a
        // reload.
        viewModel?.fetchRoom(extraTag, pageIndex, 30)
    }

    @Subscribe
    fun handleRefreshEvent(bean: RemindEditRefreshBean?) {
        bean?.let {
            // Only records the request; the reload waits for onResume.
            loadEnabled = true
        }
    }

    private fun showEmptyView() {
        (commonEmptyView.layoutParams)?.let {
            // Lowers the empty view from its initial 92dp to 80dp.
            it.height = dp(80)
            commonEmptyView.layoutParams = it
        }
        // emptyLayout may be null, and then no padding is set.
        chatRoomAdapter.emptyLayout?.setPadding(dp(12), dp(12), 0, 0)
    }

    override fun onRoomClick(roomModel: RoomModel, position: Int) {
        super.onRoomClick(roomModel, position)
        // With no roomers this is null, and user_role falls back to 2.
        val roomer = roomModel.roomerList?.getOrNull(0)
        // is_fire is 1 only when cornerMark is present and isHot is true.
        ChatRoomAnalytics.trackRoomEnterClick(
                room_id = roomModel.id,
                classifyId = roomModel.classifyCode,
                tabType = 2,
                user_role = roomer?.role ?: 2,
                hot_type = roomModel.classifyName,
                is_recommend = "1",
                is_fire = if (roomModel.cornerMark?.isHot == true) 1 else 0
        )
    }

    override fun onResume() {
        super.onResume()
        if (loadEnabled) {
            // Cleared before reloading, so later resumes do not reload again without a new event.
            loadEnabled = false
            viewModel?.fetchAnnouncement()
            viewModel?.fetchFollowedRoom(null, 1, 6)
            // Type 1 here means a null result shows the empty view.
            requestRooms(1)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.apply {
            // The nulled LiveData fields make the safe calls in observeViewModel skip them from
            // then on.
            announcement = null
            followedRoom = null
            roomData = null
            viewModel = null
        }
    }

    companion object {
        /**
         * chatRoomSource goes in as display_model, while join_room_type is always 12.
         */
        fun newInstance(chatRoomSource: Int): ChatRoomFollowFragment {
            val fragment = ChatRoomFollowFragment()
            val bundle = Bundle()
            bundle.putInt("display_model", chatRoomSource)
            bundle.putInt("join_room_type", 12)
            fragment.arguments = bundle
            return fragment
        }
    }
}
