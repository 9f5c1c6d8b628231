/*
 * Shows a bottom sheet with two tabs backed by a ViewPager2 whose two fragments are kept in a
 * SparseArray under the keys 0 and 1. Tabs and pager stay in step both ways: a tab's Int tag moves
 * the pager, and page callbacks select the matching tab and move the indicator. Each page
 * selection also asks the fragment at that index to refresh or reload. The first fragment reports
 * sends through MedalActionListener, and each send raises a counter shown in the second tab's
 * label.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.adapter.LoveMedalPagerAdapter
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogSendMedalBinding
import cn.syvefen.cpnt_welnelor.fragment.MedalCurrentFragment
import cn.syvefen.cpnt_welnelor.fragment.MedalSentFragment
import com.google.android.material.tabs.TabLayout

class SendMedalDialog : BaseBottomSheetBindingDialog<CVpDialogSendMedalBinding>(), MedalActionListener {
    private var roomId: String = ""
    /**
     * The keys are page indexes, and the page callbacks look fragments up by these same keys.
     */
    private val fragments = SparseArray<Fragment>()
    /**
     * Holds the last value passed to updateSentCount, and onActionSend adds one to it.
     */
    private var sentCount: Int = 0

    /** 通过 Java 反射兜底，加粗/取消加粗 TabView.textView 字体 */
    private fun setTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        // Reads TabView's private textView field by reflection. Any failure, such as a missing
        // field or a null tab whose view is null, becomes null, and bolding is then skipped.
        val instance = runCatching {
            val field = com.google.android.material.tabs.TabLayout.TabView::class.java.getDeclaredField("textView")
            field.isAccessible = true
            val tv = field.get(tab?.view)
            (tv as? android.widget.TextView)
        }.getOrNull()
        // isFakeBoldText thickens the stroke in the paint without changing the typeface.
        instance?.paint?.isFakeBoldText = bold
    }

    override fun initView() {
        roomId = arguments?.getString("roomId") ?: ""
        // 创建标签
        val czTab = binding.tabLayout.newTab().apply {
            text = "当前派对"
            tag = 0
        }
        binding.tabLayout.addTab(czTab)
        val sentTab = binding.tabLayout.newTab().apply {
            text = "已赠送"
            tag = 1
        }
        binding.tabLayout.addTab(sentTab)

        // Index 0 gets refresh() on the current-party fragment, and any other index gets reload()
        // on the sent fragment. A fragment of any other type is skipped by the safe casts.
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if(position == 0) {
                    (fragments[0] as? MedalCurrentFragment)?.refresh()
                } else {
                    (fragments[1] as? MedalSentFragment)?.reload()
                }
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                setTabBold(tab, true)
                (tab?.tag as? Int)?.let {
                    binding.viewPager.currentItem = it
                }
            }
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                setTabBold(tab, false)
            }
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })

        // Fragment
        fragments.put(
            0,
            MedalCurrentFragment.newInstance(roomId, null, true).apply { actionListener = this@SendMedalDialog }
        )
        fragments.put(
            1,
            MedalSentFragment.newInstance(roomId, null, true)
        )
        val loveMedalPagerAdapter =
            LoveMedalPagerAdapter(childFragmentManager, lifecycle, fragments)
        binding.viewPager.adapter = loveMedalPagerAdapter
        // With two pages, a limit of 1 keeps the page beside the current one built as well.
        binding.viewPager.offscreenPageLimit = 1
        // The indicator follows the swipe offset, and onPageSelected selects the matching tab.
        // That selection runs onTabSelected, which bolds the tab and sets currentItem to the page
        // that is already shown.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.tabLayout.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageSelected(position: Int) {
                val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(position)
                binding.tabLayout.selectTab(tab)
            }
        })
    }
    fun updateSentCount(count: Int) {
        // Any exception from the binding or the tab is swallowed. sentCount is set first, so the
        // count is kept even if the label is not updated. For example, 3 gives "已赠送(3)", and 0 or
        // less gives the plain label.
        runCatching {
            sentCount = count
            val tab = binding.tabLayout.getTabAt(1)
            tab?.text = if (sentCount > 0) "已赠送(${sentCount})" else "已赠送"
        }
    }

    // 由当前派对 Fragment 触发赠送成功回调
    override fun onActionSend() {
        // For example, a count of 2 becomes 3 after one more send.
        updateSentCount(sentCount + 1)
    }

    override fun onActionPick() { }

    companion object {
        /**
         * roomId goes into the arguments under "roomId", which initView reads, falling back to an
         * empty string.
         */
        fun create(roomId: String): SendMedalDialog =
            SendMedalDialog().apply {
                arguments = Bundle().apply { putString("roomId", roomId) }
            }
    }

    /**
     * The sheet is 560 dp high, fills the width, and dims what is behind it to 0.6.
     */
    override val dialogHeight: Int get() = dp(560)
    override val dialogWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun dimAmount(): Float = 0.6f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
