package provider

import android.view.View
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniversePreviewAvatarItemBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One of my avatars in the preview strip (view type 1): its icon, the selected mark of the
 * current avatar, and the download mark while its bundles are not on the device.
 */
class MUPreviewAvatarProvider : BaseItemProvider<NawaAvatarMo>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.l_cm_meta_universe_preview_avatar_item

    override fun convert(helper: BaseViewHolder, item: NawaAvatarMo) {
        val binding = LCmMetaUniversePreviewAvatarItemBinding.bind(helper.itemView)
        val info = item.userOwnAvatarInfo
        Glide.with(binding.avatar).load(info?.avatarIcon).into(binding.avatar)
        binding.selected.visibility = if (info?.selected == true) View.VISIBLE else View.GONE
        // A percent between 1 and 99 means the bundles are downloading; false means not yet downloaded.
        val downloading = info != null && info.percent in 1..99
        binding.percent.visibility = if (downloading) View.VISIBLE else View.GONE
        binding.download.visibility = if (!downloading && info?.isExist() == false) View.VISIBLE else View.GONE
    }
}
