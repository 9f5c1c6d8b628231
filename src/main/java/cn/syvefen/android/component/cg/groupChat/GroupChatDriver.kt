/*
 * Holds one process-wide driver per open group chat. It keeps that chat's status flags, its cached
 * messages, the registered block containers and an ObjectProvider that all IProvider calls go to.
 * getOrCreate builds a driver only when none exists, and building one registers the IM receiver in
 * init. release() unregisters the receiver, clears the provider and the containers, and clears the
 * singleton, so the next getOrCreate starts fresh. dispatchMessage sends a BizMessage to each
 * registered container.
 */
package cn.syvefen.android.component.cg.groupChat

import app.groupchat.util.getMaxManagerCnt
import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.android.component.cg.groupChat.ext.LastedRoomStatus
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgReceiver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import provider.ObjectProvider

class GroupChatDriver private constructor(
    val groupId: String
) : IProvider {

    var chatVisible = false
    var lastMessage: ImMessage? = null
    var sending: Boolean = false
    var messages: List<ImMessage> = ArrayList() // 消息缓存列表
    private var roomStatuses = HashMap<String, LastedRoomStatus>()

    /**
     * Evaluated in the constructor, before setInstance stores this driver, so it reads the
     * instance set at that moment. Through getOrCreate that is null, which gives 3.
     */
    val historyLimit = instance?.getMaxManagerCnt() ?: 3
    var dismissed: Boolean = false
    var inRoom: Boolean = false


    var unreadCount: Int = 0
    var lastTimestamp: Long = 0
    var muted : Boolean = false
    var connected : Boolean = false

    // 送礼动画是否正在播放（礼物块一次只播一个）
    var animating: Boolean = false
    // 本次进群后是否已发过消息
    var hasSentMessage: Boolean = false
    // 是否正在拉取历史消息
    var historyLoading: Boolean = false
    // 进群接口校验是否通过（未通过时不从IM拉历史消息）
    var isInterfaceValid: Boolean = true
    // 群信息与设置是否已加载
    var groupLoaded: Boolean = false
    // 消息列表是否需要整体刷新；收到新消息后即为最新
    var needRefresh: Boolean = false
    // 从关注来源进入（本地尚无该群会话时记录）
    var followSource: Boolean = false
    // 从历史搜索页跳转时要定位的消息
    var historySearchMessage: ImMessage? = null
    // 预览模式：尚未入群时从群广场等处预览群聊
    var previewGroupMode: Boolean = false
    // 正在做语音转文字的消息
    val audioConvertList: MutableList<ImMessage> = ArrayList()

    // 消息接收控制器
    private val imController by lazy { GroupMsgReceiver(this) }

    // 注册子容器
    fun registerContainer(hashcodeKey: String, chatContainer: GroupChatBlockContainer) {
        // A second container with the same key replaces the first. After release() the map is null
        // and nothing is stored.
        chatContainers?.put(hashcodeKey, chatContainer)
    }

    /**
     * Member-grid columns minus two (the two outer columns that take side spacing): the grid of
     * 64dp avatars has five columns, which SettingUserHeadAdapter's itemSpacing assumes.
     */
    fun getColumnOffset(): Int = MEMBER_GRID_COLUMNS - 2

    // 清除所有注册的子容器
    fun clearContainers() {
        chatContainers?.clear()
    }

    // 清理所有资源
    fun release() {
        // The provider is lazy, so if nothing has used it yet, this line creates it and then
        // clears it.
        imController.unregister()
        provider.clear()
        chatContainers?.clear()
        chatContainers = null
        instance = null
    }

    // 获取会话对象
    fun getConversation(): Conversation? {
        // Loads the conversation for groupId, or gets it if already loaded, through the IM chat
        // manager.
        return  IMManager.getInstance().chatManager.loadOrGetConversation(
            groupId,
            1
        )
    }

    /**
     * Does nothing; the delegated store is cleared only by release().
     */
    override fun clear() {
    }

    override fun clearX() {
    }

    //属性拖管 实现
    private val provider by lazy { ObjectProvider() }
    /**
     * This and the IProvider methods below forward directly to the lazily created ObjectProvider.
     */
    override fun <T> get(clz: Class<T>?): T? {
        return provider.get(clz)
    }
    override fun <T> getX(key: BlockKey<T>?): T? {
        return provider.getX(key)
    }
    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return provider.observe(clz)
    }
    override fun <T> observeX(key: BlockKey<T>): Observable<T>? {
        return provider.observeX(key)
    }
    override fun provide(value: Any?) {
        provider.provide(value)
    }
    override fun <T> provideX(key: BlockKey<T>?, value: T?) {
        provider.provideX(key, value)
    }
    override fun <T> remove(clz: Class<T>?) {
        provider.remove(clz)
    }
    override fun <T> removeX(key: BlockKey<T>?) {
        provider.removeX(key)
    }

    /**
     * --------------------------------Chat各块相关（子容器）------------------------------
     *
     **/
    private var chatContainers: LinkedHashMap<String, GroupChatBlockContainer>? = LinkedHashMap()
    fun removeContainer(hashcodeKey: String) {
        chatContainers?.remove(hashcodeKey)
    }
    /**
     * Containers are visited in insertion order, because the map is a LinkedHashMap. After
     * release() the map is null and nothing is sent.
     */
    fun dispatchMessage(msgType: BizMessage, msg: Any? = null) {
        chatContainers?.forEach {
            it.value.sendBizMessageWithData(msgType, msg)
        }
    }

    // runs after all properties above are initialized
    init {
        imController.register()
    }

    companion object {
        /** Avatars per row in the group member grid. */
        private const val MEMBER_GRID_COLUMNS = 5

        @Volatile
        private var instance: GroupChatDriver? = null

        // 获取实例
        fun getOrCreate(groupId: String): GroupChatDriver {
            // An existing driver is returned whatever groupId is passed: after getOrCreate("100"),
            // getOrCreate("200") still returns the "100" driver until release().
            if (getInstance() == null) {
                setInstance(GroupChatDriver(groupId))
            }
            return getInstance()!!
        }

        // 获取单例
        @JvmStatic
        fun getInstance(): GroupChatDriver? {
            return instance
        }

        // 设置单例
        fun setInstance(driver: GroupChatDriver?) {
            // Replaces or clears the singleton without calling release() on the old driver.
            instance = driver
        }

    }

}
