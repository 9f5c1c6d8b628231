/*
 * Serializable page result holding digital-human entries and a page cursor, both nullable.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class AiListBean(
    var digitalHumanInfoList: List<DigitalHumanInfo>? = null,
    var pageCursor: String? = null,
) : Serializable
