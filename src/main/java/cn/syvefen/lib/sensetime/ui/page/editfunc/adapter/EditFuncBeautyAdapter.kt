/*
 * Binds beauty options to an icon and a name. The option's name doubles as its selection key: the
 * entry whose name equals selectedBeautyName is shown selected. Callers must change that field and
 * then refresh the list, because the adapter only reads it during binding.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncBeautyBinding
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue

class EditFuncBeautyAdapter : BaseBindingAdapter<BeautyTypeValue, LCmItemEditFuncBeautyBinding>() {

    /**
     * 当前选中项的 beautyTypeName
     */
    var selectedBeautyName: String? = null

    override fun bindItem(
        binding: LCmItemEditFuncBeautyBinding,
        item: BeautyTypeValue,
    ) {
        // The "无" entry always uses the fixed none icon. Every other entry picks its normal or
        // disabled icon from its enable flag.
        if ("无" == item.beautyTypeName) {
            if (item.beautyTypeName == selectedBeautyName) {
                binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_beauty_none)
            } else {
                binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_beauty_none)
            }
        } else {
            binding.ivBeautifyIcon.setImageResource(if (item.enable) item.resId else item.resDisableId)
        }
        binding.tvBeautifyName.text = item.beautyTypeName
        // The match is by name, so two items with the same name would both show as selected.
        binding.tvBeautifyName.isSelected = item.beautyTypeName == selectedBeautyName
        binding.ivBeautifyIcon.isSelected = item.beautyTypeName == selectedBeautyName
    }
}
