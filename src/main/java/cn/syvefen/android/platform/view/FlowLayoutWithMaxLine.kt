/*
 * Flow layout that places children left to right and wraps to a new line when the next child would
 * pass the available width, up to maxLine lines. onMeasure rebuilds three parallel per-line lists:
 * the views, whether their heights match, and the line height. onLayout reads those lists, so each
 * layout depends on a measure pass before it. Once maxLine lines are full, the child that
 * overflowed and every later child stay out of all lines and are never placed. When verticalCenter
 * is set, shorter children in a line of mixed heights are centred on the line height.
 */
package cn.syvefen.android.platform.view

import dimen.DimenUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.melvono.lib.ring_view.R
import kotlin.math.max

/**
 * 可以设置展示的最大行数的流式布局
 */
class FlowLayoutWithMaxLine : ViewGroup {
    /**
     * 子View横向之间的间隔
     */
    private var horizontalSpacing = 0

    /**
     * 子View纵向之间的间隔
     */
    private var verticalSpacing = 0

    /**
     * Defaults to no limit. setMaxLine only stores the value, so it takes effect on the next
     * onMeasure.
     */
    private var maxLine: Int = Int.MAX_VALUE

    /**
     * Index i in mAllViews, allLineViewHeightSame and mLineHeightList describes line i. onMeasure
     * appends to all three together, so their sizes stay equal.
     */
    var mAllViews: MutableList<MutableList<View>> = mutableListOf()
    //  记录每一行是否有不同的子View高度，用于判断是否需要让控件纵向居中
    var allLineViewHeightSame:MutableList<Boolean> = mutableListOf()
    // 记录每一行的行高
    var mLineHeightList:MutableList<Int> = mutableListOf()
    // 控制，当一行中有不同高度的View的时候，是否需要将View纵向居中对齐
    private var verticalCenter = false
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // If context is null, ta is null and every attribute keeps its default.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.FlowLayoutWithMaxLine)
        horizontalSpacing = ta?.getDimensionPixelSize(R.styleable.FlowLayoutWithMaxLine_horizontal_space, 0) ?: 0
        verticalSpacing = ta?.getDimensionPixelSize(R.styleable.FlowLayoutWithMaxLine_vertical_space, 0) ?: 0
        maxLine = ta?.getInt(R.styleable.FlowLayoutWithMaxLine_max_line, Int.MAX_VALUE) ?: Int.MAX_VALUE
        verticalCenter = ta?.getBoolean(R.styleable.FlowLayoutWithMaxLine_vertical_center, false) ?: false
        ta?.recycle()
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 将每个子View放置在相应的位置
        val linesNum = mAllViews.size
        var curY = paddingTop
        for (i in 0 until linesNum) {
            val lineViews = mAllViews[i]
            var curX = paddingLeft
            // 如果当前行有不同高度的View，不足的View会根据行高来纵向居中
            val widthSame =  allLineViewHeightSame[i] || !verticalCenter // 如果需要纵向居中，返回false，否则返回true
            for (j in 0 until lineViews.size) {
                val view = lineViews[j]
                if (view.visibility == View.GONE) continue
                val left = curX
                // Centring example: a line height of 60 and a child height of 40 give top = curY +
                // 10, and the bottom is that top plus 40.
                val top = if (widthSame) curY else curY + (mLineHeightList[i] - view.measuredHeight)/2
                val right = left + view.measuredWidth
                val bottom = if (widthSame) top + view.measuredHeight else curY + (mLineHeightList[i] - view.measuredHeight)/2 + view.measuredHeight
                view.layout(left, top, right, bottom)
                // 递增横向上的坐标位置
                curX = left + view.measuredWidth + horizontalSpacing
            }
            // The next line starts below this line's tallest child plus verticalSpacing.
            curY += mLineHeightList[i] + verticalSpacing
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Cleared on each pass so that lines from an earlier measure never leak into this one.
        mAllViews.clear()
        allLineViewHeightSame.clear()
        mLineHeightList.clear()
        // 获取FlowLayout自身可用于摆放子View的宽度（去掉左右padding）
        val selfWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // 准备测量“行”和“子View”状态的相关变量
        var prepareMeasureLineWidth = 0 // 记录需要测量行的累计宽度
        var prepareMeasureLineHeight = 0 // 记录需要测量行的最大高度
        var lineViewList = mutableListOf<View>() // 记录需要测量的行的子View集合
        // 最终测量出来的尺寸
        var finalW = 0
        var finalH = 0
        // 获取子View的个数
        val childCount = childCount
        // 是否有不同高度的子View的标志
        var heightSameInLine = true
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // 单个去测量子View是因为：Flowlayout中子View的测量规格总是需要子View传进来的，只能是AT_MOST或者EXACTLY
            val childWidthSpec = getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight,
                childView.layoutParams.width
            )
            val childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec, paddingTop + paddingBottom,
                childView.layoutParams.height
            )
            // 使用求出来的规格和尺寸去测量子View
            childView.measure(childWidthSpec, childHeightSpec)
            // 将子View的宽高做为需要测量状态的暂存，需要考虑子View的横向间隔和纵向间隔
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight

            // The running width already includes a horizontalSpacing after each child. Example
            // with 300 px available and 10 px spacing: two children of 100 bring the total to 220,
            // and a third child of 100 gives 320 > 300, so it starts line two.
            if (prepareMeasureLineWidth + childWidth > selfWidthSpecSize) {
                //超过个数直接退出
                if (mAllViews.size >= maxLine) {
                    break
                }
                // 当超出flowlayout的给定宽度之后
                finalH += prepareMeasureLineHeight + verticalSpacing // 叠加当前行的高度到最终的高度上
                finalW = max(finalW, prepareMeasureLineWidth) // 最终宽度取各行宽度中的最大值
                // 记录当前一行
                mAllViews.add(lineViewList)
                allLineViewHeightSame.add(heightSameInLine)
                mLineHeightList.add(prepareMeasureLineHeight)

                // 开始准备测量下一行，将测量暂存值归零
                prepareMeasureLineHeight = 0
                prepareMeasureLineWidth = 0
                // 重新初始化存储下一行的集合
                lineViewList = mutableListOf()
                // 重新初始化heightsameinLine标志
                heightSameInLine = true
            }
            lineViewList.add(childView)
            prepareMeasureLineWidth = prepareMeasureLineWidth + childWidth + horizontalSpacing
            // 判断每一行子View高度的是否一致
            if (prepareMeasureLineHeight != 0 && prepareMeasureLineHeight != childView.measuredHeight) {
                heightSameInLine = false
            }
            // 在处理完每个子View测量之后，都需要更新准备测量的行高值，将行高值设为该行最高的子View的高度
            prepareMeasureLineHeight = max(prepareMeasureLineHeight, childView.measuredHeight)

        }

        // 如果遍历完所有的子View，在准备测量“行”的高度还没有累计到最终的高度上，则需要叠加最终的高度
        if (lineViewList.isNotEmpty() && mAllViews.size < maxLine) {
            finalH += prepareMeasureLineHeight
            finalW = max(finalW, prepareMeasureLineWidth)
            mAllViews.add(lineViewList)
            allLineViewHeightSame.add(heightSameInLine)
            mLineHeightList.add(prepareMeasureLineHeight)
        }
        // 只有在规格为精确时，才使用给定的尺寸作为最终测量值，不然一律为累积宽高
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only EXACTLY uses the given size. AT_MOST and UNSPECIFIED both report the accumulated
        // line width and height.
        finalW = if (widthSpecMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(
            widthMeasureSpec
        ) else finalW
        finalH = if (heightSpecMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(
            heightMeasureSpec
        ) else finalH
        setMeasuredDimension(finalW, finalH)
    }

    /**
     * 设置流布局item横向纵向间距 单位dp
     */
    fun setSpacing(hSpacing: Int, vSpacing: Int) {
        // Takes dp and converts it to pixels here, while the XML attributes read in the
        // constructor are already in pixels. The values are only stored, so they apply on the next
        // measure and layout.
        horizontalSpacing = DimenUtils.dpToPx(hSpacing)
        verticalSpacing = DimenUtils.dpToPx(vSpacing)
    }

    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    fun setVerticalCenter(verticalCenter: Boolean) {
        this.verticalCenter = verticalCenter
    }

    /**
     * 返回当前的行数
     *
     * @return 当前总的行数
     */
    fun getLines(): Int {
        // Counts the lines from the last measure pass, already capped at maxLine.
        return mAllViews.size
    }


}
