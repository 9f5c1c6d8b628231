/*
 * Wraps VerticalViewPager so callers work in real data indexes while the pager holds an extra view
 * before and after the items. Positions are shifted by one on the way in and mapped back on the
 * way out. An internal listener snaps the pager from an extra view onto the matching real page
 * once scrolling stops, which makes the banner loop.
 */
package cn.syvefen.android.component.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    VerticalViewPager(context, attrs) {
    var mAdapter: PagerAdapter? = null

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        private var lastOffset = -1f
        private var lastSelected = -1f
        override fun onPageScrollStateChanged(state: Int) {
            if (mAdapter == null) {
                return
            }
            // Reads the raw pager index, because this class's getCurrentItem returns the real
            // position.
            val position = super@BannerViewPager.getCurrentItem()
            val nRealPosition = getRealPosition(position)
            // Settling on an end view jumps without animation to its real page; setCurrentItem
            // adds one back, so real 0 lands on pager index 1.
            if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == mAdapter!!.count - 1)) {
                setCurrentItem(nRealPosition, false)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (mAdapter == null) {
                return
            }
            val nRealPosition = getRealPosition(position)
            // Two offset-0 callbacks in a row at an end view mean the page has come to rest there.
            if (positionOffset == 0f && lastOffset == 0f && (position == 0 || position == mAdapter!!.count - 1)) {
                setCurrentItem(nRealPosition, false)
            }
            lastOffset = positionOffset
        }

        override fun onPageSelected(position: Int) {
            val nRealPosition = getRealPosition(position)
            if (lastSelected != nRealPosition.toFloat()) {
                lastSelected = nRealPosition.toFloat()
            }
        }
    }

    init {
        registerPageChangeListener()
    }

    // 去掉首尾额外视图后的数据位置
    private fun getRealPosition(position: Int): Int {
        val innerCount = innerData
        return if (innerCount == 0) {
            0
        } else {
            // With 3 items, pager index 0 gives -1, which wraps to 2, and index 4 gives 0.
            var itemPosition = (position - 1) % innerCount
            if (itemPosition < 0) {
                itemPosition += innerCount
            }
            itemPosition
        }
    }

    private val innerData: Int
        /**
         * @return BannerAdapter 中的实际数据数量
         */
        get() {
            val adapter = mAdapter
            // Adapters other than BannerAdapter count as 0 items, so positions pass through
            // unshifted and all map to 0.
            val bannerAdapter = (adapter as? VerticalBannerView.BannerAdapter<*>)
            val data = bannerAdapter?.items
            return data?.size ?: 0
        }


    /**
     * reset listener
     */
    fun registerPageChangeListener() {
        // Removing first keeps repeated calls from adding the listener twice.
        super.removeOnPageChangeListener(onPageChangeListener)
        super.addOnPageChangeListener(onPageChangeListener)
    }

    // 多于一项时首位插入了额外视图
    fun toViewPagerPosition(position: Int): Int {
        return if (innerData <= 1) {
            position
        } else {
            position + 1
        }
    }

    override fun getCurrentItem(): Int {
        return getRealPosition(super.getCurrentItem())
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (null == adapter) {
            return
        }
        mAdapter = adapter
        super.setAdapter(mAdapter)
        // Real 0 puts the pager on index 1 when extra views exist.
        setCurrentItem(0, false)
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(toViewPagerPosition(item), smoothScroll)
    }
}
