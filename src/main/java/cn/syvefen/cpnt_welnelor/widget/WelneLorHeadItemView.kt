/*
 * Builds a composite item from a layout with an icon, a title and a content frame, binds those
 * children, then applies XML attributes through property setters that write to them. In init,
 * bindViews must run before parseAttrs. Otherwise the setters would find null views and only store
 * the values. Each setter skips a zero, negative or empty value and leaves the layout's defaults
 * in place.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R

class WelneLorHeadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int= 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    private var iconView: ImageView?= null
    private var titleView: TextView?= null
    private var contentView: FrameLayout?= null

    init {
        inflate(context, R.layout.c_vp_layout_power_band_item_view, this)
        bindViews()
        parseAttrs(attrs)
    }

    /**
     * With null attrs nothing is read, and all properties keep their defaults.
     */
    private fun parseAttrs(attrs: AttributeSet?= null) {
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.WelneLorHeadItemView)
            // A default of 0 marks an absent attribute, and the setters ignore a value of 0.
            powerBandItemBg = typeArray.getResourceId(R.styleable.WelneLorHeadItemView_power_band_item_background, 0)
            powerBandItemIcon = typeArray.getResourceId(R.styleable.WelneLorHeadItemView_power_band_item_icon, 0)
            powerBandItemTitle = typeArray.getString(R.styleable.WelneLorHeadItemView_power_band_item_title)
            powerBandItemTitleColor = typeArray.getColor(R.styleable.WelneLorHeadItemView_power_band_item_title, 0)
            typeArray.recycle()
        }
    }


    private fun bindViews() {
        iconView = findViewById(R.id.ivBand)
        titleView = findViewById(R.id.tvBandName)
        contentView = findViewById(R.id.flContent)
    }

    var powerBandItemTitle: String? = null
        set(value) {
            // A null or empty title keeps the old text on screen, yet the field still takes the
            // new value, so the getter and the shown text can differ.
            if(value?.isNotEmpty() == true) {
                titleView?.text = value
            }
            field = value
        }

    /**
     * Only non-zero values reach the TextView, as color values; the field stores the
     * value either way.
     */
    var powerBandItemTitleColor: Int = 0
        set(value) {
            if(value != 0) {
                titleView?.setTextColor(value)
            }
            field = value
        }

    var powerBandItemIcon: Int = 0
        set(value) {
            // Resource ids are positive, so 0 or a negative value leaves the current icon
            // unchanged.
            if(value > 0) {
                iconView?.setImageResource(value)
            }
            field = value
        }

    var powerBandItemBg: Int = 0
        set(value) {
            if(value > 0) {
                // Sets the background on this view itself, not on a child.
                setBackgroundResource(value)
            }
            field = value
        }
}
