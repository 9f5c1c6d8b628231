/*
 * Pairs a numeric error code with an optional display message.
 */
package cn.syvefen.android.component.square.network

data class NetError(val code: Int, val message: String?)
