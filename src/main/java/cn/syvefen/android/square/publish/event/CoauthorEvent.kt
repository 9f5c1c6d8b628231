/*
 * A serializable value that pairs a post id with a Coauthor; equality compares both fields.
 */
package cn.syvefen.android.square.publish.event

import cn.syvefen.lib_input.bean.Coauthor
import java.io.Serializable

data class CoauthorEvent(
    val postId: Long,
    val coauthor: Coauthor
) : Serializable
