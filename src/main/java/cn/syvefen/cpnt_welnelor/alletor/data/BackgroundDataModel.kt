package cn.syvefen.cpnt_welnelor.alletor.data

import cn.syvefen.android.chatroom.bean.BackgroundModel
import java.io.Serializable

/**
 * One room background in the create-room / room-settings pickers: its image and preview, how it is
 * priced (priceType 1 = free, 2 = bought with coins), whether the user owns it and until when, and
 * the list's selection state.
 */
class BackgroundDataModel : Serializable {
    var id: Long? = null
    /** The id the server gives the background itself (the default entry's id is read from here). */
    var backgroundId: Long? = null
    var name: String? = null
    var imageUrl: String? = null
    var previewUrl: String? = null
    /** 1 = free to use, 2 = paid. */
    var priceType: Int = 0
    var price: Int? = null
    /** The product id sent when buying the background. */
    var itemIdentity: String? = null
    /** The label of the time a purchase lasts (e.g. "7天"). */
    var dayFlag: String? = null
    /** 1 = owned. */
    var ownStatus: Int = 0
    /** Purchase state, set to 1 after a successful purchase. */
    var status: Int = 0
    var purchaseId: Long? = null
    var serverTime: Long? = null
    var expireTime: Long? = null
    var remainTime: Long? = null
    var actionText: String? = null
    var canUse: Boolean? = null
    var isDefault: Boolean? = null
    var isSelected: Boolean = false

    /** Paid and not owned yet: the action buys it. */
    val isLocked: Boolean
        get() = priceType == 2 && ownStatus != 1

    /** Usable now: free, owned, or allowed by the server. */
    val isOwned: Boolean
        get() = canUse == true || ownStatus == 1 || priceType == 1

    /** Why it cannot be used (the server's action text, else a plain notice). */
    val unavailableMessage: String
        get() = actionText?.takeIf { it.isNotEmpty() } ?: "该背景暂不可用"

    companion object {
        /** The picker's model of the room's current [model]; null when there is none. */
        @JvmStatic
        fun create(model: BackgroundModel?): BackgroundDataModel? {
            if (model == null) return null
            return BackgroundDataModel().apply {
                id = model.id?.toLongOrNull()
                backgroundId = id
                imageUrl = model.coverImageUrl ?: model.backgroundUrl
                previewUrl = model.backgroundUrl
                isSelected = true
            }
        }
    }
}
