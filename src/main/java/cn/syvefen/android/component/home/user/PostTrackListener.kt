/*
 * Measures how long each post row in a RecyclerView stays completely visible and reports that time
 * as a post exposure event. On each scroll callback, trackVisibleItems reads the completely
 * visible range from the LinearLayoutManager and stamps a start time into the tag of each
 * supported holder in that range. It then compares the range with the one saved on the previous
 * callback. When the earlier first or last position has dropped out, reportItem reads the stamp,
 * sends the elapsed milliseconds with the post and resets the stamp to -1. Detaching a supported
 * row also resets its stamp.
 */
package cn.syvefen.android.component.home.user

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter
import cn.syvefen.android.component.home.user.adapter.UserHomeViewHolder
import cn.syvefen.android.component.square.post.MetaUserPostViewHolder
import cn.syvefen.android.component.square.post.PostUserViewHolder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.post.CollectPostProvider
import cn.cynevel.insight.log.core.SLogHolder
import square.analytics.EmojiEvents

/**
 * Records when a post item becomes completely visible and reports how long it stayed visible
 * once it leaves the completely visible range.
 */
class PostTrackListener(
    val recyclerView: RecyclerView,
    private val eventId: String,
    private val pageParams: IPageParams?
) : RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * The cast runs on first use, so the RecyclerView must already have a LinearLayoutManager when
     * the first scroll callback arrives, or a ClassCastException is thrown.
     */
    private val lazyLayoutManager = lazy {
        recyclerView.layoutManager as LinearLayoutManager
    }
    private val linearLayoutManager: LinearLayoutManager by lazyLayoutManager
    /**
     * Completely visible range saved by the previous trackVisibleItems call; -1 means no item was
     * completely visible.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1

    /**
     * An existing positive stamp is kept, so repeated scroll callbacks do not restart the timer;
     * only a missing tag or -1 gets the current time.
     */
    private fun markStartTime(holder: RecyclerView.ViewHolder?) {
        SLogHolder.logger.dOnlyPrint("TrackListener", "putStart")
        if (holder?.itemView?.getTag(R.id.post_start_time) is Long && (holder.itemView?.getTag(R.id.post_start_time) as Long) > 0) {
            SLogHolder.logger.dOnlyPrint("TrackListener", "putStart start == ${holder.itemView?.getTag(R.id.post_start_time)}")

            return
        }
        SLogHolder.logger.dOnlyPrint("TrackListener", "putStart start == ${holder?.itemView?.getTag(R.id.post_start_time)}")
        holder?.itemView?.setTag(R.id.post_start_time, System.currentTimeMillis())
    }

    /**
     * A negative position comes from an empty range and is ignored.
     */
    private fun reportItem(position: Int) {
        if (position < 0) {
            return
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (!isTrackable(holder)) {
            return
        }
        val start = holder?.itemView?.getTag(R.id.post_start_time)
        SLogHolder.logger.dOnlyPrint("TrackListener", "track start == $start")
        if (start is Long && start > 0) {
            // For example, a stamp of 10000 read at 12500 sends "2500".
            val vTime = System.currentTimeMillis() - start
            SLogHolder.logger.dOnlyPrint("TrackListener", "track vTime == $vTime")
            SLogHolder.logger.dOnlyPrint("TrackListener", "track position == $position")
            // A holder that passes isTrackable but matches no branch here gives null, so the
            // method returns and its stamp is left in place.
            val post = when (holder) {
                is CollectPostProvider.PostVH -> holder.post
                is UserHomeListAdapter.ViewHolder -> holder.data
                is UserHomeViewHolder -> holder.getPost()
                is PostUserViewHolder -> holder.data
                else -> null
            } ?: return
            EmojiEvents.reportPostExposure(
                post, eventId, post.id.toString(),
                if (TextUtils.isEmpty(post.algExt)) "-100" else post.algExt,
                "$vTime", pageParams
            )
            // Resetting to -1 lets markStartTime start a new timer when the row becomes completely
            // visible again.
            holder?.itemView?.setTag(R.id.post_start_time, -1)
        }
    }

    private fun trackVisibleItems() {
        val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val last = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        SLogHolder.logger.dOnlyPrint("TrackListener", "track() first == $first")
        SLogHolder.logger.dOnlyPrint("TrackListener", "track() last == $last")
        // With no completely visible item, both positions are -1 and the loop is skipped.
        if (first <= last) {
            for (i in first..last) {
                if (i >= 0) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (holder is CollectPostProvider.PostVH ||
                        holder is UserHomeListAdapter.ViewHolder ||
                        holder is PostUserViewHolder ||
                        holder is UserHomeViewHolder
                    ) {
                        markStartTime(holder)
                    }
                }
            }
        }

        when {
            // Fires when the range became empty or its top moved down. Only the previous first
            // position is reported, e.g. previous first 3 and new first 5 reports position 3.
            first < 0 && firstVisiblePosition >= 0 -> reportItem(firstVisiblePosition)
            firstVisiblePosition >= 0 && firstVisiblePosition < first -> {
                reportItem(firstVisiblePosition)
            }
            else -> {}
        }

        when {
            last < 0 && lastVisiblePosition >= 0 -> reportItem(lastVisiblePosition)
            // Same check at the bottom: previous last 8 and new last 6 reports position 8.
            last < lastVisiblePosition -> {
                reportItem(lastVisiblePosition)
            }
            else -> {
            }
        }

        // Saved after both checks, so the next call compares against this range.
        firstVisiblePosition = first
        lastVisiblePosition = last
    }

    /**
     * Also accepts MetaUserPostViewHolder, which trackVisibleItems never stamps.
     */
    fun isTrackable(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is MetaUserPostViewHolder ||
                holder is CollectPostProvider.PostVH ||
                holder is UserHomeListAdapter.ViewHolder ||
                holder is PostUserViewHolder ||
                holder is UserHomeViewHolder
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    /**
     * Resetting the stamp means a view that is attached again starts without an old start time.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        val holder = recyclerView.findContainingViewHolder(view)
        if (holder is CollectPostProvider.PostVH || holder is UserHomeListAdapter.ViewHolder || holder is PostUserViewHolder || holder is UserHomeViewHolder) {
            holder?.itemView?.setTag(R.id.post_start_time, -1)
        }
    }

    /**
     * Both scroll callbacks run the same check, so a range change is handled whichever callback
     * sees it first.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        trackVisibleItems()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        trackVisibleItems()
    }
}
