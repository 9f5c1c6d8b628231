/*
 * Serializable pair of a message id and an integer result.
 */
package cn.syvefen.android.component.chat.model

import java.io.Serializable

data class NotPassImage(val msgId: String?, val result: Int) : Serializable
