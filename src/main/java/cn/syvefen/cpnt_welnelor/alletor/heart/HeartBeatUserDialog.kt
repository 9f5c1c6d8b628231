/*
 * Bottom-sheet dialog that pages three AlleTorUserListFragment lists in a ViewPager joined to the
 * onlineTab TabLayout. newInstance puts the seat id into the arguments Bundle and sets dataBus on
 * the instance, and both reach every page fragment. onViewCreated styles the tab views, attaches
 * the adapter, then adds a listener that restyles a tab each time it is selected or unselected.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogHeartBeatUserBinding
import cn.syvefen.cpnt_welnelor.alletor.dialog.AlleTorUserListFragment
import com.google.android.material.tabs.TabLayout

class HeartBeatUserDialog : BaseBottomSheetBindingDialog<CVpDialogHeartBeatUserBinding>() {
    companion object {
        /**
         * Order sets the tab order, its size is the page count, and each index also selects from
         * pageTypes, so both lists must stay the same length.
         */
        private val tabTitles = arrayListOf("默认", "按等级", "我关注的")
        /**
         * Page type sent to AlleTorUserListFragment for the tab at the same index.
         */
        private val pageTypes = arrayListOf(41, 42, 43)

        /**
         * A null seat id is stored as 0; dataBus goes on the instance field, not into the Bundle.
         */
        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatId: Int?): HeartBeatUserDialog {
            val args = Bundle()
            val fragment = HeartBeatUserDialog()
            args.putInt("selectSeatId", selectSeatId ?: 0)
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Stays 0 until initView reads it back from the arguments.
     */
    private var selectSeatId: Int = 0
    private var dataBus: DataBus? = null

    /**
     * Fixed height of 560 through the dp extension, with the width filling the parent.
     */
    override val dialogHeight: Int get() = 560.dp()

    override val dialogWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val backgroundColorResId: Int
        get() = R.color.color_s_00

    override fun initView() {
        // getInt gives 0 for a missing key, and the elvis covers null arguments.
        selectSeatId = arguments?.getInt("selectSeatId") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        setupViewPager()
        bindTabListener()
    }

    private fun initTabs() {
        // Works on the tabs onlineTab holds at this point; a missing index gives a null tab, and
        // the safe calls skip it.
        tabTitles.forEachIndexed { index, title ->
            val tab = binding.onlineTab.getTabAt(index)
            // The layout must contain tv_tab and viewLine, which updateTabView and updateTabLine
            // look up by id.
            tab?.setCustomView(R.layout.view_tab_textview)
            val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            // Only tab 0 starts selected: bold, color_s_02 and its line shown. The others are
            // normal weight, color_s_06 and their line hidden.
            textView?.isSelected = index == 0
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            textView?.paint?.also {
                if (index == 0) {
                    it.isFakeBoldText = true
                    textView?.setTextColor(resources.getColor(R.color.color_s_02))
                } else {
                    it.isFakeBoldText = false
                    textView?.setTextColor(resources.getColor(R.color.color_s_06))
                }
                // The title is set inside the also block, so it is applied only when the text view
                // and its paint are non-null.
                textView?.text = title
            }
            updateTabLine(tab, index == 0)
        }
    }

    private fun setupViewPager() {
        // With three pages and a limit of 3, every page is kept alive once created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = tabTitles.size

            override fun getItem(position: Int): Fragment {
                // Position 1 gives page type 42 from pageTypes, along with the shared dataBus and
                // seat id.
                return AlleTorUserListFragment.newInstance(dataBus, pageTypes[position], selectSeatId)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }
        // Tabs follow the pager, and their titles come from getPageTitle.
        binding.onlineTab.setupWithViewPager(binding.viewPager)
    }

    private fun bindTabListener() {
        binding.onlineTab.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            // Reselecting keeps the current styling.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        textView?.isSelected = selected
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView?.paint?.isFakeBoldText = selected
        // The title is set again from tabTitles by the tab's position.
        textView?.text = tabTitles[tab?.position ?: 0]
        textView?.setTextColor(resources.getColor(if (selected) R.color.color_s_02 else R.color.color_s_06))
        updateTabLine(tab, selected)
    }

    private fun updateTabLine(tab: TabLayout.Tab?, selected: Boolean) {
        // INVISIBLE keeps the line's space, so the tab does not change size when selection moves.
        tab?.customView?.findViewById<View>(R.id.viewLine)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
