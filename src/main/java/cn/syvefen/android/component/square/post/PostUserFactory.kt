/*
 * Supplies the view holder for one square list item by inflating ItemUserPostBinding with the
 * parent's context and wrapping it in a PostUserViewHolder, typed as the factory's base holder.
 */
package cn.syvefen.android.component.square.post

import android.view.LayoutInflater
import android.view.ViewGroup
import app.square.component.SquareViewHolderFactory
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding

class PostUserFactory : SquareViewHolderFactory<ItemUserPostBinding>() {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding> {
        // attachToRoot is false, so the adapter rather than the inflater adds the view to the
        // parent; the generic cast is unchecked at run time.
        return PostUserViewHolder(
            ItemUserPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>
    }
}
