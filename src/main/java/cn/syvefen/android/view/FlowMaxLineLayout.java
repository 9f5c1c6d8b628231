/*
 * Lays out children as horizontally centered, wrapping rows, and can cut them off after the first
 * row when more is false. onMeasure measures the children and sets this view's height to the sum
 * of the row heights; it also resets maxLines to 1 and computes spacing. onLayout then groups the
 * children into FlowLine rows, stops at the last allowed row, and positions each visible child.
 * dispatchDraw reports laidOutCount to the onMeasureEnd listener. The flags more, loading and
 * addStatus, set from outside, change how many rows are kept and how much room the last row
 * leaves.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util2.DensityUtils2;

public class FlowMaxLineLayout extends ViewGroup {

    public interface onMeasureEnd {
        void onMeasureEnd(int count, boolean add, boolean more, boolean expand);
    }

    private boolean more;
    private onMeasureEnd measureListener;
    private boolean addStatus;
    private int insertIndex;
    private int wrapCount;
    private int spacing;
    private List<FlowLine> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    private int maxLines = 2;
    private int laidOutCount = 0;
    private boolean loading;
    private View footerView;
    private View headerView;

    public FlowMaxLineLayout(Context context) {
        this(context, null);
    }

    public FlowMaxLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowMaxLineLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View headerView, int index, MarginLayoutParams layoutParams) {
        this.headerView = headerView;
        addView(headerView, index, layoutParams);
    }

    public void addFooterView(View footerView, int index, MarginLayoutParams layoutParams) {
        this.footerView = footerView;
        addView(footerView, index, layoutParams);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Clamps the count in case children were removed since the last layout. The third listener
        // argument is true when some children were not placed in a row.
        laidOutCount = laidOutCount > getChildCount() ? getChildCount() : laidOutCount;
        if (measureListener != null && !more && !loading && getChildCount() > 0) {
            measureListener.onMeasureEnd(laidOutCount, addStatus, getChildCount() > laidOutCount, true);
        } else if (measureListener != null) {
            measureListener.onMeasureEnd(laidOutCount, addStatus, getChildCount() <= laidOutCount ? false : true, false);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getInsertIndex() {
        return insertIndex;
    }

    public int getLines() {
        return lines.size();
    }

    @Override
    protected void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        laidOutCount = 0;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The first row's height starts from the top padding, and later rows start from their
        // first child's height plus its margins.
        int height = getPaddingTop();

        lines.clear();
        lineHeights.clear();

        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            boolean isNewLine = false;

            // the last allowed line keeps room for the extra spacing
            if (lines.size() == maxLines - 1 && !loading) {
                if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin + spacing + (addStatus ? spacing : 0) > width) {
                    isNewLine = true;
                }
            } else if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin > width) {
                isNewLine = true;
            }

            if (isNewLine) {
                // When more is false, children after the last allowed row are not placed and are
                // not counted in laidOutCount.
                if (!more && lines.size() == maxLines - 1) {
                    break;
                }
                lineHeights.add(height);
                lines.add(new FlowLine(lineWidth, lineViews));

                lineWidth = 0;
                height = lp.topMargin + cHeight + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }

            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            height = Math.max(height, cHeight + lp.topMargin + lp.bottomMargin);

            lineViews.add(child);
            laidOutCount += 1;

        }

        lineHeights.add(height);
        lines.add(new FlowLine(lineWidth, lineViews));

        int lineTop = getPaddingTop();

        int lineNum = lines.size();

        for (int i = 0; i < lineNum; i++) {

            List<View> lineViews1 = lines.get(i).getViews();
            int line_width = lines.get(i).getWidth2();
            int line_height = lineHeights.get(i);

            // lines are centered horizontally
            int cl = getPaddingLeft() + (width - line_width) / 2;

            for (int j = 0; j < lineViews1.size(); j++) {
                View child = lineViews1.get(j);
                // GONE children keep their place in the row list but are not positioned.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = cl + lp.leftMargin;
                int tc = lineTop + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                cl += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            lineTop += line_height;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = sizeWidth - getPaddingLeft() - getPaddingRight();
        int maxWidth = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // The spacing is recomputed on each measure from 25 dp converted to pixels.
        spacing = DensityUtils2.dpToPx(25.0F);
        int cCount = getChildCount();

        wrapCount = 0;
        maxLines = 1;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Widths include the left and right margins. A child that does not fit starts a new
            // row, and the finished row's height is added first.
            if (lineWidth + cWidth > width) {
                wrapCount++;

                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;

                // When more is false, measuring stops at the first wrap, so the height covers only
                // the first row. For example, rows of 40 and 50 px give a height of 40.
                if (!more && wrapCount == maxLines) {
                    break;
                }

                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            if (i == cCount - 1) {
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
            }
        }

        // The summed row heights plus padding are passed to super.onMeasure as an exact height.
        // The width comes from the incoming spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));

    }

    public void setAddStatus(boolean status) {
        addStatus = status;
    }

    public void setLoad(boolean load) {
        loading = load;
    }

    public void setMore(boolean m) {
        // Clearing more also clears the loading flag.
        if (!m) {
            loading = false;
        }
        more = m;
    }

    public void setOnMeasureEnd(onMeasureEnd listener) {
        measureListener = listener;
    }

    /**
     * One laid-out row: its total width with margins, and the children in it in order.
     */
    private class FlowLine {

        private int width;

        private List<View> views;

        public FlowLine(int width, List<View> views) {
            super();
            this.width = width;
            this.views = views;
        }

        public int getWidth2() {
            return width;
        }

        public List<View> getViews() {
            return views;
        }

    }

}
