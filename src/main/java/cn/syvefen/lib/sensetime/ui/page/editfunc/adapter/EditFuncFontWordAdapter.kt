/*
 * Binds text effect templates to a cover and download indicators, and marks the one whose
 * templateId equals selectedTemplateId. The "none" entry uses a bundled icon and never shows
 * download state.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncFontWordBinding
import cn.syvefen.lib.utils.ext.ensureGone

class EditFuncFontWordAdapter : BaseBindingAdapter<TitleStyleResource, LCmItemEditFuncFontWordBinding>() {

    /**
     * 当前选中的花字模板 templateId
     */
    var selectedTemplateId: String? = "none"

    override fun bindItem(
        binding: LCmItemEditFuncFontWordBinding,
        item: TitleStyleResource,
    ) {
        if ("none" == item.templateId) {
            binding.iconDownload.ensureGone()
            binding.lotDownloading.ensureGone()
            binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_text_effects_default)
        } else {
            // A progress of 0 or below shows the download icon. A value strictly between 0 and 1
            // shows the loading animation instead. At 1 or above both are hidden.
            binding.iconDownload.visibleOrGone(
                item.progress <= 0
            )
            binding.lotDownloading.visibleOrGone(
                item.progress < 1 && item.progress > 0
            )
            binding.ivBeautifyIcon.loadUrl(item.coverImageUrl)
        }

        binding.ivBeautifyIcon.isSelected = item.templateId == selectedTemplateId
    }
}
