package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The auction's gift panel (queryGiftPanel: its tabs) or blind box (queryBoxInfo: the box's gifts
 * and the box's total value).
 */
@Parcelize
class AuctionGiftModel(
    var panelTabList: ArrayList<PanelTable>? = null,
    var giftList: ArrayList<AuctionGiftInfo>? = null,
    var boxValue: Long? = null
) : Parcelable
