/*
 * Contract for items that expose an integer item type.
 */
package cn.syvefen.android.lib.common

interface RingMultiItem {
    fun getItemType(): Int
}
