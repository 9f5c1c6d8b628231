/*
 * Declares a second chat component contract for sending special messages, adding local tip
 * messages and checking user limits.
 */
package cn.syvefen.android.chat.services

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo
import cn.cynevel.android.component.IComponentService

/**
 * isUserLimited reports its answer through a callback instead of returning it.
 */
interface IMiddlePrivateChatService : IComponentService {
    /**
     * 发送MetaPop消息
     */
    fun sendMetaPopMessage(userId: String?, skuInfo: MetaPopChatInfo?, text: String?)

    /**
     * 发送捏脸形象使用消息
     */
    fun sendKneadFaceImageUsedMsg(userId: String?, text: String?)

    /**
     * 添加聊天小tip
     */
    fun addLocalLittleTipMessage(userId: String?, tipValue: String?, subType: String?, cardContent: String?, bizType: String?)


    /**
     * 判断用户是否受限
     */
    fun isUserLimited(friendId: String?, myId: String?, callback: (isLimited: Boolean) -> Unit)
}
