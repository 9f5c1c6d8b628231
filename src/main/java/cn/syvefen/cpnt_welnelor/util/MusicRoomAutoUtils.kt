/*
 * Measures how long each room card stays on screen in a RecyclerView grid and sends that time as
 * an exposure event when the card leaves view. A scroll listener added at construction calls
 * updateVisibleItems. That method compares the new first and last visible positions with the
 * stored ones, reports cards leaving at one edge and stamps a show time on cards entering at the
 * other. The show time and room model are stored as view tags, so reportExposure reads them back
 * from the view itself. Callers can also stamp and report the whole visible set at once through
 * collectVisibleViews, refreshShowTime and reportVisibleExposure.
 */
package cn.syvefen.cpnt_welnelor.util

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide

/**
 * Constructing an instance adds a scroll listener to rv at once. Visible positions are read by
 * casting the layout manager to GridLayoutManager, so it must be one or be null.
 */
class MusicRoomAutoUtils(private val rv: RecyclerView) {
    private var firstView: View? = null
    private var lastView: View? = null
    private var callback: Callback? = null
    private var showOrderIndex = false
    private var recommendFlag = 0
    private var tabType = 0
    private var tabIndex = 0
    /**
     * Stays -1 until the first scroll or collectVisibleViews, so the first scroll on a non-empty
     * list counts as a change at both edges.
     */
    private var firstVisiblePosition: Int = -1
    private var lastVisiblePosition: Int = -1
    /**
     * The second attached child, tracked with firstView so both cards at the leading edge are
     * reported together.
     */
    private var firstNearView: View? = null
    private var childCount: Int = 0

    private var lastNearView: View? = null
    private var itemCount: Int = 0
    /**
     * Holds views for positions firstVisiblePosition..lastVisiblePosition in order. An entry is
     * null where findViewByPosition finds no view, and reportVisibleExposure sends the list index
     * as the position.
     */
    private val visibleViews = ArrayList<View?>() // 当前可视性视图数组
    private var channel: String? = "0"
    init {
        initScrollListener()
    }

    private fun reportView(view: View?, position: Int) {
        view?.let {
            reportExposure(it, position)
        }
    }

    private fun markViewShowTime(view: View?) {
        view?.takeIf { it is CommonChatMusicRoomView }?.apply {
            // Show time in milliseconds, which reportExposure subtracts from the current time to
            // get the seconds visible.
            setTag(R.id.key_post_show_time, System.currentTimeMillis())
            // The room model bound when the card was stamped, which reportExposure reads back from
            // the view.
            setTag(R.id.key_item_post, (this as? CommonChatMusicRoomView)?.roomModel)
        }
    }

    private fun updateVisibleItems(recyclerView: RecyclerView, dy: Int) {
        // Null when there is no layout manager, and the checks below treat null as a change.
        val firstPos = (recyclerView.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition()
        val lastPos =
            (recyclerView.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition()
        childCount = recyclerView.layoutManager?.childCount ?: 0
        itemCount = recyclerView.layoutManager?.itemCount ?: 0
        // A positive dy means scrolling toward the end of the list. A dy of zero or less takes the
        // other branch.
        if (dy > 0) {
            if (firstPos == null || firstPos != firstVisiblePosition) {
                // The position sent is the leaving view's own position, plus one for its neighbour.
                reportView(firstView, firstVisiblePosition)
                reportView(firstNearView, firstVisiblePosition + 1)

                // Child indexes 0 and 1 become the new leading pair, and no show time is stamped
                // on them here.
                firstView = rv.layoutManager?.getChildAt(0)
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            // The two views at the entering edge get a fresh start time when the last visible
            // position changes in this direction.
            if (lastPos == null || lastPos != lastVisiblePosition) {
                // lastNearView is position lastPos - 1, so a lastPos of 9 gives position 8. A
                // missing view gives null, which markViewShowTime ignores.
                lastView = rv.layoutManager?.findViewByPosition(lastPos ?: 0)
                lastNearView = rv.layoutManager?.findViewByPosition((lastPos ?: 0) - 1)
                markViewShowTime(lastView)
                markViewShowTime(lastNearView)
            }

        } else {
            if (lastPos == null || lastPos != lastVisiblePosition) {
                // When scrolling back, the leaving views are reported with the new lastPos and
                // lastPos - 1 as their positions, not the stored lastVisiblePosition.
                reportView(lastView, lastPos ?: 0)
                reportView(lastNearView, (lastPos ?: 0) - 1)

                lastView = rv.layoutManager?.findViewByPosition(lastPos ?: 0)
                lastNearView = rv.layoutManager?.findViewByPosition((lastPos ?: 0) - 1)
            }
            firstView = rv.layoutManager?.getChildAt(0)
            val count = rv.layoutManager?.itemCount ?: 0
            // This guards only the read of child 1. With no items, firstNearView keeps its
            // previous value.
            if (count > 0) {
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            if (firstPos == null || firstPos != firstVisiblePosition) {
                markViewShowTime(firstView)
                markViewShowTime(firstNearView)
            }
        }
        // If neither edge moved there is nothing to rebuild. Otherwise the stored positions and
        // visibleViews are refreshed; for example, first 4 and last 11 give eight entries for
        // positions 4 to 11.
        if ((firstPos == firstVisiblePosition && lastPos == lastVisiblePosition).not()) {
            firstVisiblePosition = firstPos ?: 0
            lastVisiblePosition = lastPos ?: 0
            visibleViews.clear()
            (firstVisiblePosition..lastVisiblePosition).forEach { visibleViews.add(rv.layoutManager?.findViewByPosition(it)) }
        }

        // Logs the id and topic of the four tracked edge views. A view that is not a
        // CommonChatMusicRoomView prints null.
        SLogHolder.log.iOnlyPrint("voiceRoom", "id = ${(this.firstView as? CommonChatMusicRoomView)?.roomModel?.id} firstView = ${(this.firstView as? CommonChatMusicRoomView)?.roomModel?.topic}  firstNearViewId = ${(this.firstNearView as? CommonChatMusicRoomView)?.roomModel?.id} firstNearView = ${(this.firstNearView as? CommonChatMusicRoomView)?.roomModel?.topic} lastViewId = ${(this.lastView as? CommonChatMusicRoomView)?.roomModel?.id} " +
                "lastView = ${(this.lastView as? CommonChatMusicRoomView)?.roomModel?.topic} lastVisible = $lastPos  lastNearViewId = ${(this.lastNearView as? CommonChatMusicRoomView)?.roomModel?.id} lastNearView = ${(this.lastNearView as? CommonChatMusicRoomView)?.roomModel?.topic}" )

    }

    private fun initScrollListener() {
        // Nothing else in this class changes recommendFlag, so every event is sent with
        // is_recommend "1".
        recommendFlag = 1
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val context = rv.context ?: return
                // Glide.with fails for a destroyed Activity, so the listener returns before
                // calling Glide.
                if (context is Activity && (context).isDestroyed) {
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Image requests are paused while dragging or settling and resumed only
                        // when scrolling stops.
                        Glide.with(context).resumeRequests()
                    }

                    RecyclerView.SCROLL_STATE_SETTLING,
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Glide.with(context).pauseRequests()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateVisibleItems(recyclerView, dy)
            }
        })
    }

    private fun reportExposureEvent(roomId: String?, visibleTime: Long, recommendFlag: Int, hot: Int, algExt: String?, room_type: Int, tab_type: Int, position: Int, flow_use: Int) {
        // visibleTime is in whole seconds, so a card shown for 999 ms gives 0 and is dropped, as
        // is an empty or null room id.
        if (roomId.isNullOrEmpty() || visibleTime <= 0) return
        val hashMap = HashMap<String, Any>()
        hashMap["RoomId"] = roomId
        if (showOrderIndex) {
            // orderIndex is sent only after setShowOrderIndex(true).
            hashMap["orderIndex"] = position.toString()
        }
        hashMap["vTime"] = visibleTime.toString()
        hashMap["is_recommend"] = recommendFlag.toString()
        hashMap["is_fire"] = hot.toString()
        // A null algExt is sent as the text "null".
        hashMap["algExt"] = algExt.toString()
        hashMap["room_type"] = room_type.toString()
        hashMap["tab_type"] = tab_type.toString()
        hashMap["channel"] = channel ?: "0"
        // Any flow_use other than 1 is sent as "0".
        hashMap["is_flow_use"] = if(flow_use == 1) "1" else "0"
        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_RoomId", hashMap)

    }

    private fun reportExposure(view: View?, position: Int) {
        view ?: return
        val data = view.getTag(R.id.key_item_post)
        var showTime = 0L
        try {
            // A missing or non-Long tag makes this cast throw. The exception is printed and
            // showTime stays 0.
            showTime = view.getTag(R.id.key_post_show_time) as Long
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (data is RoomModel) {
            // Whole seconds since the show time: stamped at 10,000 ms and reported at 12,700 ms
            // gives 2.
            val duration = (System.currentTimeMillis() - showTime) / 1000
            val isHot = if ((data as RoomModel).cornerMark?.isHot == true) 1 else 0
            reportExposureEvent(
                data.id,
                duration,
                recommendFlag,
                isHot,
                (data as RoomModel).recPageId,
                (data as RoomModel).classifyCode ?: 0, tabType, position, (data as RoomModel).roomSource)

            // The callback gets the same seconds value even when reportExposureEvent dropped the
            // event.
            callback?.trackItemView(data, duration)
        }
    }

    /**
     * Sets a new baseline from the current layout, stamping every visible card and rebuilding
     * visibleViews without reporting anything.
     */
    fun collectVisibleViews() {
        visibleViews.clear() // 可视性视图数据源更新
        firstVisiblePosition = (rv.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        lastVisiblePosition = (rv.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        (firstVisiblePosition..lastVisiblePosition).forEach { position ->
            val view = rv.layoutManager?.findViewByPosition(position)
            view?.takeIf { it is CommonChatMusicRoomView }?.apply {
                setTag(R.id.key_post_show_time, System.currentTimeMillis())
                setTag(R.id.key_item_post, (this as? CommonChatMusicRoomView)?.roomModel)
            }
            visibleViews.add(view)
        }
    }
    /**
     * 刷新显示时间
     */
    fun refreshShowTime() {
        // Restamps only the show time of the stored views, so later reports measure from now.
        for (i in 0 until visibleViews.size) {
            val view = visibleViews[i] ?: continue
            view.setTag(R.id.key_post_show_time, System.currentTimeMillis())
        }
    }
    /**
     * 重置
     */
    fun reset() {
        // The scroll listener stays attached, and the tracked edge views and positions are kept.
        callback = null
        visibleViews.clear()
    }
    /**
     * 设置渠道
     */
    fun setChannel(channel: String?) {
        this.channel = channel
    }
    /**
     * 设置是否显示序号
     */
    fun setShowOrderIndex(show: Boolean) {
        this.showOrderIndex = show
    }
    /**
     * 遍历可视性视图上报
     */
    fun reportVisibleExposure(){
        // The position sent is the index in visibleViews, so the first visible card reports 0
        // whatever its adapter position. Null entries are skipped but still use up an index.
        for (i in 0 until visibleViews.size) {
            val view = visibleViews[i] ?: continue
            reportExposure(view, i)
        }
    }
    /**
     * 设置Tab序号
     */
    fun setTabIndex(tabIndex :Int){
        this.tabIndex = tabIndex
    }
    /**
     * 设置类型
     */
    fun setTabType(tabType :Int){
        this.tabType = tabType
    }

    interface Callback {

        /**
         * visibleTime is in whole seconds, as worked out in reportExposure.
         */
        fun trackItemView(roomModel: RoomModel?, visibleTime: Long)
    }

}
