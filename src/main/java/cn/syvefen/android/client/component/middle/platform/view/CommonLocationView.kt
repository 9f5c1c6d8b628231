/*
 * Shows a fixed-height bar with a location icon, a location name, a head area and a "more" icon,
 * all inflated from R.layout.view_location. The views are found once in init, and then the XML
 * attributes showHeadLayout and startDistance are applied through their property setters. Clicks
 * on the icons, the name and the head area go through clickWithTrigger with 500L to three nullable
 * callback interfaces. Callers attach these with the setCallBack methods, in any order and at any
 * time, and a click with no callback set does nothing. Head and gift data are not kept here;
 * setHeadDates passes them straight to headLayout.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.syvefen.android.client.component.middle.platform.R

class CommonLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface IivMoreClick {
        fun moreClick()
    }

    interface ILocationClick {
        fun locationClick()
    }

    interface IHeadClick {
        fun headClick()
    }

    /**
     * Each callback is null until its setter is called; the click lambdas read the field at click
     * time, so a callback set after init still takes effect.
     */
    private var moreClickCallback: IivMoreClick? = null
    private var locationClickCallback: ILocationClick? = null
    private var headClickCallback: IHeadClick? = null
    var ivLocation: ImageView? = null
    var tvLocationName: TextView? = null
    var headLayout: PostGiftView? = null
    var ivMore: ImageView? = null

    /**
     * The setter changes headLayout's visibility before it stores the flag. The default false is
     * only the backing value, so until something assigns the property, headLayout keeps the
     * visibility from the layout XML.
     */
    var showHeadLayout: Boolean = false
        set(value) {
            if (value) {
                headLayout.ensureVisible()
            } else {
                headLayout.ensureGone()
            }
            field = value
        }

    /**
     * The value is in pixels, as read by getDimension. Zero is skipped, so the layout's own margin
     * is kept. Other values are truncated, so 12.7 becomes a 12 px start margin. The cast needs
     * ivLocation's params to be ConstraintLayout params or null.
     */
    var startPadding: Float = 0f
        set(value) {
            if (value != 0f) {
                val layoutParams = ivLocation?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.marginStart = value.toInt()
                // The params are assigned back so that the view lays itself out again with the new
                // margin.
                layoutParams?.let { ivLocation?.layoutParams = it }
            }
            field = value
        }


    init {
        // Inflation must come before the findViewById calls and before the attrs block, because
        // the property setters work on the views found here.
        inflate(context, R.layout.view_location, this)
        ivLocation = findViewById(R.id.ivLocation)
        tvLocationName = findViewById(R.id.tvLocationName)
        headLayout = findViewById(R.id.headLayout)
        ivMore = findViewById(R.id.ivMore)

        // When the view is built in code without attrs, neither setter runs, and both properties
        // keep their defaults.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LocationView)
            showHeadLayout = typedArray.getBoolean(R.styleable.LocationView_showHeadLayout, false)
            startPadding = typedArray.getDimension(R.styleable.LocationView_startDistance, 0f)

            typedArray.recycle()
        }

        ivMore?.clickWithTrigger(500L) {
            moreClickCallback?.moreClick()
        }
        ivLocation?.clickWithTrigger(500L) {
            locationClickCallback?.locationClick()
        }
        // The name text and the location icon share one callback, so either one triggers
        // locationClick.
        tvLocationName?.clickWithTrigger(500L) {
            locationClickCallback?.locationClick()
        }
        headLayout?.clickWithTrigger(500L) {
            headClickCallback?.headClick()
        }
    }

    fun setIvMoreClickCallBack(callback: IivMoreClick?) {
        moreClickCallback = callback
    }

    fun setLocationClickCallBack(callback: ILocationClick?) {
        locationClickCallback = callback
    }

    fun setHeadClickCallBack(callback: IHeadClick?) {
        headClickCallback = callback
    }

    /**
     * The height is always 24dp, whatever the height spec says; at a density of 3 that is 72 px.
     * The width is the spec's size. The conversion uses the system display metrics, not the
     * context's resources.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
            ).toInt()
        )
    }

    /**
     * 设置头像与礼物信息
     */
    fun setHeadDates(
        title: String?,
        subtitle: String?,
        avatarInfo: GiftMap?,
        async: Boolean = false,
        needAnim: Boolean = false
    ) {
        // If headLayout was not found, this does nothing.
        headLayout?.setHeadDates(title, subtitle, avatarInfo, async, needAnim)
    }
}
