/*
 * Hosts one group chat page. It reads the group ID and extras from its arguments and binds them to
 * the GroupChatDriver. It then builds a GroupChatBlockContainer over flContainer and registers
 * that container with the driver. Setup runs from onViewCreated in this order: parseArguments,
 * bindGroupDriver, handleShareData, then initBlockContainer and listenKeyboard. Keyboard events go
 * to the container as biz messages, and lifecycle callbacks become pause, resume and destroy
 * calls. updateArguments keeps the same container, re-registers it and asks the driver to reload.
 */
package cn.syvefen.android.component.cg.groupChat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.groupchat.util.getGroupInfo
import app.profile.UserSession
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import app.util2.KeyboardUtils2

class GroupChatFragment : Fragment() {
    /**
     * This is null before onViewCreated, when no activity exists at setup, and after onDestroy;
     * every use goes through ?., so those cases are skipped.
     */
    private var blockContainer: GroupChatBlockContainer? = null

    private var keyboardLayoutReady: Boolean = false //键盘面板布局是否准备完毕
    private var shareInfo: ChatShareInfo? = null
    private var keyboardListener: KeyboardUtils2? = null


    /**
     * A value of "-1" means no ID was found. parseArguments overwrites this only when it gets a
     * bundle, so a null bundle keeps the previous ID.
     */
    private var groupId: String = "-1"
    private var historySearchMessage: ImMessage? = null
    private var unreadMsgCount: Int? = null

    /**
     * 绑定群聊业务驱动并初始化状态
     */
    private fun bindGroupDriver() {
        // This runs before the getInstance() lookups below; each ?.apply block is skipped when
        // getInstance() returns null.
        GroupChatDriver.getOrCreate(groupId)
        // 本地没有该群会话时，记录来源并初始化会话
        if (IMManager.getInstance().chatManager.loadOrGetConversation(groupId, 1) == null) {
            GroupChatDriver.getInstance()?.apply {
                // This is set only when loadOrGetConversation finds nothing, just before the
                // conversation is created with the GroupPageInit tag.
                followSource =
                    this@GroupChatFragment.arguments?.getString("groupSource") == "group_follow_source"
            }
            IMManager.getInstance().chatManager.createConversationWithSource(
                1,
                groupId,
                true,
                "GroupPageInit"
            )
        }
        GroupChatDriver.getInstance()?.apply {
            historySearchMessage = this@GroupChatFragment.historySearchMessage
            unreadCount = unreadMsgCount ?: 0
        }
    }

    /**
     * 处理分享数据
     * 延迟800ms再发送给群聊驱动
     */
    private fun handleShareData(bundle: Bundle?) {
        shareInfo = bundle?.getParcelable("share_data")
        if (shareInfo != null) {
            // The driver is looked up when the delay ends, not when the task is posted, so the
            // message goes to whichever driver is current at that time.
            Handler().postDelayed({
                GroupChatDriver.getInstance()
                    ?.dispatchMessage(BizMessage.CHAT_SHARE_INFO, shareInfo)
            }, 800)
        }
    }

    /**
     * 解析页面入参，初始化群ID和历史搜索消息
     */
    private fun parseArguments(bundle: Bundle?) {
        // 解析参数
        bundle?.run {
            // Reading through the bundle index and toString() accepts an ID stored as a Long or a
            // String, e.g. 12345L becomes "12345". The "groupId" key is tried only when this gives
            // "-1".
            groupId = bundle["groupID"]?.toString() ?: "-1"
            if (groupId == "-1") {
                groupId = bundle.getString("groupId") ?: "-1"
            }
            if (groupId.isNotEmpty() && !android.text.TextUtils.isDigitsOnly(groupId)) {
                // 加密的群ID先解密
                groupId = UserSession.genUserIdFromEcpt(groupId)
            }
            // 获取历史搜索消息（从历史记录页面跳转过来的）
            historySearchMessage = bundle.getSerializable("fromHistorySearch") as? ImMessage
            // getInt yields 0 for a missing key, so after a non-null bundle this is never null.
            unreadMsgCount = bundle.getInt("unread_msg_count")
        }
        // These calls run even for a null bundle, using the ID and fields left from before.
        bindGroupDriver()
        handleShareData(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * 初始化页面视图和参数
     */
    private fun initView() {
        parseArguments(arguments)
        initBlockContainer()


    }

    /**
     * 初始化Block容器并注册到GroupChatDriver
     * 负责加载和管理各个业务Block模块
     */
    private fun initBlockContainer() {
        // Without an activity, no container is built and no keyboard listener is added.
        val activity = activity ?: return
        val container = GroupChatBlockContainer(
            activity,
            requireView().findViewById<FrameLayout>(R.id.flContainer)
        )
        container.setProvider(GroupChatDriver.getInstance())
        // Empty MyInfoInGroup and ImGroupBean objects are the fallback, so the blocks get both
        // types even when the driver has none.
        container.provide(
            GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)
                ?: MyInfoInGroup()
        )
        container.provide(
            GroupChatDriver.getInstance()?.getGroupInfo() ?: ImGroupBean()
        )
        blockContainer = container
        //注册
        blockContainer?.onInit()
        blockContainer?.let { current ->
            this.activity?.let {
                // The key is the activity class's hash as text. GroupChatHistoryActivity uses the
                // same key form to remove the container in onDestroy.
                GroupChatDriver.getInstance()?.registerContainer(it::class.hashCode().toString(), current)
            }
        }
        //监听键盘显示隐藏
        listenKeyboard()
    }


    /**
     * 监听软键盘显示隐藏事件
     * 通知群聊菜单调整高度
     */
    private fun listenKeyboard() {
        keyboardListener = KeyboardUtils2()
        keyboardListener?.addListener(activity, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                blockContainer?.sendBizMessageWithData(
                    BizMessage.SET_GROUP_CHAT_MENU_HEIGHT,
                    height
                )
            }

            override fun keyBoardHide(height: Int) {
                blockContainer?.sendBizMessageWithData(
                    BizMessage.SET_GROUP_CHAT_MENU_HIDE,
                    height
                )
            }

            override fun onViewChanged() {
                // Only the first layout change sends the initial menu height; later changes are
                // ignored.
                if (!keyboardLayoutReady) {
                    keyboardLayoutReady = true
                    blockContainer?.sendBizMessage(BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT)
                }
            }
        })
    }

    /**
     * 创建Fragment实例
     * @param bundle 传递的参数包
     */
    fun newInstance(bundle: Bundle?): GroupChatFragment {
        // This is an instance method, so it needs an existing fragment, but it returns a new one
        // carrying the given bundle.
        val fragment = GroupChatFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 创建带搜索参数的Fragment实例
     * @param groupId 群聊ID
     * @param searchMsg 历史搜索消息
     */
    fun newInstanceWithSearch(
        groupId: String?,
        searchMsg: ImMessage?
    ): GroupChatFragment {
        val args = Bundle()
        // The ID is stored as a String, and parseArguments reads it back through toString(). A
        // null groupId leads parseArguments to "-1".
        args.putString("groupID", groupId)
        args.putSerializable("fromHistorySearch", searchMsg)
        val fragment = GroupChatFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * 更新Fragment参数并重新初始化
     * @param bundle 新的参数包
     */
    fun updateArguments(bundle: Bundle?) {
        parseArguments(bundle)
        blockContainer?.apply {
            activity?.let {
                // The driver's containers are cleared before this one is re-added under the
                // activity key.
                GroupChatDriver.getInstance()?.clearContainers()
                GroupChatDriver.getInstance()?.registerContainer(it::class.hashCode().toString(), this)
            }
            // This points the container at whatever getInstance() returns after the new arguments
            // were bound.
            setProvider(GroupChatDriver.getInstance())
        }
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.RELOAD_DATA)
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.CLEAR_AND_RELOAD_MESSAGES)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.c_ct_act_base_chat, container, false)
        return view
    }

    /**
     * 页面销毁时，清理资源
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        blockContainer?.destroy()
        blockContainer = null
        keyboardListener?.removeListener()
        VoicePlayer.getInstance().stopPlayback()
        keyboardListener = null
    }

    /**
     * 页面暂停时，暂停Block容器
     */
    override fun onPause() {
        super.onPause()
        blockContainer?.pause()
    }

    /**
     * 页面恢复时，恢复Block容器状态
     */
    override fun onResume() {
        super.onResume()
        blockContainer?.resume()
    }

}
