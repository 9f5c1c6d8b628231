package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One prize of a gift storm: name, how many, its price in coins and its picture. */
@Parcelize
data class GiftBean(
    var prizeName: String? = null,
    var amount: Int = 0,
    var measurePrice: Long? = null,
    var popUpPicUrl: String? = null,
) : Parcelable
