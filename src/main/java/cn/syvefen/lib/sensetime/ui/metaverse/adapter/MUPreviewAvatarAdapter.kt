/*
 * Shows a list of NawaAvatarMo items through two item providers, giving view type 0 to items whose
 * type is 3 and view type 1 to every other item.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import cn.quarolor.android.nawa.model.NawaAvatarMo
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import provider.MUPreviewAvatarProvider
import provider.MUPreviewSpecialAvatarProvider

class MUPreviewAvatarAdapter : BaseProviderMultiAdapter<NawaAvatarMo>() {
    override fun getItemType(data: List<NawaAvatarMo>, position: Int): Int = if(data[position].type == 3) 0 else 1

    init {
        addItemProvider(MUPreviewSpecialAvatarProvider())
        addItemProvider(MUPreviewAvatarProvider())
    }
}
