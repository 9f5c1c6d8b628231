/*
 * Tracks which room cards of a grid RecyclerView are on screen and sends one "RoomList_RoomId"
 * exposure event per card when it leaves view, with its visible time in seconds. A card entering
 * view is tagged with the current time and its RoomModel; when it later scrolls out,
 * reportExposure reads those tags back and sends the event. The first and last two views, their
 * adapter positions and the visible-view list are kept between scroll callbacks, so each call
 * compares against the previous one. Callers set room and tab type before reporting and can
 * refresh timers through collectVisibleViews and resetShowTime.
 */
package cn.syvefen.cpnt_welnelor.util

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import app.util2.DisplayUtils

class RoomAutoUtils(
    private var rv: RecyclerView,
) {

    /**
     * Snapshot of the layout manager's child and item counts, refreshed on every scroll callback.
     */
    private var childCount = 0
    private var itemCount = 0
    /**
     * The two views at each edge of the viewport; they are reported when their edge position
     * changes, so they hold the previous frame's views.
     */
    private var firstView: View? = null
    private var firstNearView: View? = null
    private var lastView: View? = null
    private var lastNearView: View? = null
    private var callback: Callback? = null
    private var orderEnabled = false
    private var recommendType = 0
    private var tabType = 0
    private var roomType = 0
    private var screenHeight = 0
    /**
     * -1 until the first refresh, so the first scroll always counts as a change in position.
     */
    private var firstPosition = -1
    private var lastPosition = -1
    /**
     * May hold nulls for positions whose view is not laid out.
     */
    private var visibleViews = mutableListOf<View?>()

    /**
     * Reused buffer for getLocationOnScreen; index 1 is the on-screen top.
     */
    private val locations by lazy { IntArray(2) }

    init {
        initScrollListener()
    }

    private fun reportView(itemView: View?, position: Int) {
        if (itemView != null) {
            reportExposure(itemView, position)
        }
    }

    /**
     * Only CommonChatRoomView instances are tagged; a null view passes the check but the safe
     * calls make it a no-op.
     */
    private fun tagView(itemView: View?) {
        if (itemView is CommonChatRoomView || itemView == null) {
            itemView?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
            itemView?.setTag(R.id.key_item_post, (itemView as? CommonChatRoomView)?.roomModel)
        }

    }


    /**
     * On downward content scroll (dy > 0) the old first pair is reported and the new last pair is
     * tagged; otherwise the old last pair is reported and the new first pair tagged. Tagging and
     * reporting run only when the matching edge position changed.
     */
    private fun refreshVisibleItems(recyclerView: RecyclerView, dy: Int, checkLocation: Boolean = false) {

        var firstVisibleItemPosition =
            (recyclerView.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition()
        var lastVisibleItemPosition =
            (recyclerView.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition()

        // Only callers passing checkLocation trim the last position to the screen; a single
        // visible item is left as is.
        if (checkLocation && firstVisibleItemPosition != null && lastVisibleItemPosition != null && firstVisibleItemPosition != lastVisibleItemPosition) {
            var lastValidPosition = 0
            var found = false

            // find the last item whose top is still above the bottom of the screen
            for (i in lastVisibleItemPosition downTo firstVisibleItemPosition) {
                val itemView =
                    rv.layoutManager?.findViewByPosition(i)
                if (itemView != null) {
                    itemView.getLocationOnScreen(locations)
                    val top = locations[1]
                    if (top < screenHeight) {
                        lastValidPosition = i
                        found = true
                        break
                    }
                }
            }
            if (found) {
                lastVisibleItemPosition = lastValidPosition
            } else {
                // When no view's top is above the screen bottom, the last position falls back to
                // 0.
                lastVisibleItemPosition = 0
            }
        }
        childCount = recyclerView.layoutManager?.childCount ?: 0
        itemCount = recyclerView.layoutManager?.itemCount ?: 0
        if (dy > 0) {
            if (firstVisibleItemPosition != firstPosition) {
                reportView(firstView, firstPosition)
                // The second-first view is assumed to sit at the next position, e.g. firstPosition
                // 4 reports index 5.
                reportView(firstNearView, firstPosition + 1)
                firstView = rv.layoutManager?.getChildAt(0)
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            lastView = rv.layoutManager?.findViewByPosition(lastVisibleItemPosition ?: 0)
            lastNearView =
                rv.layoutManager?.findViewByPosition((lastVisibleItemPosition ?: 0) - 1)
            if (lastVisibleItemPosition != lastPosition) {
                tagView(lastView)
                tagView(lastNearView)
            }
        } else {
            if (lastVisibleItemPosition != lastPosition) {
                // The index passed here is the new last position, not the stored lastPosition.
                reportView(lastView, lastVisibleItemPosition ?: 0)
                reportView(lastNearView, (lastVisibleItemPosition ?: 0) - 1)
                lastView =
                    rv.layoutManager?.findViewByPosition(lastVisibleItemPosition ?: 0)
                lastNearView =
                    rv.layoutManager?.findViewByPosition((lastVisibleItemPosition ?: 0) - 1)
            }
            firstView = rv.layoutManager?.getChildAt(0)
            val count = rv.layoutManager?.itemCount ?: 0
            if (count > 0) {
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            if (firstVisibleItemPosition != firstPosition) {
                tagView(firstView)
                tagView(firstNearView)
            }
        }

        // Both edges unchanged means the visible set is the same, so the list is not rebuilt.
        if (firstVisibleItemPosition != null && firstVisibleItemPosition == firstPosition && lastVisibleItemPosition != null && lastVisibleItemPosition == lastPosition) {
            //不处理
        } else {
            firstPosition = firstVisibleItemPosition ?: 0
            lastPosition = lastVisibleItemPosition ?: 0
            visibleViews.clear()
            // Empty if firstPosition is greater than lastPosition, e.g. after the 0 fallback
            // above.
            for (i in firstPosition..lastPosition) {
                visibleViews.add(rv.layoutManager?.findViewByPosition(i))
            }

        }
        SLogHolder.api.iOnlyPrint("soulHouse",
            "id = ${(firstView as? CommonChatRoomView)?.roomModel?.id} firstView = ${
            (firstView as? CommonChatRoomView)?.roomModel?.topic
        }  firstNearViewId = ${
                (firstNearView as? CommonChatRoomView)?.roomModel?.id
            } firstNearView = ${
                (firstNearView as? CommonChatRoomView)?.roomModel?.topic
            } lastViewId = ${
                (lastView as? CommonChatRoomView)?.roomModel?.id
            } lastView = ${
                (lastView as? CommonChatRoomView)?.roomModel?.topic
            } lastVisible = $lastVisibleItemPosition  lastNearViewId = ${
                (lastNearView as? CommonChatRoomView)?.roomModel?.id
            } lastNearView = ${
                (lastNearView as? CommonChatRoomView)?.roomModel?.topic
            }")
    }

    /**
     * recommendType is fixed to 1 here, and screen height is read once, so rotation does not
     * update it.
     */
    private fun initScrollListener() {
        recommendType = 1
        screenHeight = DisplayUtils.getScreenHeight()

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Glide is not touched once the hosting Activity is destroyed.
                val context = rv.context ?: return

                if (context is Activity && context.isDestroyed) {
                    return
                }

                when (newState) {
                    // Image loads pause while the list is dragged or settling and resume at idle.
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(context).resumeRequests()
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(
                        context).pauseRequests()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshVisibleItems(recyclerView, dy)
            }
        })
    }


    private fun sendExposureEvent(
        postId: String,
        duration: Long,
        is_recommend: Int,
        isFire: Int,
        algExt: String?,
        room_type: Int,
        tab_type: Int,
        j: Int,
        is_flow_use: Int,
    ) {
        // Events under one second are dropped: shown at 10 000 ms and reported at 10 900 ms gives
        // duration 0.
        if (postId.isNullOrEmpty() || duration <= 0) return
        val map = HashMap<String, Any>()
        map["RoomId"] = postId
        if (orderEnabled) {
            // The order index is only sent when order tracking is on.
            map["orderIndex"] = j.toString()
        }
        map["vTime"] = duration.toString()
        map["is_recommend"] = is_recommend.toString()
        map["is_fire"] = isFire.toString()
        map["algExt"] = algExt.toString()
        map["room_type"] = room_type.toString()
        map["tab_type"] = tab_type.toString()
        // Any roomSource other than 1 is sent as 0.
        map["is_flow_use"] = "${if (is_flow_use == 1) 1 else 0}"

        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_RoomId", map)
    }

    /**
     * Reads back the tags set by tagView or collectVisibleViews; views without a RoomModel tag are
     * ignored.
     */
    private fun reportExposure(itemView: View?, j: Int) {
        if (itemView == null) return
        val post = itemView.getTag(R.id.key_item_post)
        var showTime = 0L
        try {
            // A missing or non-Long show-time tag leaves showTime at 0.
            showTime = (itemView.getTag(R.id.key_post_show_time) as? Long) ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (post is RoomModel) {

            // Integer division truncates: 12 500 ms minus 10 000 ms gives 2 seconds.
            val duration = (System.currentTimeMillis() - showTime) / 1000
            val is_hot = if (post.cornerMark?.isHot == true) 1 else 0
            sendExposureEvent(post.id.orEmpty(),
                duration,
                recommendType,
                is_hot,
                post.recPageId,
                roomType,
                tabType,
                j,
                post.roomSource)

            // The listener, if any, receives the same truncated duration after the event is
            // queued.
            callback?.trackItemView(post, duration)
        }
    }

    /**
     * Rebuilds the visible list straight from the layout manager and restarts every room card's
     * timer, without reporting anything first.
     */
    fun collectVisibleViews() {
        visibleViews.clear()
        firstPosition =
            (rv.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        lastPosition =
            (rv.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        for (i in firstPosition..lastPosition) {
            val itemView = rv.layoutManager?.findViewByPosition(i)
            if (itemView is CommonChatRoomView) {
                itemView.setTag(R.id.key_post_show_time, System.currentTimeMillis())
                itemView.setTag(R.id.key_item_post, itemView.roomModel)
            }
            visibleViews.add(itemView)
        }
    }

    /**
     * Restarts timers only; RoomModel tags are left as they are.
     */
    fun resetShowTime() {
        visibleViews.forEach { itemView ->
            itemView?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
        }
    }

    /**
     * The scroll listener stays attached to the RecyclerView; only the callback and cached list
     * are dropped.
     */
    fun reset() {
        callback = null
        visibleViews.clear()
    }

    /**
     * Entry for callers forwarding scrolls themselves; unlike the built-in listener it trims the
     * last position to the screen bottom.
     */
    fun handleScroll(recyclerView: RecyclerView, dy: Int) {

        refreshVisibleItems(recyclerView, dy, true)

    }

    fun setOrderEnabled(orderEnabled: Boolean) {
        this.orderEnabled = orderEnabled
    }

    /**
     * The index sent is the list index, not the adapter position, so the first visible card is 0.
     */
    fun reportVisibleItems() {
        visibleViews.forEachIndexed { index, view ->
            if (view == null) return@forEachIndexed
            if (orderEnabled) {
                view.getLocationOnScreen(locations)
                // With ordering on, views whose top is below the screen bottom are skipped.
                if (locations[1] > screenHeight) return@forEachIndexed
            }
            reportExposure(visibleViews[index], index)
        }
    }

    fun setRoomType(o: Int) {
        roomType = o

    }

    fun setTabType(n: Int) {
        tabType = n
    }

    /**
     * Receives each reported room and its seconds on screen.
     */
    interface Callback {
        fun trackItemView(roomModel: RoomModel?, duration: Long)
    }

}
