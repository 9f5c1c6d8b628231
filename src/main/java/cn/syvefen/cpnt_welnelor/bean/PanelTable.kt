package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tab of the auction gift panel: the gifts it offers and the blind box they belong to. Also
 * sent back as the "box" of an agree-to-auction request, holding the chosen gifts.
 */
@Parcelize
class PanelTable(
    var boxId: String? = null,
    var giftList: ArrayList<AuctionGiftInfo>? = null
) : Parcelable
