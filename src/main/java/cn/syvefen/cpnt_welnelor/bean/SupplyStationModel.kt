package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** One page of the room's supply station products, with the cursor of the next page. */
class SupplyStationModel(
    var list: MutableList<SupplyProduct>? = null,
    var pageCursor: String? = null,
    /** Guide text shown above the list; later pages may leave it empty. */
    var guideContent: String? = null
) : Serializable
