package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * One choice of who may comment on a post: [type] is the post's commentAccessType code (0 everyone,
 * 1 people I follow, 2 people who follow me, 3 nobody), [title] the row's text, [isSelected] whether
 * the row is the post's current choice.
 */
data class PostCommentAuthorityModel(
    val type: Int,
    val title: String,
    var isSelected: Boolean
) : Serializable
