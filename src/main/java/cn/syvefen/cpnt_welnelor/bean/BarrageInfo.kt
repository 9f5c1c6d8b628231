package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A clickable range inside a drift notice's text ([DriftNoticeModel.completeBarrage]):
 * characters [startIndex, endIndex) open [jumpUrl] when [clickable].
 */
@Parcelize
data class BarrageInfo(
    var startIndex: Int = 0,
    var endIndex: Int = 0,
    var clickable: Boolean = false,
    var jumpUrl: String? = null,
) : Parcelable
