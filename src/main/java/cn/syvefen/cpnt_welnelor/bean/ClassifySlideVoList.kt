package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A room of the slide (swipe) list of party rooms. [joinMode] 1 joins the room at once, 2 shows it
 * behind the join mask first; [slideRoom] the room was reached by sliding; [recExt] the
 * recommendation's extra data sent back on join; badges [hot], [highQuality] and [usedVisit] (the
 * user has been in the room before); [isSelectedFlag]/[isVisibleFlag] mark the room selected and shown
 * in the slide list.
 */
@Parcelize
data class ClassifySlideVoList(
    var roomId: String? = null,
    var roomName: String? = null,
    var roomCover: String? = null,
    var joinMode: Int? = null,
    var joinType: Int? = null,
    var slideRoom: Boolean? = null,
    var recExt: String? = null,
    var sourceCode: String? = null,
    var showRecommendMask: Boolean? = null,
    var fromOverview: Boolean? = null,
    var hot: Boolean? = null,
    var highQuality: Boolean? = null,
    var usedVisit: Boolean? = null,
    /** where the room list came from (e.g. 31: the recommendation page) */
    var sourceType: Int? = null,
    var isSelectedFlag: Boolean = false,
    var isVisibleFlag: Boolean = false,
    /** the room owner, shown on the join mask */
    var ownerInfo: SimpleUserInfo? = null,
    /** someone the user follows who is in the room; null when nobody */
    var followUserInfo: SimpleUserInfo? = null,
    /** the room's current play mode */
    var playType: RoomPlayType? = null,
) : Parcelable
