/*
 * Shows a list of drawable resource IDs as rounded icons and marks the icon whose ID equals
 * selectedId with a status view. The selection is read only when a row is bound, so callers must
 * refresh rows after setSelectedId.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncMosaicBinding

/**
 * @description: 马赛克
 */
class EditFuncMosaicAdapter : BaseBindingAdapter<Int, LCmItemEditFuncMosaicBinding>() {

    private var selectedId:Int?= R.drawable.mosaic_btn_1

    override fun bindItem(binding: LCmItemEditFuncMosaicBinding, item: Int) {
        binding.bindMosaic(item)
    }

    private fun LCmItemEditFuncMosaicBinding.bindMosaic(icon:Int){
        ivBeautifyIcon.setRadius(4).loadResource(icon)
        // A null selection hides the marker on every row.
        ivSelectStatus.visibleOrGone( selectedId != null && icon == selectedId)
    }

    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId
    }
}
