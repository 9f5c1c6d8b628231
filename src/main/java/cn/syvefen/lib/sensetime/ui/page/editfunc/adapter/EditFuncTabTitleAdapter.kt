/*
 * Binds tab title strings and highlights the row at selectedPosition with the selected state and
 * fake-bold paint; every other row is reset, so recycled views drop the highlight.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.databinding.LCmItemFuncEditTabBinding

class EditFuncTabTitleAdapter : BaseBindingAdapterWithPosition<String, LCmItemFuncEditTabBinding>() {
    private var selectedPosition = 0

    override fun bindItem(binding: LCmItemFuncEditTabBinding, item: String, position: Int) {
        binding.tabView.text=item
        binding.tabView.isSelected=position==selectedPosition
        binding.tabView.paint.isFakeBoldText = position==selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
