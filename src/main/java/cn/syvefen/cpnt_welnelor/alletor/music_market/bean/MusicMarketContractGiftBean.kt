/*
 * Carries a contract gift offer: contract id, gift details, the target user's profile fields and a
 * request id. Only constructor properties are parcelled, so inherited base fields are not.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class MusicMarketContractGiftBean(
    var contractId: Int = 0,
    var data: InnerGiftBean? = null,
    var targetUserId: String? = "",
    var avatarName: String? = "",
    var avatarColor: String? = "",
    var signature: String? = "",
    var createTime: Long? = 0,
    var requestId: String? = ""
) : MusicMarketBaseBean() {

    /**
     * Every property has a default, so an instance can be built with no arguments.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class InnerGiftBean(
        var giftId: String = "",
        var giftName: String = "",
        var giftUrl: String = "",
        var giftAmount: Int = 0,
        var contractExpiryDate: Int = 0
    ) : Parcelable
}
