/*
 * Prepares a group chat screen: it loads the group's data, checks whether the group and the user
 * may proceed, and works out who owns and manages the group. initView first starts observing the
 * settings view model's group live data, then loadAll starts the limit check, the member and
 * remark syncs and two enter reports. The limit check ends in refreshGroupSettings, which asks the
 * view model to load the group. Each group emission is stored and checked by checkGroupStatus,
 * then used to set the user's own role and nicknames. When the group is valid and not loading,
 * initManagerData fetches a user map whose observer decides membership, persists settings and
 * avatars, and then either hides management or loads history and checks for a voice room. The
 * fields owner, managerList, mIsGroupValid and mManagerObserved carry state between these
 * asynchronous callbacks.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.bean.GMReportSceneEnum
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GmNoticeBoard
import cn.syvefen.android.component.group.bean.GmNoticeBoardDTO
import cn.syvefen.android.component.group.bean.GroupRemarkList
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.component.group.vm.GroupSettingViewModel
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.IMGroupProvider
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getManagers
import app.http.HttpCallback
import app.profile.UserSession
import app.chat.db3.ChatDatabaseHolder
import app.group.api.GroupChatRepository
import app.eventbus.EventBusHelper
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import task.NamedTask
import java.util.ArrayList
import java.util.HashMap

class GroupPreWorkBlock(blockContainer: Container) : ChatGroupBlock(blockContainer) {
    /**
     * Page number sent by loadGroupMembers; loadAll resets it to 1 before a fresh fetch, and it is
     * incremented once for each response that reports more pages.
     */
    private var mPageIndex = 1
    private var disbandDialog: CommonGuideDialog? = null
    /**
     * Owner id as a string, written by initManagerData and later read by the user map observer to
     * pick the owner's entry; a null bean yields the text "null".
     */
    private var owner: String = ""
    /**
     * Ids of members with role 2 from the latest group bean; the user map observer keeps only
     * these keys in managerMap.
     */
    private var managerList: List<String> = ArrayList()
    /**
     * initManagerData runs on every valid group emission, but this flag makes it attach the user
     * map and kick-off observers only once.
     */
    private var mManagerObserved = false
    /**
     * Cleared by loadLimitStatus when the limit check fails; nothing in this class sets it back to
     * true, so later emissions skip initManagerData and mark the user as not in the group.
     */
    private var mIsGroupValid = true

    private val blockContainer: Container = blockContainer
    /**
     * Both view models are scoped to the activity, so other blocks in the same activity get the
     * same instances; getBaseActivity must be non-null the first time either one is read.
     */
    private val groupSettingViewModel by lazy {
        ViewModelProvider(getBaseActivity()!!).get(
            GroupSettingViewModel::class.java
        )
    }

    private val managerViewModel by lazy {
        ViewModelProvider(getBaseActivity()!!).get(
            GroupManagerViewModel::class.java
        )
    }

    /**
     * 68dp converted to pixels with the system display metrics, used as the top padding of msgArea
     * wherever that padding is reset.
     */
    private val PADDING_TOP = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        68f,
        Resources.getSystem().displayMetrics
    ).toInt()


    private fun showDisbandDialog(disbandNotice: String, disbandType: Int) {
        // Shows nothing if the activity is finishing or the container's group info says the user
        // has already left the group.
        if (isActivityFinish()) return
        if (!blockContainer.getGroupInfo().inGroup) {
            return
        }

        runOnUIThread {
            // The dialog is built once and reused, but setConfig runs on every call, so the title
            // and button text follow the latest notice and type.
            disbandDialog = disbandDialog ?: CommonGuideDialog(
                context,
                R.layout.c_ct_dialog_video_switch,
                false
            ).apply {
                setBgTransparent()
            }

            disbandDialog?.setConfig({ dialog ->
                val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
                // An empty notice falls back to the default disband text resource.
                if (TextUtils.isEmpty(disbandNotice)) {
                    tvTitle.setText(R.string.c_ct_group_disband_by_roomer)
                } else {
                    tvTitle.text = disbandNotice
                }
                // Type 3 is the only type that changes the confirm button's text.
                if (disbandType == 3) {
                    dialog.findViewById<TextView>(R.id.fl_know).setText(R.string.square_confirm1)
                }
                dialog.findViewById<View>(R.id.fl_know)
                    .setOnClickListener {
                        // Confirming leaves the group and dismisses the dialog; if the driver or
                        // its group id is null, the click does nothing and the dialog stays open.
                        GroupChatDriver.getInstance()?.groupId?.let {
                            GroupBizUtil.leaveGroup(it.toLong())
                            dialog.dismiss()
                        }
                    }
            }, false)
            // Only shows the dialog when it is not already showing, so repeated disband messages
            // do not stack.
            if (disbandDialog != null && !disbandDialog!!.isShowing) {
                disbandDialog!!.show()
            }
        }
    }

    /**
     * Fetches every remark for the group. An empty or null list clears the group's aliases.
     * Otherwise the user table is updated on an IO task, each remark name is saved per group, and
     * the message list is told to refresh.
     */
    private fun loadGroupRemarks() {
        val groupId = GroupChatDriver.getInstance()?.groupId
        // An empty id and "-1" both count as no group, so no request is made.
        if (groupId.isNullOrEmpty() || groupId == "-1") return
        register(
            GroupChatRepository.getAllRemarks(groupId.toLong()).subscribeWith(
                HttpSubscriber.create(
                    object : HttpCallback<GroupRemarkList?>() {
                        override fun onNext(data: GroupRemarkList?) {
                            if (data == null || data.soulRemarkModelList.isNullOrEmpty()) {
                                GroupBizUtil.clearAlias(groupId)
                            } else {
                                // Only the user DAO update is moved to the IO executor; the
                                // per-group save loop below runs directly inside the callback.
                                LightExecutor.executeIo(object : NamedTask("syncGroupRemarkName") {
                                    override fun execute() {
                                        ChatDatabaseHolder.getInstance().getDatabase().userDao()
                                            .updateRemarkNames(data.soulRemarkModelList)
                                    }
                                })

                                data.soulRemarkModelList.forEach { item ->
                                    GroupChatDbManager.saveGroupRemarkName(
                                        groupId,
                                        item.remarkUserId.toString(),
                                        item.remarkUserName
                                    )
                                }
                                if (!data.soulRemarkModelList.isNullOrEmpty()) {
                                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.LIST_REFRESH)
                                }
                            }
                        }
                    }
                )
            )
        )
    }

    /**
     * Fetches one page of members (sortType 0, reqType 2, pageNum = mPageIndex), saves each
     * member's group nickname and avatar info, then calls itself for the next page. Example: if
     * pages 1 and 2 report hasMore and page 3 does not, three requests are made and mPageIndex
     * ends at 3.
     */
    private fun loadGroupMembers() {
        val groupId = GroupChatDriver.getInstance()?.groupId
        if (groupId.isNullOrEmpty() || groupId == "-1") return
        val params: MutableMap<String, Any> = HashMap()
        params["groupId"] = groupId
        params["sortType"] = 0
        params["reqType"] = 2
        params["pageNum"] = mPageIndex
        GroupChatRepository
            .loadGroupMembers(params, object : HttpCallback<GroupUserListModel>() {
                override fun onNext(data: GroupUserListModel?) {
                    // The load time is recorded on every successful response, including an empty
                    // page, before the empty check returns.
                    GroupChatDbManager.saveGroupLoadTime(GroupChatDriver.getInstance()?.groupId)
                    if (data?.data?.list.isNullOrEmpty()) {
                        return
                    }
                    data?.data?.list?.forEach {
                        // Nicknames are keyed by the group id in the response, not by the driver's
                        // id.
                        GroupChatDbManager.saveGroupNickName(
                            data?.data?.groupId,
                            it.userId.toString(),
                            it.groupNickName
                        )

                        // Missing avatar name, color and commodity URL are stored as empty
                        // strings, stamped with the current time.
                        GroupChatDbManager.saveNewestUserInfo(
                            AvatarBean(
                                it.userId.toString(),
                                it.signature.toString(),
                                System.currentTimeMillis(),
                                it.avatarName ?: "",
                                it.avatarColor ?: "",
                                it.commodityUrl ?: "",
                                it.vipShow, it.medalId.toString()
                            )
                        )
                    }
                    // Paging continues only while the server says hasMore; a failed page stops the
                    // chain and no retry is made here.
                    if (data?.data?.hasMore == true) {
                        mPageIndex++
                        loadGroupMembers()
                    }
                }
            })

    }

    /**
     * 群状态分析
     */
    private fun checkGroupStatus(bean: ImGroupBean?): Boolean {
        // Returns true when the screen may continue. A null bean passes. The checks run in order:
        // status 1 with unban text, then close text, then disbandType 1, then status 2. The first
        // match shows its toast or dialog, or finishes, and returns false.
        bean ?: return true
        if (bean.groupStatus == 1 && !TextUtils.isEmpty(bean.imGroupExtBean?.unbanContent)) {
            ToastPresenter.showString(bean.imGroupExtBean?.unbanContent)
            finish()
            return false
        }
        if (!TextUtils.isEmpty(bean.imGroupExtBean?.onCloseContent)) {
            ToastPresenter.showString(bean.imGroupExtBean?.onCloseContent)
            finish()
            return false
        }

        // disbandType 1 shows the dialog whatever the groupStatus is, with an empty notice so the
        // default title is used.
        if (bean.imGroupExtBean?.disbandType == 1) {
            showDisbandDialog("", 1)
            return false
        } else if (bean.groupStatus == 2) {
            // A missing ext bean gives type 0. Example: status 2 with type 0 shows the violation
            // toast and leaves the group by its bean id instead of showing a dialog.
            val disbandType = bean.imGroupExtBean?.disbandType ?: 0
            if (disbandType == 1 || disbandType == 3) {
                showDisbandDialog(bean.imGroupExtBean?.groupNotice ?: "", disbandType)
            } else {
                ToastPresenter.showString("因违反平台规范，本群已被解散")
                GroupBizUtil.leaveGroup(bean.groupId)
            }
            return false
        }
        return true
    }

    /**
     * Asks the provider whether the user may use this group. A close flag shows its text and
     * finishes. A friendly flag or a failed check shows the content, marks the group invalid and
     * sets inGroup to false. Every outcome, including a null model, still ends in
     * refreshGroupSettings.
     */
    private fun loadLimitStatus() {
        GroupChatDriver.getInstance()?.groupId?.let {
            IMGroupProvider.checkUserLimit(it.toLong()) { limitCheckModel ->
                limitCheckModel?.let {
                    // 管控检测不通过
                    if (it.onClose) {
                        ToastPresenter.showString(it.onCloseContent)
                        finish()
                    }

                    // Marking the container's ImGroupBean as not in the group is what makes
                    // showDisbandDialog and later UI treat the user as outside it.
                    if (it.friendly || !it.checkPass) {
                        ToastPresenter.showString(it.content)
                        mIsGroupValid = false
                        get(ImGroupBean::class.java)?.inGroup = false
                    }
                    refreshGroupSettings()
                } ?: run {
                    refreshGroupSettings()
                }

            }
        }
    }

    // 检查是否有语音厅
    private fun checkWelneLor() {
        // Calls enterGroup and reads the notice board. When it has a live room id other than "-1"
        // and a notice text, the owner area is filled with the notice, the owner's avatar and a
        // click handler, and inRoom is set to true; otherwise inRoom is set to false. Both paths
        // set the same msgArea padding and post a type 16 event carrying inRoom.
        register(
            GroupChatRepository
                .enterGroup(GroupChatDriver.getInstance()?.groupId).subscribeWith(
                    HttpSubscriber.create(
                        object : HttpCallback<GmNoticeBoard>() {
                            override fun onNext(data: GmNoticeBoard?) {
                                val gmNoticeBoardDTO: GmNoticeBoardDTO? = data?.data?.gmNoticeBoardDTO
                                if (!TextUtils.isEmpty(gmNoticeBoardDTO?.liveRoomId) && !TextUtils.isEmpty(
                                        gmNoticeBoardDTO?.groupNoticeBoard
                                    ) && gmNoticeBoardDTO?.liveRoomId != "-1"
                                ) {
                                    rootView.findViewById<View>(R.id.groupOwnerLayout)
                                        ?.ensureGone()

                                    rootView.findViewById<ConstraintLayout>(R.id.msgArea)
                                        ?.setPadding(
                                            0, PADDING_TOP, 0, TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                92f,
                                                Resources.getSystem().displayMetrics
                                            ).toInt()
                                        )
                                    GroupChatDriver.getInstance()
                                        ?.dispatchMessage(BizMessage.SCROOL_TO_LAST)

                                    // This return leaves onNext entirely, so for a finishing or
                                    // destroyed activity inRoom is not updated and no type 16
                                    // event is posted.
                                    if (getBaseActivity()?.isFinishing == true || getBaseActivity()?.isDestroyed == true) return

                                    // The owner comes from the managers filled by the
                                    // initManagerData observer; if that has not arrived, the
                                    // avatar is loaded with null name and color.
                                    val owner =
                                        GroupChatDriver.getInstance()?.getManagers()?.owner
                                    HeadHelper.loadAvatarWithFlag(
                                        rootView.findViewById(R.id.group_owner_avatar),
                                        owner?.avatarName,
                                        owner?.avatarColor
                                    )
                                    rootView.findViewById<TextView>(R.id.title)
                                        ?.setText(gmNoticeBoardDTO?.groupNoticeBoard)

                                    rootView.findViewById<View>(R.id.groupOwnerLayout)
                                        ?.let { ownerLayout ->
                                            ownerLayout.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View?) {
                                                    val curTime = System.currentTimeMillis()
                                                    // Clicks closer than 500 ms apart on the same view
                                                    // are ignored; the last click time is kept on the
                                                    // view itself.
                                                    if (curTime - ownerLayout.getLastClickTime() > 500) {
                                                        ownerLayout.setLastClickTime(curTime)
                                                        // The limit type is read under a key built from the
                                                        // current encrypted user id plus a suffix; any value
                                                        // other than NORMAL shows a toast instead of opening
                                                        // the room.
                                                        val userLimitType = ChatMKVUtil.getInt(
                                                            UserSession.getCurrentUserIdEcpt()
                                                                .toString() + "_user_limit_type",
                                                            LimitCheckModel.NORMAL
                                                        )
                                                        if (userLimitType != LimitCheckModel.NORMAL) {
                                                            ToastPresenter.showString("功能维护中")
                                                        } else {
                                                            // Opens the room detail route with the notice's live
                                                            // room id and a fixed join type, then tracks the
                                                            // click.
                                                            SoulRouter.instance()
                                                                .build("/chat/chatRoomDetail")
                                                                .withString(
                                                                    "roomId",
                                                                    gmNoticeBoardDTO?.liveRoomId
                                                                )
                                                                .withInt(
                                                                    "joinType",
                                                                    6
                                                                )
                                                                .navigate()
                                                            GroupTracker.trackNoticeClick(
                                                                GroupChatDriver.getInstance()?.groupId.toString(),
                                                                gmNoticeBoardDTO?.liveRoomId ?: ""
                                                            )
                                                        }
                                                    }
                                                }
                                            })
                                        }

                                    GroupChatDriver.getInstance()?.inRoom = true

                                    GroupTracker.trackNoticeShow(
                                        GroupChatDriver.getInstance()?.groupId.toString(),
                                        gmNoticeBoardDTO?.liveRoomId ?: ""
                                    )
                                } else {
                                    rootView.findViewById<View>(R.id.groupOwnerLayout)?.ensureGone()
                                    rootView.findViewById<ConstraintLayout>(R.id.msgArea)
                                        ?.setPadding(
                                            0,
                                            PADDING_TOP,
                                            0,
                                            TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                92f,
                                                Resources.getSystem().displayMetrics
                                            ).toInt()
                                        )
                                    GroupChatDriver.getInstance()?.inRoom = false
                                }
                                // Posted on both branches; if the driver is null, isInWelneLor
                                // falls back to false.
                                val updateGroupInfoEvent = UpdateGroupInfoEvent()
                                updateGroupInfoEvent.type = 16
                                updateGroupInfoEvent.groupId =
                                    GroupChatDriver.getInstance()?.groupId
                                updateGroupInfoEvent.isInWelneLor =
                                    GroupChatDriver.getInstance()?.inRoom ?: false
                                EventBusHelper.post(updateGroupInfoEvent)
                            }

                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                            }
                        })
                )
        )
    }

    /**
     * A new GroupManagerInfos is given to the driver before the load. The `?: return` comes after
     * that, so a null group id still replaces the manager info but skips the load.
     */
    private fun refreshGroupSettings() {
        GroupChatDriver.getInstance()?.provide(GroupManagerInfos())
        groupSettingViewModel.loadGroupInfo(GroupChatDriver.getInstance()?.groupId ?: return)
    }

    /**
     * Builds the user map request key from the owner, the managers and the current user, and asks
     * the view model to load it. On the first call it also attaches the observers that apply the
     * result.
     */
    private fun initManagerData(bean: ImGroupBean?) {

        owner = bean?.ownerId.toString()
        // Only members whose role is 2 are collected; a null bean or null user list gives an empty
        // list.
        managerList = bean?.imUserList?.filter { it.role == 2 }?.map { it.userId.toString() } ?: ArrayList()
        // The key is comma separated: the encrypted owner, each encrypted manager, then the
        // current user's encrypted id. Example: owner A with managers B and C gives
        // "enc(A),enc(B),enc(C),self".
        val tempKey = StringBuilder()
        tempKey.append(UserSession.encryptUserIdValue(owner))
        for (item in managerList) {
            var encryptUserIdValue = UserSession.encryptUserIdValue(item)
            tempKey.append(",")
            tempKey.append(encryptUserIdValue)
        }
        tempKey.append(",").append(UserSession.getCurrentUserIdEcpt())

        groupSettingViewModel.loadGroupUserMap(GroupChatDriver.getInstance()?.groupId, tempKey.toString())
        // The guard covers both the user map observer and the kick-off observer below, so each is
        // attached to the activity at most once, while loadGroupUserMap still runs on every call.
        if (mManagerObserved) return
        mManagerObserved = true
        groupSettingViewModel.groupUserMapLiveData.observe(
            getBaseActivity()!!
        ) {
                // A null map is read as the user not being in the group; nothing else is updated
                // on that path.
                if (it == null) {
                    GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup = false
                } else {
                    if (it[owner] != null) {
                        GroupChatDriver.getInstance()?.getManagers()?.owner =
                            it[owner]
                    }
                    val managerMap: HashMap<String, GroupUserModel> =
                        HashMap<String, GroupUserModel>()
                    // Keeps only map entries whose key is in managerList, so the owner and the
                    // current user are dropped unless they also have role 2.
                    for (userId in it.keys) {
                        if (managerList.contains(userId)) {
                            managerMap[userId] =
                                it[userId]!!
                        }
                    }
                    GroupChatDriver.getInstance()?.getManagers()?.managerMap = managerMap
                    // Membership is whether the current user's id is a key of the map; the same
                    // value is written to the DB.
                    GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup =
                        it.keys.contains(UserSession.getCurrentUserId())
                    GroupChatDbManager.updateInGroup(
                        GroupChatDriver.getInstance()?.groupId,
                        it.keys.contains(UserSession.getCurrentUserId())
                    )

                    // Finds the current user's entry and copies its avatar and signature fields
                    // into the session, while saving avatar info for every entry.
                    var mySetting: GroupUserModel? = null
                    for (item in it.values) {
                        if(item.userId.toString() == UserSession.getCurrentUserId()){
                            mySetting = item
                            UserSession.getCurrentUser().commodityUrl = item.commodityUrl
                            UserSession.getCurrentUser().avatarBgColor = item.avatarColor
                            UserSession.getCurrentUser().avatarName = item.avatarName
                            UserSession.getCurrentUser().signature = item.signature
                        }

                        GroupChatDbManager.saveNewestUserInfo(
                            AvatarBean(
                                item.userId.toString(),
                                item.signature,
                                System.currentTimeMillis(),
                                item.avatarName,
                                item.avatarColor,
                                item.commodityUrl,
                                item.vipShow, item.medalId.toString()
                            )
                        )
                    }

                    var imGroupSetting = GroupChatDriver.getInstance()?.get(ImGroupBean::class.java)

                    // Role comes from the user's own entry (0 if absent), push and top flags come
                    // from the container's group bean (0 if absent), and nickNameFlag is fixed at
                    // 2.
                    val mineSetting = MyGroupSettingModelList.MyGroupSettingDetail().apply {
                        role = mySetting?.role?:0
                        pushFlag = imGroupSetting?.pushFlag?:0
                        topFlag = imGroupSetting?.topFlag?:0
                        nickNameFlag = 2
                        groupRemark = imGroupSetting?.groupRemark
                        preGroupName = imGroupSetting?.preGroupName
                    }

                    val mergeGroupSetting = GroupUserConverter.mergeGroupSetting(imGroupSetting,mineSetting)

                    provide(
                        mergeGroupSetting
                    )
                    // 刷新群名
                    sendMessage(BizMessage.UPDATE_GROUP_NAME)
                    if (mineSetting.nickNameFlag == 0) {
                        sendMessage(BizMessage.LIST_REFRESH)
                    }
                    // The previous group name is re-read from the DB after the merged setting is
                    // provided and before it is written back.
                    mergeGroupSetting.preGroupName = GroupChatDbManager.getGroupPreName(mergeGroupSetting.groupId.toString(),
                        UserSession.getCurrentUserId())
                    GroupChatDbManager.updateGroupInfoToDb(mergeGroupSetting)

                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.LIST_REFRESH)

                    // groupLoaded is set only after the settings are merged, persisted and the
                    // list refresh is sent.
                    GroupChatDriver.getInstance()?.groupLoaded = true


                    // Outside the group: hide the more icon, reset the padding, post a type 16
                    // event with the flag false and report an inactive user. Inside it: request
                    // history, then check for a voice room.
                    if (GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup == false) {
                        // 隐藏群管理
                        sendMessage(BizMessage.HIDE_MORE_ICON)
                        rootView.findViewById<ConstraintLayout>(R.id.msgArea)
                            ?.setPadding(0, PADDING_TOP, 0, TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                92f,
                                Resources.getSystem().displayMetrics
                            ).toInt())
                        val updateGroupInfoEvent = UpdateGroupInfoEvent()
                        updateGroupInfoEvent.type = 16
                        updateGroupInfoEvent.groupId = GroupChatDriver.getInstance()?.groupId
                        updateGroupInfoEvent.isInWelneLor = false
                        EventBusHelper.post(updateGroupInfoEvent)

                        // A null group id is reported as 0.
                        managerViewModel.reportInactiveUser(
                            (GroupChatDriver.getInstance()?.groupId ?: "0").toLong(), 0
                        )
                    } else {
                        SLogHolder.logger.dOnlyPrint("groupchat_debug",  "我先收到接口响应，开始拉取历史消息")
                        sendMessage(BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP)

                        // 检查是否有语音厅
                        checkWelneLor()

                    }

                }
        }

        // 是否重新进入群聊
        managerViewModel.kickOffLiveData.observe(getBaseActivity()!!
            ) { info ->
                if (info?.data != null) {
                    val data = info.data!!
                    // Only kickOffType 0 opens the system kick dialog, and only while the activity
                    // context is still alive.
                    if (data.kickOffType == 0 && !GlideUtils.isContextDestroyed(getBaseActivity())) {
                        getBaseActivity()?.let {
                            GroupUtil.systemKickDialog(
                                it.supportFragmentManager,
                                info
                            )
                        }
                    }
                }
            }
    }

    /**
     * Sets role 1 for the owner and 2 for a role-2 member; anyone else keeps their existing role.
     * It then loads the nicknames from the DB and posts the name, un-review count and avatar
     * updates.
     */
    private fun setupMyInfoInGroup(data: ImGroupBean?) {
        data ?: return
        val isOwner = UserSession.getCurrentUserId() == data.ownerId.toString()
        if (isOwner) {
            get(MyInfoInGroup::class.java)?.apply {
                role = 1
                preGroupUserNickname = GroupChatDbManager.getGroupUserNickName(data.groupId.toString())
            }
        } else {
            val manageList = data.imUserList?.filter { it.role == 2 }?.map { it.userId.toString() }
            if(manageList?.contains(UserSession.getCurrentUserId()) == true){
                get(MyInfoInGroup::class.java)?.role = 2
            }
        }
        get(MyInfoInGroup::class.java)?.apply {
            preGroupUserNickname = GroupChatDbManager.getGroupUserNickName(data.groupId.toString())
            groupUserNickname = GroupChatDbManager.getGroupNickName(data.groupId.toString(), UserSession.getCurrentUserId())
        }

        sendMessage(BizMessage.UPDATE_GROUP_NAME)
        sendMessage(BizMessage.GET_UN_REVIEW_COUNT)

        // A gmLevel above 0 also shows the link and posts a type 15 event with that level; the
        // type 0 avatar event below is always posted.
        if (data.gmLevel > 0) {
            sendMessage(BizMessage.SHOW_SOULMATES_URL)
            val updateGroupInfoEvent = UpdateGroupInfoEvent()
            updateGroupInfoEvent.type = 15
            updateGroupInfoEvent.gmLevel = data.gmLevel
            updateGroupInfoEvent.groupId = data.groupId.toString()
            EventBusHelper.post(updateGroupInfoEvent)
        }
        val updateGroupInfoEvent = UpdateGroupInfoEvent()
        updateGroupInfoEvent.groupId = data.groupId.toString()
        updateGroupInfoEvent.groupAvatarUrl = data.groupAvatarUrl
        updateGroupInfoEvent.type = 0
        EventBusHelper.post(updateGroupInfoEvent)
    }

    /**
     * Starts the limit check first because it leads to the group load, then fetches members from
     * page 1 only when the cached group info has expired, and then syncs remarks and sends both
     * enter reports.
     */
    private fun loadAll() {
        loadLimitStatus()
        if (GroupChatDbManager.isGroupInfoExpired(GroupChatDriver.getInstance()?.groupId)) {
            mPageIndex = 1
            loadGroupMembers()
        }
        loadGroupRemarks()
        reportUserEnter()
        reportGroupEnter()
    }

    private fun observeGroupInfo() {
        var baseGroupInfo: ImGroupBean? = null
        // Uses the activity as the lifecycle owner; null emissions are ignored.
        groupSettingViewModel.imGroupLiveData.observe(getBaseActivity()!!) { data ->
            data ?: return@observe
            // Every emission is forced to nickNameFlag 2 and given the DB's previous group name
            // before it is provided.
            data.nickNameFlag = 2
            baseGroupInfo = data
            data.preGroupName = GroupChatDbManager.getGroupPreName(
                data.groupId.toString(),
                UserSession.getCurrentUserId()
            )
            // The bean is provided before the status check, so other blocks receive it even when
            // the check then finishes the screen or shows the disband dialog.
            provide(baseGroupInfo)
            // While the view model reports loading, the emission is neither written to the DB nor
            // used for manager data.
            if (!groupSettingViewModel.isLoading) {
                GroupChatDbManager.updateGroupInfoToDb(baseGroupInfo!!)
            }

            if (!checkGroupStatus(data)) {
                return@observe
            }
            setupMyInfoInGroup(data)
            if (!groupSettingViewModel.isLoading && mIsGroupValid) {
                initManagerData(data)
            } else if(!mIsGroupValid) {
                GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup = false
            }
        }
    }

    private fun reportGroupEnter() {
        GroupChatDriver.getInstance()?.groupId?.let { groupId ->
            if (GroupChatGlobalDriver.getInstance()?.flags?.get(groupId) == true) return
            GroupChatGlobalDriver.getInstance()?.flags?.set(groupId, true)
            GroupBizUtil.reportBatch(
                arrayListOf<GroupReportBatchRequest>().apply {
                    add(GroupReportBatchRequest().apply {
                        this.groupId = groupId.stringToLong()
                        this.sceneId = GMReportSceneEnum.USER_FIRST_ENTER_GROUP.sceneId
                        this.ext = ""
                    })
                }
            )
        }
    }

    /**
     * Reports the entry with type 2 and forwards the response, which may be null, as
     * SHOW_GROUP_UPDATE_DIALOG.
     */
    private fun reportUserEnter() {
        register(
            GroupChatRepository
                .reportUserEnterGroup(GroupChatDriver.getInstance()?.groupId, 2).subscribeWith(
                    HttpSubscriber.create(
                        object : HttpCallback<GroupChatEnterBean>() {
                            override fun onNext(data: GroupChatEnterBean?) {
                                sendMessage(BizMessage.SHOW_GROUP_UPDATE_DIALOG, data)
                            }
                        })
                )
        )

    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The group observer is attached before loadAll, so it is in place when the load started
        // by the limit check emits.
        observeGroupInfo()
        loadAll()
    }

    /**
     * Only the disband and reload messages reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.SHOW_GROUP_DISBAND_DIALOG ||
                msgType == BizMessage.RELOAD_DATA
    }

    override fun onReceiveMessage(msgType: BizMessage, data: Any?) {
        when (msgType) {
            BizMessage.SHOW_GROUP_DISBAND_DIALOG -> {
                runOnUIThread {
                    // Null data defaults to disband type 1, which keeps the default title and
                    // button.
                    showDisbandDialog("", (data as Int?) ?: 1)
                }
            }

            BizMessage.RELOAD_DATA -> {
                // Reload reruns every fetch and report, but no observer is added again, because
                // observeGroupInfo is not called here and initManagerData's guard blocks repeats.
                loadAll()
            }

            else -> {}
        }
    }
}
