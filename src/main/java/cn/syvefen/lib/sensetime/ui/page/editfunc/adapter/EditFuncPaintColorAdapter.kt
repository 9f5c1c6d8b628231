/*
 * Renders a list of colour ints as circular swatches, swapping the cell background between a
 * selected and a normal shape and then recolouring that background for the item's colour. The row
 * at position 1 is drawn differently: filled with its colour and edged with a thin fixed grey
 * stroke. Other rows get a thick ring in their colour around black, under a filled inner circle.
 * Selection is held in selectedColor and read only at bind time.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncPaintColorBinding
import density.DensityUtils

/**
 * @description: 画笔颜色选择adapter
 */
class EditFuncPaintColorAdapter : BaseBindingAdapterWithPosition<Int, LCmItemEditFuncPaintColorBinding>() {
    private var selectedColor: Int? = Color.WHITE

    override fun bindItem(binding: LCmItemEditFuncPaintColorBinding, item: Int, position: Int) {
        binding.bindPaintColor(item, position)
    }

    private fun LCmItemEditFuncPaintColorBinding.bindPaintColor(color:Int, position: Int){
        // Selection is by colour value, so duplicate colours in the list would all show as
        // selected; a null selection marks none.
        if (selectedColor != null && color == selectedColor) {  //单元格背景
            circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_selected)
        } else {
            circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_normal)
        }
        // mutate() gives this view its own drawable state, so recolouring one swatch does not
        // change others built from the same resource.
        val drawableBackground = circleColorView.background?.mutate()
        //颜色圆圈背景
        if (drawableBackground is LayerDrawable) {
            val layerDrawable = drawableBackground as LayerDrawable
            (layerDrawable.getDrawable(0) as? GradientDrawable)?.apply {
                if (position == 1) {
                    setColor(color)
                    setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor("#474747"))
                } else {
                    setColor(Color.BLACK)
                    setStroke(DensityUtils.dpToPx(2f), color)
                }
            }
            (layerDrawable.getDrawable(1) as? GradientDrawable)?.apply {
                if (position == 1) {
                    setColor(color)
                    setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor("#474747"))
                } else {
                    setColor(color)
                    setStroke(DensityUtils.dpToPx(0.5f), color)
                }
            }
        } else if (drawableBackground is GradientDrawable) {
            drawableBackground.setColor(color)
            if (position == 1) {
                drawableBackground.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor("#474747"))
            } else {
                drawableBackground.setStroke(DensityUtils.dpToPx(0.5f), color)
            }
        }

    }

    fun setSelectedColor(selectedColor: Int?) {
        this.selectedColor = selectedColor
    }
}
