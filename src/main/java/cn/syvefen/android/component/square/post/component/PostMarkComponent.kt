/*
 * Sets two badge groups on a post from its data. The pinned marker (an icon and a text) follows
 * topped. The high-quality marker (three views) shows only when
 * recommendInfo.postQualityModel.highQuality is true.
 */
package cn.syvefen.android.component.square.post.component

import android.view.View
import cn.melvono.lib.ring_entity.square.PostQualityModel
import cn.melvono.lib.ring_entity.square.RecommendInfo
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentMarkBinding
import cn.syvefen.android.square.post.bean.Post

class PostMarkComponent(private val binding: PostComponentMarkBinding) : BaseComponent<PostComponentMarkBinding, Post>(binding) {

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)

        // Both branches set every view explicitly, so whatever was shown for an earlier post is
        // overwritten on each bind.
        if (data.topped) {
            binding.postTopIcon.visibility = View.VISIBLE
            binding.postTopText.visibility = View.VISIBLE
        } else {
            binding.postTopIcon.visibility = View.GONE
            binding.postTopText.visibility = View.GONE
        }

        //高质量帖子
        val recommendInfo: RecommendInfo? = data.recommendInfo
        val postQualityModel: PostQualityModel? = recommendInfo?.postQualityModel
        // A missing recommendInfo or postQualityModel counts as not high quality, so all three
        // views are hidden.
        val isHighQuality = postQualityModel != null && (postQualityModel.highQuality)
        if (isHighQuality) {
            binding.postSelected.visibility = View.VISIBLE
            binding.highLightIcon.visibility = View.VISIBLE
            binding.highLightTips.visibility = View.VISIBLE
        } else {
            binding.postSelected.visibility = View.GONE
            binding.highLightIcon.visibility = View.GONE
            binding.highLightTips.visibility = View.GONE
        }
    }
}
