/*
 * Shows a paged list of followed rooms, 30 per request, fetched through fetchFollowedRoom and
 * paged by the cursor stored in extraTag. initData starts with type 1, which also shows a loading
 * view. Pull-to-refresh uses type 2, and a scroll to the end uses type 4. One observer on
 * followedRoom branches on loadState in the same way as the follow fragment, hiding the loading
 * view only for type 1. For page analytics it reports the id "GroupChat_RoomList" and no
 * parameters.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomFollowVM
import app.util2.CollectionUtils2

class ChatRoomRemindListFragment : BaseWelneLorFragment<ChatRoomFollowVM>(), IPageParams {
    /**
     * Lazy, so it is built only when the first empty or failed reload needs it.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = getString(R.string.have_no_focus_create_room)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    override fun createViewModel(): ChatRoomFollowVM? {
        return ViewModelProvider(this).get(ChatRoomFollowVM::class.java)
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_voice_party_item

    override fun initData() {
        super.initData()
        requestRooms(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.followedRoom?.observe(this) {
            if (it == null) {
                // Types 1 to 3 show the empty view on failure; only type 1 had shown a loading
                // view to hide.
                if (loadState >= 1 && loadState < 4) {
                    if (loadState == 1) {
                        hideLoading()
                    }
                    chatRoomAdapter.setList(null)
                    chatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (loadState == 4) {
                    // Undoes the increment from requestRooms(4), so a retry asks for the same page
                    // again.
                    pageIndex--
                    chatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The cursor is kept even when the page is empty, and the next request sends it.
                extraTag = it.pageCursor
                if (CollectionUtils2.isEmpty(it.roomList)) {
                    if (loadState == 4) {
                        chatRoomAdapter.loadMoreModule.loadMoreEnd()
                    } else if (loadState >= 1 && loadState < 4) {
                        // The loading view exists only for type 1, so only that case hides it.
                        if (loadState == 1) {
                            hideLoading()
                        }
                        chatRoomAdapter.setList(null)
                        chatRoomAdapter.setEmptyView(commonEmptyView)
                    }
                } else {
                    if (loadState >= 1 && loadState < 4) {
                        if (loadState == 1) {
                            hideLoading()
                        }
                        // Turned off so an empty view set by an earlier load does not show next to
                        // the rooms.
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
        requestRooms(2)
    }

    // type 1 is the first load with a loading view, 2 and 3 reload, 4 loads the next page
    private fun requestRooms(type: Int) {
        loadState = type
        when (type) {
            // The loading view is shown only here, which matches the type 1 checks in the
            // observer.
            1 -> {
                resetPaging()
                showLoading()
            }
            2, 3 -> {
                resetPaging()
            }
            4 -> {
                pageIndex++
            }
        }
        // The same call the follow fragment uses for its header, but with the stored cursor and a
        // page of 30.
        viewModel?.fetchFollowedRoom(extraTag, pageIndex, 30)
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        requestRooms(4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun id(): String = "GroupChat_RoomList"

    /**
     * Null means this page sends no extra analytics parameters.
     */
    override fun params(): MutableMap<String, Any>? {
        return null
    }

    companion object {
        /**
         * joinType is passed through, while the scene and code strings are always the same.
         */
        fun newInstance(joinType: Int): ChatRoomRemindListFragment {
            val fragment = ChatRoomRemindListFragment()
            val bundle = Bundle()
            bundle.putInt("join_room_type", joinType)
            bundle.putString("join_room_scene", "CARD:FOLLOW_ROOM_REMIND")
            bundle.putString("join_code", "MAIN_HALL:TAB_FOLLOW:REMINDER")
            fragment.arguments = bundle
            return fragment
        }
    }
}
