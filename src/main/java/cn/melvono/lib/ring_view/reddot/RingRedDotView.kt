/*
 * Red badge view that inflates view_red_dot and styles its single TextView. showType picks the
 * size, text size and background, and bgRes can replace that background. setRedText and
 * setRedTextColor act only for types 1 and 2. init inflates first and then applies the XML
 * attributes through the property setters, so the TextView exists before any setter touches it.
 */
package cn.melvono.lib.ring_view.reddot

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.R
import cn.syvefen.lib.basic.app.MartianApp

/**
 * @Description 通用红点，消息提示 自定消息提示样式
 */
class RingRedDotView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var red_text: TextView? = null
    // -1 is the unset state: a view built without attrs keeps it and gets no styling, while XML
    // inflation falls back to 0.
    var showType = -1  //展示样式 0：大小7dp 1：大小14dp 2：大小20dp 3：新版的消息提示角标
        set(value) {
            // Assigning -1 keeps the old type, but the styling below still runs again for it.
            if (value != -1) {
                field = value
            }
            when (showType) {
                0 -> {
                    val params = red_text?.layoutParams as FrameLayout.LayoutParams
                    // Sizes are dp converted with the system display metrics, e.g. 7dp is 21px at
                    // density 3. The existing layout params object is edited in place.
                    params.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 7f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 7f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                1 -> {
                    val params = red_text?.layoutParams as FrameLayout.LayoutParams
                    params.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                2 -> {
                    val params = red_text?.layoutParams as FrameLayout.LayoutParams
                    params.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                // Type 3 is a 39x20dp badge with its own background and no text size change.
                3 -> {
                    val params = red_text?.layoutParams as FrameLayout.LayoutParams
                    params.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 39f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    red_text?.setBackgroundResource(R.drawable.c_view_system_notice_new)
                }
            }
        }
    // A drawable resource ID; 0 keeps whatever background showType set. init applies it after
    // showType, so a non-zero value wins there, but a later showType assignment puts the type's
    // background back.
    var bgRes = 0
        set(value) {
            if (value != 0) {
                red_text?.setBackgroundResource(value)
            }
            field = value
        }
    val redTextSize: Float
        get() = if (showType == 1) 9f else 12f

    fun setRedText(redTextS: String) {
        if (showType == 0 || showType == 3) {
            return
        }
        // Only the exact string "99+" shrinks the text, by 2sp from redTextSize: 7sp for type 1
        // and 10sp for type 2.
        if (redTextS == "99+") {
            red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, redTextSize - 2)
        } else {
            red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, redTextSize)
        }
        red_text?.text = redTextS
    }

    fun setRedTextColor(color: Int) {
        if (showType == 0 || showType == 3) {
            return
        }
        // color is taken as a color resource ID and resolved through MartianApp's resources, not
        // as an ARGB value.
        red_text?.setTextColor(MartianApp.getInstance().resources.getColor(color))
    }

    init {
        View.inflate(context, R.layout.view_red_dot, this)
        red_text = findViewById(R.id.red_text)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SoulRedDotView)
            // A missing showType attribute defaults to 0, the smallest dot, and its setter runs
            // immediately.
            showType = array.getInt(R.styleable.SoulRedDotView_showType, 0)
            bgRes = array.getResourceId(R.styleable.SoulRedDotView_bgRes, 0)
            array.recycle()
        }
    }
}
