/*
 * Lays out its children left to right in rows, starting a new row when the next child plus its
 * horizontal margins would pass the width inside the padding. onMeasure measures every child and
 * sums the tallest child of each row into an exact height, while keeping the width spec it was
 * given. onLayout repeats the same row split on the measured sizes, records the rows in lineViews
 * and lineHeights, and then places each child. getLines reports the row count from the last layout
 * pass.
 */
package cn.syvefen.android.component.home.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutExt extends ViewGroup {
    /**
     * Holds the rows from the latest onLayout, one list per row. lineHeights holds the matching
     * row height, vertical margins included, at the same index. Both are cleared at the start of
     * each pass.
     */
    private List<List<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public FlowLayoutExt(Context context) {
        this(context, null);
    }

    public FlowLayoutExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FlowLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Both passes cast every child's params to MarginLayoutParams, so children inflated from
        // XML get that type, with their margin attributes.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Returns zero before the first layout. After a layout with no visible children it returns
     * one, because the last, empty row is always added.
     */
    public int getLines() {
        return lineViews.size();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> currentLineViews = new ArrayList<>();
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child that alone is wider than the content width still wraps here. When it is the
            // first child, it leaves an empty, zero-height row in front of it.
            if (lineWidth + childWidth + params.leftMargin + params.rightMargin > width) {
                // add into list before go into next line
                lineHeights.add(lineHeight);
                lineViews.add(currentLineViews);
                // into next line
                lineHeight = params.topMargin + childHeight + params.bottomMargin;
                currentLineViews = new ArrayList<>();
                lineWidth = 0;
            }

            lineWidth += childWidth + params.leftMargin + params.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            currentLineViews.add(child);

        }
        lineHeights.add(lineHeight);
        lineViews.add(currentLineViews);

        // set container to child
        int left = 0, top = getPaddingTop();
        int lineCount = lineViews.size();
        for (int k = 0; k < lineCount; k++) {
            List<View> lineView = lineViews.get(k);
            int currentLineHeight = lineHeights.get(k);

            int clen = lineView.size();
            // Each row restarts at the left padding. Children sit at the row's top plus their own
            // top margin, so shorter children align to the top of the row.
            left = getPaddingLeft();
            for (int i2d = 0; i2d < clen; i2d++) {
                View child = lineView.get(i2d);
                // GONE children are skipped when rows are split above and again when positioning.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            top += currentLineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are split against this content width, with the horizontal padding taken off the
        // spec size.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int viewWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int viewHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sumLineHeight = 0, sumLineWidth = 0;
        int finalWidth = 0, finalHeight = 0;
        int lineWidth = 0, lineHeight = 0;

        int childWidthWithMargin, childHeightWithMargin;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // measureChild takes the parent's padding into account, but not the child's margins;
            // the margins are added to the measured size just below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();

            childWidthWithMargin = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            childHeightWithMargin = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // A GONE child counts as zero-size and never starts a new row.
            if (child.getVisibility() == View.GONE) {
                childWidthWithMargin = 0;
                childHeightWithMargin = 0;
            }

            // 如果当前宽度超过预设定宽度, 重置行宽高
            if (child.getVisibility() != View.GONE && sumLineWidth + childWidthWithMargin > viewWidth) {
                finalWidth = Math.max(finalWidth, lineWidth);
                sumLineHeight += lineHeight;

                lineHeight = childHeightWithMargin;
                lineWidth = childWidthWithMargin;
            } else {
                lineWidth += childWidthWithMargin;
                lineHeight = Math.max(lineHeight, childHeightWithMargin);
            }
            sumLineWidth = lineWidth;

            // The last child closes the open row. With no children, nothing is added, so the
            // height is just the padding.
            if (i == count - 1) {
                finalWidth = Math.max(finalWidth, lineWidth);
                sumLineHeight += lineHeight;
            }
        }
        // The incoming width spec is passed to super unchanged. The height becomes an EXACTLY spec
        // of the summed row heights plus the vertical padding.
        finalHeight = sumLineHeight;
        //终于measure
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
