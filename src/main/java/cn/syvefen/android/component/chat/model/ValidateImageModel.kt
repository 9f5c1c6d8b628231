/*
 * Serializable record of message type, target user and not-passed images.
 */
package cn.syvefen.android.component.chat.model

import java.io.Serializable

data class ValidateImageModel(
    val messageType: String?,
    val toUserId: String?,
    val notPassImageList: String?
) : Serializable
