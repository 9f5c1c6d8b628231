package cn.syvefen.android.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages up and down. Pages are laid out side by side as usual; the transformer
 * moves each page back under the pager and shifts it vertically by its offset, and touch events
 * get their x and y swapped, so a vertical swipe drives the horizontal paging underneath.
 */
open class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        // The horizontal edge glow would show at the sides, which makes no sense here.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1 || position > 1) {
                // Off screen.
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // Undo the horizontal slide, then slide vertically instead.
                page.translationX = page.width * -position
                page.translationY = page.height * position
            }
        }
    }

    /** Swaps the event's x and y, scaled to the view's size. */
    private fun swapXY(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) {
            val newX = event.y / height * width
            val newY = event.x / width * height
            event.setLocation(newX, newY)
        }
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // Give the child the event back in its own coordinates.
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(swapXY(ev))
    }
}
