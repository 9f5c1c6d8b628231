package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The award of an unlocked gift-wall background ([UnlockGiftWallModel.awardInfo]): who unlocked
 * it, the gift, its images, and how many may still unlock it ([count], a number as text; "0" or
 * empty: no limit shown).
 */
@Parcelize
data class GiftWallAwardInfo(
    var userId: String? = null,
    var name: String? = null,
    var avatarUrl: String? = null,
    var subtitle: String? = null,
    var giftIconUrl: String? = null,
    var imageUrl: String? = null,
    var count: String? = null,
) : Parcelable
