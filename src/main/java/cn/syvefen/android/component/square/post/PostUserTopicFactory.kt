/*
 * Supplies the view holder for a user-home topic item by inflating CUsrHomeTopicBinding with the
 * parent's context and wrapping it in a PostUserTopicHolder, typed as the factory's base holder.
 */
package cn.syvefen.android.component.square.post

import android.view.LayoutInflater
import android.view.ViewGroup
import app.square.component.SquareViewHolderFactory
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CUsrHomeTopicBinding

class PostUserTopicFactory : SquareViewHolderFactory<CUsrHomeTopicBinding>() {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, CUsrHomeTopicBinding> {
        // attachToRoot is false, so the adapter adds the view later; the generic cast is unchecked
        // at run time.
        return PostUserTopicHolder(
            CUsrHomeTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BaseSquareViewHolder<RingMultiItem, CUsrHomeTopicBinding>
    }
}
