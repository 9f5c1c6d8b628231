/*
 * Shows followed circles in the square feed, either as a horizontal list or as an empty state.
 * onCreate attaches the layout manager, spacing decoration, FocusCircleAdapter and the exposure
 * scroll listener to circleRv. onBind picks the state from circleBriefs. It replaces the adapter's
 * list only when dataChange is true. Exposure is reported while scrolling and once more on pause
 * through onViewHoldPause, which the lifecycle observer calls on ON_PAUSE. The visible flag
 * ensures that flush happens only once between resumes.
 */
package cn.syvefen.android.square.circle

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.track.SquareTracker
import cn.syvefen.android.component.square.main.SquareMainPlaceholder
import cn.syvefen.android.component.square.main.squarepost.viewholder.BaseSquareViewHolder
import cn.syvefen.android.square.RecyclerViewItemExpose
import cn.syvefen.android.square.api.tag.bean.CircleBriefs
import cn.syvefen.android.square.databinding.MyFocusCirclesBinding
import cn.cynevel.android.component.SoulRouter
import dimen.DimenUtils
import cn.syvefen.android.lib.common.utils.dp

class MyFocusCircleViewHolder(val binding: MyFocusCirclesBinding) :
    BaseSquareViewHolder<CircleBriefs?>(binding.root) {

    private val circleAdapter: FocusCircleAdapter by lazy {
        FocusCircleAdapter()
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // The last item gets no right gap. For three circles, positions 0 and 1 get 6dp
                // and position 2 gets 0dp.
                if (position == (data?.circleBriefs?.size ?: 0) - 1) {
                    outRect.right = 0.dp
                } else {
                    outRect.right = 6.dp
                }
            }
        }
    }

    /**
     * Shares layoutManager with circleRv, so it reads visible positions from the same list.
     */
    val exposure by lazy {
        RecyclerViewItemExpose(layoutManager, CircleExposureCallback())
    }
    var visible = true

    /**
     * Each call adds another decoration and scroll listener, so it is meant to run once per
     * holder; a second call would double the spacing and exposure events.
     */
    override fun onCreate(context: Context, extraData: SquareMainPlaceholder) {
        binding.circleRv.layoutManager = layoutManager
        binding.circleRv.addItemDecoration(itemDecoration)
        binding.circleRv.adapter = circleAdapter
        binding.circleRv.addOnScrollListener(exposure)
    }

    private val lifeCycleObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                onViewHoldPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                onViewHoldResume()
            }
        }
    }

    /**
     * The first pause after a resume flushes exposure of the visible items and clears visible.
     * Later pauses do nothing until onViewHoldResume sets it again. Exceptions are swallowed, and
     * 1 is returned either way.
     */
    fun onViewHoldPause(): Int {
        try {
            if (visible) {
                visible = false
                exposure.exposeVisibleItems()
            }
        } catch (e: Exception) {
        }
        return 1
    }

    fun onViewHoldResume(): Int {
        visible = true
        return 1
    }

    override fun onBind(data: CircleBriefs?, position: Int) {
        // The cast requires the root's layout params to be MarginLayoutParams, otherwise it throws
        // ClassCastException.
        binding.root.layoutParams.run {
            val mlp = this as ViewGroup.MarginLayoutParams
            // Null data, a null list or an empty list all produce the 131dp empty state.
            if (data?.circleBriefs.isNullOrEmpty()) {
                mlp.height = DimenUtils.dp(131)
                binding.circleRv.visibility = View.GONE
                binding.circleAll.visibility = View.GONE
                binding.circleAllArrow.visibility = View.GONE
                binding.circleEmpty.visibility = View.VISIBLE
                // This route differs from the non-empty branch by an extra tab-selection
                // parameter.
                binding.circleCenter.setOnClickListener {
                    SoulRouter.instance()
                        .build("appgame://ul.host.example/flutter/container?flutterPageId=page_quanzi_center&selectMyTab=0")
                        .navigate()
                }
                // An empty listener replaces the root listener set in the other branch, so tapping
                // a recycled empty card does not open the center page.
                binding.root.setOnClickListener {}
            }else{
                mlp.height = DimenUtils.dp(108)
                binding.circleRv.visibility = View.VISIBLE
                binding.circleAll.visibility = View.VISIBLE
                binding.circleAllArrow.visibility = View.VISIBLE
                binding.circleEmpty.visibility = View.GONE
                // One listener is shared by the all label, its arrow and the whole card, so each
                // of them tracks the more click and opens the same page.
                val clickListener= View.OnClickListener {
                    SquareTracker.trackFollowCircleMoreClick()
                    SoulRouter.instance()
                        .build("appgame://ul.host.example/flutter/container?flutterPageId=page_quanzi_center")
                        .navigate()
                }
                binding.circleAll.setOnClickListener(clickListener)
                binding.circleAllArrow.setOnClickListener(clickListener)
                binding.root.setOnClickListener(clickListener)
                // Without dataChange the adapter keeps its previous list and scroll position, and
                // no more-exposure event is tracked.
                if (data?.dataChange == true) {
                    SquareTracker.trackFollowCircleMoreExpo()
                    circleAdapter.setList(data.circleBriefs)
                    layoutManager.scrollToPosition(0)
                }
            }
        }
    }

}
