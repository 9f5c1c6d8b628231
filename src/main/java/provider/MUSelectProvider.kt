/*
 * Binds one RingCustomAvatarData row of the carousel: it loads the icon with Glide, shows the name
 * and toggles the selected mark.
 */
package provider

import android.view.View
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseSelectAvatarItemBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One preset head in the avatar-select carousel (view type 1): its icon, its name and the mark of
 * the selected head.
 */
class MUSelectProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.l_cm_meta_universe_select_avatar_item

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, so any other item binds nothing and the recycled row keeps what its
        // previous bind showed.
        val avatar = item as? RingCustomAvatarData ?: return
        val binding = LCmMetaUniverseSelectAvatarItemBinding.bind(helper.itemView)
        Glide.with(binding.mivAvatar).load(avatar.avatarIcon).into(binding.mivAvatar)
        // A null name clears the text instead of leaving the previous row's name.
        binding.tvName.text = avatar.avatarName ?: ""
        binding.ivSelected.visibility = if (avatar.selected) View.VISIBLE else View.GONE
    }
}
