/*
 * Drives the ball from list scrolling. Each state change first removes the manager's idle runnable
 * from the main thread. Then, unless the ball is being dragged or its view is missing or not
 * visible, it hides the ball while scrolling and schedules the idle runnable 600 ms after
 * scrolling stops.
 */
package cn.syvefen.android.component.home.user.ball

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.executors.LightExecutor

/**
 * RecyclerView滚动监听
 */
class HomeBallManagerScrollListener(
    private val manager: HomeBallManager
) : RecyclerView.OnScrollListener() {

    /**
     * RecyclerView滚动状态改变的监听
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        //如果有IdleRunnable存在，就先remove掉（如果存在的话）
        manager.getIdleRunnable().run { LightExecutor.removeFromMain(this) }
        //如果用户正在拖动，直接返回（拖动时无需再做操作）
        if (manager.isBallDragging()) return
        //关联的View为空或不可见时直接返回
        val view = manager.getBallView()
        if (view == null || view.visibility != View.VISIBLE) return
        //如果当前滚动状态为空闲，则需要将小球展开
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动静止后 展开 时，需要一个短暂的停留，可以通过LightExecutor.removeFromMain移除
            LightExecutor.runOnMainDelayed(600L, manager.getIdleRunnable())
        } else {
            manager.hideBall()
        }

    }
}
