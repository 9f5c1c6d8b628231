/*
 * Binds each row of the user list to a BaseUserInfo: the avatar comes from HeadHelper using the
 * avatar name and user id, and the text shows the user's signature.
 */
package cn.syvefen.android.square.post

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.square.databinding.ItemPostInvisibleMemberLayoutBinding
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quarolor.component.componentlib.service.user.bean.BaseUserInfo

/**
 * Implementing LoadMoreModule is what gives the activity its loadMoreModule for paging.
 */
class PostInVisibleMemberAdapter : BaseBindingAdapter<BaseUserInfo, ItemPostInvisibleMemberLayoutBinding>(), LoadMoreModule {

    override fun bindItem(
        binding: ItemPostInvisibleMemberLayoutBinding,
        item: BaseUserInfo
    ) {
        HeadHelper.loadAvatarWithFlag(
            binding.itemAvatarView,
            item.avatarName,
            item.userIdEcpt
        )
        binding.itemSignature.text = item.signature
    }
}
