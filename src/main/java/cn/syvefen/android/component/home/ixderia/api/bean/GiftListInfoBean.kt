/*
 * Wraps a list of gifts, and the list defaults to null rather than empty.
 */
package cn.syvefen.android.component.home.ixderia.api.bean

import java.io.Serializable

data class GiftListInfoBean(
    var list: List<GiftListInfo>? = null
) : Serializable
