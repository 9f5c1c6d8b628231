/*
 * Gathers the keys for the chat room's shared state into one object, each a BlockKey whose type
 * argument sets the kind of value it stands for. Other code reaches the keys through RoomBlocks,
 * so every caller uses the same instances. The object holds nothing but these keys and has no
 * methods, so no call order applies.
 */
package cn.syvefen.cpnt_welnelor.alletor

import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.BuffStateModel
import cn.syvefen.cpnt_welnelor.bean.ChallengeInput
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSwitches
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.cpnt_welnelor.bean.GetIconInfoModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.PlayFunctionBean
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.RoomMoodConfig
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.alletor.data.AdvertisingBoardModel
import cn.syvefen.cpnt_welnelor.alletor.data.PkModel
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_welnelor.ui.chatroom.AtMeMessageRead
import cn.syvefen.cpnt_welnelor.ui.chatroom.CacheUserImMessageMap
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomDistribute
import cn.syvefen.cpnt_welnelor.ui.chatroom.DefaultBgConfig
import cn.syvefen.cpnt_welnelor.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_welnelor.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_welnelor.ui.chatroom.GiftSoundEffect
import cn.syvefen.cpnt_welnelor.ui.chatroom.GroupChatMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.InputDraft
import cn.syvefen.cpnt_welnelor.ui.chatroom.LuckyBagTime
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerPartyGroupInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.PreLoadH5Url
import cn.syvefen.cpnt_welnelor.ui.chatroom.RandomTopicFirstMsg
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomAction
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomHistory
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap

import com.quarolor.component.componentlib.service.welnelor.GroupMedalListModel

/**
 * As a Kotlin object, RoomBlocks builds each key once, on first access, and hands that same
 * instance to every caller. A BlockKey made at a call site would be a different instance from the
 * one declared here.
 */
object RoomBlocks {
    val roomHistoryBlock = BlockKey<RoomHistory>()
    val activityCenterEntrancesBlock = BlockKey<ActivityCenterEntrances>()
    val advertisingBoardBlock = BlockKey<AdvertisingBoardModel>()
    /**
     * Most keys here are typed by one class that models a single piece of room state. A few use
     * plain types: Pair, Int, String, a List or Any.
     */
    val challengeInputBlock = BlockKey<ChallengeInput>()
    val myInfoInRoomBlock = BlockKey<MyInfoInRoom>()
    val pkBlock = BlockKey<PkModel>()
    val buffStateBlock = BlockKey<BuffStateModel>()
    val roomManagersBlock = BlockKey<RoomManagers>()
    val cacheUserImMessageMapBlock = BlockKey<CacheUserImMessageMap>()
    val chatRoomSwitchesBlock = BlockKey<ChatRoomSwitches>()
    val roomOwnerBlock = BlockKey<RoomOwner>()
    val chatRoomDistributeBlock = BlockKey<ChatRoomDistribute>()
    val defaultBgConfigBlock = BlockKey<DefaultBgConfig>()
    /** A background a play mode put on the room (id, url); while it is set, the configuration dialog's background list is not selectable. */
    val playBackgroundBlock = BlockKey<Pair<String?, String?>>()
    val roomRemindStatusBlock = BlockKey<RoomRemindStatus>()
    /**
     * This key carries the RoomUsers type, while roomUsersBlock further down carries a plain
     * List<RoomUser>. They are separate instances with separate types.
     */
    val roomUsersStateBlock = BlockKey<RoomUsers>()
    val fieldLevelConfigsBlock = BlockKey<FieldLevelConfigs>()
    /**
     * Despite the gift-rain name, this key carries FlyGiftUrls. The GiftStormBean from the
     * giftRain widget package has its own key, giftStormBlock, further down.
     */
    val flyGiftRainBlock = BlockKey<FlyGiftUrls>()
    val groupChatInfoBlock = BlockKey<OwnerPartyGroupInfo>()
    val groupMedalListBlock = BlockKey<GroupMedalListModel>()
    val roomActionBlock = BlockKey<RoomAction>()
    val heartBeatBlock = BlockKey<HeartBeatModel>()
    val inputDraftBlock = BlockKey<InputDraft>()
    val iconInfoBlock = BlockKey<GetIconInfoModel>()
    /**
     * This key is typed OnSeatUsers, while the applyMicUsersBlock below carries ApplyMicUsers. The
     * two user groups are modelled by different types.
     */
    val onSeatUsersBlock = BlockKey<OnSeatUsers>()

    /** Users asking for a seat. */
    val applyMicUsersBlock = BlockKey<cn.syvefen.cpnt_welnelor.ui.chatroom.ApplyMicUsers>()
    val giftSoundEffectBlock = BlockKey<GiftSoundEffect>()
    val joinRoomBlock = BlockKey<JoinRoomBean>()
    val randomTopicFirstMsgBlock = BlockKey<RandomTopicFirstMsg>()
    /**
     * This key carries a MicState object. myMicroStateBlock further down holds a raw Int instead,
     * so the two are not interchangeable.
     */
    val micStateBlock = BlockKey<MicState>()
    val myKtvSongBlock = BlockKey<MyKtvSongInfo>()
    /**
     * musicInfoBlock, musicMarketInfoBlock and musicMachineInfoBlock each have their own type. Of
     * these, only MusicMachineInfo comes from the songmachine package.
     */
    val musicInfoBlock = BlockKey<MusicInfo>()
    val userVolumeMapBlock = BlockKey<UserVolumeMap>()
    val onlineUserBlock = BlockKey<OnlineUserModel>()
    val roomLimitConfigBlock = BlockKey<RoomLimitConfig>()
    val roomAuctionBlock = BlockKey<RoomAuctionModel>()
    val roomMoodConfigBlock = BlockKey<RoomMoodConfig>()
    val playFunctionBlock = BlockKey<PlayFunctionBean>()
    val roomInfoBlock = BlockKey<RoomInfo>()
    val roomIntentDataBlock = BlockKey<RoomIntentData>()
    val roomRedDotInfoBlock = BlockKey<RoomRedDotInfo>()
    /**
     * This key and ownerCpUserBlock both carry RoomUser, but each comes from its own constructor
     * call, so they are two instances. Pick between them by meaning, since the type alone does not
     * tell them apart.
     */
    val roomUserBlock = BlockKey<RoomUser>()
    val roomUsersBlock = BlockKey<List<RoomUser>>()
    /** The owner's CP partner, shown beside the owner at the top of the user list. */
    val ownerCpUserBlock = BlockKey<RoomUser>()
    /** My microphone (seat) state, as the number the server sends. */
    val myMicroStateBlock = BlockKey<Int>()
    /**
     * This key is typed only by String, with no domain type to say what the text is. Its meaning
     * has to be agreed among the code that uses it.
     */
    val stringBlock = BlockKey<String>()
    val seatStateBlock = BlockKey<SeatState>()
    val fullAnimStateBlock = BlockKey<FullAnimState>()
    val speedMatchBlock = BlockKey<SpeedMatchModel>()
    val musicMarketInfoBlock = BlockKey<MusicMarketInfo>()
    private val objectBlock = BlockKey<Any>()
    val musicMachineInfoBlock = BlockKey<MusicMachineInfo>()
    val ownerFollowStatusBlock = BlockKey<OwnerFollowStatus>()
    val groupChatMessageBlock = BlockKey<GroupChatMessage>()
    val preLoadH5UrlBlock = BlockKey<PreLoadH5Url>()
    /**
     * GiftStormBean is imported from the giftRain widget package rather than from the module's
     * bean package.
     */
    val giftStormBlock = BlockKey<GiftStormBean>()
    /** The flow-card lucky bag countdown (AlleTorDriver.startLuckyBagTimer zeroes it at the end). */
    val luckyBagBlock = BlockKey<LuckyBagTime>()
    /**
     * Like every key except objectBlock, this one is a public read-only val. objectBlock is the
     * only member private to RoomBlocks.
     */
    val atMeMessageReadBlock = BlockKey<AtMeMessageRead>()
}
