package cn.syvefen.android.square.ralrito.model.bean

import java.io.Serializable

/**
 * The animations of a good gift (ralrito), carried as JSON in [Commodity.gifExtUrl]: the gif played
 * when the receiver unpacks it (RalritoDynamicDialog falls back to a dynamic resource without one).
 */
class CommodityGifExtBean : Serializable {
    var unpackGifUrl: String? = null
}
