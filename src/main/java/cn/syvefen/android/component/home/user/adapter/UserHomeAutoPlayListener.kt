/*
 * Plays videos in a user home list only while they are fully visible. Each visible
 * UserHomeViewHolder that contains the configured video view plays when that view is not clipped
 * vertically, and pauses otherwise. Other holders, and rows without the view, are left untouched.
 */
package cn.syvefen.android.component.home.user.adapter

import android.graphics.Rect
import android.view.View

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.component.square.post.AutoPlayListener

class UserHomeAutoPlayListener(@IdRes videoViewId: Int) : AutoPlayListener(videoViewId) {

    /**
     * 播放可见视频，暂停但钱视频之外的视频
     * @param recyclerView
     * @param layoutManager
     */
    override fun playVisibleVideos(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // An inverted range means there are no visible rows to check.
        if (firstPosition > lastPosition) {
            return
        }

        for (i in firstPosition..lastPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder !is UserHomeViewHolder) {
                continue
            }
            val curItemView = viewHolder.itemView

            // 获取视频播放 view
            val videoView = curItemView.findViewById<View>(videoViewId)
            if (videoView != null) {
                // 获取 videoView 在屏幕上可见的矩形区域
                val visibleRect = Rect()
                videoView.getLocalVisibleRect(visibleRect)

                // 判断视频是否完全展示在屏幕上
                if (visibleRect.top == 0 && visibleRect.bottom == videoView.height) {
                    viewHolder.viewHolder.playVideo()
                } else {
                    viewHolder.viewHolder.pauseVideo()
                }
            }

        }
    }
}
