/*
 * Renders tabs from an adapter into a horizontally scrolling row. The constructor adds one
 * center-aligned LinearLayout, and buildTabs clears it and refills it with one view per adapter
 * position. The adapter reaches back to this layout through a TabDataObserver, so tabs are rebuilt
 * only when the adapter calls notifyDataSetChanged2 after setTabsAdapter has registered that
 * observer. Setting the adapter alone adds no tabs. Each selection is reported to the adapter with
 * the tab index, the previously selected TabItem and the clicked view.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class HorizontalScrollTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var adapter: TabAdapter? = null

    init {
        val linearLayout = LinearLayout(context)
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        addView(linearLayout)
    }

    private fun buildTabs() {
        var currentSelectedTab: TabItem? = null
        // The row is always child 0, which init adds.
        val layout = getChildAt(0) as LinearLayout
        layout.removeAllViews()
        val count = adapter?.count ?: 0
        for (i in 0 until count) {
            val item = adapter?.createTabItem(i, context)
            layout.addView(item?.view)
            // selectedPosition always returns 0, so for a non-empty list every rebuild reports tab
            // 0 as selected with no previous tab.
            if (adapter?.selectedPosition == i) {
                currentSelectedTab = item
                adapter?.onTabSelected(i, null, item?.view)
            }
            // Ignores repeated clicks within 800 ms, except on checkable views
            item?.view?.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(curTime)
                    adapter?.onTabSelected(i, currentSelectedTab, it)
                    // currentSelectedTab is one variable shared by every listener created in this
                    // rebuild, so the next accepted click passes this item as the previous tab.
                    currentSelectedTab = item
                }
            }
        }
    }

    fun setTabsAdapter(tabAdapter: TabAdapter) {
        this.adapter = tabAdapter
        tabAdapter.registerObserver(TabDataObserver())
    }

    class TabItem {
        var view: View? = null
        var tag: Any? = null
    }

    abstract class TabAdapter {
        private var observer: TabDataObserver? = null
        abstract val count: Int
        abstract fun createTabItem(position: Int, context: Context): TabItem
        abstract fun onTabSelected(position: Int, lastSelectedTab: TabItem?, tab: View?)
        val selectedPosition: Int?
            get() = 0

        fun notifyDataSetChanged2() {
            observer?.onChanged()
        }

        open fun registerObserver(dataSetObserver: TabDataObserver?) {
            observer = dataSetObserver
        }
    }

    inner class TabDataObserver : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            buildTabs()
        }
    }
}
