/*
 * Adds avatar, avatar-frame and timestamp binding on top of GroupChatBaseProvider for group chat
 * rows. convert runs the parent binding first. It then always shows a formatted timestamp and
 * picks the avatar data either from the message or from the logged-in user. Finally it wires the
 * avatar click to open the user info dialog for the message's group and sender. A value of 0 for
 * extraLayoutId tells wrappers such as GroupAssistantWrapperProvider not to inflate extra content.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.TextView
import app.groupchat.message.getSenderId
import app.groupchat.message.resolveGroupUserInfo
import app.profile.UserSession
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DateUtils
import app.util2.DisplayUtils
import java.util.Date

/**
 * 头像基础处理器抽象类
 *
 * 继承自GroupChatBaseProvider，负责处理聊天消息中头像相关的共通逻辑。
 * 提供统一的头像显示、时间显示等功能。
 *
 * 核心功能包括：
 * 1. 用户头像展示和点击交互
 * 2. 消息时间戳显示
 * 3. 生日帽和头像框显示
 * 4. 头像点击事件处理
 * 5. 特殊消息判断和用户信息获取
 */
abstract class AvatarBaseProvider : GroupChatBaseProvider() {

    /**
     * 获取头像尺寸
     *
     * 计算并返回群聊消息中头像框的尺寸，
     * 以54dp换算成像素后乘以1.2倍。
     *
     * @return 头像尺寸的像素值
     */
    private fun getAvatarSize(): Int {
        // 头像尺寸为54dp乘以1.2倍
        val avatarDp = 54f
        // Worked example: at 3x density, 54 dp is 162 px, and 162 × 1.2 = 194.4, which truncates
        // to 194 px.
        val dpPx = DisplayUtils.dpToPx(avatarDp)
        return (dpPx * 1.2f).toInt()
    }

    /**
     * 绑定头像和相关用户信息
     *
     * 设置用户头像、生日帽、头像框等信息。
     *
     * 实现细节：
     * 1. 关闭头像蒙层
     * 2. 根据生日状态显示或隐藏生日帽
     * 3. 设置用户头像图片
     * 4. 加载并显示用户头像框
     *
     * @param chatAvatarView 头像动画视图控件
     * @param avatarName 用户头像名称
     * @param avatarBg 用户头像背景
     * @param commodityUrl 用户头像框URL
     * @param isBirthDay 是否显示生日帽
     */
    private fun bindAvatar(chatAvatarView: ChatAvatarTouchAnimatorView?, avatarName: String?, avatarBg: String?, commodityUrl: String?, isBirthDay: Boolean) {
        // 关闭头像蒙层
        chatAvatarView?.soulAvatar?.showMask(false)

        // 根据用户生日状态显示或隐藏生日帽
        chatAvatarView?.birthDayHat?.visibleOrGone(isBirthDay)

        // 设置用户头像
        HeadHelper.loadAvatarWithFlag(chatAvatarView?.soulAvatar, avatarName, avatarBg)

        // 处理用户头像框，计算合适尺寸并加载
        val pendantUrl = CDNSwitchUtils.preHandlePendantUrl(commodityUrl, Size(getAvatarSize(), getAvatarSize()))
        // The pendant URL is preprocessed for a square request whose sides are both
        // getAvatarSize(), then loaded onto the same avatar view.
        HeadHelper.loadPendant(pendantUrl, chatAvatarView?.soulAvatar)
    }



    /**
     * 绑定头像点击事件
     *
     * 设置头像的点击事件处理，包括防抖动处理和打开用户信息。
     *
     * 实现细节：
     * 1. 设置头像不可滚动
     * 2. 添加防抖动逻辑，避免快速连续点击
     * 3. 获取群ID和发送者ID，打开用户信息
     *
     * @param chatAvatarView 头像动画视图控件
     * @param item 聊天消息实体，包含完整的消息和用户信息
     */
    private fun bindAvatarClick(chatAvatarView: ChatAvatarTouchAnimatorView?, item: ChatMsgEntity) {
        // 设置头像不可滚动
        chatAvatarView?.canScroll = false

        // 设置头像点击动画和事件处理
        chatAvatarView?.onAvatarTouchAnimation = object : ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation {
            override fun getAsyncHandler(): Handler {
                // A new main-looper Handler is created on each call.
                return Handler(Looper.getMainLooper())
            }

            override fun avatarClick(view: View) {
                // 防抖动处理，防止500ms内重复点击
                if (System.currentTimeMillis() - view.lastClickTime < 500) {
                    return
                }

                // The time is recorded before the dialog is opened, so a second tap within 500 ms
                // is ignored whatever the dialog does.
                view.lastClickTime = System.currentTimeMillis()

                // 获取群ID和发送者ID，打开用户信息
                GroupBizUtil.openUserInfoDialog(
                    item.data?.groupMsg?.groupId,
                    (item.data).getSenderId()
                )
            }

            // Both animation hooks are intentional no-ops; only the click has behaviour.
            override fun avatarAnimation() {
                // 空实现
            }

            override fun avatarStartAnimation() {
                // 空实现
            }
        }
    }

    /**
     * 绑定基础视图数据
     *
     * 重写父类的convert方法，添加头像相关信息的处理。
     * 在调用父类的convert方法处理基础数据后，进一步处理头像、时间戳等信息。
     *
     * 实现流程：
     * 1. 调用父类方法处理基础数据
     * 2. 获取头像相关视图控件
     * 3. 设置时间戳显示
     * 4. 区分特殊消息和普通消息，绑定相应的头像信息
     * 5. 绑定时间戳数据和头像点击事件
     *
     * @param helper Adapter持有者，用于获取和操作视图
     * @param item 聊天消息实体，包含完整的消息数据
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // data decides whose avatar is shown. Special messages carry their own sender profile,
        // resolved from the message, and never show the birthday hat. Every other message shows
        // the logged-in user's avatar, frame and birthday hat.
        val data = item.data
        // 获取时间戳显示组件
        val timestamp = helper.getViewOrNull<TextView>(R.id.timestamp)
        // 获取头像组件
        val chatAvatarView = helper.getViewOrNull<ChatAvatarTouchAnimatorView>(R.id.chat_avatar)

        // 处理时间戳显示
        timestamp?.visibleOrGone(true) // 始终显示时间戳
        // data!! throws a NullPointerException if the entity has no data, so every row bound by
        // this provider must carry data.
        timestamp?.text = DateUtils.formatChatTimeWithClock(Date(data!!.serverTime)) // 设置格式化的时间文本

        // 处理头像显示
        if (isSpecialMessage(data)) {
            // 特殊消息，从消息中解析用户信息
            val groupUserInfo = data.resolveGroupUserInfo()
            // 绑定头像信息，不显示生日帽
            bindAvatar(chatAvatarView, groupUserInfo?.avatarName, groupUserInfo?.avatarBg, groupUserInfo?.commodityUrl, false)
        } else {
            // 否则使用当前登录用户信息
            bindAvatar(chatAvatarView, UserSession.getCurrentUser().avatarName, UserSession.getCurrentUser().avatarBgColor, UserSession.getCurrentUser().commodityUrl, UserSession.getCurrentUser().isBirthday)
        }

        // 绑定时间戳数据（消息列表中的绝对位置）
        timestamp?.let { ts -> data?.let { bindTimeStamp(helper.absoluteAdapterPosition, it, ts) } }

        // 绑定头像点击事件
        bindAvatarClick(chatAvatarView, item)
    }

    /**
     * 获取额外布局ID
     *
     * 该类是基础类，没有额外布局，返回0
     *
     * @return 布局资源ID，基础类返回0
     */
    override val extraLayoutId: Int get() = 0

    /**
     * 获取额外视图类型
     *
     * 该类是基础类，没有额外类型，返回0
     *
     * @return 视图类型ID，基础类返回0
     */
    override val extraType: Int get() = 0
}
