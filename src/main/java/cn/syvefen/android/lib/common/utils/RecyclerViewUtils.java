/*
 * Sets item animations on a RecyclerView and scrolls a list so that a chosen adapter position
 * lands at the top. moveToPosition compares the target with the first and last visible children.
 * It then calls scrollToPosition, a deferred pixel correction in adjustScrollY, or both. The
 * correction is posted, so it measures children after any pending layout.
 */
package cn.syvefen.android.lib.common.utils;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

/**
 * desc   : RecyclerView扩展工具类
 */
public class RecyclerViewUtils {

    /**
     * 淡入动画 默认300ms
     */
    public static void addFadInAnim(RecyclerView recyclerView) {
        // Additions and removals fade over 300 ms. Change and move durations keep the animator's
        // defaults.
        RecyclerView.ItemAnimator animator = new FadeInAnimator();
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 淡入下落动画
     */
    public static void addFadInDownAnim(RecyclerView recyclerView) {
        // Additions take 500 ms, while removals, changes and moves take 300 ms.
        RecyclerView.ItemAnimator animator = new FadeInDownAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(300);
        animator.setChangeDuration(300);
        animator.setMoveDuration(300);
        recyclerView.setItemAnimator(animator);
    }


    /**
     * 计算RecyclerView偏移定位
     */
    private static void adjustScrollY(RecyclerView recyclerView, int position) {
        // Runs after the pending layout, so children reflect any scroll just requested. The
        // target's child index equals the target minus the first visible layout position: with
        // first visible 10 and target 13, child 3 is used. Scrolling by that child's top moves it
        // to the top edge, and an index outside the visible children does nothing.
        recyclerView.post(() -> {
            int i = position - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            if (i >= 0 && i < recyclerView.getChildCount()) {
                recyclerView.scrollBy(0, recyclerView.getChildAt(i).getTop());
            }
        });
    }

    /**
     * 主动定位到对应索引Item 并移动到顶部
     *
     * @param recyclerView 需要适配的RecyclerView
     * @param position     需要定位的索引
     */
    public static void moveToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        // Without attached children there is no visible range to compare against, so no scroll
        // happens.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A target above the visible range gets scrollToPosition only, with no pixel correction
        // afterwards.
        if (position < firstPosition) {
            //滚动定位向上滑动定位到
            recyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            //滚动定位向下滑动定位
            adjustScrollY(recyclerView, position);
        } else {
            // A target below the visible range is first brought on screen, then the posted
            // correction aligns it to the top once layout has run.
            recyclerView.scrollToPosition(position);
            //计算定位位置
            adjustScrollY(recyclerView, position);
        }
    }

    /**
     * 去除RecyclerView动画
     */
    public static void removeAnim(RecyclerView recyclerView) {
        // A null animator turns off item change animations entirely.
        recyclerView.setItemAnimator(null);
    }
}
