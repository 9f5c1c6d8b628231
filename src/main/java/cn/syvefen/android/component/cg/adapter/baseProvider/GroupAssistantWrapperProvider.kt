package cn.syvefen.android.component.cg.adapter.baseProvider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.ViewUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群聊小助手包装提供器
 *
 * 用于包装其他消息处理器，显示群聊小助手的头像、昵称和提示信息
 *
 * 功能特点：
 * 1. 显示群聊小助手的头像、昵称信息
 * 2. 支持可点击的头像，点击后跳转到群聊小助手信息页面
 * 3. 可选择性显示提示文本
 * 4. 代理调用被包装的消息处理器，确保原有功能不受影响
 *
 * @param msgProvider 被包装的消息处理器，实际处理消息展示的提供器
 * @param showTip 是否显示提示标签，控制tvTip文本提示的显示
 */
class GroupAssistantWrapperProvider(
    private var msgProvider: GroupChatBaseProvider,
    private var showTip: Boolean?
) : GroupPromptProvider() {

    /**
     * 提示信息显示控件，用于显示消息相关的提示文本
     */
    private var tipView: TextView? = null

    /**
     * 数据绑定方法
     *
     * 处理流程：
     * 1. 调用父类绑定方法
     * 2. 设置群聊小助手的信息（昵称、头像）
     * 3. 绑定头像点击事件，点击后跳转到群聊小助手详情页
     * 4. 调用被包装的消息处理器的绑定方法，处理具体消息内容
     *
     * @param helper ViewHolder对象，提供获取子视图的方法
     * @param item 消息数据实体
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        // Order matters here. The base binding runs first, then the assistant name and avatar, and
        // the wrapped provider binds the message content last. The assistant block is skipped when
        // groupMsg or its userInfoMap is missing, but the wrapped provider still runs.
        super.convert(helper, item)
        // 获取并验证消息数据
        val data = item.data ?: return
        // 检查群聊小助手信息是否存在
        if (data.groupMsg != null && data.groupMsg.userInfoMap != null) {
            // 从消息数据中提取小助手信息
            val avatarName = data.groupMsg.userInfoMap["avatarUrl"]
            // An empty signature falls back to a fixed default name. That same fallback is also
            // what the info page receives on click.
            var finalName = data.groupMsg.userInfoMap["signature"]
            // 如果昵称为空，使用默认名称
            if(TextUtils.isEmpty(finalName)) finalName = "群组小助手"
            // 设置小助手昵称
            helper.getView<TextView>(R.id.tvName).text = finalName

            // 获取头像视图
            val imgAvatar = helper.getView<RingAvatarView>(R.id.avatar)

            // 加载小助手头像
            if(!TextUtils.isEmpty(avatarName)){
                // The avatar is loaded only when avatarUrl is non-empty. The click still passes
                // the raw value, which may be null.
                Glide.with(context ).load(avatarName).into(imgAvatar)
            }

            // 设置头像点击事件，点击后跳转到群聊小助手信息页
            ViewUtils.throttleClicks(imgAvatar, block = {
                SoulRouter.instance().build("/im/GroupAssistantInfo")
                    .withString("signature",finalName)
                    .withString("avatar",avatarName)
                    .navigate()
            })
        }
        // 委托给被包装的消息处理器处理具体消息内容
        msgProvider.convert(helper, item)
    }

    /**
     * 获取项目视图类型
     *
     * 由于这是一个包装提供器，类型直接委托给被包装的处理器
     *
     * @return 被包装处理器的视图类型
     */
    override val itemViewType: Int get() {
        // 直接返回被包装的消息处理器的类型值
        return msgProvider.itemViewType
    }

    /**
     * 获取子项布局ID
     *
     * 返回单人助手布局，用于容纳小助手信息和消息内容
     *
     * @return 布局资源ID
     */
    override val layoutId: Int get() {
        // 返回群聊小助手专用的单人聊天布局
        return R.layout.c_ct_item_chat_message_single_assistant_layout
    }

    /**
     * 子项点击事件处理
     *
     * 将点击事件委托给被包装的消息处理器处理
     *
     * @param helper ViewHolder对象
     * @param view 被点击的视图
     * @param data 消息数据实体
     * @param position 消息在列表中的位置
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMsgEntity, position: Int) {
        // 委托给被包装的消息处理器处理点击事件
        msgProvider.onChildClick(helper, view, data, position)
    }

    /**
     * 创建ViewHolder
     *
     * 扩展功能：
     * 1. 获取父类创建的ViewHolder
     * 2. 获取内容区域容器
     * 3. 将被包装处理器的布局添加到内容区域
     * 4. 设置提示信息视图的显示/隐藏状态
     *
     * @param parent 父视图组
     * @param viewType 视图类型，标识不同消息类型
     * @return 创建的ViewHolder对象
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 调用父类方法创建基础ViewHolder
        val holder = super.onCreateViewHolder(parent, viewType)
        // 获取用于放置消息内容的区域容器
        val contentArea = holder.getView<ViewGroup>(R.id.contentArea)
        // 获取提示信息显示控件
        tipView = holder.getView(R.id.tvTip)
        // 判断被包装的处理器是否提供了额外的布局资源
        if (msgProvider.extraLayoutId != 0) {
            // 将被包装处理器的布局添加到内容区域中
            contentArea.addView(
                inflater.inflate(msgProvider.extraLayoutId, parent, false)
            )
        }
        // 设置提示信息视图的显示/隐藏状态
        tipView?.visibleOrGone(showTip == true)
        // The wrapped provider's extra layout is inflated into contentArea once per holder. Tip
        // visibility is fixed at holder creation, and a null showTip counts as hidden.
        return holder
    }
}
