/*
 * Shows a full-screen, three-tab pager of partner lists whose tab strip is linked to a ViewPager2
 * and labelled from tabTitles. The starting tab is held in initialTab, which defaults to 0 and is
 * overwritten from the launching intent's "tab" extra in the field-inject hook. initView must run
 * the injection before setCurrentItem reads initialTab. Each page is a fragment created on demand
 * by TabPagerAdapter.
 */
package cn.syvefen.android.component.chat.ixderia.activity

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CSgActivityGamePartnersTablistBinding
import cn.syvefen.android.component.chat.ixderia.fragment.FansFragment
import cn.syvefen.android.component.chat.ixderia.fragment.FocusFragment
import cn.syvefen.android.component.chat.ixderia.fragment.FriendsFragment
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.facade.template.IInjectable
import density.DensityUtils
import app.image2.loadImage

@StatusBar(show = false)
@Router(path = "/chat/gamePartners")
class GamePartnersActivity : BaseKotlinActivity(), IInjectable {

    /**
     * Bound to the already inflated content view in initView. Every view access must come after
     * that bind.
     */
    private lateinit var mBinding: CSgActivityGamePartnersTablistBinding

    @Inject
    private var initialTab: Int = 0

    /**
     * Order must match createFragment's positions. Its size also sets the page count.
     */
    private val tabTitles = arrayOf("好友", "关注", "粉丝")

    override fun getLayoutId() = R.layout.c_sg_activity_game_partners_tablist

    override fun initView() {
        // Passing 0 for both animations turns off the window transition.
        overridePendingTransition(0, 0)

        // Must come before setCurrentItem so that initialTab already holds the intent value.
        SoulRouter.inject(this)
        // Expects the activity layout to be the first child of the system content container.
        mBinding = CSgActivityGamePartnersTablistBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        // 返回按钮下移到状态栏之下
        val params = mBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 72 px status bar at density 3 gives 72 + 21 = 93 px.
        params.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f)
        mBinding.ivBack.layoutParams = params

        mBinding.ivBackground.loadImage("https://img.app.example/app-source-prod/app-26/149/bg_normal.png")

        // 设置 ViewPager2 适配器
        mBinding.viewPager.adapter = TabPagerAdapter(this)
        // The false argument jumps straight to the page without a scroll animation.
        mBinding.viewPager.setCurrentItem(initialTab, false)

        // 设置 TabLayout 与 ViewPager2 的联动
        RingTabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            RingTabLayoutMediator.TabConfigurationStrategy { tab: RingTabLayout.Tab, position: Int -> tab.setText(tabTitles[position]) }).attach()

        // Closes this screen only. The paged fragments go with it.
        mBinding.ivBack.setOnClickListener { finish() }
    }

    /**
     * ViewPager2 适配器，用于管理 Tab 内容
     */
    private inner class TabPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Tied to tabTitles so the mediator's tabTitles[position] lookup stays in range.
         */
        override fun getItemCount(): Int = tabTitles.size
        override fun createFragment(position: Int): Fragment {
            // 0, 1 and 2 follow the title order. Any other position gets an empty Fragment.
            return when (position) {
                0 -> FriendsFragment()
                1 -> FocusFragment()
                2 -> FansFragment()
                else -> Fragment()
            }
        }
    }

    override fun `autoSynthetic$FieldInjectSoulComponent`() {
        // Without an intent, initialTab keeps its default of 0. A missing "tab" extra also leaves
        // the current value.
        val intent = intent ?: return
        initialTab = intent.getIntExtra("tab", initialTab)
    }

}
