/*
 * Shows a centred popup with a grid of clock-in choices and reports the one the user taps.
 * setClockInConfig stores the config and the current name, and onViewCreated reads them later to
 * build a three-column staggered grid of the "more" items. When the "done" list has items, a
 * second grid for them sits above the first as a header. Both grids share one click guard: the
 * first tap marks that item, waits 250 ms, passes it to the listener from
 * setOnClockInSelectedListener and then dismisses. Show and dismiss pair a scale about the centre
 * with a fade.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.component.bubble.adapter.PublishClockInAdapter
import cn.syvefen.android.component.bubble.api.bean.ClockInBean
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import razerdp.basepopup.BaseLazyPopupWindow

class BubbleClockInPop(context: Context?) : BaseLazyPopupWindow(context) {

    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Must be set through setClockInConfig before onViewCreated runs. If it is still null there,
     * the popup keeps its bare layout and no grid is filled.
     */
    private var clockInConfig: ClockedInConfig? = null
    private var clockName: String? = null
    private var onClockInSelected:((ClockInBean) -> Unit)? = null
    /**
     * Both grids share this flag and nothing here resets it. Only the first tap in this popup's
     * life is handled, and later taps in either grid are ignored.
     */
    private var hasClicked = false

    override fun onViewCreated(contentView: View) {
        setPopupGravity(17)
        setOutSideDismiss(true)
        val bean = clockInConfig ?: return
        var doneRv: View? = null
        if (bean.done.isNotNullOrEmpty()) {
            // Inflated with no parent so it can be handed to the main adapter as a header view. It
            // is built only when done has items.
            doneRv = mInflater.inflate(R.layout.c_ct_layout_bubble_publish_clock_header, null)
            val rv = doneRv.findViewById<RecyclerView>(R.id.doneRv)
            val adapterTemp = PublishClockInAdapter(true)
            // The done grid starts with the same preselected name as the main grid.
            adapterTemp.setSelectedTip(clockName)
            setupRecyclerView(rv, adapterTemp)
            adapterTemp.addData(bean.done!!)
        }
        val adapter = PublishClockInAdapter()
        adapter.setSelectedTip(clockName)
        val rv = contentView.findViewById<RecyclerView>(R.id.moreRv)
        setupRecyclerView(rv, adapter)
        if (doneRv != null) {
            adapter.addHeaderView(doneRv)
        }
        // A null more list falls back to an empty one, so only the header shows, if there is one.
        adapter.addData(bean.more ?: arrayListOf())
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_pop_bubble_clockin)
    }

    fun setOnClockInSelectedListener(call: ((ClockInBean) ->Unit)?) : BubbleClockInPop {
        this.onClockInSelected = call
        return this
    }

    fun setClockInConfig(clockInConfig: ClockedInConfig, clockName: String?): BubbleClockInPop {
        this.clockInConfig = clockInConfig
        this.clockName = clockName
        return this
    }

    private fun setupRecyclerView(rv: RecyclerView, adapter: PublishClockInAdapter) {
        rv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (hasClicked) return@setOnItemClickListener
            hasClicked = true
            // Only the tapped grid's selection changes. The other grid keeps clockName as its
            // selected tip.
            val clockInBean = adapter.data[position] as ClockInBean
            adapter.setSelectedTip(clockInBean.stateTip)
            adapter.notifyDataSetChanged()
            // The delay lets the redrawn selection show before the callback runs and the popup
            // closes.
            LightExecutor.runOnMainDelayed(250) { notifyAndDismiss(clockInBean) }
        }
    }

    private fun createScaleAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float, pivotXValue: Float, pivotYValue: Float
    ): Animation {
        return ScaleAnimation(
            fromX, toX, fromY, toY,
            Animation.RELATIVE_TO_SELF, pivotXValue,
            Animation.RELATIVE_TO_SELF, pivotYValue
        )
    }

    private fun createAlphaAnimation(fromAlpha: Float, toAlpha: Float): Animation {
        return AlphaAnimation(fromAlpha, toAlpha)
    }

    private fun notifyAndDismiss(currentClockInBean: ClockInBean) {
        onClockInSelected?.invoke(currentClockInBean)
        dismiss()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Shrinks to a tenth of its size about its own centre while fading out. The set's 250 ms
        // duration applies to both child animations.
        val scaleAnimation = createScaleAnimation(1f, 0.1f, 1f, 0.1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(1f, 0f)
        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 250
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The reverse of the dismiss animation: grows from a tenth to full size about the centre
        // while fading in.
        val scaleAnimation = createScaleAnimation(0.1f, 1f, 0.1f, 1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(0f, 1f)
        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 250
        }
    }
}
