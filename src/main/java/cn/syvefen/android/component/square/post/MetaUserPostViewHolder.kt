/*
 * Wraps a BaseSquareViewHolder so its item view can be used by a BaseViewHolder-based adapter.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaUserPostViewHolder(var viewHolder: BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>) : BaseViewHolder(viewHolder.itemView)
