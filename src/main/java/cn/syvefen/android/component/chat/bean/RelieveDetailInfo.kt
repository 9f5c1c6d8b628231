package cn.syvefen.android.component.chat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A relieve question with its owner, price and call terms (duration in minutes, priced per
 * unitSeconds).
 */
@Parcelize
data class RelieveDetailInfo(
    var questionId: String? = null,
    var userId: String? = null,
    var avatar: String? = null,
    var online: Boolean? = null,
    var content: String? = null,
    var type: String? = null,
    var price: Int? = null,
    var status: Int? = null,
    var duration: Int? = null,
    var unitSeconds: Int? = null,
    var billState: RelieveBillState? = null
) : Parcelable
