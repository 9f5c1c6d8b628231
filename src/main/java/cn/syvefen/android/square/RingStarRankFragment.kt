package cn.syvefen.android.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.eventbus.EventBusHelper
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.VerticalTabSwitchEvent
import cn.syvefen.android.square.databinding.CSqSoulStarRankTablayoutBinding
import cn.syvefen.android.square.databinding.FragmentStarRankBinding
import cn.syvefen.android.square.post.api.PostApiService
import com.google.android.material.tabs.TabLayoutMediator
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The star rank page: loads the rank home, keeps it in [SquareStateHolder.rankHome] (the post
 * page's share card reads it there), and shows one tab per vertical ("main" first, as the server
 * orders them) in a ViewPager2. The tab whose code was set with [setCurrentCode] is opened; a
 * [VerticalTabSwitchEvent] switches to another one later.
 */
class RingStarRankFragment : Fragment() {

    private var binding: FragmentStarRankBinding? = null
    private var pagerAdapter: RingRankTabCategoryPagerAdapter? = null

    /** Code of the vertical to open; "" opens the first tab. */
    private var currentCode: String = ""

    fun setCurrentCode(code: String?) {
        currentCode = code.orEmpty()
        selectTab(currentCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentStarRankBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        loadRankHome()
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        binding = null
        pagerAdapter = null
        super.onDestroyView()
    }

    private fun loadRankHome() {
        PostApiService.getRankHome(object : SimpleHttpCallback<RankHomeBean>() {
            override fun onNext(rankHome: RankHomeBean?) {
                if (binding == null) return
                SquareStateHolder.rankHome = rankHome
                bindRankHome(rankHome)
            }
        })
    }

    private fun bindRankHome(rankHome: RankHomeBean?) {
        val b = binding ?: return
        val tabs = ArrayList<RankHomeBean.VerticalTab>(rankHome?.verticalTabs.orEmpty())
        val adapter = RingRankTabCategoryPagerAdapter(this, tabs)
        adapter.setRankHome(rankHome)
        pagerAdapter = adapter
        b.rankViewPager.adapter = adapter
        b.rankTime.text = rankHome?.rankTime.orEmpty()
        TabLayoutMediator(b.rankCategory, b.rankViewPager) { tab, position ->
            val tabBinding = CSqSoulStarRankTablayoutBinding.inflate(layoutInflater)
            tabBinding.soulRankTabName.text = tabs[position].name
            tab.customView = tabBinding.root
        }.attach()
        selectTab(currentCode)
    }

    /** Does nothing before the tabs are loaded or when no tab has this code. */
    private fun selectTab(code: String?) {
        val b = binding ?: return
        val tabs = pagerAdapter?.getTabCategories() ?: return
        if (code.isNullOrEmpty()) return
        val index = tabs.indexOfFirst { it.code == code }
        if (index >= 0) {
            b.rankViewPager.setCurrentItem(index, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerticalTabSwitch(event: VerticalTabSwitchEvent) {
        currentCode = event.verticalCode.orEmpty()
        selectTab(currentCode)
    }
}
