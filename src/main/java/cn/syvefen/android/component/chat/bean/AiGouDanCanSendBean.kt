/*
 * Serializable holder for a single integer state value.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class AiGouDanCanSendBean(
    var state: Int,
): Serializable
