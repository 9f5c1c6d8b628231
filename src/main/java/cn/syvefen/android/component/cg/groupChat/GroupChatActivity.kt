/*
 * Hosts the group chat screen, which is a GroupChatFragment placed in a container. It works out
 * the group id from the launch intent, builds the fragment and creates the activity message pool.
 * A new intent releases the shared GroupChatDriver and the message pools, re-reads the id and
 * passes the new extras to the existing fragment. finish() releases the driver, stops voice
 * playback and drops the event subscriptions, and it may open the room-close page. An
 * ExitGroupEvent for the same group finishes the screen, and back presses are caught while the
 * driver is marked dismissed.
 */
package cn.syvefen.android.component.cg.groupChat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import event.ExitGroupEvent
import app.eventbus.EventBusHelper
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.component.cg.groupChat.eventBus.EventBusBridge
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.VoiceMessagePlayer
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

@Router(alias = ["/chat/conversationGroup", "/im/conversationGroupActivity"], path = "/chat/chatGroup")
@StatusBar(show = false)
class GroupChatActivity : BaseKotlinActivity(), IPageParams {

    private var chatFragment: GroupChatFragment? = null

    /**
     * "-1" means no group id was found; releaseChatResources only flushes pending sends when this
     * is not "-1".
     */
    private var groupId: String = "-1"
    private var dismissInviteJoinGroup: String? = null

    companion object {
        /**
         * Built once, when the companion object is first loaded, so it keeps the user id of that
         * moment even if the session changes later.
         */
        @JvmField val ADD_ME_TIME_STAMP = UserSession.getCurrentUserId() + "add_me_time_stamp"

        /** Key suffix (after the group id) of the last IM server time seen for a group. */
        const val SERVER_TIME_KEY_SUFFIX = "_group_server_time"
    }

    /**
     * Flushes the IM pending cache only when a send is in progress for a resolved group, and does
     * it before release() drops the driver singleton. The message pools are cleared last.
     */
    private fun releaseChatResources() {
        GroupChatDriver.getInstance()?.let {
            // 如果当前有消息发送操作进行中 停止当前的操作
            if ((it.sending) && groupId != "-1") {
                IMManager.getInstance().chatManager.flushPendingCache()
            }
        }
        GroupChatDriver.getInstance()?.release()

        // 清空消息池
        MessagePoolManager.clearAllPools()
    }

    /**
     * 从Intent中解析groupId
     */
    private fun resolveGroupId() {
        val intent = intent
        // "groupID" is read with get() and toString(), so a non-string extra also works: a Long
        // 123 gives "123". Only if that is missing is the "groupId" string extra tried.
        groupId = intent.extras?.get("groupID")?.toString() ?: "-1"
        if (groupId == "-1") {
            groupId = intent.getStringExtra("groupId") ?: "-1"
        }
        // A non-numeric id is replaced by the result of UserSession.genUserIdFromEcpt.
        if (UserSession.isNotNumeric(groupId)) {
            groupId = UserSession.genUserIdFromEcpt(groupId)
        }
    }

    /**
     * 处理新的Intent
     */
    private fun handleNewIntent(intent: Intent?) {
        // 设置新的Intent
        setIntent(intent)

        // 释放资源
        releaseChatResources()

        // 解析groupId
        resolveGroupId()

        // 刷新消息池
        MessagePoolManager.createActivityPool()

        // 更新fragment的参数
        chatFragment?.updateArguments(intent?.extras)
    }
    /**
     * Resources are released before super.finish(). dismissInviteJoinGroup is set to "" after
     * navigating, so a second finish() call does not open the room-close page again.
     */
    override fun finish() {
        releaseChatResources()
        VoiceMessagePlayer.stopPlayback()
        EventBusHelper.unregister(this)
        ChatRoomUtils.unregister(this)
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
        if (!TextUtils.isEmpty(dismissInviteJoinGroup)) {
            SoulRouter.instance().build("/chat/roomClosePage").withString("dismissInviteJoinGroup", dismissInviteJoinGroup).navigate()
            dismissInviteJoinGroup = ""
        }
    }

    override fun getLayoutId() = R.layout.c_ct_act_base_chat

    @Subscribe
    fun handleExitGroupChat(exitGroupEvent: ExitGroupEvent) {
        // Events for other groups are ignored; the ids are compared as strings.
        if (exitGroupEvent.groupId.toString() != groupId) return
        this.finish()
    }

    override fun initView() {
        // 注册EventBus
        EventBusHelper.register(this)

        // 解析groupId
        resolveGroupId()
        // Read here so that finish() can later forward it to the room-close page.
        dismissInviteJoinGroup = intent.getStringExtra("dismissInviteJoinGroup")
        // 初始化fragment
        chatFragment = GroupChatFragment().newInstance(intent.extras)

        // 添加fragment到容器中
        replaceFragment(chatFragment!!, R.id.flContainer)

        // 创建消息池
        MessagePoolManager.createActivityPool()
        lifecycle.addObserver(EventBusBridge())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the driver is dismissed, a back press only tells every container to dismiss the
        // gift animation and the screen stays. If there is no driver, the screen finishes.
        GroupChatDriver.getInstance()?.let {
            if (it.dismissed) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.DISMISS_GROUP_GIFT_ANIMATION)
                return
            }
        }
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it happens before this activity's own setup.
        GroupBizUtil.finishGroupActivities()
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        ChatRoomUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key comes from the class's hashCode, not from this instance. If finish() already
        // released the driver, getInstance() is null and nothing happens.
        GroupChatDriver.getInstance()?.removeContainer(GroupChatActivity::class.hashCode().toString())
        GroupBizUtil.setRunning(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);
        // 处理新的Intent
        handleNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With the saved fragment state removed, nothing is restored on recreation and initView
        // adds a fresh GroupChatFragment.
        outState.remove("android:support:fragments")
    }

    /**
     * Analytics page params: the current group id under "ChatGroupID".
     */
    override fun params(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params["ChatGroupID"] = groupId
        return params
    }

    override fun id(): String {
        return "ChatGroupDetail_Main"
    }

}
