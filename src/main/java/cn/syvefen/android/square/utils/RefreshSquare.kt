/*
 * Exposed contract for triggering an argument-free refresh of the square.
 */
package cn.syvefen.android.square.utils

import cn.cynevel.android.component.annotation.ClassExposed

@ClassExposed
interface RefreshSquare {
    fun doSquareRefresh()
}
