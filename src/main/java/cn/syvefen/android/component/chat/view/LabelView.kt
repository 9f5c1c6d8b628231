/*
 * A horizontal label that inflates an icon and a text view. The icon is shown only when a
 * non-blank icon URL is passed at construction. Size, colour and background can be changed later
 * through setLabelConfig.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.component.chat.R
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import app.util2.DisplayUtils

class LabelView @JvmOverloads constructor(labelIcon: String? = null, labelText: String?, context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Used when the view is inflated from XML, so the icon is hidden and the text starts as null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(null, null, context, attrs)

    private val label_icon: MateImageView get() = findViewById(R.id.label_icon)
    private val label_text: TextView get() = findViewById(R.id.label_text)

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.c_ct_label_layout,this,true)
        if (labelIcon == null || labelIcon.isBlank()) {
            label_icon.visibility = View.GONE
            label_text.text = labelText
        } else {
            label_icon.loadUrl(labelIcon)
            label_text.text = labelText
        }
    }
    fun setLabelConfig (
        iconSize: Int? = null,
        textSize: Int? = null,
        textColor: Int? = null,
        background: Int? = null,
    ){
        iconSize?.let {
            // The size is taken in dp and converted to pixels for both width and height, so at
            // density 2, 20 dp becomes 40 px.
            label_icon.layoutParams.width = DisplayUtils.dpToPx(iconSize.toFloat()).toInt()
            label_icon.layoutParams.height = DisplayUtils.dpToPx(iconSize.toFloat()).toInt()
        }
        textSize?.let {
            // Setting textSize with a float uses sp units.
            label_text.textSize = it.toFloat()
        }
        textColor?.let {
            label_text.setTextColor(it)
        }
        background?.let {
            label_text.setBackgroundResource(it)
        } ?: kotlin.run {
            label_text.background = null
        }
    }
}
