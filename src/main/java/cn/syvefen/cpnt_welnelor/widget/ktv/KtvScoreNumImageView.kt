/*
 * Draws a non-negative integer as a row of digit images with a plus image in front. setNumber()
 * clears the row, then takes digits from the least significant one upward and inserts each at
 * index 0, so the row reads in normal order. The plus image is inserted last and so ends up first.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_welnelor.R

class KtvScoreNumImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val defaultLayoutParams by lazy {
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.setMargins(0, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
        }
    }

    init {
        orientation = HORIZONTAL
    }


    private fun addDigitView(position: Int) {
        val view = ImageView(context)
        // -1 is the marker for the plus image and is never a digit.
        if (position == -1) {
            view.setImageResource(R.drawable.c_vp_ktv_small_num_add)
        } else {
            view.setImageResource(getDigitResource(position))
        }
        view.setPadding(0, 0, 0, 0)
        addView(view, 0, defaultLayoutParams)
    }


    /**
     * 数字对应的图片资源
     */
    private fun getDigitResource(position: Int): Int {
        return when (position) {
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
            else -> R.drawable.c_vp_ktv_small_num_zero
        }
    }


    fun setNumber(value: Int) {
        removeAllViews()
        var v = value
        // The first digit is added before the loop, so 0 still shows one "0". For 85, the calls
        // add 5, then 8 and then the plus, giving "+85".
        addDigitView(v % 10)
        v /= 10
        while (v > 0) {
            addDigitView(v % 10)
            v /= 10
        }
        addDigitView(-1)
    }
}
