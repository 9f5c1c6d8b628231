/*
 * Generic click callback carrying the item, its position and a type.
 */
package cn.syvefen.android.component.interfaces

fun interface SelectItemClick<T> {
    fun onItemClick(t: T, position: Int, type: Int)
}
