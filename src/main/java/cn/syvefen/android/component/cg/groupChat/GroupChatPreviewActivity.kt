/*
 * Shows a read-only preview of a group chat and lets the user apply to join or join it. initView
 * reads the group id and transfer info from the intent, sets up the shared GroupChatDriver, then
 * starts two independent loads: roamed messages, which fill the list, and group info, which sets
 * groupStatus. groupStatus drives both how the apply button is drawn and what a click on it does.
 * The apply and join callbacks set an activity result and post an IntPair on the event bus
 * carrying the list position, so the screen that opened this one can update that row.
 */
package cn.syvefen.android.component.cg.groupChat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.group.api.GroupChatApiService
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.joingroup.JoinGroupListener

import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.groupChat.adapter.GroupChatMsgAdapter
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgConverter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupInfoBean
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router


import app.util2.ToastUtils

import java.util.HashMap
import androidx.recyclerview.widget.RecyclerView

/**
 * Reached through the router path; the caller supplies "groupID" (String or Long),
 * "group_position" and an optional serialized GroupPreviewTransInfo under
 * "group_preview_transinfo".
 */
@Router(path = "/chat/chatGroupPreview")
class GroupChatPreviewActivity : BaseKotlinActivity(),
    IPageParams {


    //建群申请id
    private var applyId: String? = ""

    //群id
    private var groupId: String = "-1"

    //班级名称
    private var groupName = ""

    //群成员数
    private var memberCount: Int? = 0

    //班级最大成员数
    private var maxMember: String? = null

    //群头像
    private var groupAvatarUrl = ""

    //进群来源，用于进群情况下
    var source = 0
        /**
         * Taken from the transfer info in initView, 0 when absent, and copied into every join
         * request built by ApplyJoinClickListener.
         */
        private set

    //邀请人
    var inviterUserId = "0"
        /**
         * Defaults to "0" and is turned into an Int with stringToInt when it is put into the join
         * request.
         */
        private set

    //满员状态，1 时展示满员提示
    private var fullStatus = 0

    //群状态
    private var groupStatus:Int? = 0

    // 群在列表中的位置
    private var groupPosition = 0

    /**
     * The adapter is created on first access, which is when initView assigns it to findViewById<RecyclerView>(R.id.rvMessage).
     */
    private val msgAdapter by lazy { GroupChatMsgAdapter() }

    /**
     * Page id reported to RingAnalyticsV2; onResume passes this activity as the page, so id and
     * params describe it.
     */
    override fun id(): String {
        return "ChatGroup_Chatdetail_Preview"
    }

    /**
     * groupId is read at call time, so it reports "-1" until initView has parsed the intent.
     */
    override fun params(): Map<String, Any?> {
        val map: MutableMap<String, Any> = HashMap()
        map["group_id"] = groupId
        return map

    }

    /**
     * Chooses the result from the groupStatus held when it is called. After an apply, that is
     * still the status from before the reload (5), so buttonType is 3; after a join from status 4
     * it is 2.
     */
    private fun prepareResult() {
        val intent = Intent()
        val bundle = Bundle()
        // Any other status posts no event and leaves buttonType out, so the caller only gets
        // group_position.
        when (groupStatus) {
            4 -> {
                bundle.putInt("buttonType", 2)
                val intPair = GroupClassifyExposeAdapter.IntPair()
                intPair.second = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                intPair.first = groupPosition
                EventBusHelper.post(intPair)
            }

            5 -> {
                bundle.putInt("buttonType", 3)
                val intPair = GroupClassifyExposeAdapter.IntPair()
                intPair.second = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                intPair.first = groupPosition
                EventBusHelper.post(intPair)
            }
        }
        // group_position is always sent back, so the caller can find the row even when no
        // buttonType was set.
        bundle.putInt("group_position", groupPosition)
        setResult(Activity.RESULT_OK, intent.putExtras(bundle))
    }

    /**
     * 获取群Info
     */
    private fun loadGroupInfo() {
        // An error only shows the server message as a toast; the fields and the button keep their
        // old values.
        GroupChatApiService.getGroupInfo(buildRequestParams(), object : HttpCallback<GroupInfoBean?>() {
            override fun onError(code: Int, s: String?) {
                s?.let { ToastUtils.showFormattedText(it) }
            }

            override fun onNext(bean: GroupInfoBean?) {
                bean?.also {
                    groupName = it.groupName ?: ""
                    groupAvatarUrl = it.groupAvatarUrl ?: ""
                    // Stored as a String and parsed again with toInt in ApplyJoinClickListener
                    // when the member limit is checked.
                    maxMember = it.maxMember.toString()
                    memberCount = it.memberCount
                    updateGroupInfoView(it)
                }
            }
        })
    }

    /**
     * The request carries groupId as the String parsed in initView, for example "123" or "-1".
     */
    private fun buildRequestParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["groupId"] = groupId
        return params
    }

    private fun observeMessages() {
        // status is passed through but onMessagesChanged ignores it; only the list matters.
        ChatManager.getInstance().requestRoamMessages(groupId) { status,data: List<ImMessage>? ->
            onMessagesChanged(status,data)
        }
    }

    private fun onMessagesChanged(status:Int,data: List<ImMessage>?) {
        // A null or empty result becomes an empty list, which makes updateMessageList show the
        // empty-state layout.
        val resultData = if (!data.isNullOrEmpty()) {
            data
        } else {
            arrayListOf()
        }
        // The callback may run off the main thread, so the UI update is posted to the main handler
        // when the current looper is not the main one.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post { updateMessageList(resultData, null) }
        } else {
            updateMessageList(resultData, null)
        }
    }

    /**
     * scrollPos is null from the only caller, so the list scrolls to the last item: with 20
     * messages it scrolls to index 19.
     */
    private fun updateMessageList(resultData: List<ImMessage>, scrollPos: Int?) {
        if (resultData.isNotEmpty()) {
            msgAdapter.setList(ChatMsgConverter.toChatEntityList(resultData))
            val scrollIndex = scrollPos ?: (msgAdapter.data.size - 1)
            findViewById<RecyclerView>(R.id.rvMessage).scrollToPosition(scrollIndex)
            findViewById<View>(R.id.layoutPreviewGroupEmpty).ensureGone()
        } else {
            findViewById<View>(R.id.layoutPreviewGroupEmpty).ensureVisible()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateGroupInfoView(bean: GroupInfoBean?) {
        // Title is the group name followed by the max member count in brackets, for example
        // "Study(50)"; a null bean gives "null(null)".
        findViewById<TextView>(R.id.tvTitle)?.text = "${bean?.groupName}(${bean?.maxMember})"
        // Saved here so ApplyJoinClickListener and prepareResult act on the most recently loaded
        // status.
        groupStatus = bean?.groupStatus
        // Status 1 or 2 shows the chat button and hides apply; 3 shows a disabled-looking "already
        // applied" label; 4 offers a direct join; 5 offers an apply; any other value, or a null
        // bean, hides the apply button.
        when (bean?.groupStatus) {
            1, 2 -> {
                findViewById<TextView>(R.id.btnChat).ensureVisible()
                findViewById<TextView>(R.id.btnChat).isSelected = true
                findViewById<TextView>(R.id.btnApplyJoin).ensureGone()
            }

            5 ->
            {
                // The full check uses fullStatus from the server response, not the fullStatus
                // field taken from the intent.
                if (bean.fullStatus == 1) {
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "已满员"
                        this@GroupChatPreviewActivity.resources?.apply {
                            setTextColor(getColor(R.color.color_s_19))
                        }
                        // isSelected drives the button's selected look; when the group is full the
                        // button is also disabled, so its listener never runs.
                        isSelected = false
                        isEnabled = false
                    }
                } else {
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "申请加入"
                        this@GroupChatPreviewActivity.resources?.apply {
                            setTextColor(getColor(R.color.color_s_00))
                        }
                        isSelected = true
                    }
                }
            }

            3 -> {
                findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                    ensureVisible()
                    text = "已申请"
                    this@GroupChatPreviewActivity.resources?.apply {
                        setTextColor(getColor(R.color.color_s_19))
                    }
                    isSelected = false
                }
            }

            4 -> {
                if (bean.fullStatus == 1) {
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "已满员"
                        this@GroupChatPreviewActivity.resources?.apply {
                            setTextColor(getColor(R.color.color_s_19))
                        }
                        isSelected = false
                        isEnabled = false
                    }
                } else {
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "加入群组"
                        this@GroupChatPreviewActivity.resources?.apply {
                            setTextColor(getColor(R.color.color_s_00))
                        }
                        isSelected = true
                    }
                }
            }

            else -> {
                // The click listener stays attached, but a hidden button cannot be clicked.
                findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                    ensureGone()
                }
            }
        }
    }

    private fun bindApplyJoinClick(){
        // A single listener is bound once; its behaviour is chosen on each click from the current
        // groupStatus.
        findViewById<TextView>(R.id.btnApplyJoin)?.setOnClickListener(ApplyJoinClickListener(findViewById<TextView>(R.id.btnApplyJoin)!!, 500L, this))
    }

    override fun finish() {
        // The driver is released only after super.finish, so finishing from either the back arrow
        // or the system back key frees it.
        super.finish()
        GroupChatDriver.getInstance()?.release()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    /**
     * 获取页面资源id
     * @return 页面资源id
     */
    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_base_chat_group_preview
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        //获取群id
        groupId = intent.getStringExtra("groupID") ?: "-1"
        // A caller that put the id as a Long gets null from getStringExtra, so it is read again as
        // a Long: passing 123L gives "123"; if neither is present the id stays "-1".
        if (groupId == "-1") {
            groupId = intent.getLongExtra("groupID", -1).toString()
        }
        groupPosition = intent.getIntExtra("group_position", 0)
        // This runs before GroupChatDriver.getInstance() is called on the next lines, which sets
        // preview mode from the transfer info.
        GroupChatDriver.getOrCreate(groupId)
        // A missing extra gives null, and each field below then takes its default (preview mode
        // false, source 0, inviter "0", applyId "0", fullStatus 0).
        val  preViewTrans = intent.getSerializableExtra("group_preview_transinfo") as GroupPreviewTransInfo?

        GroupChatDriver.getInstance()?.previewGroupMode = preViewTrans?.previewGroupMode ?: false

        this@GroupChatPreviewActivity.source = preViewTrans?.source?:0
        this@GroupChatPreviewActivity.inviterUserId = preViewTrans?.inviterUserId?:"0"
        this@GroupChatPreviewActivity.applyId = preViewTrans?.applyId?:"0"
        this@GroupChatPreviewActivity.fullStatus = preViewTrans?.mFullStatus?:0
        // The right-side header area is hidden; the left area acts as the back button with the
        // same 500 ms click guard as the other buttons.
        findViewById<View>(R.id.rightLayout)?.ensureGone()
        findViewById<View>(R.id.leftLayout)?.setOnClickListener(BackClickListener(findViewById<View>(R.id.leftLayout)!!, 500L, this))
        findViewById<TextView>(R.id.tvGroupInfo)?.ensureVisible()
        findViewById<TextView>(R.id.tvGroupInfo)?.setOnClickListener(GroupInfoClickListener(findViewById<TextView>(R.id.tvGroupInfo)!!, 500L, this))
        findViewById<RecyclerView>(R.id.rvMessage)?.adapter = msgAdapter
        // The tip text uses the fullStatus from the intent, which can differ from the value later
        // returned by the server.
        findViewById<TextView>(R.id.tvPreviewTip)?.text = if(this@GroupChatPreviewActivity.fullStatus == 1) {
            resources.getString(R.string.c_ct_group_preview_tip_full)
        }else{
            resources.getString(R.string.c_ct_group_preview_tip_normal)
        }
        // Messages are requested before group info, but the two responses can arrive in either
        // order and update separate views.
        observeMessages()
        loadGroupInfo()
        //申请加入
        bindApplyJoinClick()
    }


    /**
     * 按返回键关闭页面
     */
    override fun onBackPressed() {
        // Calls finish directly, so back goes through the same driver release and exit animation
        // as the back arrow.
        finish()
    }


    /**
     * activity创建
     * @param savedInstanceState 保存bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the slide-in animation for entering this screen; finish sets the slide-out one.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
    }


    override fun onResume() {
        super.onResume()
        // The page start is reported on every resume, using id and params for this page.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * 保存状态
     * @param outState outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removing the support library's saved fragment state means no fragments are restored if
        // the activity is recreated.
        outState.remove("android:support:fragments")
    }

    /**
     * 返回
     */
    class BackClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: GroupChatPreviewActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Clicks are ignored within interval ms of the last accepted one on this view: with
            // 500 ms, a click 200 ms after the previous one does nothing.
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val relativeLayout = target as RelativeLayout
                activity.finish()
            }
        }
    }

    /**
     * 班级资料
     */
    class GroupInfoClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: GroupChatPreviewActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val textView = target as TextView
                // groupId.toLong throws if the id is not numeric; ids parsed in initView are
                // either a numeric string or "-1".
                SoulRouter.getInstance().build("/chat/groupInfo")
                    .withInt("group_source", ApplySource.GROUP_SQUARE.code)
                    .withInt("group_position", activity.groupPosition)
                    .withLong("groupId", activity.groupId.toLong())
                    .navigate()
                // 埋点
                ChatTracks.trackPreviewMaterial(activity.groupId)
            }
        }
    }

    /**
     * 申请加入
     */
    class ApplyJoinClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: GroupChatPreviewActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > interval) {
                target.setLastClickTime(now)
                val textView = target as TextView
                // Before group info arrives groupStatus is 0, so no branch matches and the click
                // does nothing.
                when (this@ApplyJoinClickListener.activity.groupStatus) {
                    5 -> {
                        // Blocks the apply when one more member would exceed the limit: 50 members
                        // with a max of 50 gives 51 > 50 and shows the toast. A null memberCount
                        // compares as 0.
                        if ((this@ApplyJoinClickListener.activity.memberCount?.plus(1) ?: 0) > (this@ApplyJoinClickListener.activity.maxMember?.toInt()
                               ?: 0)
                        ) {
                            ToastPresenter.showString("此群已达人数上限,无法再加入")
                            return
                        }
                        JoinGroupChecker.joinGroup(
                            this@ApplyJoinClickListener.activity.supportFragmentManager,
                            JoinGroupCheckModel().apply {
                                groupAvatarUrl = this@ApplyJoinClickListener.activity.groupAvatarUrl
                                groupName = this@ApplyJoinClickListener.activity.groupName
                                groupId = this@ApplyJoinClickListener.activity.groupId
                                source = this@ApplyJoinClickListener.activity.source
                                inviterUserIdEcpt = (this@ApplyJoinClickListener.activity.inviterUserId).stringToInt()
                                applyId = this@ApplyJoinClickListener.activity.applyId
                                // needReview 1 marks this as an application; success is reported
                                // through applySuccess rather than joinSuccess.
                                needReview = 1
                            },
                            ApplySuccessCallback(activity)
                        )

                        ChatTracks.trackPreviewApply(this@ApplyJoinClickListener.activity.groupId)
                    }
                    4 -> {
                        JoinGroupChecker.joinGroup(
                            this@ApplyJoinClickListener.activity.supportFragmentManager,
                            JoinGroupCheckModel().apply {
                                groupAvatarUrl = this@ApplyJoinClickListener.activity.groupAvatarUrl
                                groupName = this@ApplyJoinClickListener.activity.groupName
                                groupId = this@ApplyJoinClickListener.activity.groupId
                                source = this@ApplyJoinClickListener.activity.source
                                inviterUserIdEcpt = (this@ApplyJoinClickListener.activity.inviterUserId).stringToInt()
                                applyId = this@ApplyJoinClickListener.activity.applyId
                                // needReview 0 marks a direct join; the extra true argument goes
                                // to JoinGroupChecker along with the join callback.
                                needReview = 0
                            },
                            JoinSuccessCallback(this@ApplyJoinClickListener.activity), true
                        )
                        ChatTracks.trackPreviewJoin(this@ApplyJoinClickListener.activity.groupId.toString())
                    }
                    // Status 3 only shows a toast that the user cannot apply again for a while; no
                    // request is sent.
                    3 -> {
                        ToastUtils.showCharSequence("加过此群,短期内无法再次申请")
                    }
                }
            }
        }
    }

    class ApplySuccessCallback(
        private val activity: GroupChatPreviewActivity
    ) : JoinGroupListener() {
        /**
         * Records the result first, then reloads group info so the button shows the new status
         * returned by the server.
         */
        override fun applySuccess() {
            super.applySuccess()
            activity.prepareResult()
            activity.loadGroupInfo()
        }
    }

    class JoinSuccessCallback(
        private val activity: GroupChatPreviewActivity
    ):JoinGroupListener(){
        override fun joinSuccess(response: Any?) {
            super.joinSuccess(response)
            // A null response, or one that is not a JoinGroupV2Bean, is ignored after the base
            // listener has run.
            if(response==null) {
                return
            }
            when(response){
                is JoinGroupV2Bean ->{
                    // On success the result is set before finish so it reaches the caller, then
                    // the full group chat is opened for request code 102.
                    if(response.success){
                        activity.prepareResult()
                        activity.finish()
                        SoulRouter.getInstance()
                            .build("/chat/chatGroup")
                            .withLong("groupID", activity.groupId.stringToLong())
                            .navigateForResult(102, activity)
                    }
                    // The server's desc is shown whether or not the join succeeded, provided it is
                    // not empty.
                    if(response.desc.isNotEmpty()){
                        //提示消息
                        ToastUtils.showFormattedText(response.desc)
                    }

                }
            }
        }
    }
}
