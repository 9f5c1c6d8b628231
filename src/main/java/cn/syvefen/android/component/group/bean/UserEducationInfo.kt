package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import kotlinx.android.parcel.Parcelize

/**
 * What the education pickers offer: the majors, the years to choose from, the user's major, and the
 * schools found by a search.
 */
@Parcelize
class UserEducationInfo(
    var majorList: ArrayList<MajorInfoModel>? = null,
    var majorId: String? = null,
    var majorType: String? = null,
    var minYear: Int = 0,
    var maxYear: Int = 0,
    var schools: ArrayList<SchoolInfoModel>? = null,
) : Parcelable
