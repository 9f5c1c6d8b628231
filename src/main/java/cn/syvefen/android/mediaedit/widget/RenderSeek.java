/*
 * Lays out a horizontal row of equal-width RenderSeekProgressView segments that fill one after
 * another. setSegmentCount derives the segment width from the width stored by onMeasure, so it
 * needs a measure pass to have happened first. startProgress animates one segment, and when the
 * last segment finishes, the ones before it are reset. reset clears every segment and the selected
 * index.
 */
package cn.syvefen.android.mediaedit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RenderSeek extends FrameLayout {
    List<RenderSeekProgressView> progressViews;
    private int width;
    private int height;
    private int segmentWidth;
    private int spacing = 10;//视图间距
    /**
     * -1 means no segment has been started since creation or the last reset.
     */
    int seletedIndex = -1;


    public RenderSeek(Context context) {
        this(context, null);
    }

    public RenderSeek(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderSeek(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressViews();
    }

    private void initProgressViews() {
        progressViews = new ArrayList<>();
    }

    /**
     * Walks from end down to 1, so segment 0 keeps its filled state.
     */
    private void resetBefore(int end) {
        for (int i = end; i > 0; i--) {
            progressViews.get(i).reset();
        }
    }

    public void setSegmentCount(int segment) {
        if (segment == 0) return;

        int spaceWidth = (segment - 1) * spacing;
        // Integer division: with width 1000, no padding and 3 segments, the spaces take 20 and
        // each segment is (1000 - 20) / 3 = 326.
        segmentWidth = (width - spaceWidth - getPaddingStart() - getPaddingEnd()) / segment;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(segmentWidth, getMeasuredHeight());
        progressViews.clear();
        for (int i = 0; i < segment; i++) {
            RenderSeekProgressView view = new RenderSeekProgressView(getContext());
            progressViews.add(view);
            addView(view, params);
        }
        requestLayout();
    }

    public synchronized void reset() {
        if (progressViews != null && progressViews.size() > 0) {
            for (RenderSeekProgressView progressView : progressViews) {
                progressView.reset();
            }
        }
        seletedIndex = -1;
    }

    public synchronized void startProgress(int index) {
        if (index >= progressViews.size()) return;
        // Starting the same index twice is ignored until reset sets seletedIndex back to -1.
        if (seletedIndex == index) return;
        seletedIndex = index;
        RenderSeekProgressView progressView = progressViews.get(index);
        // A lone segment runs for 150000 ms. When there are several segments, each one runs for
        // 1000 ms.
        progressView.setDuration(progressViews.size() == 1 ? 1000 * 150 : 1000);
        progressView.startAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end of the last segment's animation triggers resetBefore.
                if (index == progressViews.size() - 1) {
                    resetBefore(index);
                }
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is skipped until onMeasure has recorded a non-zero width and height.
        if (width == 0 || height == 0) {
            return;
        }
        for (int i = 0; i < progressViews.size(); i++) {
            View view = progressViews.get(i);
            // Each view spans segmentWidth + spacing and is 40 px tall. For example, with
            // segmentWidth 326, spacing 10 and no padding, segment 1 runs from 336 to 672.
            view.layout((segmentWidth + spacing) * i + getPaddingStart(), 0, (segmentWidth + spacing) * (i + 1) + getPaddingStart(), 40);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0 for UNSPECIFIED.
        width = getDefaultSize(0, widthMeasureSpec);
        height = getDefaultSize(0, heightMeasureSpec);
    }
}
