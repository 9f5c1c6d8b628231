package cn.syvefen.cpnt_welnelor.alletor.ktv.bean

import java.io.Serializable

/**
 * A KTV dress-up item for sale in the mall: name, image, price, how long one purchase lasts
 * ([salesUnitValue] [salesUnit], e.g. 7 天), the identity sent when buying, and extras such as
 * "commodityPreviewUrl".
 */
class KtvDressUpTheMallProduceBean(
    var itemIdentity: String? = null,
    var commodityName: String? = null,
    var commodityUrl: String? = null,
    var price: Long? = null,
    var salesUnitValue: Int? = null,
    var salesUnit: String? = null,
    var extMap: Map<String, Any?>? = null
) : Serializable
