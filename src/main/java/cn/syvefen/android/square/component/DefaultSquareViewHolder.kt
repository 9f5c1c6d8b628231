/*
 * Holder with empty creation and bind hooks, used where a view needs a holder but shows nothing
 * specific to an item.
 */
package cn.syvefen.android.square.component

import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem

class DefaultSquareViewHolder(view: ViewBinding) :
    BaseSquareViewHolder<RingMultiItem, ViewBinding>(view) {
    override fun onBind(data: RingMultiItem, position: Int) {}
    override fun onCreate() {}
}
