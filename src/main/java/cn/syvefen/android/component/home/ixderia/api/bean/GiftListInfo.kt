/*
 * Holds one gift's image URL, display name and price, defaulting to null, null and 0.
 */
package cn.syvefen.android.component.home.ixderia.api.bean

import java.io.Serializable

data class GiftListInfo(
    var commodityUrl: String? = null,
    var commodityName: String? = null,
    var price: Double = 0.0
) : Serializable
