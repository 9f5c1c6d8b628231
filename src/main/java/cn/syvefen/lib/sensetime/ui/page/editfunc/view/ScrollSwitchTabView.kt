package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncTabTitleAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener

/**
 * An edit panel listing items by category: the name bar (close / confirm), a strip of category
 * tabs, and one horizontal list of all items. Tapping a tab scrolls the list to the category's
 * first item; scrolling the list selects the tab of the first visible item. Subclasses give the
 * item adapter and say where each category starts (sectionStarts, ascending).
 */
abstract class ScrollSwitchTabView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    protected val funcNameView = FuncNameView(context)
    protected val tabRecycler = RecyclerView(context)
    protected val itemRecycler = RecyclerView(context)
    protected val tabAdapter = EditFuncTabTitleAdapter()
    protected abstract val itemAdapter: BaseBindingAdapterWithPosition<T, *>
    private val itemLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /** First list position of each category, ascending. */
    protected var sectionStarts: List<Int> = emptyList()
    private var selectedTab = 0
    /** True while the list scrolls because a tab was tapped, so it does not move the tab back. */
    private var scrollingToTab = false

    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            field = value
            funcNameView.mOnFuncNameActionListener = value
        }
    var mOnFuncItemClickListener: OnFuncItemClickListener? = null

    protected fun setUp(funcType: Int) {
        orientation = VERTICAL
        funcNameView.setFuncType(funcType)
        addView(funcNameView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tabRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabRecycler.adapter = tabAdapter
        tabRecycler.overScrollMode = OVER_SCROLL_NEVER
        addView(tabRecycler, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)))
        itemRecycler.layoutManager = itemLayoutManager
        itemRecycler.adapter = itemAdapter
        itemRecycler.itemAnimator = null
        itemRecycler.overScrollMode = OVER_SCROLL_NEVER
        addView(itemRecycler, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = dp(16)
        })
        tabAdapter.setOnItemClickListener { _, _, position -> onTabClick(position) }
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            selectItem(position)
            mOnFuncItemClickListener?.onFuncItemClick(adapter.getItem(position), position)
        }
        itemRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) scrollingToTab = false
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!scrollingToTab) selectTab(sectionOf(itemLayoutManager.findFirstVisibleItemPosition()))
            }
        })
    }

    protected fun setTabs(names: List<String>, starts: List<Int>) {
        sectionStarts = starts
        tabAdapter.setList(names)
        selectTab(0, true)
    }

    /** The category the item at this list position belongs to. */
    protected fun sectionOf(position: Int): Int {
        var section = 0
        for (i in sectionStarts.indices) {
            if (position >= sectionStarts[i]) section = i else break
        }
        return section
    }

    private fun onTabClick(position: Int) {
        selectTab(position, true)
        val start = sectionStarts.getOrNull(position) ?: return
        scrollingToTab = true
        itemLayoutManager.scrollToPositionWithOffset(start, 0)
    }

    private fun selectTab(position: Int, force: Boolean = false) {
        if (position < 0 || position >= tabAdapter.itemCount) return
        if (position == selectedTab && !force) return
        selectedTab = position
        tabAdapter.setSelectedPosition(position)
        tabAdapter.notifyDataSetChanged()
        tabRecycler.smoothScrollToPosition(position)
    }

    /** Marks the item at this position as the chosen one and shows its category. */
    protected abstract fun selectItem(position: Int)

    /** Shows the item at this position, with its category selected. */
    protected fun showItem(position: Int) {
        if (position < 0) return
        selectItem(position)
        selectTab(sectionOf(position))
        itemLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    /** Back to the first category, nothing chosen. */
    open fun reset() {
        selectItem(-1)
        selectTab(0, true)
        itemLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
