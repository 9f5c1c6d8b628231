/*
 * Mutable Parcelable model of one song-machine entry: song identity, display text, prices, free
 * count, volume, state, collected flag and two user records. The defaults are volume 30, state 3
 * and not collected. The fields can be overwritten as a group by updateSongInfo or emptied by
 * clear.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachineInfo(
    var pickId: String? = null,
    var userId: String? = null,
    var songId: String? = null,
    var songName: String? = null,
    var singerName: String? = null,
    var coverImageUrl: String? = null,
    var jumpUrl: String? = null,
    var resourceUrl: String? = null,
    var price: String? = null,
    var audioFile: String? = null,
    var payConfirmDesc: String? = null,
    var payRemindDesc: String? = null,
    var remainingFreeCount: Int? = null,
    var choseSize: Int? = null,
    var currentVolume: Int = 30,
    var state: Int = 3,
    var userInfo: MusicMachineUserInfo? = null,
    var topInfo: MusicMachineUserInfo? = null,
    var collected :Boolean = false
) : Parcelable {
    /**
     * Overwrites only the song identity, state and user fields; price, URLs, counts, volume,
     * topInfo and collected stay as they were. Omitting userInfo keeps the current value, because
     * the default is this.userInfo.
     */
    fun updateSongInfo(
        pickId: String?,
        songId: String?,
        songName: String?,
        singerName: String?,
        coverImageUrl: String?,
        audioFile: String?,
        userId: String?,
        state: Int,
        userInfo: MusicMachineUserInfo? = this.userInfo,
    ) {
        this.pickId = pickId
        this.songId = songId
        this.songName = songName
        this.singerName = singerName
        this.coverImageUrl = coverImageUrl
        this.audioFile = audioFile
        this.userId = userId
        this.state = state
        this.userInfo = userInfo
    }

    /**
     * Resets the identity fields to empty strings rather than null, and userInfo to null; state,
     * volume, topInfo, prices and collected are left unchanged.
     */
    fun clear() {
        pickId = ""
        songId = ""
        songName = ""
        singerName = ""
        coverImageUrl = ""
        audioFile = ""
        userId = ""
        userInfo = null
    }
}
