/*
 * Reports a click with the tapped view and the item it shows.
 */
package cn.syvefen.android.nft.ui.adapter

import android.view.View

interface ExhibitionHallClickListener<T> {
    fun onClick(view: View, data: T)
}
