/*
 * Serializable holder for a bridge name list and its URL; both start null.
 */
package cn.syvefen.android.h5.api.config.bean

import java.io.Serializable

class SupportBridges : Serializable {
    var bridgeList: MutableList<String>? = null
    var url: String? = null
}
