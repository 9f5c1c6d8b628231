/*
 * Binds colour ints for the text colour picker, drawing each as a swatch whose background shape
 * depends on whether the colour equals selectedColor. After choosing the selected or normal shape,
 * it recolours the mutated drawable. For a layer list, layer 0 becomes a black disc with a 2dp
 * ring of the colour and layer 1 becomes a filled disc. At position 1 both layers are instead
 * filled and outlined in thin grey. EditFuncWordPagerAdapter feeds it the palette and updates
 * selectedColor.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncWordClassicBinding
import density.DensityUtils

/**
 * @description: 颜色选择adapter
 */
class EditFuncWordClassicAdapter : BaseBindingAdapterWithPosition<Int, LCmItemEditFuncWordClassicBinding>() {
    /**
     * White starts selected, which matches the pager's initial colour, so index 0 of its palette
     * is marked on first bind.
     */
    private var selectedColor: Int? = Color.WHITE

    override fun bindItem(binding: LCmItemEditFuncWordClassicBinding, item: Int, position: Int) {
        binding.bindWordColor(item, position)
    }

    private fun LCmItemEditFuncWordClassicBinding.bindWordColor(color:Int,position:Int){
        if (selectedColor != null && color == selectedColor) {  //单元格背景
            circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_selected)
        } else {
            circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_normal)
        }
        val drawableBackground = circleColorView.background?.mutate()
        //颜色圆圈背景
        if (drawableBackground is LayerDrawable) {
            val layerDrawable = drawableBackground as LayerDrawable
            (layerDrawable.getDrawable(0) as? GradientDrawable)?.apply {
                // In the pager's palette position 1 is Color.BLACK, so this branch draws that
                // swatch as a filled disc with a grey outline.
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
