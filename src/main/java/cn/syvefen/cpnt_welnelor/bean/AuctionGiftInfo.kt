package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A gift that can be put up in a room auction: its name, images and tag, the multiple it counts
 * for, whether it is locked, how long it stays available, and the panel's choice state (checked,
 * chosen count, and countState 1 = at the upper limit, 2 = at the lower limit, 4 = normal). A gift
 * the user may not choose now has [isAvailable] false and says why in [unavailableTip]; [boxId]
 * is the blind box (panel table) the gift was shown in; [lockTip] says why a locked gift can't be chosen.
 */
@Parcelize
data class AuctionGiftInfo(
    var itemId: String? = null,
    var giftId: String? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var tagImage: String? = null,
    var multiple: Int? = null,
    var isLocked: Boolean? = null,
    var remainingTime: String? = null,
    var isChecked: Boolean = false,
    var selectedCount: Int? = null,
    var countState: Int? = null,
    var isAvailable: Boolean? = null,
    var unavailableTip: String? = null,
    var boxId: String? = null,
    var lockTip: String? = null,
) : Parcelable {
    /**
     * True when [selected] already holds this gift (same giftId), possibly taken from another box.
     */
    fun isSelected(selected: List<AuctionGiftInfo>?): Boolean =
        giftId != null && selected?.any { it.giftId == giftId } == true
}
