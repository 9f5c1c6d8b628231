/*
 * Extension helpers that read group chat state stored in driver containers, keyed by class. Limits
 * such as manager count, member cap, image switches and level links come from the
 * GroupConfigLimitModel held by the GroupChatGlobalDriver singleton. Group info and self info fall
 * back to fresh default instances when absent, so those getters never return null, while
 * config-based getters return null when the global driver or config is missing.
 */
package app.groupchat.util

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.imlib.Conversation

/**
 * 是否可自定义图片
 */
fun GroupChatDriver.canCustomImage(): Boolean? {
    val config = GroupChatGlobalDriver.getInstance()?.getGroupLimitConfig()
    return config?.bgUrlVersionSwitch
}

/**
 * 是否可上传图片
 */
fun GroupChatDriver.canUpLoadImage(): Boolean? {
    return GroupChatGlobalDriver.getInstance()?.getGroupLimitConfig()?.getBgUrlSwitch()
}

/**
 * The receiver is not read; the conversation always comes from the GroupChatDriver singleton.
 */
fun Container.getConversation(): Conversation? = GroupChatDriver.getInstance()?.getConversation()

fun Container.getGroupInfo(): ImGroupBean = this.get(ImGroupBean::class.java) ?: ImGroupBean()

fun GroupChatDriver.getGroupInfo(): ImGroupBean = this.get(ImGroupBean::class.java) ?: ImGroupBean()

fun GroupChatGlobalDriver.getGroupLimitConfig(): GroupConfigLimitModel? = this.get(GroupConfigLimitModel::class.java)

/**
 * 获取群管理列表
 */
fun GroupChatDriver.getManagers(): GroupManagerInfos? {
    // Reads from the GroupChatDriver singleton, not from the receiver.
    return GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)
}

/**
 * 获取可设置的最大管理员人数
 */
fun GroupChatDriver.getMaxManagerCnt(): Int {
    // The manager limit depends on the group's curAcquiredRightLevel; when the chain yields null,
    // for example with no global driver or no limit config, the result is 3.
    return GroupChatGlobalDriver.getInstance()?.getGroupLimitConfig()?.getMangerCount(getGroupInfo().curAcquiredRightLevel)
            ?: 3
}

/**
 * 获取群配置人数
 */
fun GroupChatDriver.getMaxUsrCnt(): Int? {
    val configModel = GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
    // The member cap is looked up by the group's curAcquiredRightLevel, so groups with different
    // levels can get different caps.
    return configModel?.getLimitSize(this.getGroupInfo().curAcquiredRightLevel)
}

/**
 * 获取自己在群内的信息
 */
fun GroupChatDriver.getMyInfoInGroup(): MyInfoInGroup {
    return this.get(MyInfoInGroup::class.java) ?: MyInfoInGroup()
}

/**
 * 按群信息的 gmLevel 获取等级链接
 */
fun GroupChatDriver.getSoumatesUrl(): String? {
    val configModel = GroupChatGlobalDriver.getInstance()?.getGroupLimitConfig()
    // When no group info is stored, gmLevel comes from a default ImGroupBean.
    return configModel?.getGmLevelUrl(this.getGroupInfo().gmLevel)
}
