/*
 * Shows a group's profile page and the buttons for chatting in, editing, previewing, joining or
 * applying to it. initView reads the group and invite details from the launching extras, then
 * onResume calls loadGroupInfo, which fetches the group, stores its status and counts in fields
 * and redraws every section. setupButtons wires its click handlers once, but they read those
 * fields only at click time, so they always act on the most recent load. A successful join or
 * application calls setActivityResult to hand the outcome back to the caller. Scrolling the app
 * bar fades the top bar through onAppBarOffsetChanged and updateTitleAlpha.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GmBackGround
import cn.syvefen.android.chatroom.R.anim
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupInfoBean
import cn.syvefen.android.component.tracks.ChatTracks
import density.DensityUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.SoulRouter

import app.profile.UserSession
import app.groupchat.util.getGroupLimitConfig
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.joingroup.JoinGroupListener
import app.group.api.GroupChatApiService
import app.util2.ToastUtils

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiTextView

import kotlin.math.absoluteValue

/**
 * Other screens open this activity by this router path. initView reads these extras: groupId,
 * group_source, group_inviteruserid, applyId, roomId and group_position.
 */
@Router(path = "/chat/groupInfo")
@StatusBar(show = false)
class GroupInfoActivity : BaseKotlinActivity(), IPageParams {


    /**
     * Stays 0 when the extras give no usable id. initView stops early on 0, and every request,
     * router extra and storage key built here uses this value.
     */
    private var groupId = 0L
    /**
     * Holds the maxMember of the last load as text. The apply branch parses it back with toInt,
     * and it counts as 0 before any load.
     */
    private var maxMemberCount: String? = null

    /**
     * The member count from the last load. Together with maxMemberCount it decides whether the
     * group is full before an application is sent.
     */
    private var memberCount: Int? = 0
    /**
     * Kept as text with "0" as the default. buildParams sends it only when it parses to a positive
     * number, and it is copied as-is into the join and preview models.
     */
    private var applyId: String = "0"
    /**
     * The status from the last load. It picks the visible bottom buttons, the branch the join
     * button runs, and the buttonType that setActivityResult returns.
     */
    private var groupStatus: Int? = 0
    /**
     * Written only when a status 4 or 5 load reports 1. A later load with another value leaves it
     * unchanged, and the preview gets it with null read as 0.
     */
    private var fullStatus: Int? = 0
    private var roomId: String = ""
    private var groupName = ""
    private var groupAvatarUrl = ""
    private var groupSource: Int = 0
    /**
     * Kept as text for the tracking calls and converted with toInt when a join model is built. The
     * default "0" becomes 0.
     */
    private var inviterUserId: String = "0"
    /**
     * Found in initView. It stays null if initView returned early, so the safe calls in
     * loadGroupInfo then do nothing.
     */
    private var groupCodeView: TextView? = null

    /**
     * Read in initView from MMKV under the key groupId + current user Ecpt id + "show_red_point".
     * The edit button clears the stored flag.
     */
    private var showRedPoint = false // 编辑入口红点是否显示
    /**
     * Taken from the extras and sent back unchanged, both in the activity result and in the posted
     * IntPair event.
     */
    private var groupPosition = 0 //群的位置
    private var introductionLayout: View? = null
    private var classifyLayout: View? = null

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_group_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the page in from the right. finish plays the matching slide-out.
        overridePendingTransition(anim.slide_in_from_right, anim.anim_no)
    }

    /**
     * groupId may arrive as a String or a Long. A non-numeric String is passed through
     * UserSession.decryptUserId before stringToLong, while a numeric one such as "12345" becomes
     * 12345L directly. Any other type leaves it at 0.
     */
    override fun initView() {

        intent.extras?.let {
            // The runtime type is checked first because Bundle getters return the default when the
            // stored type differs. Using one getter alone would lose the other form.
            if (it["groupId"] is String) {
                val stringGroupId = it.getString("groupId", "0")
                groupId = if (UserSession.isNotNumeric(stringGroupId)) {
                    UserSession.decryptUserId(stringGroupId).stringToLong()
                } else {
                    stringGroupId.stringToLong()
                }
            } else if (it["groupId"] is Long) {
                groupId = it.getLong("groupId", 0)
            }
            if (it["group_source"] is String) {
                // A String source is parsed with toInt, so "3" becomes 3. An Int source is read
                // directly.
                groupSource = it.getString("group_source", "0")?.toInt() ?: 0
            } else if (it["group_source"] is Int) {
                groupSource = it.getInt("group_source", 0)
            }
            inviterUserId = it.getString("group_inviteruserid", "0")
            applyId = it.getString("applyId", "0")
            roomId = it.getString("roomId", "0")
            groupPosition = it.getInt("group_position", 0)
        }

        // Read before the groupId check. With a missing id the key therefore starts with "0".
        showRedPoint = MMKV.defaultMMKV().getBoolean(groupId.toString() + UserSession.getCurrentUserIdEcpt() + "show_red_point", false)
        // Wired before the groupId check, so the buttons get handlers even when the page stops
        // early.
        setupButtons()
        // Returning here skips caching the layouts and group code view, the app bar listener and
        // the back button. onResume still calls loadGroupInfo afterwards.
        if (groupId == 0L) {
            ToastUtils.showFormattedText("groupId是空")
            return
        }
        introductionLayout = findViewById<View>(R.id.rlIntroduction)
        classifyLayout = findViewById<View>(R.id.rlClassify)
        groupCodeView = findViewById<TextView>(R.id.tvGroupCode)
        // Every change in the collapse offset is passed on to onAppBarOffsetChanged, which drives
        // the title fade.
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            this.onAppBarOffsetChanged(layout, verticalOffset)
        })
        // The top padding is the status bar height plus 15dp and the bottom padding is 10dp, both
        // converted with the system display metrics. This keeps the bar content below the status
        // bar that this page hides.
        findViewById<View>(R.id.top_bar).setPadding(
            0,
            DensityUtils.getStatusBarHeight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt())
    

        //返回按钮
        findViewById<ImageView>(R.id.fans_back).conditionClick {
            finish()
        }



    }

    /**
     * Every exit goes through here: the back button, opening the chat, and a successful direct
     * join. Each one therefore plays the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, anim.slide_out_to_right)
    }

    /**
     * groupId is always sent. applyId is added as a Long only when it is non-empty and above 0, so
     * "0" sends groupId alone while "57" also adds applyId 57.
     */
    private fun buildParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>("groupId" to groupId)
        if (!TextUtils.isEmpty(applyId)) {
            val applyIdLong = applyId.toLong()
            if (applyIdLong > 0) {
                params["applyId"] = applyIdLong
            }
        }
        return params
    }

    /**
     * Called from every onResume and again after a successful application. It stores name, avatar
     * and counts in fields first, then redraws the level, buttons, avatar, introduction, tags,
     * classification, member title, managers and background.
     */
    private fun loadGroupInfo() {
        GroupChatApiService.getGroupInfo(buildParams(), object : HttpCallback<GroupInfoBean>() {
            override fun onNext(data: GroupInfoBean?) {
                // A null body skips all rendering. The group code block below still runs and hides
                // the code view.
                if (data != null){
                    groupName = data.groupName ?: ""
                    groupAvatarUrl = data.groupAvatarUrl ?: ""
                    maxMemberCount = data.maxMember.toString()
                    memberCount = data.memberCount

                    findViewById<TextView>(R.id.tvName).text = groupName

                    // 使用安全调用获取等级URL
                    val levelUrl = GroupChatGlobalDriver.getInstance()
                        ?.let { (it).getGroupLimitConfig()?.getGmLevelUrl(data.groupLevel) }


                    if (levelUrl.isNullOrEmpty()) {
                        // 不显示等级图标
                        findViewById<LinearLayout>(R.id.group_level_container).ensureGone()
                    } else {
                        // 显示等级图标
                        findViewById<LinearLayout>(R.id.group_level_container).ensureVisible()
                        Glide.with(this@GroupInfoActivity)
                            .load(levelUrl)
                            .into(findViewById<ImageView>(R.id.iv_level))
                    }




                    // Runs before the rest of the rendering so that groupStatus and fullStatus are
                    // set for the click handlers as early as possible.
                    updateActionButtons(data)
                    //群头像
                    Glide.with(findViewById<ImageView>(R.id.ivAvatar))
                        .load(data.groupAvatarUrl)
                        .placeholder(R.drawable.c_ct_default_msg_avatar)
                        .error(R.drawable.c_ct_default_msg_avatar)
                        .into(findViewById<ImageView>(R.id.ivAvatar))

                    // Both branches make the introduction row visible. Only the text differs: the
                    // empty-state label, or the real introduction with the empty label kept
                    // invisible.
                    if (TextUtils.isEmpty(data.groupIntroduction)) {
                        // 群简介为空 - 显示"无简介"文本
                        findViewById<TextView>(R.id.tvNoTag).visibility = View.VISIBLE

                        findViewById<EmojiTextView>(R.id.tvIntroduction).visibility = View.GONE
                        introductionLayout.ensureVisible()
                    } else {
                        // 群简介不为空 - 显示实际内容
                        findViewById<EmojiTextView>(R.id.tvIntroduction).text = data.groupIntroduction
                        findViewById<TextView>(R.id.tvNoTag).visibility = View.INVISIBLE
                        findViewById<EmojiTextView>(R.id.tvIntroduction).visibility = View.VISIBLE
                        introductionLayout.ensureVisible()
                    }

                    // userSize is passed as text and converted inside renderTags for the
                    // member-count tag.
                    renderTags(data.tagList, data.userSize)

                    // 群分类
                    if (TextUtils.isEmpty(data.classifyName)) {
                        findViewById<TextView>(R.id.tvClassify).text = getString(R.string.c_ct_no_setting)
                        classifyLayout?.ensureVisible()
                    } else {
                        findViewById<TextView>(R.id.tvClassify).text = data.classifyName
                        classifyLayout?.ensureVisible()
                    }


                    // Shows userSize against the limit that the group limit config gives for
                    // limitType. For example, 37 members with a limit of 500 show as 37/500.
                    findViewById<TextView>(R.id.group_member_title).text = "群成员 （" + data.userSize + "/" + GroupChatGlobalDriver.getInstance()
                        ?.let { (it).getGroupLimitConfig()?.getLimitSize(data.limitType) } + ")"

                    renderManagers(data)

                    updateBackgroundImage(groupId, data.backgroundUrl, data.gmBackGround)
                }

                // Read outside the null check, so a null body gives an empty code and hides the
                // view.
                val integrality = data?.groupCode

                if (!TextUtils.isEmpty(integrality)) {
                    groupCodeView?.text = integrality
                    groupCodeView.ensureVisible()
                } else {
                    groupCodeView.ensureGone()
                }


            }

            // On failure only the message is shown. All views keep whatever the previous load
            // drew.
            override fun onError(code: Int, msg: String?) {
                if (msg != null) {
                    ToastUtils.showFormattedText(msg)
                }
            }
        })
    }

    /**
     * Counts below 10 are shown as "<10人" and larger ones exactly: 9 gives "<10人" and 42 gives
     * "42人".
     */
    private fun formatMemberCount(userSize: Int): String {
        return if (userSize < 10) {
            "<10人"
        } else {
            "$userSize" + "人"
        }
    }

    /**
     * A URL cached in the local database wins over the server URL. The audit status comes from the
     * server's gmBackGround only when a cached URL exists; otherwise it is -1. A status matching
     * none of the branches below, including null, leaves the status label as it was.
     */
    private fun updateBackgroundImage(groupId: Long?, bgUrl: String?, gmBackGround: GmBackGround?) {
        // 优先从本地缓存获取
        val cachedBgUrl = GroupChatDbManager.getGroupBgUrl(groupId)
        val cachedStatus = gmBackGround?.bgUrlAuditStatus

        // 如果缓存中有数据，优先使用缓存
        val finalUrl = if (!cachedBgUrl.isNullOrEmpty()) {
            cachedBgUrl
        } else {
            bgUrl
        }

        val bgUrlStatus = if (cachedBgUrl.isNullOrEmpty()) {
            -1  // 本地没有记录时不显示审核状态
        } else {
            cachedStatus
        }

        // Loads whichever URL was chosen above into the header background.
        Glide.with(this)
            .load(finalUrl)
            .into(findViewById<ImageView>(R.id.group_image_bg))

        // 根据审核状态显示不同的提示
        when {
            // Status 200 or 100 shows the status label over the background.
            bgUrlStatus == 200 || bgUrlStatus == 100 -> {
                findViewById<RingShapeTextView>(R.id.group_bg_status).ensureVisible()
            }
            // Status 1100 or 1200 hides the label and saves an empty URL. The next load then finds
            // no cache, uses the server URL and takes the -1 branch.
            bgUrlStatus == 1100 || bgUrlStatus == 1200 -> {
                findViewById<RingShapeTextView>(R.id.group_bg_status).ensureInvisible()
                // 清除本地记录
                GroupChatDbManager.saveGroupBgUrl(this.groupId, "")
            }
            // -1 means there is no local record, so no audit state is shown.
            bgUrlStatus == -1 -> {
                findViewById<RingShapeTextView>(R.id.group_bg_status).ensureInvisible()
            }
        }
    }

    // 处理AppBar偏移变化的函数
    private fun onAppBarOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        val totalScrollRange = layout?.totalScrollRange?.toFloat() ?: 0f
        val absOffset = verticalOffset.absoluteValue.toFloat()

        if (absOffset < totalScrollRange) {
            // 计算透明度百分比
            val alphaPercent = absOffset / totalScrollRange

            // 更新标题的透明度
            updateTitleAlpha(alphaPercent * 255)
        }
    }

    /**
     * The first tag is always the member count and gets a left margin of 0. Other tags are
     * prefixed with "#". With a non-empty list, the count label is first inserted at index 0 of
     * the passed list itself, which shifts the real tags to positions 1 and up. A null or empty
     * list gets only the count tag.
     */
    private fun renderTags(list: MutableList<String>?, s: String) {
        // Clears the tags of earlier loads so that each onResume does not stack new tags on top of
        // old ones.
        findViewById<FlexboxLayout>(R.id.flTagContainer).removeAllViewsInLayout()
        if (list != null && list.isNotEmpty()) {
            //添加tag
            list.add(0, formatMemberCount(s.stringToInt()))
            findViewById<FlexboxLayout>(R.id.flTagContainer).removeAllViews()
            findViewById<FlexboxLayout>(R.id.flTagContainer).ensureVisible()
            list.forEachIndexed { position, tagStr ->
                val tagView = TagView(this)
                tagView.setContent(if (position == 0) formatMemberCount(s.stringToInt()) else "#" + tagStr)

                if (position == 0) {
                    // Assumes TagView's first child uses margin layout params. A different params
                    // type would throw here.
                    val layoutParams = tagView.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 0
                }
                findViewById<FlexboxLayout>(R.id.flTagContainer).addView(tagView)
            }
        } else {
            val tagView = TagView(this@GroupInfoActivity)
            tagView.setContent(formatMemberCount(s.stringToInt()))
            val layoutParams = tagView.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
            findViewById<FlexboxLayout>(R.id.flTagContainer).addView(tagView)
        }
    }


    // 根据群状态切换底部按钮
    private fun updateActionButtons(data: GroupInfoBean?) {
        // Stored before branching, because the join button's handler switches on this field later.
        this.groupStatus = data?.groupStatus
        when (data?.groupStatus) {
            1 -> {
                findViewById<TextView>(R.id.btnChat).apply {
                    ensureVisible()
                    isSelected = true
                }
                findViewById<TextView>(R.id.btnEditInfo).ensureVisible()
                findViewById<TextView>(R.id.btnApplyJoin).ensureGone()
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()
                //是否显示群成员申请红点
                findViewById<View>(R.id.red_point).visibility = showRedPoint.select(View.VISIBLE, View.INVISIBLE)
            }
            2 -> {
                findViewById<TextView>(R.id.btnChat).apply {
                    ensureVisible()
                    isSelected = true
                }
                findViewById<TextView>(R.id.btnEditInfo).ensureGone()
                findViewById<TextView>(R.id.btnApplyJoin).ensureGone()
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()
            }
            4 -> {
                findViewById<TextView>(R.id.btnChat).ensureGone()
                findViewById<TextView>(R.id.btnEditInfo).ensureGone()
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()

                // data!! relies on the when having matched 4, which only a non-null data can give.
                if (data!!.fullStatus == 1){
                    this.fullStatus = data.fullStatus
                    findViewById<TextView?>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "已满员"
                        this.setTextColor(this@GroupInfoActivity.resources.getColor(R.color.color_s_19))
                        // Disabling the button stops its click listener from firing, so the full
                        // state never reaches the join handler.
                        isSelected = false
                        isEnabled = false
                    }
                }else{
                    findViewById<TextView?>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "加入群组"
                        this.setTextColor(this@GroupInfoActivity.resources.getColor(R.color.color_s_00))
                        isSelected = true
                    }
                    // 群曝光
                    ChatTracks.trackAgreeJoinExpose(this)
                }

            }
            5 -> {
                findViewById<TextView>(R.id.btnChat).ensureGone()
                findViewById<TextView>(R.id.btnEditInfo).ensureGone()
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()
                if (data!!.fullStatus == 1){
                    this.fullStatus = data.fullStatus
                    findViewById<TextView?>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "已满员"
                        this.setTextColor(this@GroupInfoActivity.resources.getColor(R.color.color_s_19))
                        isSelected = false
                        isEnabled = false
                    }
                }else{
                    findViewById<TextView?>(R.id.btnApplyJoin)?.apply {
                        ensureVisible()
                        text = "申请加入"
                        this.setTextColor(this@GroupInfoActivity.resources.getColor(R.color.color_s_00))
                        isSelected = true
                    }
                    // 群曝光
                    ChatTracks.trackApplyJoinExpose(this)
                }

            }
            // This label stays enabled, so a click reaches the status 3 branch of the join handler
            // and shows its toast.
            3 -> {
                findViewById<TextView>(R.id.btnChat).ensureGone()
                findViewById<TextView>(R.id.btnEditInfo).ensureGone()
                findViewById<TextView?>(R.id.btnApplyJoin)?.apply {
                    ensureVisible()
                    text = "已申请"
                    this.setTextColor(this@GroupInfoActivity.resources.getColor(R.color.color_s_19))
                    isSelected = false
                }
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()

            }
            else -> {
                findViewById<TextView>(R.id.btnChat).ensureGone()
                findViewById<TextView>(R.id.btnEditInfo).ensureGone()
                findViewById<TextView>(R.id.btnApplyJoin).ensureGone()
                findViewById<TextView>(R.id.btnPreviewGroup).ensureGone()
            }
        }
    }

    /**
     * Every handler goes through conditionClick, so repeated taps within 500ms act only once.
     */
    private fun setupButtons() {
        // Opens the group chat with request code 102 and closes this page right away.
        findViewById<TextView>(R.id.btnChat).conditionClick {
            //跳转聊天
            SoulRouter.instance().build("/chat/chatGroup").
            withLong("groupID", groupId).
            withInt("group_source", groupSource).
            navigateForResult(102, this)
            finish()
        }
        // Opens the edit page, hides the red point and, if it was showing, clears the stored flag
        // so the next initView reads false.
        findViewById<TextView>(R.id.btnEditInfo).conditionClick {
                //跳转群管理编辑页
                SoulRouter.instance().build("/chat/groupInfoEdit").
                withLong("groupId",groupId).
                navigate()

                //点击后取消群成员申请的红点
                findViewById<View>(R.id.red_point).visibility = View.INVISIBLE
                if (showRedPoint) {
                    MMKV.defaultMMKV().putBoolean(groupId.toString() + UserSession.getCurrentUserIdEcpt() + "show_red_point", false)
                }

        }

        // 预览/详情
        findViewById<TextView>(R.id.btnPreviewGroup).conditionClick {

            // Only an explicit false blocks the preview with a maintenance toast. Any other result
            // goes on to the group status check.
            if (GroupChatGlobalDriver.isUserLimitCheckPassed() == false) {
                ToastPresenter.showString("功能维护中")
            } else {
                // The preview opens inside the check callback. The click tracking just below fires
                // at once, without waiting for that callback.
                JoinGroupChecker.checkGroupStatus(groupId.toString()) { isNeedReview, chatAllowlist ->
                    val transInfo = GroupPreviewTransInfo().apply {
                        this.mFullStatus = this@GroupInfoActivity.fullStatus ?: 0
                        this.inviterUserId = this@GroupInfoActivity.inviterUserId
                        this.source = this@GroupInfoActivity.groupSource
                        this.applyId = this@GroupInfoActivity.applyId
                        this.previewGroupMode = true
                    }
                    SoulRouter.instance().build("/chat/chatGroupPreview").
                    withLong("groupID", groupId).withInt("group_position",groupPosition).
                    withObject("group_preview_transinfo", transInfo).
                    navigateForResult(102, this)
                }
                //预览点击埋点
                ChatTracks.trackPreviewClick(groupId.toString())
            }
        }

        //申请加入
        findViewById<TextView>(R.id.btnApplyJoin).conditionClick {
            // groupStatus
            when (this.groupStatus) {
                // Joins directly with needReview 0. The listener reacts only to a JoinGroupV2Bean
                // response.
                4 -> {
                    //直接加群
                    val checker = JoinGroupCheckModel().apply {
                        this.groupAvatarUrl = this@GroupInfoActivity.groupAvatarUrl
                        this.groupName = this@GroupInfoActivity.groupName
                        this.groupId = this@GroupInfoActivity.groupId.toString()
                        this.source = this@GroupInfoActivity.groupSource
                        //邀请人的id
                        this.inviterUserIdEcpt = this@GroupInfoActivity.inviterUserId.toInt()
                        this.applyId = this@GroupInfoActivity.applyId
                        this.needReview = 0
                    }
                    JoinGroupChecker.joinGroup(supportFragmentManager, checker, object : JoinGroupListener() {
                        override fun joinSuccess(response: Any?) {
                            super.joinSuccess(response)
                            if (response == null) return
                            if (response is JoinGroupV2Bean) {
                                // On success, the result is set while groupStatus still holds 4,
                                // then the chat opens and this page finishes. A non-empty desc is
                                // shown whether or not the join succeeded.
                                if (response.success) {
                                    setActivityResult()
                                    // 跳转到群聊页面
                                    ConversationGroupActivity.startGroupChat(this@GroupInfoActivity, groupId)
                                    finish()
                                }
                                if (response.desc.isNotEmpty()) {
                                    ToastUtils.showFormattedText(response.desc)
                                }
                            }
                        }
                    },true)
                    // 埋点
                    ChatTracks.trackAgreeJoinClick(inviterUserId, groupId.toString(), groupSource.toString(), UserSession.getCurrentUserId())
                }

                5 -> {
                    //先判断群已满
                    val maxMemberCount = this.maxMemberCount?.toInt() ?: 0
                    // maxMemberCount is the maxMember string from the last load, and a missing
                    // value counts as 0.
                    val isFull = (memberCount?.plus(1) ?: 0) > maxMemberCount
                    // With memberCount 499 and a maximum of 500, 500 > 500 is false and the
                    // application goes on. With 500 members, 501 > 500 blocks it with a toast.
                    if (isFull) {
                        ToastPresenter.showString("此群已达人数上限,无法再加入")
                        return@conditionClick
                    }
                    //申请入群
                    val checker = JoinGroupCheckModel().apply {
                        this.groupAvatarUrl = this@GroupInfoActivity.groupAvatarUrl
                        this.groupName = this@GroupInfoActivity.groupName
                        this.groupId = this@GroupInfoActivity.groupId.toString()
                        this.source = this@GroupInfoActivity.groupSource
                        //邀请人的id
                        this.inviterUserIdEcpt = this@GroupInfoActivity.inviterUserId.toInt()
                        this.applyId = this@GroupInfoActivity.applyId
                        // Applies with needReview 1. On success, the result is set while
                        // groupStatus still holds 5, and then the reload redraws the buttons for
                        // the new status.
                        this.needReview = 1
                    }
                    JoinGroupChecker.joinGroup(supportFragmentManager, checker, object : JoinGroupListener() {
                        override fun applySuccess() {
                            super.applySuccess()
                            setActivityResult()
                            loadGroupInfo()
                        }
                    })
                    // 埋点
                    ChatTracks.trackApplyJoinClick(inviterUserId, groupId.toString(), groupSource.toString(), UserSession.getCurrentUserId())
                }

                // Status 3 only explains by toast that applying again is not possible for now.
                3 -> {
                    ToastUtils.showCharSequence("加过此群,短期内无法再次申请")
                }

            }
        }



    }

    // 群主和管理员头像
    private fun renderManagers(data: GroupInfoBean) {
        // Removes the avatars of the previous load before adding them again.
        findViewById<LinearLayout>(R.id.manager_container).removeAllViewsInLayout()

        var managerList = data.managers
        // Caps the row at the first 4 managers in server order.
        if ((managerList?.size ?: 0) > 4) {
            managerList = managerList?.subList(0, 4)
        }

        managerList?.forEach { owner ->
            val view = layoutInflater.inflate(R.layout.c_ct_group_info_owner_avatar, null)
            val ivOwnerAvatar = view.findViewById<RingAvatarView>(R.id.ivOwnerAvatar)
            val tvLabel = view.findViewById<RingShapeTextView>(R.id.tv_label)

            // Role 1 is drawn as the owner. Every other role gets the manager label and color.
            val isOwner = owner.role == 1
            (tvLabel.background as GradientDrawable).apply {
                if (isOwner) {
                    // 设置群主样式
                    tvLabel.text = "群主"
                    setStroke(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                        tvLabel.resources.getColor(R.color.color_s_01)
                    )
                    tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_01))
                    // The owner is inserted at index 0, so it leads the row whatever its place in
                    // the list. Managers are appended in order.
                    findViewById<LinearLayout>(R.id.manager_container).addView(view,0)
                } else {
                    // 设置管理员样式
                    tvLabel.text = "管理"
                    setStroke(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                        tvLabel.resources.getColor(R.color.color_s_11)
                    )
                    tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_11))
                    findViewById<LinearLayout>(R.id.manager_container).addView(view)
                }

            }

            // The label is always shown once its text and stroke are set, for both the owner and
            // managers.
            tvLabel.ensureVisible()

            // 设置头像
            HeadHelper.loadAvatarWithFlag(
                ivOwnerAvatar,
                owner.avatarName,
                owner.avatarColor
            )

            // 点击头像查看用户信息
            view.conditionClick {
                // Opens the user home page with the id encrypted through UserSession.
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(owner.userId))
                    .navigate()
            }
        }
    }

    /**
     * Sends buttonType 2 after a status 4 join and 3 after a status 5 application, along with
     * group_position. It also posts an IntPair of position and the matching classify status over
     * the event bus. It must run before any reload changes groupStatus.
     */
    private fun setActivityResult() {
        val intent = Intent()
        val bundle = Bundle()
        if (groupStatus == 4) {
            bundle.putInt("buttonType", 2)
            val event = GroupClassifyExposeAdapter.IntPair().apply {
                second = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                first = groupPosition
            }
            EventBusHelper.post(event)
        } else if (groupStatus == 5) {
            bundle.putInt("buttonType", 3)
            val event = GroupClassifyExposeAdapter.IntPair().apply {
                second = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                first = groupPosition
            }
            EventBusHelper.post(event)
        }
        bundle.putInt("group_position", groupPosition)
        setResult(RESULT_OK, intent.putExtras(bundle))
    }

    // 更新标题透明度
    private fun updateTitleAlpha(alpha: Float) {
        findViewById<TextView>(R.id.tv_confirm).ensureGone()
        // The title text is set again on every scroll update, and the confirm button is hidden
        // each time as well.
        findViewById<TextView>(R.id.text_msg_title).text = "群资料"


        val minAlpha = 30f
        val maxAlpha = 230f

        val adjustedAlpha = when {
            alpha <= minAlpha -> 0f
            alpha > maxAlpha -> 255f
            else -> alpha
        }

        findViewById<TextView>(R.id.text_msg_title).alpha = (adjustedAlpha / 255f)

        if (RingSettings.isNightMode()) {
            findViewById<View>(R.id.top_bar).setBackgroundColor(android.graphics.Color.argb(adjustedAlpha.toInt(), 18, 18, 31))
            // The icon check uses the raw alpha rather than the clamped one. An input of 20 gives
            // a clear background but already switches the back icon.
            if (alpha == 0f) {
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_white)

            } else {
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_night)
            }
        } else {
            // In day mode, the bar fades to white and the title switches between white and dark
            // together with the back icon.
            findViewById<View>(R.id.top_bar).setBackgroundColor(android.graphics.Color.argb(adjustedAlpha.toInt(), 255, 255, 255))
            if (alpha == 0f) {
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_white)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.WHITE)
            } else {
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_black)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.parseColor("#282828"))
            }
        }
    }

    /**
     * Page tracking starts and the data reloads on every return to this page, including after the
     * edit page closes.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        loadGroupInfo()
    }

    /**
     * Gives page analytics the group id as text under ChatGroupID.
     */
    override fun params(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map["ChatGroupID"] = groupId.toString()
        return map
    }

    override fun id(): String {
        return "ChatGroup_Material_Show"
    }

}

// 500ms 内的重复点击只响应一次
private inline fun <T : View> T.conditionClick(crossinline block: (T) -> Unit) {
    // Each view keeps its own last-click time through getLastClickTime. With taps at 1000ms,
    // 1300ms and 1600ms, the second is dropped because 300 is not over 500. The third runs because
    // 600 is over 500, measured from the last accepted tap.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime() > 500L) {
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}
