/*
 * Builds the room message list adapter. It registers one item provider per message kind, all
 * sharing one DataBus, and routes each MessageItem to a provider through the item's type field. An
 * item is drawn by the provider whose itemViewType equals that type. Supporting a new kind
 * therefore means registering a provider here whose itemViewType matches the type the new items
 * carry.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class RoomMsgAdapter(private var dataBus: DataBus) : BaseProviderMultiAdapter<MessageItem>() {
    
    init {
        // Every provider receives the same dataBus instance that the adapter was built with.
        addItemProvider(LowVersionNoticeProvider(dataBus))//低版本提示
        addItemProvider(RichTextMsgProvider(dataBus))//富文本消息
        addItemProvider(ClueAskProvider(dataBus))//线索询问消息
        addItemProvider(SpeedMatchApplyProvider(dataBus))//速配互动消息
        addItemProvider(SeatApplyProvider(dataBus))//上麦申请消息
        addItemProvider(DefaultNotifyMessageProvider(dataBus))//默认通知消息
        addItemProvider(NotifyColorLinkProvider(dataBus)) // 色彩跳转消息
        addItemProvider(InviteUpSeatProvider(dataBus)) // 房主邀请上麦消息
        addItemProvider(NotifyTextMsgProvider(dataBus)) // 普通文本消息
        addItemProvider(RewardGiftComboProvider(dataBus)) // 礼物连击信息
        addItemProvider(SharePostMsgProvider(dataBus)) // 分享Post消息
        addItemProvider(GiftVersionTipProvider(dataBus)) // 礼物版本低版本提示消息
        addItemProvider(WelcomeNotifyProvider(dataBus)) // 欢迎语消息
        addItemProvider(AnnouncementProvider(dataBus)) // 公告消息
        addItemProvider(RoomRandomTipProvider(dataBus)) // 房间随机tip消息
        addItemProvider(SystemH5MsgProvider(dataBus)) // 系统H5跳转消息
        addItemProvider(EnterMsgProvider(dataBus)) // enter展示的消息
        addItemProvider(EnterMessageProvider(dataBus)) // enter展示的消息
        addItemProvider(CpEnterProvider(dataBus)) // cp 点亮消息
        addItemProvider(NotifyRichTextProvider(dataBus)) // 富文本提示消息
        addItemProvider(RoomRemindProvider(dataBus)) // 房间提示消息
        addItemProvider(CreateGroupProvider(dataBus))//创建组队消息
        addItemProvider(RemindCreateGroupProvider(dataBus))//提醒创建组队消息
        addItemProvider(JoinGroupInviteProvider(dataBus))//加入组队消息
        addItemProvider(MicrophoneOnProvider(dataBus))//打开麦克风消息
        addItemProvider(OpenPkMsgProvider(dataBus))//打开PK消息
        addItemProvider(KtvToppingProvider(dataBus)) // ktv置顶
        addItemProvider(AssistantTextProvider(dataBus))//小助手（贴画统一使用）
        addItemProvider(GiftComboMsgProvider(dataBus))//礼物连击消息提示
        addItemProvider(NotifyAtUserProvider(dataBus)) // At用户通知
        
        addItemProvider(BoardMessageProvider(dataBus))//竞猜活动提示
        addItemProvider(ScoreMsgProvider(dataBus))//竞猜比分提示
        addItemProvider(RankMsgProvider(dataBus))
        addItemProvider(VoteMsgProvider(dataBus))
        addItemProvider(WelcomeProvider(dataBus))// 老版本欢迎语提示
        addItemProvider(CreateRoomGiftCheckProvider(dataBus)) // 房间创建礼物检查
        addItemProvider(WelcomeTextProvider(dataBus))
        addItemProvider(SystemTipMsgProvider(dataBus))
    }

    /**
     * The item's own type picks its row. For example, type 7 is drawn by NotifyTextMsgProvider and
     * type 12 by SharePostMsgProvider, because those are their itemViewType values.
     */
    override fun getItemType(data: List<MessageItem>, position: Int): Int {
        return data[position].type
    }

    /**
     * Ids equal positions, so an id names a slot rather than a message. Inserting one item at
     * position 0 changes the id of every row after it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
