/*
 * Shows the screen for a closed room: it reads a RoomCloseInfo extra, draws the owner and an
 * optional group section in a header view, and lists the room's users below it with per-user
 * follow buttons. initView attaches LiveData observers first, then reads the extra and starts
 * three loads: the users' follow status, the owner's relation info and the room's group classify.
 * Their results come back through the observers and update the header buttons and the list. The
 * follow and remind buttons keep their current state in isSelected, and their click handlers read
 * it to pick the next request. onDestroy clears the cached fields.
 */
package cn.syvefen.cpnt_welnelor

import app.analytics.ChatRoomAnalytics
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.adapter.RoomCloseUserAdapter
import cn.syvefen.cpnt_welnelor.bean.RoomCloseInfo
import cn.syvefen.cpnt_welnelor.mvvm.RelationViewModel
import cn.syvefen.cpnt_welnelor.mvvm.RoomCloseViewModel
import cn.syvefen.lib.utils.ext.setOnThrottledClickListener
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import cn.syvefen.android.lib.common.utils.select
import event.CloseRoomEvent
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.joingroup.JoinGroupListener
import app.profile.UserSession
import app.util2.ToastUtils

/**
 * Reached through the router by this path; the caller passes a serializable RoomCloseInfo under
 * the key "roomCloseInfo", and without it the owner binding and user loading are skipped.
 */
@Router(path = "/chat/roomClosePage")
class RoomCloseActivity : BaseTitleBarActivity(), IPageParams {
    private var roomCloseInfo: RoomCloseInfo? = null
    /**
     * Stays null until roomClassifyLive emits, so joinGroup does nothing before then and
     * openGroupInfo falls back to group id 0.
     */
    private var groupDetail: GroupClassifyDetailBean? = null

    private val userAdapter by lazy { RoomCloseUserAdapter() }
    /**
     * Inflated once, lazily and with no parent, so every lookup below searches the same view
     * instance that is added as the adapter header.
     */
    private val header by lazy { View.inflate(this, R.layout.c_vp_layout_room_close_header, null) }
    private fun getHeaderView() = header
    /**
     * Each of these getters runs findViewById again on every call rather than caching the view.
     */
    private fun getFollowButtonView() = getHeaderView().findViewById<TextView>(R.id.tvFollow)
    private fun getRemindButtonView() = getHeaderView().findViewById<TextView>(R.id.tvRemind)
    private fun getPartyGroupButton() = getHeaderView().findViewById<TextView>(R.id.tvAllPartyGroup)

    private fun getUserAdapterView() = userAdapter

    /**
     * Replaced by a copy of the intent's user list in loadRoomUsers and set to null in onDestroy,
     * which makes the followed-list observer return early.
     */
    private var roomUsers: MutableList<RoomUser>? = mutableListOf()

    /**
     * ViewModelProvider scoped to this activity returns the same instance on every call, so
     * observers and requests share one view model.
     */
    private fun obtainRoomCloseViewModel() = ViewModelProvider(this).get(RoomCloseViewModel::class.java)

    private fun obtainRelationViewModel() = ViewModelProvider(this).get(RelationViewModel::class.java)

    private fun getGroupLayout() = getHeaderView().findViewById<ViewGroup>(R.id.groupLayout)
    private fun getJoinButton() = getGroupLayout().findViewById<TextView>(R.id.tvJoin)

    override fun getContentLayoutId(): Int = R.layout.c_vp_activity_room_close

    override fun initView() {
        super.initView()
        observeViewModels()
        // A missing extra gives null here, but an extra of another type makes the cast throw.
        roomCloseInfo = intent.getSerializableExtra("roomCloseInfo") as RoomCloseInfo?
        loadRoomUsers()
        bindOwner()

        // The result arrives through roomClassifyLive, whose observer stores it and binds the
        // group section.
        obtainRoomCloseViewModel().loadRoomClassify(roomCloseInfo?.roomId, 1, roomCloseInfo?.owner?.userId)

        setMainTitle("派对已关闭")
        // accessibilityTraversalBefore needs API 22; it makes screen readers visit the title
        // before the back button.
        if (Build.VERSION.SDK_INT >= 22) {
            findViewById<View>(R.id.main_title)?.accessibilityTraversalBefore = R.id.item_left_back
        }
        mLeftBtnView.contentDescription = "关闭按钮"
        // The trailing lambda is the back button action and simply closes the screen.
        setLeftButtonIcon(0)
        {
            finish()
        }
        
        findViewById<RecyclerView>(R.id.rvRoomUser).adapter = getUserAdapterView()
        // The header is added only when the adapter has none, so the same view is never attached
        // twice.
        if (getUserAdapterView().hasHeaderLayout().not()) {
            getUserAdapterView().addHeaderView(getHeaderView())
        }

        bindClickListeners()
    }

    private fun openGroupInfo() {
        SoulRouter.instance().build("/chat/groupInfo").withInt("group_source", 5)
            .withLong("groupId", groupDetail?.groupId ?: 0L).navigate()
    }

    private fun bindClickListeners() {
        // Requests the opposite of the button's current selection; the button only changes when
        // remindLive or secondRemindLive emits.
        getRemindButtonView().setOnThrottledClickListener(500L) {
            obtainRoomCloseViewModel().setRemind(roomCloseInfo?.owner?.userId, getRemindButtonView().isSelected.not())
        }

        // Selection decides between unfollow and follow, and the header button is updated only in
        // onNext, so a failed request leaves it unchanged.
        getFollowButtonView().setOnThrottledClickListener(500L) {
            val isFollow = getFollowButtonView().isSelected
            val userId = roomCloseInfo?.owner?.userId
            if (isFollow) {
                obtainRelationViewModel().unfollowUser(userId, object : HttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        updateFollowState(false)
                    }
                })
            } else {
                obtainRelationViewModel().followUser(userId, object : HttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        updateFollowState(true)
                    }
                })
            }
        }

        getUserAdapterView().addChildClickViewIds(R.id.btnFollow)
        // On success the row's followed flag is flipped in place and the whole list is redrawn
        // with notifyDataSetChanged.
        getUserAdapterView().setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.data[position] as RoomUser? ?: return@setOnItemChildClickListener
            if (view.id == R.id.btnFollow) {
                if (user.followed) {
                    obtainRelationViewModel().unfollowUser(user.userId, object : HttpCallback<Any?>() {
                        override fun onNext(t: Any?) {
                            user.followed = false
                            getUserAdapterView().notifyDataSetChanged()
                        }
                    })
                } else {
                    obtainRelationViewModel().followUser(user.userId, object : HttpCallback<Any?>() {
                        override fun onNext(t: Any?) {
                            user.followed = true
                            getUserAdapterView().notifyDataSetChanged()
                        }
                    })
                }
            }
        }

        getPartyGroupButton().setOnThrottledClickListener(500L) {
            // The owner id is sent encrypted while the room id and owner fields are sent as they
            // are.
            SoulRouter.instance().build("/chat/partyGroupList")
                .withString("ownerIdEcpt",UserSession.encryptUserIdValue(roomCloseInfo?.owner?.userId))
                .withString("roomId", roomCloseInfo?.roomId)
                .withString("ownerName", roomCloseInfo?.owner?.signature)
                .withString("ownerAvatarName", roomCloseInfo?.owner?.avatarName)
                .navigate()
        }

        findViewById<TextView>(R.id.btnReturn).setOnThrottledClickListener(500L) {
            // Unless isMelancholyRoom() is true, this opens the room list in a cleared new task;
            // the screen is finished in both cases.
            if (roomCloseInfo?.isMelancholyRoom() != true) {
                SoulRouter.instance().build("/chat/chatRoomList")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate()
            }
            finish()
        }

        // Uses the same isMelancholyRoom() check as the return button to decide whether this
        // button is shown.
        findViewById<TextView>(R.id.btnChangeParty)
            .visibleOrGone(roomCloseInfo?.isMelancholyRoom() != true)

        // Finishes the screen first, then posts CloseRoomEvent on the event bus and records the
        // click.
        findViewById<TextView>(R.id.btnChangeParty).setOnThrottledClickListener(500L) {
            finish()
            EventBusHelper.post(CloseRoomEvent())
            ChatRoomAnalytics.trackRoomCloseClick()
        }
    }

    private fun joinGroup() {
        // Hands the group to JoinGroupChecker; the click is tracked whatever the outcome of the
        // join.
        groupDetail?.let {
            JoinGroupChecker.joinGroup(
                supportFragmentManager,
                JoinGroupChecker.buildJoinModel(it, ApplySource.CHAT_ROOM, roomCloseInfo?.roomId, roomCloseInfo?.owner?.userId),
                object : JoinGroupListener() {
                    override fun applySuccess() {
                        super.applySuccess()
                        // An application counts as pending: the status is stored on the bean and
                        // the join button is disabled with the applied label.
                        it.joinGroupStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        updateJoinStatus(it.joinGroupStatus)
                    }

                    override fun joinSuccess(data: Any?) {
                        super.joinSuccess(data)
                        if (data is PartyGroupOperateModel) {
                            // The group counts as joined only when passStatus is true, but a
                            // non-empty toast is shown either way.
                            if (data.passStatus) {
                                it.joinGroupStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                                updateJoinStatus(it.joinGroupStatus)
                            }
                            if (!data.toast.isNullOrEmpty()) {
                                ToastUtils.showFormattedText(data.toast)
                            }
                        }
                    }
                }
            )
            trackJoinClick()
        }
    }

    private fun observeViewModels() {
        obtainRoomCloseViewModel().relationLive.observe(this) {
            // A null relation value is treated as not reminded.
            updateRemindState(it == true)
        }

        obtainRelationViewModel().followStatus.observe(this) {
            updateFollowState(it)
        }

        // Only the arrival of a value matters here: remindLive always turns the reminder on and
        // secondRemindLive always turns it off.
        obtainRoomCloseViewModel().remindLive.observe(this) {
            updateRemindState(true)
        }

        obtainRoomCloseViewModel().secondRemindLive.observe(this) {
            updateRemindState(false)
        }

        obtainRoomCloseViewModel().followedListLive.observe(this) { followedList ->
            if ((roomUsers == null) || followedList.isNullOrEmpty()) {
                return@observe
            }
            // Follow flags are copied by position, so the merge runs only when both lists have the
            // same length. Example: users [A owner, B, me] with flags [f1, f2, f3] gives A f1,
            // which also sets the header follow button, then A and me are removed, leaving [B]
            // with f2.
            if (roomUsers?.size == followedList.size) {
                val mutableIterator = roomUsers?.listIterator() ?: return@observe
                var index = 0
                while (mutableIterator.hasNext()) {
                    val next = mutableIterator.next()
                    if (index < followedList.size) {
                        next.followed = followedList[index].followed
                    }
                    if (next.userId == UserSession.getCurrentUserId()) {
                        mutableIterator.remove()
                    }
                    if (next.isOwner()) {
                        updateFollowState(next.followed)
                        // Removes the owner only when the owner is not the current user; that row
                        // was already removed above, and removing the same element twice through
                        // one iterator throws.
                        if (next.userId != UserSession.getCurrentUserId()) {
                            mutableIterator.remove()
                        }
                    }
                    index++
                }
                // Passes the same filtered list instance to the adapter.
                getUserAdapterView().setNewInstance(roomUsers)
            }
        }

        obtainRoomCloseViewModel().roomClassifyLive.observe(this) {
            this.groupDetail = it
            bindGroupInfo()
        }

        obtainRoomCloseViewModel().boolLive.observe(this) {
            // A false value is ignored, so the join button keeps its current state.
            if (it) {
                showJoinText("已加入")
            }
        }
    }

    private fun loadRoomUsers() {
        // Builds a comma-separated string of encrypted ids and drops the trailing comma, for
        // example two ids a and b give "a,b," and then "a,b". An empty user list sends no request.
        val userList = roomCloseInfo?.userList ?: return
        roomUsers = userList.toMutableList()
        val followedIds = StringBuilder()
        roomUsers?.forEach {
            followedIds.append(UserSession.encryptUserIdValue(it.userId)).append(",")
        }
        if (followedIds.length > 1) {
            obtainRoomCloseViewModel().loadFollowedStatus(followedIds.toString().substring(0, followedIds.length - 1))
        }
    }

    private fun updateJoinStatus(joinGroupStatus: Int?) {
        // Joined and applied states show a disabled label. Any other status attaches the join
        // click, and the STATUS_APPLY_JOIN status also relabels the button.
        when {
            joinGroupStatus == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                showJoinText("已加入")
            }
            joinGroupStatus == GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> {
                showJoinText("已申请")
            }
            else -> {
                if (joinGroupStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
                    getJoinButton().text = "申请"
                }
                getJoinButton().setOnThrottledClickListener(500L) {
                    joinGroup()
                }
            }
        }
    }

    private fun bindOwner() {
        // Returns without binding when the room has no owner, so no relation info is loaded and
        // the remind button keeps its layout state.
        val owner = roomCloseInfo?.owner ?: return
        val avatar = getHeaderView().findViewById<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.loadAvatarWithFlag(avatar, owner.avatarName, owner.avatarColor)
        getHeaderView().findViewById<TextView>(R.id.tvOwnerName).text = "${owner.signature}"
        obtainRoomCloseViewModel().loadRelationInfo(owner.userId)
    }

    /**
     * Shows the group block and the party-group button, hides the divider and loads the avatar
     * with Glide. The description is set only when non-null, and both the tag row and the whole
     * block open the group page. Join state and the exposure event come last.
     */
    private fun bindGroupInfo() {
        if (groupDetail == null) {
            return
        }
        getGroupLayout().visibleOrGone(true)
        getPartyGroupButton().visibleOrGone(true)
        getGroupLayout().findViewById<TextView>(R.id.line).visibleOrGone(false)
        getGroupLayout().findViewById<ImageView>(R.id.ivGroupAvatar).also {
            Glide.with(it.context)
                .load(groupDetail?.groupAvatarUrl)
                .into(it)
        }
        getGroupLayout().findViewById<TextView>(R.id.tvGroupName).text = "${groupDetail?.groupName}"

        groupDetail?.groupDesc?.let {
            getGroupLayout().findViewById<TextView>(R.id.tvGroupDesc).text = it
        }

        getGroupLayout().findViewById<GroupTagLayout>(R.id.rvTagContainer).also {
            it.bind(groupDetail)
            it.setOnThrottledClickListener(500L) {
                openGroupInfo()
            }
        }

        getGroupLayout().setOnThrottledClickListener(500L) {
            openGroupInfo()
        }

        updateJoinStatus(groupDetail?.joinGroupStatus)
        trackGroupExposure()
    }

    //页面参数
    override fun params(): MutableMap<String, Any> = hashMapOf()

    //页面事件ID
    override fun id(): String = ""

    private fun trackGroupExposure() {
        // Sends the page id and params from id() and params(), which here are an empty string and
        // an empty map.
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_EndExp", id(), params(), emptyMap<String, Any>())
    }

    private fun trackJoinClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_EndJoin", id(), params(), emptyMap<String, Any>())
    }

    /**
     * 更新关注状态
     * @param followed true已关注
     */
    private fun updateFollowState(followed: Boolean) {
        // isSelected is the stored follow state that the header click handler reads to choose
        // between follow and unfollow.
        getFollowButtonView().isSelected = followed
        getFollowButtonView().text = followed.select("已关注", "关注")
        if (followed) {
            getFollowButtonView().setTextColor(ContextCompat.getColor(this, R.color.c_vp_room_followed_text_color))
        } else {
            getFollowButtonView().setTextColor(Color.parseColor("#25D4D0"))
        }
    }

    private fun showJoinText(text: String) {
        getJoinButton().text = text
        // Disabling the button stops the join listener from firing again after a join or
        // application.
        getJoinButton().isEnabled = false
        getJoinButton().setTextColor(resources.getColor(R.color.color_s_19))
    }

    private fun updateRemindState(isRemind: Boolean) {
        getRemindButtonView().text = isRemind.select("关闭提醒", "派对提醒")
        // isSelected holds the reminder state; the remind click handler sends its opposite.
        getRemindButtonView().isSelected = isRemind
        if (isRemind) {
            getRemindButtonView().setBackgroundResource(R.drawable.c_vp_bg_color_14_corner_15)
            getRemindButtonView().setTextColor(ContextCompat.getColor(this, R.color.color_s_15))
        } else {
            getRemindButtonView().setBackgroundResource(R.drawable.c_vp_bg_color_01_corner_15)
            getRemindButtonView().setTextColor(ContextCompat.getColor(this, R.color.color_s_00))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached data when the screen is destroyed; a late followed-list result then
        // returns early because roomUsers is null.
        roomUsers = null
        groupDetail = null
        roomCloseInfo = null
    }

    companion object
}
