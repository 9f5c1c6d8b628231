package cn.syvefen.cpnt_welnelor.alletor.plugin

import java.io.Serializable

/** Push to a residence (home) room: guide the user to sing [song]. */
class ResidenceKtvGuideMsg : Serializable {
    var song: KTVSongInfo = KTVSongInfo()
}

/** What the guide shows: the accompaniment to play, the chorus name and the author. */
data class ResidenceKtvGuideBean(
    val accompanyUrl: String?,
    val chorusName: String?,
    val author: String?,
) : Serializable

/** Main-page update that saves the guide ([extra], as text) for the song picked under [tag]. */
data class SaveNewRoom(
    val tag: String?,
    val extra: String?,
) : Serializable
