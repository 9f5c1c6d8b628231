/*
 * Immutable, serializable record of a user's signature, avatar name and note.
 */
package cn.syvefen.android.component.startup.api.model

import java.io.Serializable

data class User(
    val signature: String,
    val avatarName: String,
    val note: String
) : Serializable
