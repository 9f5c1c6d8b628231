/*
 * Abstract dialog base that places a search field, a tab strip and a pager inside the title
 * dialog's content container. initViews inflates the layout, finds the views, then wires the
 * search listener and the pager. Subclasses supply pages through createPagerAdapter and react
 * through open hooks that default to no-ops. Focusing the search hides the tabs and pager; cancel
 * or clearing the keyword shows them again. currentFragment follows the selected page's adapter
 * item or whatever a subclass sets.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.EditSearchView

/**
 * ViewPager + FragmentPager + Search相关的组合View
 *
 */
abstract class ViewPagerSearchDialog : BaseTitleDialog() {

    private var tabLayout: RingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var searchView: EditSearchView? = null
    private var tabLayoutContainer: FrameLayout? = null
    private var currentFragment: Fragment? = null

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.let {
            // The layout is inflated without a parent and then added to the container, so the
            // lookups below search the whole root view.
            getContentContainer()?.addView(View.inflate(it.context, R.layout.c_vp_music_search_layout, null))
            // The non-null assertion throws if the inflated layout lacks tabLayout.
            tabLayout = it.findViewById<RingTabLayout>(R.id.tabLayout)!!
            viewPager = it.findViewById(R.id.viewPager)
            searchView = it.findViewById(R.id.editSearch)
            tabLayoutContainer = it.findViewById(R.id.tabLayoutContainer)
        }
        // Runs even when view is null; the fields then stay null and every later safe call does
        // nothing.
        setupSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置搜索
     */
    private fun setupSearch() {
        searchView?.setEditSearchListener(SearchListener())
        setupViewPager()
    }

    /**
     * 设置viewPager内容
     */
    private fun setupViewPager() {
        viewPager?.apply {
            // Keeps up to three pages on each side of the current one alive. With the default null
            // adapter the pager stays empty.
            this.currentItem = 0
            this.offscreenPageLimit = 3
            this.adapter = createPagerAdapter()
            this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The cast relies on the adapter that createPagerAdapter set. currentFragment
                    // stays null for the first page until a selection change or
                    // setCurrentFragment.
                    currentFragment = (viewPager?.adapter as FragmentPagerAdapter).getItem(position)
                    onPageChanged(position)
                }

            })
        }
        // Builds the tabs from the pager adapter's pages.
        tabLayout?.setupWithViewPager(viewPager)
    }

    open fun onPageChanged(position: Int) {}

    /**
     * 创建 PagerAdapter
     */
    open fun createPagerAdapter(): FragmentPagerAdapter? {
        return null
    }

    /**
     * 监听搜索事件
     */
    private inner class SearchListener : EditSearchView.EditSearchListener {
        override fun cancel() {
            // The subclass hook runs before the tabs, pager and container are shown again.
            onSearchCancel()
            tabLayout?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
            tabLayoutContainer?.visibility = View.VISIBLE
        }

        override fun clearKeyWord() {
            onClearKeyWord()
            tabLayout?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
            tabLayoutContainer?.visibility = View.VISIBLE
        }

        override fun onAssociateResultSelect(`object`: Any?) {
            onAssociateResultSelect2(`object`)
        }

        override fun onKeyBordHide() {
            onKeyBoardHide()
        }

        override fun onKeyBordSearchViewClick(keyWord: String) {
            onKeyWordSearch(keyWord)
        }

        override fun onKeyBordShow() {
            onKeyBoardShow()
        }

        override fun onKeyWordEdit(keyWord: String) {
            onKeyWordEdit2(keyWord)
        }

        override fun onEditTextEmpty() {

        }

        /**
         * Only gaining focus hides the pages; INVISIBLE keeps their layout space. Losing focus
         * does not restore them, because only cancel and clearKeyWord do.
         */
        override fun onOnFocusChange(hasFocus: Boolean) {
            if (hasFocus) {
                tabLayout?.visibility = View.INVISIBLE
                viewPager?.visibility = View.INVISIBLE
                tabLayoutContainer?.visibility = View.INVISIBLE
            }
            onSearchFocusChanged(hasFocus)
        }
    }

    open fun onClearKeyWord() {}
    /**
     * 取消
     */
    open fun onSearchCancel() {}
    open fun onSearchFocusChanged(isFocus: Boolean) {}
    /**
     * 点击联想搜索结果
     */
    open fun onAssociateResultSelect2(`object`: Any?) {}
    /**
     * 点击键盘的搜索按钮
     */
    open fun onKeyWordSearch(keyWord: String) {}
    open fun onKeyWordEdit2(keyWord: String) {}
    open fun onKeyBoardHide() {}
    open fun onKeyBoardShow() {}

    /**
     * Gives subclasses the search view; it is null before initViews finds it.
     */
    val searchViewWhite: EditSearchView?
        get() = searchView

    fun setCurrentFragment(fragment: Fragment?) {
        currentFragment = fragment
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }



}
