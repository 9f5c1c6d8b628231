/*
 * Parcelable innermost notice record holding the group notice board text and a live room id.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GmNoticeBoardDTO : Parcelable {
    var groupNoticeBoard: String? = null
    var liveRoomId: String? = null

}
