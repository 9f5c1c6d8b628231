/*
 * Binds Template items with a rounded image, a name and a download state, and marks the row at
 * currentPosition as chosen.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.Template
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncTemplateBinding

class EditFuncTemplateAdapter : BaseBindingAdapterWithPosition<Template, LCmItemEditFuncTemplateBinding>() {
    /**
     * -1 matches no row, so nothing is marked until setCurrentPosition is called.
     */
    private var currentPosition = -1

    override fun bindItem(
        binding: LCmItemEditFuncTemplateBinding,
        item: Template,
        position: Int
    ) {
        binding.ivBeautifyIcon.setRadius(8).loadUrl(item.imageUrl)
        // The download icon shows only when exits and isDownloading are both false; while
        // downloading, the animation shows instead.
        binding.iconDownload.visibleOrGone(!item.exits && !item.isDownloading)
        binding.lotDownloading.visibleOrGone(item.isDownloading)
        binding.tvBeautifyName.text = item.name
        binding.ivSelected.visibleOrGone(position == currentPosition)
        binding.tvBeautifyName.isSelected = position == currentPosition
    }

    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }
}
