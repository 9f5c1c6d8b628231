/*
 * Serializable data class carrying an optional play type plus the target voice channel's code and
 * version.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class SwitchRTCRoomInfo(
    var playType: String? = null,

    /**
     * 需要切换的 channelCode
     */
    var voiceChannelCode: String = "",

    /**
     * 需要切换的 channelVersion
     */
    var voiceChannelVersion: Int = 0
) : Serializable
