/*
 * An empty-state panel: it inflates a layout with an image, a description, a sub-description and
 * an action button, then exposes properties whose setters push each value straight into those
 * child views. The init block must inflate and look up the children before reading XML attributes,
 * because every setter uses safe calls and would otherwise only store the value. Property defaults
 * set the backing fields directly without running the setters, so the inflated layout keeps its
 * own look until something is assigned.
 */
package cn.melvono.lib.ring_view

import dimen.DimenUtils
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class CommonEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    interface OnActionClickListener {
        fun onActionClick(v: View)
    }

    /**
     * Drawable resource id; the setter applies it to the image view.
     */
    var emptyImage: Int = 0
        set(value) {
            imageView?.setImageResource(value)
            field = value
        }
    var emptyImageAlpha: Float = 1f
        set(value) {
            imageView?.alpha = value
            field = value
        }
    var emptyDesc: String? = ""
        set(value) {
            // A null or empty text sets the view to GONE so it takes no space; any other text
            // shows it.
            if (value.isNullOrEmpty()) {
                emptyDescTextView?.visibility = View.GONE
            } else {
                emptyDescTextView?.visibility = View.VISIBLE
                emptyDescTextView?.text = value
            }
            field = value
        }
    var emptySubDesc: String? = ""
        set(value) {
            if (value.isNullOrEmpty()) {
                emptySubDescTextView?.visibility = View.GONE
            } else {
                emptySubDescTextView?.visibility = View.VISIBLE
                emptySubDescTextView?.text = value
            }
            field = value
        }
    var emptyDescColor: Int = 0
        set(value) {
            emptyDescTextView?.setTextColor(value)
            field = value
        }
    var emptySubDescColor: Int = 0
        set(value) {
            emptySubDescTextView?.setTextColor(value)
            field = value
        }
    /**
     * The value is in sp, because setTextSize(Float) treats its argument as scaled pixels.
     */
    var emptyDescSize: Float = 0.0f
        set(value) {
            emptyDescTextView?.setTextSize(value)
            field = value
        }
    var emptySubDescSize: Float = 0f
        set(value) {
            emptySubDescTextView?.setTextSize(value)
            field = value
        }
    /**
     * The value is in pixels. It becomes the container's top margin whenever emptyCenter is false.
     */
    var emptyMarginTop: Int = DimenUtils.dp(152)
        set(value) {
            (container?.layoutParams as? MarginLayoutParams)?.topMargin = value
            field = value
        }
    var emptyCenter = false
        set(value) {
            // True drops the top margin and centers the container vertically. False removes that
            // rule and restores emptyMarginTop, so switching back and forth is reversible.
            if (value) {
                (container?.layoutParams as? MarginLayoutParams)?.topMargin = 0
                (container?.layoutParams as? LayoutParams)?.addRule(CENTER_VERTICAL, TRUE)
            } else {
                (container?.layoutParams as? LayoutParams)?.removeRule(CENTER_VERTICAL)
                (container?.layoutParams as? MarginLayoutParams)?.topMargin = emptyMarginTop
            }
            field = value
        }
    var emptyActionText: String = ""
        set(value) {
            // An empty string hides the button. The button's text is changed only when it is
            // shown.
            if (value.isEmpty()) {
                btnAction?.visibility = View.GONE
            } else {
                btnAction?.visibility = View.VISIBLE
                btnAction?.text = value
            }
            field = value
        }
    /**
     * Read at click time, so it can be assigned after construction. While it is null, taps do
     * nothing.
     */
    var onActionClickListener: OnActionClickListener? = null

    private var container: LinearLayout? = null
    private var imageView: ImageView? = null
    /**
     * These views are public, so callers can style them beyond what the properties cover.
     */
    var emptyDescTextView: TextView? = null
    var emptySubDescTextView: TextView? = null
    var btnAction: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_view_common_empty, this)
        container = findViewById(R.id.llContainer)
        imageView = findViewById(R.id.ivImage)
        emptyDescTextView = findViewById(R.id.tvDesc)
        emptySubDescTextView = findViewById(R.id.tvSubDesc)
        btnAction = findViewById(R.id.btnAction)
        btnAction?.setOnClickListener { onActionClickListener?.onActionClick(it) }
        if (attrs != null) {
            // Attributes are read only when XML supplied them. A view built in code keeps the
            // inflated layout's values.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs,R.styleable.CommonEmptyView)
            emptyImage = typedArray.getResourceId(R.styleable.CommonEmptyView_emptyImage,R.drawable.img_empty_list_default)
            emptyImageAlpha = typedArray.getFloat(R.styleable.CommonEmptyView_emptyImageAlpah,1F)
            emptyDesc = typedArray.getString(R.styleable.CommonEmptyView_emptyDesc)
            emptyDescColor = typedArray.getColor(R.styleable.CommonEmptyView_emptyDescColor,ContextCompat.getColor(context,R.color.color_s_06))
            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp. For example, with the 15sp default and a scaledDensity of 2.0, 30px divided by 2
            // gives 15.
            emptyDescSize = typedArray.getDimension(R.styleable.CommonEmptyView_emptyDescSize,15f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
            //副描述
            emptySubDesc = typedArray.getString(R.styleable.CommonEmptyView_emptySubDesc)
            emptySubDescColor = typedArray.getColor(R.styleable.CommonEmptyView_emptySubDescColor,ContextCompat.getColor(context,R.color.color_s_19))
            emptySubDescSize = typedArray.getDimension(R.styleable.CommonEmptyView_emptySubDescSize,13f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
            //内容距离顶部的大小
            emptyMarginTop = typedArray.getDimensionPixelSize(R.styleable.CommonEmptyView_emptyMarginTop,DimenUtils.dp(152))
            // The setter already applies the centering here. The block after init applies it
            // again.
            emptyCenter = typedArray.getBoolean(R.styleable.CommonEmptyView_emptyCenter,false)
            // A missing attribute becomes "", which hides the action button.
            emptyActionText = typedArray.getString(R.styleable.CommonEmptyView_emptyActionText) ?: ""
            // The TypedArray is recycled only after every attribute has been read from it.
            typedArray.recycle()
        }

        // This runs even without attrs. In that case emptyCenter is false, so the container gets
        // the default 152dp top margin.
        if (this.emptyCenter) {
            (container?.layoutParams as? MarginLayoutParams)?.topMargin = 0
            (container?.layoutParams as? LayoutParams)?.addRule(CENTER_VERTICAL, TRUE)
        } else {
            (container?.layoutParams as? LayoutParams)?.removeRule(CENTER_VERTICAL)
            (container?.layoutParams as? MarginLayoutParams)?.topMargin = emptyMarginTop
        }
    }
}
