/*
 * Binds every group chat message type to an item provider and picks the provider for each row. The
 * init block registers the providers in three ways. Some content providers get both a
 * SendMsgProvider and a GroupReceiveProvider wrapper. Some are wrapped in
 * GroupAssistantWrapperProvider, and the rest are added directly. Each row's view type is the sum
 * of its entity's outerType and innerType. A type with no registered provider falls back to an
 * unsupported-message or unknown-message provider in getItemProvider.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.GroupAssistantWrapperProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupReceiveProvider
import cn.syvefen.android.component.cg.adapter.baseProvider.SendMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import kotlin.math.abs

class GroupChatMsgAdapter : BaseProviderMultiAdapter<ChatMsgEntity>(), UpFetchModule {

    init {
        addProviderPair(GroupTextProvider())
        addProviderPair(GroupChatPicProvider())
        addProviderPair(RoomInviteProvider())
        addProviderPair(MusicStoryProvider())
        addProviderPair(PostShareProvider())
        addProviderPair(TagShareProvider())
        addProviderPair(UserCardProvider())
        addProviderPair(GroupMusicProvider())
        addProviderPair(MapMsgProvider())
        addProviderPair(ExpressionProvider())
        addProviderPair(GameEmojiProvider())
        addProviderPair(GroupReplyProvider())
        addProviderPair(GroupAnnouncementProvider())
        addProviderPair(GroupWebLinkProvider())
        addProviderPair(GroupGiftProvider())

        addWrappedProvider(GroupAssistantProvider(), true)
        addWrappedProvider(GroupPostProvider(), false)
        addItemProvider(GroupPromptProvider())
        addProvider(GroupAddUserProvider())
        addItemProvider(GroupUserJoinProvider())
        addProvider(GroupNameProvider())
        addProvider(RecallMsgProvider())
        addProvider(GroupPicProvider())
        addProvider(KickTipProvider())

        addProvider(GroupHistoryProvider())
        addProvider(GroupApplyProvider())
        addProvider(GroupPromptProvider2())
        addProvider(InviteMsgProvider())
        addProvider(PromptMsgProvider())
        addProvider(GroupManagerPromptProvider())

        addProvider(PromptMsgProvider2())
        addProvider(GroupInvitePromptProvider())
        addProvider(OpenSystemMsgProvider())
        addProvider(PartySystemMsgProvider())
    }

    /**
     * Both wrappers hold the same provider instance, so any state kept inside that provider is
     * shared by the sending and receiving rows.
     */
    private fun addProviderPair(provider: GroupChatBaseProvider) {
        val sendProvider = SendMsgProvider(provider)
        val receiveProvider = GroupReceiveProvider(provider)
        addItemProvider(sendProvider)
        addItemProvider(receiveProvider)
    }

    /**
     * The nullable flag goes unchanged to GroupAssistantWrapperProvider; the init block passes
     * true for the assistant provider and false for the post provider.
     */
    private fun addWrappedProvider(provide: GroupChatBaseProvider, isNeedSendTip: Boolean?) {
        addItemProvider(
            GroupAssistantWrapperProvider(
                provide,
                isNeedSendTip
            )
        )
    }

    private fun addProvider(provider: GroupChatBaseProvider) {
        addItemProvider(provider)
    }

    /**
     * A new fallback instance is built on every call for a type that has no registered provider.
     * For example, viewType 268437000 is 367 away from the constant, which is under 1000, so it
     * gets GroupReceiveProvider(UnsupportedMsgProvider()). A viewType of 5 is at least 1000 away
     * and gets UnknownMsgProvider.
     */
    override fun getItemProvider(viewType: Int): BaseItemProvider<ChatMsgEntity>? {
        var p: BaseItemProvider<ChatMsgEntity>? = super.getItemProvider(viewType)

        if (p == null) {
            // 未注册的 viewType：接近 268437367 的按不支持消息处理，其余按未知消息处理
            when (if (abs(viewType - 268437367) >= 1000)
                100000
            else
                1000
            ) {
                1000 -> {
                    p = GroupReceiveProvider(UnsupportedMsgProvider())
                }
                100000 -> {
                    p = UnknownMsgProvider()
                }
            }
        }
        return p
    }

    /**
     * The type is a plain sum, so two entities whose outerType and innerType differ but add up to
     * the same value share one provider.
     */
    override fun getItemType(data: List<ChatMsgEntity>, position: Int): Int {
        return data[position].outerType + data[position].innerType
    }

}
