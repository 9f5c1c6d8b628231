/*
 * Fun interface for an item click that takes no arguments.
 */
package cn.syvefen.android.component.interfaces

fun interface SearchtemClick {
    fun onItemClick()
}
