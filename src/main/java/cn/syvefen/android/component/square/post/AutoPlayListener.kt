/*
 * Plays or pauses videos in a RecyclerView of post items as the list scrolls. The scroll callbacks
 * remember the first RecyclerView they see. When scrolling comes to rest under a
 * LinearLayoutManager, they scan the visible range and play or pause each PostUserViewHolder,
 * depending on how much of its video view shows. The child-detach callback uses the remembered
 * RecyclerView to pause holders leaving the window, so it does nothing until some scroll callback
 * has set that field.
 */
package cn.syvefen.android.component.square.post

import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cynevel.insight.log.core.SLogHolder

open class AutoPlayListener(@IdRes val videoViewId: Int) : RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Set lazily by onScrolled or onScrollStateChanged; while null, the safe call in
     * onChildViewDetachedFromWindow finds no holder, so nothing is paused.
     */
    private var attachedRecyclerView: RecyclerView? = null

    // Plays the video of every visible item whose video view is fully shown, pauses the others
    open fun playVisibleVideos(rv: RecyclerView, lm: LinearLayoutManager) {
        //第一个可见item
        val firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition()
        //最后一个可见item
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()

        for (i in firstCompletelyVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = rv.findViewHolderForAdapterPosition(i)
            if (viewHolder is PostUserViewHolder) {
                val videoView = viewHolder.itemView.findViewById<View>(videoViewId) ?: continue
                val rect = Rect()
                videoView.getLocalVisibleRect(rect)
                // getLocalVisibleRect gives the visible part in the view's own coordinates, so top
                // 0 and bottom equal to height means no vertical clipping; a 300px view with its
                // top 100px scrolled off gives rect.top 100 and is paused.
                if (rect.top == 0 && rect.bottom == videoView.height) {
                    viewHolder.playVideo()
                } else {
                    viewHolder.pauseVideo()
                }
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        SLogHolder.logger.dOnlyPrint("AutoPlayListener", "onChildViewDetachedFromWindow")
        // Pausing on detach stops a video that scrolled out of the window before the next idle
        // scan runs.
        val viewHolder = attachedRecyclerView?.findContainingViewHolder(view)
        if (viewHolder is PostUserViewHolder) {
            viewHolder.pauseVideo()
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        if (attachedRecyclerView == null) {
            attachedRecyclerView = rv
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (attachedRecyclerView == null) {
            attachedRecyclerView = recyclerView
        }
        // Any other layout manager returns here, so no video is played or paused by scrolling.
        val layout = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
        // Scanning only at idle avoids starting and stopping videos repeatedly during a drag or
        // fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisibleVideos(recyclerView, layout)
        }
    }
}
