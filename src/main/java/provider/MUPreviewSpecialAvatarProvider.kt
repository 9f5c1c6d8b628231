package provider

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The entry of type 3 in the preview strip (view type 0): the add cell that opens the avatar
 * select page.
 */
class MUPreviewSpecialAvatarProvider : BaseItemProvider<NawaAvatarMo>() {
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.l_cm_meta_universe_preview_add_item

    override fun convert(helper: BaseViewHolder, item: NawaAvatarMo) {
    }
}
