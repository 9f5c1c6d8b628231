/*
 * Parcelable contract request or reply record; it lacks the base result fields, and every property
 * has a default so it can be built with no arguments.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class MusicMarketContractResponseBean(
    var contractId: String ="",
    var createTime: Long = 0,  // 合约创建时间
    var expireTime: Long = 0,  // 合约失效时间
    var producer: MusicRoleModel? = null,
    var singer: MusicRoleModel? = null,
    var requestType: String = "",
    var responseType: String = ""
) : Parcelable
