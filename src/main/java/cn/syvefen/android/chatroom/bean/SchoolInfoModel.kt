package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/** One school of a user's education list: school (classify), major and the years. */
@Parcelize
class SchoolInfoModel(
    var id: String? = null,
    var classifyId: String? = null,
    var classifyName: String? = null,
    var majorType: Int? = null,
    var majorName: String? = null,
    var startDate: Int? = null,
    var endDate: Int? = null,
) : Parcelable, Serializable
