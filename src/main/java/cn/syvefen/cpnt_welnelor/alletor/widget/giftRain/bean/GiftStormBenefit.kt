package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the user caught in a gift storm: whether the request worked (else [desc] says why), the
 * grade of the catch (1-5) and the prizes.
 */
@Parcelize
data class GiftStormBenefit(
    var success: Boolean = false,
    var desc: String? = null,
    var grade: Int = 0,
    var prizeList: MutableList<GiftBean>? = null,
) : Parcelable
