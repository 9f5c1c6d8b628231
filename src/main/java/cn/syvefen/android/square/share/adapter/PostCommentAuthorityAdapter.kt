/*
 * Binds each comment-permission option's title. Its isSelected flag is mirrored onto both the
 * title and the select icon, so their selected-state styling marks the chosen option; changing the
 * choice needs the model updated and the row rebound.
 */
package cn.syvefen.android.square.share.adapter

import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import com.syvefen.android.share.databinding.ItemPostCommentAuthorityLayoutBinding

/**
 * 留言选择
 *
 */
class PostCommentAuthorityAdapter : BaseBindingAdapter<PostCommentAuthorityModel, ItemPostCommentAuthorityLayoutBinding>() {

    override fun bindItem(binding: ItemPostCommentAuthorityLayoutBinding, item: PostCommentAuthorityModel) {
        binding.tvTitle.text = item.title
        binding.tvTitle.setSelected(item.isSelected)
        binding.ivSelect.setSelected(item.isSelected)
    }


}
