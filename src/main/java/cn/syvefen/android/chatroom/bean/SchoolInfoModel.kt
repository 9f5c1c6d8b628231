package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/** One school of a user's education list: school (classify), major and the years. Serializable too: screens pass it in bundles. */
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
