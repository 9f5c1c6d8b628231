/*
 * One page of commodities plus the cursor that GoodGiftCategoryFragment sends with the next
 * request.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.square.ralrito.model.bean.Commodity
import java.io.Serializable

class GoodGiftCommodity : Serializable {
    var pageCursor: String? = null
    var data: ArrayList<Commodity>? = null
}
