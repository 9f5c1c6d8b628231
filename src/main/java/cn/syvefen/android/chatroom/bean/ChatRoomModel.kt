package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A party room as the room detail and usage answers describe it: name, category ([classifyCode],
 * [classifyName]), how it was created, its play mode ([playType]: 4 KTV, 5 heart beat, 6 PvP, ...),
 * owner and creator, the background (an image, a [backgroundModel] or a [climateModel]), the voice
 * channel, the current hot topic, the users in it ([roomerList]) and its flags.
 */
class ChatRoomModel : Serializable {
    var id: String? = null
    var roomName: String? = null
    var createFrom: Int? = null
    var roomUCode: String? = null
    var classifyCode: Int? = null
    var classifyName: String? = null
    var playType: Int? = null
    var owner: String? = null
    var creator: String? = null
    var background: String? = null
    var backgroundModel: BackgroundModel? = null
    var climateModel: ClimateModel? = null
    /** The room's music station (radio), when one is on; its cover is the fallback background. */
    var musicStationModel: MusicStationModel? = null
    var voiceChannelCode: String? = null
    var hotTopicTitle: String? = null
    var roomerList: MutableList<RoomerModel>? = null
    var recPageId: String? = null
    var highQuality: Boolean? = null
    var disableVoice: Boolean? = null
    /** the room's function modes, e.g. "live_song" */
    var funcMode: String? = null
}
