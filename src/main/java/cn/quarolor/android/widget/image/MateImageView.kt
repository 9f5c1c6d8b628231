/*
 * Displays an image clipped to a circle, a square, or a rectangle with all or selected corners
 * rounded, optionally with a solid border, and loads images into itself through Glide. XML
 * attributes are read once in init, and the shape is applied by installing an outline provider
 * with clipToOutline. Builder-style setters change fields that every later load request or draw
 * pass reads. Each load method checks that the hosting activity is still alive, builds a Glide
 * request, and hands it to applyRequest, which applies the stored size, placeholder, error
 * fallback, fade and listeners. dispatchDraw paints the border over the children after the normal
 * drawing.
 */
package cn.quarolor.android.widget.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import imageutils.GlideOptionsBuilder
import imageutils.ImageUrlUtils

/**
 * Image view with rounded corners, circle or square shape, an optional stroke border
 * and image loading through the app's request builder.
 */
open class MateImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Source-only marker for the int corner-selection codes that the when block in updateOutline
     * handles.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RoundType


    companion object

    /**
     * Corner radius in pixels; attribute values arrive as dimensions, and the setters convert dp
     * using the display density.
     */
    private var radius: Float = 0f

    /**
     * Selects which corners are rounded; 0 rounds all four, and the codes 1 to 8 are listed in
     * updateOutline.
     */
    @RoundType
    private var ivRoundType: Int = 0
    /**
     * Eight floats, as (x, y) radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left for Path.addRoundRect. It stays null until the outline provider has run once, so
     * until then drawShape draws the border with the single radius.
     */
    private var cornerRadii: FloatArray? = null
    // 1: circle, 2: square
    private var circleType: Int = 0
    private var fadeEnabled: Boolean = false
    private var fadeTime: Int = 0
    private var strokeWidth: Float = 0f
    private var strokeColor: Int = 0
    private var placeHolder: Drawable? = null
    private var errorDrawable: Drawable? = null
    private var overrideWidth: Int = 0
    private var overrideHeight: Int = 0
    private var errorUrl: String? = null
    /**
     * Every registered listener is attached to each later request; the list is never cleared here,
     * so one listener can fire for several loads.
     */
    private var listeners: MutableList<RequestListener<Drawable>> = ArrayList()
    /**
     * Shared by every load and changed in place by transform, transformAll and applyRequest, so a
     * setting made for one load carries over to the next.
     */
    private var requestOptions: RequestOptions = GlideOptionsBuilder()
    private val bounds = RectF()
    private val paint = Paint()
    private val path = Path()
    /**
     * Holds the rewritten address from the last http load; other inputs leave the previous value
     * in place.
     */
    var realUrl: String? = ""
    /**
     * DST_OUT clears destination pixels wherever the source is drawn; dispatchDraw uses it to
     * punch the shape out of a filled layer.
     */
    private val xfermode: PorterDuffXfermode
    /**
     * Zero or negative values are ignored, so an earlier valid size is kept. onMeasure also writes
     * these fields for square and circle views.
     */
    fun overrideSize(width: Int, height: Int): MateImageView {
        if (width > 0 && height > 0) {
            overrideWidth = width
            overrideHeight = height
        }
        return this
    }

    /**
     * The options object is expected to change in place, so the returned builder is discarded.
     */
    @SuppressLint("CheckResult")
    fun transform(transformation: Transformation<Bitmap>): MateImageView {
        requestOptions.transform(transformation)
        return this
    }

    @SuppressLint("CheckResult")
    fun transformAll(vararg transformations: Transformation<Bitmap>): MateImageView {
        requestOptions.transform(*transformations)
        return this
    }

    /**
     * A non-empty errorUrl takes precedence over errorDrawable as the error fallback. The override
     * size is written into the shared options before they are applied, so it persists for later
     * requests.
     */
    @SuppressLint("CheckResult")
    private fun applyRequest(request: RequestBuilder<Drawable>, url: Any?) {
        if (overrideWidth > 0 && overrideHeight > 0) {
            requestOptions.override(overrideWidth, overrideHeight)
        }
        request.apply(requestOptions)
        if (placeHolder != null) {
            request.placeholder(placeHolder)
        }
        if (!TextUtils.isEmpty(errorUrl)) {
            request.error(Glide.with(this).load(errorUrl))
        } else if (errorDrawable != null) {
            request.error(errorDrawable)
        }
        if (fadeEnabled) {
            request.transition(DrawableTransitionOptions.withCrossFade(fadeTime))
        }
        if (!listeners.isEmpty()) {
            for (listener in listeners) {
                request.addListener(listener)
            }
        }
        request.into(this)
    }

    /**
     * Reuses a single Path to avoid allocating one on every draw.
     */
    private fun drawRoundRectPath(canvas: Canvas, bounds: RectF, cornerRadii: FloatArray?, paint: Paint) {
        path.reset()
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    /**
     * The circle branch ignores bounds and centres on the smaller side from the top-left. For
     * example, in a 100x80 view with a 2 px inset it draws radius 40-2=38 around (40, 40).
     */
    private fun drawShape(canvas: Canvas, width: Int, height: Int, strokeWidth: Float) {
        if (isCircle()) {
            val radius = width.coerceAtMost(height) / 2f
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint)
        } else if (cornerRadii != null) {
            drawRoundRectPath(canvas, bounds, cornerRadii!!, paint)
        } else if (radius <= 0) {
            canvas.drawRect(bounds, paint)
        } else {
            canvas.drawRoundRect(bounds, radius, radius, paint)
        }
    }

    /**
     * Defaults are a fade time of 500 and a white border colour. updateOutline runs last so the
     * outline reflects the radius and circle type that were just read.
     */
    private fun loadAttributes(attrs: AttributeSet?, context: Context) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MateImageView)
        radius = a.getDimension(R.styleable.MateImageView_iv_radius, 0f)
        ivRoundType = a.getInt(R.styleable.MateImageView_iv_enableCorner, 0)
        circleType = a.getInt(R.styleable.MateImageView_iv_circleType, 0)
        placeHolder = a.getDrawable(R.styleable.MateImageView_iv_placeHolder)
        errorDrawable = a.getDrawable(R.styleable.MateImageView_iv_errorDrawable)
        fadeEnabled = a.getBoolean(R.styleable.MateImageView_iv_fade, false)
        fadeTime = a.getInt(R.styleable.MateImageView_iv_fadeTime, 500)
        strokeWidth = a.getDimension(R.styleable.MateImageView_iv_strokeWidth, 0f)
        strokeColor = a.getColor(R.styleable.MateImageView_iv_strokeColor, ContextCompat.getColor(context, R.color.white))
        a.recycle()
        updateOutline()
    }

    private fun isCircle(): Boolean {
        return circleType == 1
    }

    private fun isSquare(): Boolean {
        return circleType == 2
    }

    private fun hasStroke(): Boolean {
        return strokeWidth > 0
    }

    /**
     * A square view with no radius counts as not rounded, so it gets no outline clipping.
     */
    private fun isRounded(): Boolean {
        return radius > 0 || isCircle()
    }

    /**
     * Converts dp to pixels; on a density-3 screen, setRadius(8) stores 24f.
     */
    fun setRadius(radius: Int): MateImageView {
        this.radius = resources.displayMetrics.density * radius
        updateOutline()
        return this
    }

    fun setRadiusAndRoundType(radius: Int, @RoundType roundType: Int): MateImageView {
        this.radius = resources.displayMetrics.density * radius
        this.ivRoundType = roundType
        updateOutline()
        return this
    }

    /**
     * Returns without changing anything when the view is not rounded, so any provider installed by
     * an earlier call stays active. The provider reads radius, ivRoundType and circleType each
     * time the outline is computed, so later setter changes take effect on the next outline pass.
     */
    private fun updateOutline() {
        if (!isRounded()) {
            return
        }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                // Before layout the size is zero, and leaving the outline empty avoids clipping to
                // a degenerate rectangle.
                if (width == 0 || height == 0) {
                    return
                }

                var newWidth = width
                var newHeight = height
                var left = 0
                var top = 0

                // The oval fills the full view bounds even when the view is not square.
                if (isCircle()) {
                    outline.setOval(left, top, newWidth, newHeight)
                } else {
                    // Corners that stay square are pushed outside the view bounds
                    when (ivRoundType) {
                        // top corners only
                        3 -> {
                            // Example: in a 100x80 view with radius 10, the outline becomes (0, 0,
                            // 100, 90). The bottom rounded corners fall below the view and are
                            // never drawn, so only the top corners look round.
                            newHeight += radius.toInt()
                            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                        }
                        // bottom corners only
                        1 -> {
                            // Shifting the top up by the radius moves the top corners out of view;
                            // for example, with radius 10 in an 80-high view the outline spans -10
                            // to 80.
                            top -= radius.toInt()
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                        }
                        // left corners only
                        2 -> {
                            newWidth += radius.toInt()
                            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                        }
                        // right corners only
                        4 -> {
                            left -= radius.toInt()
                            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                        }
                        // top-right corner only
                        6 -> {
                            // Moves the rectangle left and extends it downward, so only the
                            // top-right corner stays inside the view.
                            left -= radius.toInt()
                            newHeight += radius.toInt()
                            cornerRadii = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, 0f, 0f)
                        }
                        // bottom-right corner only
                        7 -> {
                            // Moves the rectangle left and up, so only the bottom-right corner
                            // stays inside the view.
                            left -= radius.toInt()
                            top -= radius.toInt()
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
                        }
                        // top-left corner only
                        5 -> {
                            // Extends the rectangle right and down, so only the top-left corner
                            // stays inside the view.
                            newWidth += radius.toInt()
                            newHeight += radius.toInt()
                            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        // bottom-left corner only
                        8 -> {
                            // Extends the rectangle right and moves it up, so only the bottom-left
                            // corner stays inside the view.
                            newWidth += radius.toInt()
                            top -= radius.toInt()
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
                        }
                        // all corners
                        0 -> {
                            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                        }
                    }
                    // An unlisted ivRoundType leaves the rectangle unchanged, so all four corners
                    // are rounded, and cornerRadii keeps its previous value.
                    outline.setRoundRect(left, top, newWidth, newHeight, radius)
                }
            }
        }
        // Clipping applies only to what the view draws itself; the border in dispatchDraw is drawn
        // inside that same clip.
        clipToOutline = true
        invalidate()
    }

    /**
     * The paint and xfermode must be ready before loadAttributes, because updateOutline may
     * trigger an invalidate.
     */
    init {
        paint.isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        loadAttributes(attrs, context)
    }

    /**
     * The border is drawn after the children, so it sits on top of the image.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!hasStroke()) {
            return
        }
        val width = canvas.width
        val height = canvas.height
        canvas.save()
        // Undoes the scroll offset so the border stays fixed to the view's edges rather than
        // scrolling with the content.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        // 此处进行进行拉伸，让stroke的矩形边添加上多一半的宽度
        val halfStrokeWidth = strokeWidth / 2
        // Example: width 100 with strokeWidth 4 gives bounds (2, 2, 98, 98), so the centred stroke
        // spans 0 to 4 and stays inside the canvas.
        bounds[halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth] = height - halfStrokeWidth
        // An offscreen layer is needed so the DST_OUT erase removes only the colour just painted,
        // not the image underneath.
        val topSaveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // Fills the whole layer, and the shape drawn next erases the inside. What remains covers
        // the area outside the shape, such as the rounded corners.
        canvas.drawColor(strokeColor)
        paint.color = strokeColor
        paint.style = Paint.Style.FILL
        paint.xfermode = xfermode

        // 用扩张过的Rect制作出的圆角边框
        drawShape(canvas, width, height, halfStrokeWidth)

        paint.xfermode = null
        // Composites the layer back onto the canvas, leaving colour only outside the shape.
        canvas.restoreToCount(topSaveCount)

        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        // A second pass draws the border line itself along the same shape edge.
        drawShape(canvas, width, height, halfStrokeWidth)
        canvas.restore()
    }

    fun addListener(listener: RequestListener<Drawable>): MateImageView {
        listeners.add(listener)
        return this
    }

    @SuppressLint("CheckResult")
    fun centerCrop(): MateImageView {
        scaleType = ScaleType.CENTER_CROP
        return this
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity; a context
     * that wraps no activity yields null.
     */
    protected fun findActivity(context: Context?): Activity? {
        var context = context
        if (context != null) {
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
        }
        return null
    }

    /**
     * A null context counts as destroyed. A context that is not tied to any activity, such as the
     * application, counts as alive.
     */
    protected fun isContextDestroyed(context: Context?): Boolean {
        if (null == context) {
            return true
        }
        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }
        val activity: Activity = findActivity(context) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    fun setCircle(): MateImageView {
        circleType = 1
        updateOutline()
        return this
    }

    /**
     * 1 means circle, 2 means square, and any other value means neither. onMeasure reads this on
     * the next measure pass; this setter does not request a layout.
     */
    fun setCircleType(type: Int): MateImageView {
        this.circleType = type
        updateOutline()
        return this
    }

    /**
     * Replaces any placeholder set in XML and is used only by requests that start afterwards.
     */
    fun setPlaceHolder(@DrawableRes placeHolder: Int): MateImageView {
        this.placeHolder = AppCompatResources.getDrawable(context, placeHolder)
        return this
    }

    /**
     * The return inside the inline run block exits loadUri, so no request starts for a finishing
     * or destroyed activity.
     */
    fun loadUri(uri: Uri?) {
        run {
            if (isContextDestroyed(context)) {
                return
            }
            val request: RequestBuilder<Drawable> = Glide.with(this).load(uri)
            applyRequest(request, uri)
        }
    }

    /**
     * Forces equal sides using the smaller measured size, or the non-zero one when one size is
     * zero. For example, 300x200 becomes 200x200 and 300x0 becomes 300x300. The result is also
     * stored as the override size, so later loads request an image of that size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isSquare() || isCircle()) {
            var width = MeasureSpec.getSize(widthMeasureSpec)
            var height = MeasureSpec.getSize(heightMeasureSpec)
            if (width != 0 && height != 0) {
                width = Math.min(width, height)
            } else {
                width = Math.max(width, height)
            }
            height = width
            setMeasuredDimension(width, height)
            overrideWidth = width
            overrideHeight = height
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Derives a label from the resource type name, such as drawable, with .gif appended when the
     * resolved drawable is a GifDrawable. If the id cannot be resolved, the label falls back to
     * the id itself. Glide is given the raw id either way.
     */
    fun loadResource(@DrawableRes @RawRes id: Int?) {
        run {
            if (isContextDestroyed(context)) {
                return
            }
            var url: Any? = id
            if (id != null) {
                try {
                    url = resources.getResourceTypeName(id)
                    try {
                        val drawable = AppCompatResources.getDrawable(context, id)
                        if (drawable is GifDrawable) {
                            url = resources.getResourceTypeName(id) + ".gif"
                        }
                    } catch (e: Exception) {
                        // keep the resource type name
                    }
                } catch (e: Exception) {
                    url = id
                }
            }
            val request: RequestBuilder<Drawable> = Glide.with(this).load(id)
            applyRequest(request, url)
        }
    }

    /**
     * Only strings starting with http are rewritten. The width passed to ImageUrlUtils.toCdnUrl is
     * chosen in order from the override width, the measured width, and a positive layout width; if
     * none is known, the address is used unchanged.
     */
    fun loadUrl(url: String?) {
        run {
            if (isContextDestroyed(context)) {
                return
            }
            var cdnUrl: String? = url
            if (cdnUrl != null && cdnUrl.startsWith("http")) {
                cdnUrl = if (overrideWidth > 0) {
                    ImageUrlUtils.toCdnUrl(cdnUrl, overrideWidth)
                } else if (measuredWidth > 0) {
                    ImageUrlUtils.toCdnUrl(cdnUrl, measuredWidth)
                } else if (layoutParams != null && layoutParams.width > 0) {
                    ImageUrlUtils.toCdnUrl(cdnUrl, layoutParams.width)
                } else {
                    cdnUrl
                }
                realUrl = cdnUrl
            }
            val request: RequestBuilder<Drawable> = Glide.with(this).load(cdnUrl)
            applyRequest(request, cdnUrl)
        }
    }

    /**
     * Follows the same width priority as loadUrl and passes w through to
     * ImageUrlUtils.toCdnUrlWithFormat.
     */
    fun loadUrlWithFormat(url: String?, w: Int) {
        run {
            if (isContextDestroyed(context)) {
                return
            }
            var cdnUrl: String? = url
            if (cdnUrl != null && cdnUrl.startsWith("http")) {
                cdnUrl = if (overrideWidth > 0) {
                    ImageUrlUtils.toCdnUrlWithFormat(cdnUrl, overrideWidth, w)
                } else if (measuredWidth > 0) {
                    ImageUrlUtils.toCdnUrlWithFormat(cdnUrl, measuredWidth, w)
                } else if (layoutParams != null && layoutParams.width > 0) {
                    ImageUrlUtils.toCdnUrlWithFormat(cdnUrl, layoutParams.width, w)
                } else {
                    cdnUrl
                }
                realUrl = cdnUrl
            }
            val request: RequestBuilder<Drawable> = Glide.with(this).load(cdnUrl)
            applyRequest(request, cdnUrl)
        }
    }

    /**
     * Follows the same width priority as loadUrl and passes option through to
     * ImageUrlUtils.toCdnUrlWithOption.
     */
    fun loadUrlWithOptions(url: String?, option: Int) {
        run {
            if (isContextDestroyed(context)) {
                return
            }
            var cdnUrl: String? = url
            if (cdnUrl != null && cdnUrl.startsWith("http")) {
                cdnUrl = if (overrideWidth > 0) {
                    ImageUrlUtils.toCdnUrlWithOption(cdnUrl, overrideWidth, option)
                } else if (measuredWidth > 0) {
                    ImageUrlUtils.toCdnUrlWithOption(cdnUrl, measuredWidth, option)
                } else if (layoutParams != null && layoutParams.width > 0) {
                    ImageUrlUtils.toCdnUrlWithOption(cdnUrl, layoutParams.width, option)
                } else {
                    cdnUrl
                }
                realUrl = cdnUrl
            }
            val request: RequestBuilder<Drawable> = Glide.with(this).load(cdnUrl)
            applyRequest(request, cdnUrl)
        }
    }
}
