package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * The last share of a party room to an outside platform, kept in MMKV ("offsite_share_record"):
 * how many shares were made, when the share hint expires, when the last share happened, the
 * platform (ShareUtil platform code) and its icon drawable.
 */
data class SharePartyRecord(
    var shareNumber: Int = 0,
    var expTime: Long = 0L,
    var shareTime: Long = 0L,
    var sharePlatform: Int = 0,
    var shareIcon: Int = 0,
) : Serializable
