package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * The action button of a drift notice: its text and colours, and what a tap does
 * ([actionType] 1: join the room `params["roomId"]`; 2: send the barrage `params["barrage"]` for
 * `params["uid"]`), with the parameters as parsed from the message's JSON.
 */
@Parcelize
data class ActionButtonInfo(
    var actionType: Int? = null,
    var params: Map<String, @RawValue Any?>? = null,
    var text: String? = null,
    var textColor: String? = null,
    var bgColor: String? = null,
) : Parcelable
