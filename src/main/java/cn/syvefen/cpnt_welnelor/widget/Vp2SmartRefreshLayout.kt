/*
 * Extends SmartRefreshLayout with a switch that can drop nested-scroll callbacks coming from child
 * views. It also logs several scroll callbacks under a debug tag.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.cynevel.insight.log.core.SLogHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class Vp2SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    private var canNestedScroll = true

    /**
     * When false, onNestedScroll returns before super, so a child's unconsumed scroll no longer
     * reaches the refresh layout. onNestedPreScroll and onStartNestedScroll still go to super.
     */
    fun setCanNestedScroll(canNestedScroll: Boolean) {
        this.canNestedScroll = canNestedScroll
    }

    override fun computeScroll() {
        SLogHolder.logger.dOnlyPrint("devtag111", "computeScroll")
        super.computeScroll()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val ret = super.onNestedPreScroll(target, dx, dy, consumed)
        SLogHolder.logger.dOnlyPrint("devtag111", "onNestedPreScroll$ret")
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Checked before super, so nothing is logged either while the switch is off.
        if(!canNestedScroll) return
        val ret = super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        SLogHolder.logger.dOnlyPrint("devtag111", "onNestedScroll$ret")
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        val ret = super.onStartNestedScroll(child, target, nestedScrollAxes)
        SLogHolder.logger.dOnlyPrint("devtag111", "onStartNestedScroll$ret")
        // The result of super is returned unchanged, so logging never changes whether a nested
        // scroll starts.
        return ret
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        val ret = super.dispatchTouchEvent(e)
        return ret
    }
}
