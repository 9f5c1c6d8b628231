package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The head of the music (KTV) zone page: the ranking entry, the popular topics and today's hot
 * song rooms.
 */
class KtvZoneInfo : Serializable {
    var rankEntryInfo: RankEntryInfo? = null
    var popularTopics: MutableList<PopularTopics>? = null
    var todayHotSongRooms: MutableList<TodayHotSongRooms>? = null

    /** The ranking entry: its name and icon, a few ranked users' avatars, and where a tap leads. */
    class RankEntryInfo : Serializable {
        var rankName: String? = null
        var iconUrl: String? = null
        var jumpUrl: String? = null
        var userInfos: MutableList<RankUserInfo>? = null
    }

    /** A ranked user's avatar. */
    class RankUserInfo : Serializable {
        var avatarName: String? = null
        var avatarColor: String? = null
    }

    /**
     * A popular topic card: its id, name and text, icon, background image, and the gradient drawn
     * behind it (start and end colour, each with its transparency in percent).
     */
    class PopularTopics : Serializable {
        var topicId: String? = null
        var topicName: String? = null
        var content: String? = null
        var iconUrl: String? = null
        var bgUrlForAndroid: String? = null
        var startColor: String? = null
        var startTransparency: Int? = null
        var endColor: String? = null
        var endTransparency: Int? = null
    }

    /** A room singing a hot song today: the song and singer, the room's singer and audience. */
    class TodayHotSongRooms : Serializable {
        var roomId: String? = null
        var songName: String? = null
        var singerName: String? = null
        var albumCoverImage: String? = null
        var coverImageUrl: String? = null
        var signature: String? = null
        var userCnt: Int? = null
    }
}
