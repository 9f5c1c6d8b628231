/*
 * Contract for refreshing the square, given a string naming the request's source.
 */
package cn.syvefen.android.square.utils

interface SquareRefresh {
    fun refresh(source: String)
}
