/*
 * Renders a non-negative integer as a row of digit images, with one ImageView per decimal digit
 * and big or small drawables chosen by the big flag. setNumber empties the row, then takes digits
 * from the least significant upward and inserts each at index 0, so the row reads left to right
 * from the most significant digit. big is read as each view is added, so changing it afterwards
 * only affects the next setNumber.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_welnelor.R

/**
 * @title: 动态图片数字
 */
class KtvDynamicNumImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    var big = true
    /**
     * One LayoutParams instance, wrap_content in both directions, is shared by every digit view.
     */
    private val layoutParamsLazy: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        layoutParamsLazy.setMargins(0, 0, 0, 0)
    }

    private fun addDigitView(digit: Int) {
        val imageView = ImageView(context)
        val drawable = getDigitDrawable(digit)
        imageView.setImageResource(drawable)
        imageView.setPadding(0, 0, 0, 0)
        addView(imageView, 0, layoutParamsLazy)

    }

    /**
     * position is a digit value; anything outside 0–9 falls back to the zero image.
     */
    private fun getDigitDrawable(position: Int): Int {
        // 根据数字位数获取对应的drawable id
        return if (big) {
            when (position) {
                0 -> R.drawable.c_vp_ktv_big_num_zero
                1 -> R.drawable.c_vp_ktv_big_num_one
                2 -> R.drawable.c_vp_ktv_big_num_two
                3 -> R.drawable.c_vp_ktv_big_num_three
                4 -> R.drawable.c_vp_ktv_big_num_four
                5 -> R.drawable.c_vp_ktv_big_num_five
                6 -> R.drawable.c_vp_ktv_big_num_six
                7 -> R.drawable.c_vp_ktv_big_num_seven
                8 -> R.drawable.c_vp_ktv_big_num_eight
                9 -> R.drawable.c_vp_ktv_big_num_nine
                else -> {
                    R.drawable.c_vp_ktv_big_num_zero
                }
            }
        } else {
            when (position) {
                0 -> R.drawable.c_vp_ktv_small_num_zero
                1 -> R.drawable.c_vp_ktv_small_num_one
                2 -> R.drawable.c_vp_ktv_small_num_two
                3 -> R.drawable.c_vp_ktv_small_num_three
                4 -> R.drawable.c_vp_ktv_small_num_four
                5 -> R.drawable.c_vp_ktv_small_num_five
                6 -> R.drawable.c_vp_ktv_small_num_six
                7 -> R.drawable.c_vp_ktv_small_num_seven
                8 -> R.drawable.c_vp_ktv_small_num_eight
                9 -> R.drawable.c_vp_ktv_small_num_nine
                else -> {
                    R.drawable.c_vp_ktv_small_num_zero
                }
            }
        }
    }

    /**
     * Example: 305 adds 5, then 0, then 3, each at index 0, giving the row 3 0 5.
     */
    fun setNumber(number: Int) {
        removeAllViews()
        var start = number
        // The first digit is added before the loop, so 0 still shows one zero. For -25 the
        // remainder -5 maps to the zero image and the quotient -2 ends the loop, so the row shows
        // 0.
        var digit = start % 10
        addDigitView(digit)
        start /= 10
        while (start > 0) {
            digit = start % 10
            addDigitView(digit)
            start /= 10
        }
    }
}
