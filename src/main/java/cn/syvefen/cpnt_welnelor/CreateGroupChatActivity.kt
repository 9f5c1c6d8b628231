/*
 * Runs a screen where the user picks room members and invites them into a new group chat. On start
 * it requests the group size limit and the room's member list, sorts the members and gives them to
 * the adapter, and attaches debounced click listeners. Rows the user ticks go into the adapter's
 * selectedMembers, which decides whether the finish button is enabled. Finishing first checks the
 * authentication state, then either opens a guide dialog or sends the invitation. The invitation
 * reply sets groupId and switches the page to one of two completion states, and the enter listener
 * later reads groupId to decide where to go.
 */
package cn.syvefen.cpnt_welnelor

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.profile.UserSession
import web.UrlBuilder
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.adapter.CreateGroupChatAdapter
import cn.syvefen.cpnt_welnelor.api.IAlleTor
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.android.square.bean.AuthenticationStateBean
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.cpnt_welnelor.bean.RoomerMessageModels
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.util2.SharedPrefs
import app.util2.DisplayUtils

/**
 * The listener classes read groupId, selectAllCheckBox, finishTv and conversationAdapter and call
 * updateFinishButton and checkAuthAndShowGuide, so those members are internal rather than private.
 */
@StatusBar(show=false)
class CreateGroupChatActivity : BaseActivity<IPresenter>(), IPageParams {

    /**
     * Stays empty until the invitation request returns a non-empty id;
     * CreateGroupChatEnterClickListener opens the group conversation only when this is set and
     * otherwise just backs out.
     */
    internal var groupId: String = ""

    private lateinit var conversationRv: RecyclerView

    //全选按钮
    internal lateinit var selectAllCheckBox: AppCompatCheckBox

    //完成按钮
    internal lateinit var finishTv: TextView

    private lateinit var imageComplete: View

    private lateinit var textComplete: TextView

    private lateinit var textDescComplete: TextView

    private lateinit var goGroupChatView: TextView

    private var finished = false

    // 房间 id
    private var roomId: String? = ""

    //群聊限制人数
    private var memberLimit = 14

    /**
     * No presenter is used; every request here goes straight through ApiConstants.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Called right after super.finish() so the slide-out applies to this activity's exit, matching
     * the bottom-in entry animation set in init.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun id(): String {
      return ""
    }

    /**
     * Views are bound before any listener or request uses them. The member limit and member list
     * load asynchronously, so until the limit reply arrives the selection cap uses the default 14.
     */
    override fun init(savedInstanceState: Bundle?) {

        //添加入场动画
        overridePendingTransition(R.anim.push_bottom_in, 0)
        setContentView(R.layout.c_vp_activity_create_group_chat)
        setLightStatusBar(this, true)
        //设置不可滑动返回
        setSwipeBackEnable(false);
        findViewById<View>(R.id.icon_back).apply {
            setOnClickListener(CreateGroupChatBackClickListener(this, 800, this@CreateGroupChatActivity))
        }

        roomId = getAlleTorDriver()?.roomId

        selectAllCheckBox = findViewById(R.id.select_all)
        finishTv = findViewById(R.id.finish_tv)
        imageComplete = findViewById(R.id.image_complete)
        // In night mode the completion icon is dimmed to 40% opacity; otherwise it stays fully
        // opaque.
        if(SharedPrefs.getBooleanById(cn.syvefen.android.square.R.string.sp_night_mode)){
            imageComplete.alpha = 0.4f
        }else{
            imageComplete.alpha = 1f
        }

        textComplete = findViewById(R.id.text_complete)
        textDescComplete = findViewById(R.id.text_desc_complete)
        conversationRv = findViewById(R.id.list_conversation)
        goGroupChatView = findViewById(R.id.btn_go_group_chat)
        // Both listeners ignore repeat clicks that come within 800 ms of the last accepted one.
        goGroupChatView.setOnClickListener(CreateGroupChatEnterClickListener(goGroupChatView,800,this@CreateGroupChatActivity))
        finishTv.setOnClickListener(CreateGroupChatFinishClickListener(finishTv, 800,this@CreateGroupChatActivity))
        // This first access creates the lazy adapter, which must be attached before the loads
        // below fill it.
        conversationRv.adapter = conversationAdapter
        conversationRv.layoutManager = WrapContentLinearLayoutManager(this)

        loadMemberLimit()
        loadGroupMembers()
        selectAllCheckBox.setOnClickListener(CreateGroupChatSelectAllClickListener(selectAllCheckBox, 800,this@CreateGroupChatActivity))

        // Only taps on a row's radio button change the selection; the button's isSelected flag
        // tracks whether the row is in selectedMembers.
        conversationAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.radioBtn) {
                val dataItem = adapter.data[position] as RoomerMessageModels.RoomerMessageModel
                if (view.isSelected) {
                    //取消选择
                    conversationAdapter.selectedMembers.remove(dataItem)
                    view.isSelected = false
                    // Once any member is removed the list is no longer fully selected, so the
                    // select-all flag is cleared.
                    selectAllCheckBox.isSelected = false
                }else{
                    // Up to memberLimit + 1 selections are allowed: with the default 14, a 15th
                    // pick is accepted and a 16th shows the toast naming 15.
                    if(conversationAdapter.selectedMembers.size<memberLimit + 1){
                        view.isSelected = true
                        conversationAdapter.selectedMembers.add(dataItem)
                    }else{
                        ToastPresenter.showString("群组的最大人数是${memberLimit + 1}人哦")
                        return@setOnItemChildClickListener
                    }

                }

                updateFinishButton()
            }
        }

        val layoutParams =
            findViewById<View>(R.id.main_title).layoutParams as ViewGroup.MarginLayoutParams
        // Moves the title bar down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight()
    }

    override fun bindEvent() {

    }

    override fun params(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>()
    }

    /**
     * Created on first access; internal so the select-all listener can clear or fill its
     * selection.
     */
    internal val conversationAdapter by lazy {
        CreateGroupChatAdapter()
    }

    /**
     * 显示认证引导弹窗
     */
    fun showAuthGuideDialog(activity: Activity?) {
        //设置config
        try {
            // Returns without showing anything for a null, destroyed or finishing activity; any
            // exception below is caught and ignored, so no dialog appears.
            if (null == activity || activity.isDestroyed || activity.isFinishing) {
                return
            }
            val dialog = CommonGuideDialog(activity, R.layout.c_vp_dialog_select_friend_auth)
            dialog.setBgTransparent()
            // The config callback receives the dialog so its confirm and close buttons can be
            // bound.
            dialog.setConfig({
                bindGuideDialogButtons(it)
            }, false)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * 绑定认证引导弹窗的按钮
     */
    private fun bindGuideDialogButtons(dialog: Dialog) {
        dialog.findViewById<View>(R.id.btn_click).setOnClickListener { v ->
            onGuideConfirmClick(dialog, v)
        }
        dialog.findViewById<View>(R.id.img_close).setOnClickListener { v->
            onGuideCloseClick(dialog, v)
        }
    }

    /**
     * 确定按钮点击事件处理
     */
    private fun onGuideConfirmClick(dialog: Dialog, v: View) {
        // Dismisses first, then opens the H5 page whose url is built from Const.H5URL.faceIdEntry
        // with the source parameter added, with sharing turned off.
        dialog.dismiss()
        val h5Params = HashMap<String, String>()
        h5Params["source"] = "7"
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(Const.H5URL.faceIdEntry, h5Params))
            .withBoolean("isShare", false).navigate()
    }

    /**
     * 关闭按钮点击事件处理
     */
    private fun onGuideCloseClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Enabled once at least three members are selected: with two the button stays disabled in
     * color_s_19, and with three it is enabled in color_s_00. Called after every selection change.
     */
    internal fun updateFinishButton() {
        val selectedCount = conversationAdapter.selectedMembers.size
        if (selectedCount >= 3) {
            finishTv.isEnabled = true
            finishTv.setTextColor(resources.getColor(R.color.color_s_00))
        } else {
            finishTv.isEnabled = false
            finishTv.setTextColor(resources.getColor(R.color.color_s_19))
        }
    }

    /**
     * Acts only on API 23 and above: it sets or clears the light status bar bit and keeps every
     * other systemUiVisibility flag.
     */
    private fun setLightStatusBar(activity: Activity, darkIcon: Boolean) {
        if (Build.VERSION.SDK_INT >= 23) {
            val flags = activity.window.decorView.systemUiVisibility
            activity.window.decorView.systemUiVisibility =
                if (darkIcon) (flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) else (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        }
    }

    /**
     * 邀请成功页面
     * 邀请成功=> 从列表状态切换到 "邀请成功" 状态
     */
    private fun showInvitingState() {
        // Switches from the list to the success layout: hides the list, select-all, finish button
        // and divider, and shows the icon, both texts and the enter button.
        finished = true
        selectAllCheckBox.visibility = View.INVISIBLE

        // 显示 邀请成功 的状态
        imageComplete.visibility = View.VISIBLE
        textComplete.visibility = View.VISIBLE
        textDescComplete.visibility = View.VISIBLE
        textDescComplete.text = "好友们正在加入中，进入群聊看看吧"

        conversationRv.visibility = View.INVISIBLE
        goGroupChatView.visibility = View.VISIBLE
        goGroupChatView.text = "进入群聊"
        finishTv.visibility = View.INVISIBLE
        findViewById<View>(R.id.divider_line2).visibility = View.INVISIBLE
    }

    /**
     * 邀请已发出页面
     * 邀请已发出=> 从列表状态切换到  "已发出" 状态
     */
    private fun showInviteSentState() {
        // Same switch as showInvitingState, except that it hides the title text and labels the
        // button 确定; the enter listener then finds groupId empty and just backs out.
        finished = true
        selectAllCheckBox.visibility = View.INVISIBLE

        // 显示 邀请已发出 的状态
        imageComplete.visibility = View.VISIBLE
        textComplete.visibility = View.GONE
        textDescComplete.visibility = View.VISIBLE
        textDescComplete.text = "群组邀请已发出，请耐心等待~"

        conversationRv.visibility = View.INVISIBLE
        goGroupChatView.visibility = View.VISIBLE
        goGroupChatView.text = "确定"
        finishTv.visibility = View.INVISIBLE
        findViewById<View>(R.id.divider_line2).visibility = View.INVISIBLE
    }


    /**
     * 分组排序展示：
     * 1. 房主 （role=1）
     * 2. 管理员 （role=3）
     * 3. 通话成员（role=2 && microState=1）
     * 4. 我关注的人（role=2  && microState!=1 && myFollow=true）
     * 5. 其他人 （role=2  && microState!=1 && myFollow = false）
     */
    private fun filterSelectableMembers(
        roomerMessageModelList: List<RoomerMessageModels.RoomerMessageModel>
    ): MutableList<RoomerMessageModels.RoomerMessageModel> {
        // Builds the list in five passes, each keeping input order within its group, and every
        // role-2 member matches exactly one of the last three passes. Members whose role is not 1,
        // 2 or 3 are left out. For example, roles [2 with microState 1, 1, 3] come out ordered as
        // [1, 3, 2].
        val result = mutableListOf<RoomerMessageModels.RoomerMessageModel>()
        // 1. 房主
        result.addAll(roomerMessageModelList.filter { it.role == 1 })
        // 2. 管理员
        result.addAll(roomerMessageModelList.filter { it.role == 3 })
        // 3. 通话成员（role=2 && microState=1）
        result.addAll(roomerMessageModelList.filter { it.role == 2 && it.microState == 1 })
        // 4. 我关注的人（role=2 && microState!=1 && myFollow=true）
        result.addAll(roomerMessageModelList.filter { it.role == 2 && it.microState != 1 && it.myFollow })
        // 5. 其他人（role=2 && microState!=1 && myFollow=false）
        result.addAll(roomerMessageModelList.filter { it.role == 2 && it.microState != 1 && !it.myFollow })
        return result
    }

    /**
     * 先获取认证状态
     * state = 2 则邀请勾选的用户加群，否则显示真人认证引导弹窗
     * 业务逻辑：
     * 点击 "完成按钮" 后：
     * 先做【真人认证引导】检测
     * 通过后，创建群聊（传入勾选的用户id）
     */
    internal fun checkAuthAndShowGuide() {
        // 获取认证状态
        ApiConstants.USER.request(
            ApiConstants.USER.createService(
                IWelneLor::class.java
            ).getAuthenticationState(), object : HttpCallback<AuthenticationStateBean?>() {
                // Invitations are sent only when authenticationState is 2; a null body or any
                // other state opens the guide dialog instead.
                override fun onNext(data: AuthenticationStateBean?) {
                    //state = 2的时候,发送邀请加群请求
                    if(data?.authenticationState == 2){
                        inviteMembers()
                    }else{
                        showAuthGuideDialog(this@CreateGroupChatActivity)
                    }
                }
        })
    }

    /**
     * 创建群聊
     * 传入勾选的用户，排除自己的id
     */
    private fun inviteMembers() {
        // 获取勾选的好友列表。并把用户id拼接成字符串
        val stringBuilder = StringBuilder()
        // Removes the current user by comparing each userId as a string with
        // UserSession.getCurrentUserId(), then appends each remaining id followed by a comma.
        val filteredList = conversationAdapter?.selectedMembers?.filter {
            it.userId.toString() != UserSession.getCurrentUserId()
        }
        filteredList?.forEach { item ->
            stringBuilder.append("${item.userId}").append(",")
        }
        // With nothing selected, or with only the current user selected, the builder stays empty
        // and no request is made, so the page stays on the list.
        if (stringBuilder.isNotEmpty()) {
            val userIds = stringBuilder.substring(0, stringBuilder.length)
            //调用接口邀请用户加群
            ApiConstants.LIVE_API.request(ApiConstants.LIVE_API.createService(IAlleTor::class.java).invitationUserGroupMessage(mapOf(
                "roomId" to getAlleTorDriver()?.roomId,
                "targetUserIds" to userIds
            )), object : HttpCallback<String?>() {
                // A non-empty reply is treated as the new group id and leads to loadGroupChatInfo;
                // an empty or null reply shows the invitation-sent state.
                override fun onNext(data: String?) {
                    if (!TextUtils.isEmpty(data)) {
                        groupId = data.toString()
                        loadGroupChatInfo(groupId)
                    }else{
                        showInviteSentState()
                    }
                }
            })

        }
    }

    /**
     * 获取房间里的成员列表
     */
    private fun loadGroupMembers() {
        // A null or empty member list leaves the adapter unchanged; otherwise the sorted list
        // replaces its data.
        ApiConstants.LIVE_API.request(ApiConstants.LIVE_API.createService(
            IAlleTor::class.java
        ).getGroupChatForMessageGroup(getAlleTorDriver()?.roomId), object : HttpCallback<RoomerMessageModels?>() {
            override fun onNext(data: RoomerMessageModels?) {
                data?.roomerMessageModelList?.takeIf { it.isNotEmpty() }?.let { list ->
                    //初始化筛选数据
                    conversationAdapter?.setNewInstance(filterSelectableMembers(list))
                }
            }
        })
    }

    /**
     * 获取群聊人数上限
     */
    private fun loadMemberLimit(){
        ApiConstants.GROUP_MSG.request(ApiConstants.GROUP_MSG.createService(
            IWelneLor::class.java
        ).getGroupConfigLimit(), object : HttpCallback<GroupConfigLimitModel?>() {
            override fun onNext(data: GroupConfigLimitModel?) {
                // A null reply or a null limitSize keeps the default 14, and the adapter is given
                // the same limit.
                memberLimit = data?.limitSize ?: 14
                conversationAdapter?.setMaxMemberCount(memberLimit)
            }
        })
    }


    /**
     * 获取群聊信息
     */
    private fun loadGroupChatInfo(groupChatId: String?) {
        if (groupChatId.isNullOrEmpty()) {
            return
        }

        ApiConstants.GROUP_MSG.request(ApiConstants.GROUP_MSG.createService(
            IWelneLor::class.java
        ).getGroupLists(groupChatId), object : HttpCallback<GroupMessageListModel?>() {
            override fun onNext(data: GroupMessageListModel?) {
                // Only a reply with non-null groupMessageModels switches to the success state;
                // otherwise the page stays as it is.
                data?.let {
                    if (it.groupMessageModels != null) {
                        //邀请成功后的页面
                        showInvitingState()
                        // When the group chat block exists, groupChatId is recorded as true in its
                        // isGroupChatSuccessMap.
                        val groupChatMessageGx = getAlleTorDriver()?.getX(RoomBlocks.groupChatMessageBlock)
                        groupChatMessageGx?.let { block ->
                            val remove = block.isGroupChatSuccessMap?.put(groupChatId, true)
                            finishTv.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
    }
}
