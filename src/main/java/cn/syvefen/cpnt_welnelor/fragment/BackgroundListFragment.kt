/*
 * Shows backgrounds grouped by classify, with one tab and one BackgroundPageFragment per classify
 * in a ViewPager2, and tracks the chosen background. setClassifyList copies the list and builds
 * the tabs and pages; initView rebuilds them from the stored copy when the view is created. Pages
 * call back through OnSelectedListener to report a choice, to ask whether choosing is allowed and
 * to read the chosen id for their classify. The tab listener and page callback are kept in fields
 * so a rebuild replaces them rather than stacking them, and each one moves the other so tabs and
 * pages stay in step.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.BackgroundListPagerAdapter
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundClassifyModel
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel
import com.google.android.material.tabs.TabLayout

class BackgroundListFragment : BaseKotlinFragment(), OnSelectedListener {
    private var defaultSelected = false
    /**
     * Maps classify id to chosen background id; onBackgroundSelected keeps at most one entry.
     */
    private var selectedIds = mutableMapOf<Long, Long?>()
    private var nestedScrollEnabled = true
    var selectable: Boolean = true

    private var viewPager: ViewPager2? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun canSelectBackground(): Boolean? {
        return selectable
    }

    private var currentPage = 0
    var backgroundSelectedListener: ((BackgroundDataModel?) -> Unit)? = null
    var selectedBackground: BackgroundDataModel? = null
    private var classifies: MutableList<BackgroundClassifyModel>? = null
    /**
     * Index-to-page map shared with the pager adapter.
     */
    private val pages = SparseArray<Fragment>()

    private fun setupTabs(classifies: MutableList<BackgroundClassifyModel>) {
        // requireView throws when no view exists, so this must run after the view is created; old
        // tabs are removed so a rebuild does not duplicate them.
        requireView().findViewById<TabLayout>(R.id.tbClassify)?.removeAllTabs()
        classifies.forEachIndexed { index, it ->
            requireView().findViewById<TabLayout>(R.id.tbClassify)?.addTab(requireView().findViewById<TabLayout>(R.id.tbClassify).newTab().apply {
                // The tag holds the page index that onTabSelected reads back.
                tag = index
                text = it.name
            })
            // With a known selection, the matching background in each classify is flagged and
            // recorded under that classify's id.
            if (selectedBackground != null) {
                it.backgroundList?.forEach { background ->
                    if (background.id == selectedBackground?.id) {
                        background.isSelected = true
                        it.id?.let {
                            selectedIds.put(it.toLong(), background.id)
                        }
                    }
                }
            } else {
                // Otherwise the first background is preselected only when it is flagged default
                // and none was chosen yet; once selectedIdText is non-empty defaultSelected turns
                // true, so with classifies A and B both starting with a default, only A's is
                // flagged.
                val isDefault = it.backgroundList?.getOrNull(0)?.isDefault ?: false
                if (isDefault && !defaultSelected) {
                    it.backgroundList?.getOrNull(0)?.let {
                        it.isSelected = true
                        selectedIdText = it.backgroundId?.toString() ?: ""
                        if (selectedIdText.isNotEmpty()) {
                            defaultSelected = true
                        }
                    }
                }
            }
            val page = BackgroundPageFragment.newInstance(it)
            page.setOnSelectedListener(this@BackgroundListFragment)
            pages.put(index, page)
        }
        val pagerAdapter = BackgroundListPagerAdapter(childFragmentManager, lifecycle, pages)
        viewPager?.adapter = pagerAdapter
        viewPager?.isNestedScrollingEnabled = true
        // Remove the earlier listener before registering the new one.
        tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.tbClassify).removeOnTabSelectedListener(it) }
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                (tab.tag as? Int)?.let {
                    viewPager?.setCurrentItem(it)
                }
            }
        }
        tabSelectedListener = tabListener
        requireView().findViewById<TabLayout>(R.id.tbClassify).addOnTabSelectedListener(tabListener)


        pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // Keeps the selected tab in step with the page shown.
                view?.findViewById<TabLayout>(R.id.tbClassify)?.run {
                    view?.findViewById<TabLayout>(R.id.tbClassify)?.selectTab(view?.findViewById<TabLayout>(R.id.tbClassify)?.getTabAt(position))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPage = position
                view?.findViewById<TabLayout>(R.id.tbClassify)?.run {
                    // Moves the tab indicator with the swipe offset during a drag.
                    view?.findViewById<TabLayout>(R.id.tbClassify)?.setScrollPosition(position, positionOffset, true, true)
                }
            }
        }
        pageChangeCallback = pageCallback
        viewPager?.registerOnPageChangeCallback(pageCallback)
    }

    override fun onBackgroundSelected(classifyId: Long?, dataModel: BackgroundDataModel?, needCallback: Boolean) {
        // The listener is told of every choice that asks for a callback, even when selection is
        // disabled; state changes only when selectable.
        if (needCallback) {
            backgroundSelectedListener?.invoke(dataModel)
        }
        if (!selectable) {
            return
        }
        selectedBackground = dataModel
        // selectedBackground is already updated (possibly to null) before this check; missing ids
        // leave selectedIds unchanged.
        if (classifyId == null || dataModel?.id == null) return
        // Cleared first so only one classify holds a selection.
        selectedIds.clear()
        selectedIds[classifyId] = dataModel.id
    }

    @JvmOverloads
    fun setClassifyList(classifies: MutableList<BackgroundClassifyModel>?, defaultSelected: Boolean = false) {
        this.defaultSelected = defaultSelected
        if (classifies != null) {
            this.classifies = classifies.toMutableList()
            setupTabs(classifies)
        }
    }

    override fun getClassifySelectedBackgroundId(classifyId: Long?): Long? {

        // A null classify id always yields null.
        return if (classifyId != null) selectedIds[classifyId] else null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_background_list
    }

    override fun initView() {
        viewPager = mRootView.findViewById(R.id.vpBackgroundImage)
        // Set by create; missing arguments mean nested scrolling stays enabled.
        nestedScrollEnabled = arguments?.getBoolean("enable_nest_scroll") ?: true
        if (!nestedScrollEnabled) {
            viewPager?.layoutParams?.let {
                if (it is ConstraintLayout.LayoutParams) {
                    // Height 0 plus bottomToBottom 0, the parent id, makes the pager fill down to
                    // the parent's bottom under its constraints.
                    it.height = 0
                    it.bottomToBottom = 0
                }
            }
        }
        // Rebuilds the tabs and pages from the stored list whenever the view is created again.
        classifies?.let {
            setupTabs(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the classifies, selection state, listener and page references once the fragment
        // is destroyed.
        classifies?.clear()
        selectedBackground = null
        selectedIds.clear()
        backgroundSelectedListener = null
        pages.clear()
    }

    /**
     * Holds the backgroundId of the preselected default background as text, or stays empty when
     * none was found.
     */
    var selectedIdText = ""

    companion object {

        @JvmStatic
        fun create(isNestScroll: Boolean = true) = BackgroundListFragment().apply {
            arguments = Bundle().apply {
                putBoolean("enable_nest_scroll", isNestScroll)
            }
        }
    }

}
