/*
 * Serializable wrapper around a nullable AssociateItemBean list, null by default.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class AssociateDataBean(
    var suggestList: ArrayList<AssociateItemBean>? = null
): Serializable {
}
