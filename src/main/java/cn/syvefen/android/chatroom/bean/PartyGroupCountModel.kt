package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param livePartyMessageCount 派对消息数
 * @param partyMessageCountLimit 派对消息限制
 * @param normalMessageCount 普通消息数
 * @param totalMessageCountLimit 总消息限制
 *
 */
@Parcelize
data class PartyGroupCountModel(
    var livePartyMessageCount: Int = 0,
    var partyMessageCountLimit: Int = 0,
    var normalMessageCount: Int = 0,
    var totalMessageCountLimit: Int = 0,
) : Parcelable
