/*
 * Builds a title bar on ConstraintLayout. Left and right views are chained inward from the parent
 * edges, and each new view is anchored to the id of the previous one on its side. A lazily created
 * title container holds the title TextView. Styled attributes read in init set the title sizes,
 * colours, ellipsize mode, edge paddings, back icon and an optional bottom line. onMeasure sums
 * the widths of the visible side views to size the title container, and onLayout then places that
 * container after ConstraintLayout has laid out the other children.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import kotlin.math.max

//导航
open class CommonNavigateBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, efStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, efStyleAttr) {

    /**
     * Marks a side that has no view yet. The first view added to that side is then pinned to the
     * parent edge instead of to a previous view.
     */
    private val unsetId = -1
    private var lastLeftViewId = unsetId
    private var lastRightViewId = unsetId

    /**
     * A value of -1 means no width was styled. Only a positive value overrides the back button
     * width in addLeftBackButton, and its height still falls back to the default.
     */
    private var leftBackWidth = -1
    /**
     * Used for the title instead of titleTextSize when the subtitle view exists with non-empty
     * text; see updateTitleTextSize.
     */
    private var titleWithSubtitleSize = DisplayUtils.spToPx(context, 15f)

    private var titleContainer: LinearLayout? = null

    /**
     * These lists hold only views added through addLeftView and addRightView. onMeasure and
     * onLayout sum their measured widths, so views added with addCustomView or setCenterView take
     * no part in the title's room.
     */
    private var leftViews = mutableListOf<View>()
    private var rightViews = mutableListOf<View>()

    /**
     * Fallback icon size, used whenever createIconLayoutParams gets a width or height of 0 or
     * less.
     */
    private var iconDefaultWidth = DensityUtils2.dpToPx(30f)
    private var iconDefaultHeight = DensityUtils2.dpToPx(30f)
    /**
     * Bar height that onMeasure reports when the height mode is AT_MOST or UNSPECIFIED.
     */
    private var navigateBarHeight = DensityUtils2.dpToPx(44f)


    /**
     * These stay 0 when no attrs are given, because only the init block below assigns them.
     */
    private var titleTextSize = 0
    private var subtitleTextSize = 0
    private var leftBackDrawableId = 0

    private var titleTextColor = 0
    private var subtitleTextColor = 0
    private var titleEllipsize: TextUtils.TruncateAt? = null

    private var defaultLeftPadding = 0
    private var defaultRightPadding = 0


    private var bottomLineView: View? = null

    init {
        // Without attrs nothing here runs: sizes, colours and paddings stay 0, no back drawable is
        // set, and bottomLineView stays null, so setBottomLineViewIsShow then has no effect.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CommonNavigateBar)

            titleTextSize = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_title_text_size,
                    DensityUtils2.spToPx(context, 16F).toInt()
            )

            leftBackWidth = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_left_back_width,
                    -1
            )

            subtitleTextSize = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_subtitle_text_size,
                    DisplayUtils.spToPx(context, 16f)
            )
            titleWithSubtitleSize = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_title_text_with_sub_size,
                    DisplayUtils.spToPx(context, 15f)
            )

            leftBackDrawableId = a.getResourceId(
                    R.styleable.CommonNavigateBar_left_back_drawable_id,
                    R.drawable.icon_back
            )

            // Read as a raw integer with -1 when unset; it is mapped to a TruncateAt below.
            val ellipsize: Int = a.getInteger(R.styleable.CommonNavigateBar_android_ellipsize, -1)
            titleTextColor = a.getColor(
                    R.styleable.CommonNavigateBar_title_text_color,
                    resources.getColor(R.color.color_s_02)
            )
            subtitleTextColor = a.getColor(
                    R.styleable.CommonNavigateBar_subtitle_text_color,
                    resources.getColor(R.color.color_s_02)
            )

            // 1, 2 and 3 are the platform ellipsize enum values for start, middle and end. Unset
            // (-1), none and marquee all give null, which leaves the title without ellipsizing.
            titleEllipsize = when (ellipsize) {
                1 -> TextUtils.TruncateAt.START
                2 -> TextUtils.TruncateAt.MIDDLE
                3 -> TextUtils.TruncateAt.END
                else -> null
            }

            defaultLeftPadding = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_default_left_padding,
                    DensityUtils2.dpToPx(10f)
            )

            defaultRightPadding = a.getDimensionPixelSize(
                    R.styleable.CommonNavigateBar_default_right_padding,
                    DensityUtils2.dpToPx(10f)
            )
            val showBottomLine = a.getBoolean(
                    R.styleable.CommonNavigateBar_is_show_bottom_line,
                    false
            )
            // The line is always added as a full-width child one pixel high, pinned to the bottom.
            // Showing and hiding it only toggles visibility between VISIBLE and GONE.
            bottomLineView = View(context)
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }.also {
                bottomLineView?.layoutParams = it
            }
            bottomLineView?.setBackgroundColor(resources.getColor(R.color.color_s_04))
            addView(bottomLineView)

            if (showBottomLine) {
                bottomLineView?.visibility = View.VISIBLE
            } else {
                bottomLineView?.visibility = View.GONE
            }


            // This runs after every field has been read, because getTitleView copies the
            // ellipsize, colour and size at creation time. With no title attribute, the title
            // container is never created, and onMeasure and onLayout skip the title.
            val titleFromResourceId = a.getResourceId(R.styleable.CommonNavigateBar_title_text, 0)
            if (titleFromResourceId != 0) {
                setTitleFromResource(titleFromResourceId)
            }

            // Recycled only after the last attribute read above.
            a.recycle()
        }
    }

    private var centerView: View? = null
    /**
     * Returns the view set through setCenterView. Otherwise each call returns a new View that is
     * neither stored nor attached.
     */
    fun getCenterView(): View {
        if (centerView != null) {
            return centerView!!
        }
        return View(context)
    }

    private var titleView: TextView? = null
    /**
     * Creates the title on first use, which also creates the container. Style fields are copied
     * once, so later changes to them do not reach an existing title. updateTitleTextSize may
     * replace the size set just before it.
     */
    private fun getTitleView(): TextView {
        if (titleView == null) {
            titleView = TextView(context).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }
            titleView?.isSingleLine = true
            titleView?.ellipsize = titleEllipsize
            titleView?.setTextColor(titleTextColor)
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
            updateTitleTextSize()
            getTitleContainer().addView(titleView, createTitleLayoutParams())
        }
        return titleView!!
    }

    /**
     * The 44dp, MATCH_PARENT params carry no constraints. The real width comes from the re-measure
     * in onMeasure, and the real position from the re-layout in onLayout.
     */
    private fun getTitleContainer(): LinearLayout {
        if (titleContainer == null) {
            titleContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            titleContainer?.gravity = Gravity.CENTER
            addView(titleContainer, createContainerLayoutParams())
        }
        return titleContainer!!
    }

    private fun createContainerLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(44f)
        )
    }

    private fun createTitleLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
    }


    private fun createIconButton(imageResourceId: Int): ImageButton {
        return ImageButton(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(imageResourceId)
        }
    }

    /**
     * Non-positive sizes fall back to the defaults. For example, addLeftButton(id, viewId) passes
     * -1 and -1, which gives a 30dp × 30dp icon.
     */
    private fun createIconLayoutParams(iconWidth: Int, iconHeight: Int): LayoutParams {
        return LayoutParams(
                if (iconWidth <= 0) iconDefaultWidth else iconWidth,
                if (iconHeight <= 0) iconDefaultHeight else iconHeight
        )
    }

    /**
     * 创建右侧TextView按钮
     */
    private fun createTextButton(
            text: String,
            resource: Int,
            colorRes: Int
    ): TextView {
        // The minimum sizes are zeroed so the button wraps its text plus 12dp of horizontal
        // padding. A resource of 0 clears the background.
        return TextView(context).apply {
            setBackgroundResource(resource)
            setPadding(
                    DensityUtils2.dpToPx(12f),
                    DensityUtils2.dpToPx(0f),
                    DensityUtils2.dpToPx(12f),
                    DensityUtils2.dpToPx(0f)
            )
            minWidth = 0
            minHeight = 0
            minimumWidth = 0
            minimumHeight = 0
            isEnabled = true
            setTextColor(resources.getColor(colorRes))
            setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (DensityUtils2.spToPx(context, 14f)).toFloat()
            )
            gravity = Gravity.CENTER
            setText(text)
        }
    }


    /**
     * The width wraps the content and the height is btnHeight. The method is open, so subclasses
     * can change the params used for right text buttons.
     */
    open fun createButtonLayoutParams(btnHeight: Int): LayoutParams {
        return LayoutParams(
                LayoutParams.WRAP_CONTENT,
                btnHeight
        )
    }

    /**
     * The back button at the left: the one already added (id item_left_back), or a new one added
     * now.
     */
    fun getBackView(): View {
        // findViewById searches this bar's descendants. If no back button exists yet, a new one is
        // created and becomes the next view in the left chain.
        return findViewById<View>(R.id.item_left_back) ?: addLeftBackButton()
    }

    fun addLeftBackButton(): ImageButton {
        // With a styled width, the height is passed as -1 and so falls back to the default icon
        // height.
        return if (leftBackWidth > 0) {
            addLeftButton(leftBackDrawableId, R.id.item_left_back, leftBackWidth, -1)
        } else {
            addLeftButton(leftBackDrawableId, R.id.item_left_back)
        }
    }

    fun addLeftButton(drawableResId: Int, viewId: Int): ImageButton {
        return addLeftButton(drawableResId, viewId, -1, -1)
    }

    fun addLeftButton(
            drawableResId: Int,
            viewId: Int,
            iconWidth: Int,
            iconHeight: Int
    ): ImageButton {
        val button = createIconButton(drawableResId)
        // addLeftView adds the chaining constraints and records the button's id as the new left
        // anchor.
        addLeftView(button, viewId, createIconLayoutParams(iconWidth, iconHeight))
        return button
    }

    /**
     * Does nothing when bottomLineView is null, which happens when the bar was built without
     * attrs.
     */
    fun setBottomLineViewIsShow(show: Boolean) {
        if (show) {
            bottomLineView?.visibility = View.VISIBLE
        } else {
            bottomLineView?.visibility = View.GONE
        }
    }

    fun addRightButton(drawableResId: Int, viewId: Int): ImageButton {
        return addRightButton(drawableResId, viewId, -1, -1)
    }

    fun addRightButton(
            drawableResId: Int,
            viewId: Int,
            iconWidth: Int,
            iconHeight: Int
    ): ImageButton {
        val button = createIconButton(drawableResId)
        addRightView(button, viewId, createIconLayoutParams(iconWidth, iconHeight))
        return button
    }

    open fun addRightTextButtonRes(
            stringResId: Int,
            viewId: Int,
            resource: Int,
            colorRes: Int
    ): TextView {
        // getString throws Resources.NotFoundException for an unknown id.
        val buttonText = resources.getString(stringResId)
        return addRightTextButton(buttonText, viewId, resource, colorRes)
    }

    /**
     * By default the button has no background, uses colour color_s_00, and is 24dp high.
     */
    open fun addRightTextButton(
            buttonText: String,
            viewId: Int,
            resource: Int = 0,
            colorRes: Int = R.color.color_s_00,
            btnHeight: Int = DensityUtils2.dpToPx(24f)
    ): TextView {
        val textButton = createTextButton(buttonText, resource, colorRes)
        addRightView(textButton, viewId, createButtonLayoutParams(btnHeight))
        return textButton
    }

    fun addRightView(view: View, viewId: Int) {
        // Reuses the view's own ConstraintLayout params and changes them in place. Any other
        // params type is replaced with WRAP_CONTENT on both axes.
        val lp: ConstraintLayout.LayoutParams = if (view.layoutParams != null
                && view.layoutParams is ConstraintLayout.LayoutParams
        ) {
            view.layoutParams as ConstraintLayout.LayoutParams
        } else {
            ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        addRightView(view, viewId, lp)
    }

    fun addRightView(view: View, viewId: Int, layoutParams: ConstraintLayout.LayoutParams) {
        // Right views stack in call order from the right edge inward. For example, adding A and
        // then B puts A defaultRightPadding in from the right, and B directly against A's left
        // side with no gap between them.
        if (lastRightViewId == unsetId) {
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = defaultRightPadding
        } else {
            layoutParams.rightToLeft = lastRightViewId
        }

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // A viewId of 0 gets a generated id.
        lastRightViewId = if (viewId != 0) viewId else View.generateViewId()
        // the next right view is chained to this id, so the view must carry it
        view.id = lastRightViewId
        // The view is recorded before addView so that onMeasure counts its width.
        rightViews.add(view)
        addView(view, layoutParams)
    }

    /**
     * The view is added as is. It is not part of either chain or list, so its constraints are the
     * caller's to set, and the title does not reserve room for it.
     */
    fun addCustomView(view: View, layoutParams: ConstraintLayout.LayoutParams) {
        addView(view, layoutParams)
    }

    /**
     * Gravity.CENTER masked with HORIZONTAL_GRAVITY_MASK gives CENTER_HORIZONTAL (0x11 and 0x07 =
     * 0x01), so onMeasure and onLayout take their centred branches.
     */
    private val titleGravity = Gravity.CENTER

    private var subtitleView: TextView? = null

    /**
     * Picks the plain title size, or titleWithSubtitleSize when the subtitle has text. Does
     * nothing before the title view exists.
     */
    private fun updateTitleTextSize() {
        if (titleView != null) {
            if (subtitleView == null || TextUtils.isEmpty(subtitleView!!.text.toString())) {
                titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
            } else {
                titleView?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        titleWithSubtitleSize.toFloat()
                )
            }
        }
    }


    fun addLeftView(
            view: View,
            viewId: Int,
            layoutParams: ConstraintLayout.LayoutParams
    ): View {
        // Mirrors addRightView. The first left view is pinned to the parent's left edge with
        // defaultLeftPadding, and each later one attaches to the right side of the previous one.
        if (lastLeftViewId == unsetId) {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginStart = defaultLeftPadding
        } else {
            layoutParams.leftToRight = lastLeftViewId
        }
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        // Like the right side, a viewId of 0 gets a generated id so the next left view has an
        // anchor to chain to.
        lastLeftViewId = if (viewId != 0) viewId else View.generateViewId()
        view.id = lastLeftViewId
        leftViews.add(view)
        addView(view, layoutParams)

        return view
    }

    /**
     * An empty title hides the title view with GONE. The container stays, and onMeasure and
     * onLayout keep processing it.
     */
    private fun setTitleText(title: String): TextView {
        val titleView = getTitleView()
        titleView.text = title
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
        }
        return titleView
    }

    fun setTitleFromResource(resId: Int): TextView {
        return setTitleText(context.getString(resId))
    }

    /**
     * super runs first so that the side views have measured widths. The container is then measured
     * again with the leftover width. For example, with width 1080, padding 0, a 90px left side and
     * a 240px right side, the centred branch gives 1080 − 2×240 = 600 EXACTLY, so a centred title
     * clears the wider side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (titleContainer != null) {
            var leftMaxWidth = this.paddingLeft
            var rightMaxWidth = this.paddingRight
            for (leftView in leftViews) {
                if (leftView.visibility != View.GONE) {
                    leftMaxWidth += leftView.measuredWidth
                }
            }
            for (rightView in rightViews) {
                if (rightView.visibility != View.GONE) {
                    rightMaxWidth += rightView.measuredWidth
                }
            }
            val widthSpec: Int
            if (titleGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                val maxMargin = (max(leftMaxWidth, rightMaxWidth) * 2)
                widthSpec =
                        MeasureSpec.makeMeasureSpec(
                                MeasureSpec.getSize(widthMeasureSpec) - maxMargin,
                                MeasureSpec.EXACTLY
                        )
            } else {
                // Non-centred case: the title takes exactly the width between the two sides.
                widthSpec =
                        MeasureSpec.makeMeasureSpec(
                                MeasureSpec.getSize(widthMeasureSpec) - leftMaxWidth - rightMaxWidth,
                                MeasureSpec.EXACTLY
                        )
            }
            // The bar's height spec is passed to the container unchanged.
            titleContainer!!.measure(widthSpec, heightMeasureSpec)
        }

        // Takes the spec height when it is positive, and the default bar height otherwise.
        val finalHeightSpecSize: Int =
                if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
                    MeasureSpec.getSize(heightMeasureSpec)
                } else {
                    navigateBarHeight
                }

        // AT_MOST and UNSPECIFIED, as with wrap_content, ignore the size above and report the 44dp
        // default. EXACTLY reports finalHeightSpecSize.
        val finalHeightSpecMode =
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                        || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ) {
                    navigateBarHeight
                } else {
                    finalHeightSpecSize

                }

        // The measured width is always the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), finalHeightSpecMode)
    }

    /**
     * ConstraintLayout lays out all children first, and then the title container is moved. The
     * container is centred vertically. With the centred gravity it is also centred horizontally:
     * for example, a 1080px bar with a 600px container gives a left of 240.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (titleContainer != null) {
            val titleWidth = titleContainer!!.measuredWidth
            val titleHeight = titleContainer!!.measuredHeight
            val realTitleTop = (bottom - top - titleContainer!!.measuredHeight) / 2
            var realTitleLeft = this.paddingLeft
            if (titleGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                realTitleLeft = (right - left - titleContainer!!.measuredWidth) / 2
            } else {
                // Non-centred case: the title starts after the left padding plus the widths of the
                // visible left views.
                for (leftView in leftViews) {
                    if (leftView.visibility != View.GONE) {
                        realTitleLeft += leftView.measuredWidth
                    }
                }
            }
            titleContainer!!.layout(
                    realTitleLeft,
                    realTitleTop,
                    realTitleLeft + titleWidth,
                    realTitleTop + titleHeight
            )
        }
    }

    /**
     * 增加中间自定义view
     */
    fun setCenterView(view: View) {
        // Setting the same view again does nothing. Otherwise the previous centre view is removed
        // before the new one is added.
        if (centerView == view) {
            return
        }
        if (centerView != null) {
            removeView(centerView)
        }
        centerView = view
        var titleParams: ConstraintLayout.LayoutParams? = null
        // Existing params are reused and changed in place. Otherwise WRAP_CONTENT params are
        // created.
        if (centerView!!.layoutParams != null) {
            titleParams = centerView!!.layoutParams as LayoutParams
        }
        if (titleParams == null) {
            titleParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            )
        }

        // Constraints to all four parent edges centre the view, and the 8dp margins below keep it
        // off the edges. Unlike the title container, onLayout does not reposition it.
        titleParams.leftToLeft = LayoutParams.PARENT_ID
        titleParams.rightToRight = LayoutParams.PARENT_ID
        titleParams.topToTop = LayoutParams.PARENT_ID
        titleParams.bottomToBottom = LayoutParams.PARENT_ID

        titleParams.marginEnd = DensityUtils2.dpToPx(8f)
        titleParams.marginStart = DensityUtils2.dpToPx(8f)

        addView(centerView, titleParams)
    }
}
