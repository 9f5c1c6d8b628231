/*
 * A bottom-sheet dialog with two tabbed pages in a ViewPager: the first page is a
 * GuestSeatUserListFragment and the second is a PushGuestSeatListFragment. newInstance packs the
 * start tab, user id and scroll flag into the arguments and keeps the DataBus in a field.
 * onViewCreated reads those arguments, then builds the pager, then styles the tabs, then attaches
 * the tab listeners. That order matters because setupWithViewPager creates the tabs that initTabs
 * restyles, and the listeners restyle those custom views. onDialogStart sizes the content to 70%
 * of the screen height.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import app.util2.DisplayUtils

class SpeedMatchUserApplyDialog : BaseBottomDialogFragment() {
    /**
     * Each view getter calls findViewById through requireView on every access, so it only works
     * while the dialog's view exists.
     */
    private val online_tab: TabLayout
        get() = requireView().findViewById(R.id.online_tab)
    private val space: View
        get() = requireView().findViewById(R.id.space)
    private val title: TextView
        get() = requireView().findViewById(R.id.title)
    private val tslLayout: TouchSlideLinearLayout
        get() = requireView().findViewById(R.id.tslLayout)
    private val viewPager: ViewPager
        get() = requireView().findViewById(R.id.viewPager)

    companion object {
        // titles and pageTypes are read by the same index, and getCount uses titles.size, so both
        // lists must keep the same length.
        private val titles = arrayListOf("嘉宾位", "冲人位")
        private val pageTypes = arrayListOf(4, 5)


        // A null selectedTab becomes 0. The DataBus is stored on the instance rather than in the
        // arguments Bundle.
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            selectedTab: Int? = 0, // 当前选中的Tab
            userId: String? = "",
            needScrollToBottom: Boolean = false
        ): SpeedMatchUserApplyDialog {
            val args = Bundle().apply {
                putInt("selectedTab", selectedTab ?: 0)
                putString("user_id", userId)
                putBoolean("needScrollToBottom", needScrollToBottom)
            }
            return SpeedMatchUserApplyDialog().apply {
                arguments = args
                this.dataBus = dataBus
            }
        }
    }

    /**
     * The adapter's getItem reassigns these fields each time it builds a page, so they point at
     * the most recently created fragment for each position.
     */
    var pushSeatFragment: PushGuestSeatListFragment? = null
    var guestSeatFragment: GuestSeatUserListFragment? = null
    private var selectedTab: Int? = 0 // 当前选中的Tab
    private var userId: String? = ""
    private var dataBus: DataBus? = null
    private var needScrollToBottom: Boolean = false

    private fun setupTabListeners() {
        online_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        space.setOnClickListener(DebouncedClickListener(space, 800L, this))
    }

    private fun setupViewPager() {
        // With only two pages, a limit of 2 keeps both page fragments attached.
        viewPager?.offscreenPageLimit = 2
        viewPager?.adapter = object : FragmentPagerAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return titles.size
            }

            // Position 0 builds the guest list with page type 4; any other position builds the
            // push list with page type 5. Both pages receive the same dataBus, userId and scroll
            // flag.
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    guestSeatFragment =
                        GuestSeatUserListFragment.newInstance(
                            dataBus,
                            pageTypes[position],
                            userId,
                            needScrollToBottom
                        )
                    guestSeatFragment!!
                } else {
                    pushSeatFragment =
                        PushGuestSeatListFragment.newInstance(
                            dataBus,
                            pageTypes[position],
                            userId,
                            needScrollToBottom
                        )
                    pushSeatFragment!!
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        online_tab.setupWithViewPager(viewPager)
        // The selected page is applied once, after the first layout pass. The listener then
        // removes itself, so later layouts do not reset the page the user chose; for example,
        // selectedTab 1 opens on the second page.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewPager?.currentItem = this@SpeedMatchUserApplyDialog.selectedTab ?: 0
                viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Index 0 is always styled as selected here. If the pager then moves to another tab, the
     * listeners from setupTabListeners restyle both tabs.
     */
    private fun initTabs() {
        titles.forEachIndexed { index, s ->
            val tab = online_tab.getTabAt(index)
            tab?.setCustomView(R.layout.view_tab_textview)
            val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            tabTextView?.isSelected = index == 0
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tabTextView?.paint?.isFakeBoldText = index == 0
            if (index == 0) {
                tabTextView?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tabTextView?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tabTextView?.text = s
            updateTabLine(tab, index == 0)
        }
    }

    /**
     * The text is reset from titles by the tab's position. A null tab falls back to index 0,
     * although every call through tabTextView is then skipped.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        tabTextView?.isSelected = selected
        tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tabTextView?.paint?.isFakeBoldText = selected
        tabTextView?.text = titles[tab?.position ?: 0]
        tabTextView?.setTextColor(resources.getColor(if (selected) R.color.color_s_02 else R.color.color_s_06))
        updateTabLine(tab, selected)
    }

    /**
     * The tab line uses INVISIBLE rather than GONE, so it keeps its space and the tab height stays
     * the same.
     */
    private fun updateTabLine(tab: TabLayout.Tab?, selected: Boolean) {
        val lineView = tab?.customView?.findViewById<View>(R.id.viewLine)
        lineView?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_user_apply
    }

    /**
     * This passes the dialog fragment to TouchSlideLinearLayout.
     */
    override fun initViews(view: View?) {
        view?.let {
            val touchSlideLinearLayout = it.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
            touchSlideLinearLayout?.setDialogFragment(this)
        }
    }

    override fun onDialogStart() {
        //设置内容view高度
        val touchSlideLinearLayout: TouchSlideLinearLayout? = tslLayout
        // The height is cut to an int, so a 2000 px screen gives a 1400 px content area.
        touchSlideLinearLayout?.layoutParams?.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        dialog?.window?.let {
            // mAlreadySetLayout is set to true here, so the window layout is applied only once
            // even if onDialogStart runs again.
            if (!mAlreadySetLayout) {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mAlreadySetLayout = true
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments is null, selectedTab is null here, and the layout listener then uses 0.
        selectedTab = arguments?.getInt("selectedTab")
        userId = arguments?.getString("user_id")
        needScrollToBottom = arguments?.getBoolean("needScrollToBottom", false) ?: false
        setupViewPager()
        initTabs()
        setupTabListeners()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
