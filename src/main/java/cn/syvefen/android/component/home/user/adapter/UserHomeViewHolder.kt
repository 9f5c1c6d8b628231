/*
 * Adapts a square post view holder to the list's BaseViewHolder. setData stores the post and hands
 * it, with its data position, to the inner holder. getPost returns the last stored post, or null
 * before the first setData.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import cn.syvefen.android.square.post.bean.Post
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class UserHomeViewHolder(val viewHolder: BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>) : BaseViewHolder<Post>(viewHolder.itemView) {
    private var post: Post? = null

    override fun setData(data: Post) {
        super.setData(data)
        this.post = data
        viewHolder.onBindViewHolder(data, getDataPosition());
    }

    fun getPost(): Post? {
        return post
    }
}
