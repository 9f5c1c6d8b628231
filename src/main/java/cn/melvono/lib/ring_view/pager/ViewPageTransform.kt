/*
 * Scales and shifts ViewPager2 pages by their position relative to the current page: pages shrink
 * linearly as they move away from 0, pages past +1 get a fixed scale and offset, and several
 * horizontal shifts are skipped while currentItem is 0.
 */
package cn.melvono.lib.ring_view.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewPageTransform(private val viewPager: ViewPager2) : ViewPager2.PageTransformer {
    /**
     * Scale for pages beyond +1, and the factor that turns position into translationX; it equals 1
     * - 1/15, so the scale has no jump at position 1.
     */
    private val sideScale = 0.93333334f  //缩放大小
    private val sideOffset = 3.6f  //偏移率

    /**
     * 是否是RTL（right to left）布局
     */
    private fun isRtl(): Boolean {
        return viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun transformPage(page: View, position: Float) {
        val radio = 40
        val currPosition = radio * position
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            //水平放置 ViewPager2时需要改变X轴坐标
            if (viewPager.currentItem != 0) {
                page.translationX = if (isRtl()) -currPosition else currPosition
            }
        } else {
            //垂直放置 ViewPager2 时需要改变 Y 轴坐标
            page.translationY = currPosition
        }
        if (position <= 0f) {
            // There is no lower clamp: position -1 gives 0.9333 and position -2 gives 0.8667.
            page.scaleX = 1 + position / 15
            page.scaleY = 1 + position / 15
            //第一页左边不偏移
            if (viewPager.currentItem != 0)
                page.translationX = (0 - position) * sideScale
        } else if (position <= 1f) {
            page.scaleX = 1 - position / 15
            page.scaleY = 1 - position / 15
            page.translationX = (0 - position) * sideScale
        } else {
            page.scaleX = sideScale
            page.scaleY = sideScale
            //非第一页时偏移
            if (viewPager.currentItem != 0)
                page.translationX = sideOffset
        }
    }
}
