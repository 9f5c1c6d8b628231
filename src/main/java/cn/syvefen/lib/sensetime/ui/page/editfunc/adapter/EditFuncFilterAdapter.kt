/*
 * Binds filters to a rounded cover image and a name, with the download indicators always hidden.
 * Selection is tracked by list position in currentPosition, and -1 means nothing is selected.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.FilterParams
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncTemplateBinding
import cn.syvefen.lib.utils.ext.ensureGone

class EditFuncFilterAdapter : BaseBindingAdapterWithPosition<FilterParams, LCmItemEditFuncTemplateBinding>() {

    var currentPosition = -1

    override fun bindItem(
        binding: LCmItemEditFuncTemplateBinding,
        item: FilterParams,
        position: Int,
    ) {
        // The comic face cover takes priority. The filter's own image URL is used only when there
        // is no comic face or its cover is null.
        binding.ivBeautifyIcon.setRadius(8).loadUrl(item.comicFace?.coverPicture ?: item.filterImageUrl)
        binding.iconDownload.ensureGone()
        binding.lotDownloading.ensureGone()
        binding.tvBeautifyName.text = item.nameCN
        // The check mark and the name highlight both follow currentPosition, so callers must
        // refresh the affected rows after changing it.
        binding.ivSelected.visibleOrGone(
            position == currentPosition
        )
        binding.tvBeautifyName.isSelected = position == currentPosition
    }
}
