/*
 * Hosts two tabs of digital-human lists in a ViewPager2 and can lay a one-time guide overlay over
 * the whole window. initView wires up the pager and tab titles, a throttled back button and the
 * analytics page start. It then posts showGuide to the root view's queue, so the guide is handled
 * after the current initialisation. Whether the guide has been shown is kept in shared prefs under
 * a flag that is written as soon as the overlay is added. guideView holds the overlay so that both
 * showGuide and onDestroy can detach it.
 */
package cn.syvefen.westworld

import android.content.Intent
import android.view.ViewGroup
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.component.chat.databinding.CCtActAiListBinding
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.LogHolder
import com.bumptech.glide.Glide
import app.util2.SharedPrefs

@StatusBar(show = false, dark = false)
@Router(path = "/chat/westWorldAiList")
class AiListActivity : BaseBindingActivity<CCtActAiListBinding>() {
    /**
     * Kept between calls so the same overlay instance is reused and can be detached later; it is
     * null once removed.
     */
    private var guideView: AiGuideView? = null

    private fun showGuide() {
        // The flag is set the first time the overlay is added. Any later call, including one from
        // a repeated initView after onNewIntent, takes the else branch and removes an overlay that
        // is still attached.
        val hasShowGuide = SharedPrefs.getBooleanOr("ai_guide", false)
        LogHolder.logger.i("guide", "AiListActivity showGuide, hasShowGuide = $hasShowGuide ")
        if (!hasShowGuide) {
            if (guideView == null) {
                guideView = AiGuideView(this)
            }
            // Adding only when the view has no parent avoids adding it twice, which
            // ViewGroup.addView rejects; -1, -1 are MATCH_PARENT width and height, so the overlay
            // covers the window.
            if (guideView?.parent == null) {
                (window?.decorView as? ViewGroup)?.addView(guideView, -1, -1)
            }
            //写入SP，表示已经展示过新手引导
            SharedPrefs.putBoolean("ai_guide", true)
        } else {
            (guideView?.parent as? ViewGroup)?.removeView(guideView)
            guideView = null
        }
    }

    override fun initView() {
        Glide.with(this).load("https://img.cdn.example/app-source-prod/app-26/149/bg_ai_list_top.webp").into(binding.ivTopBg)
        Glide.with(this).load("https://img.cdn.example/app-source-prod/app-26/149/c_ct_img_ai_title.webp").into(binding.ivTitle)

        val tabs = arrayListOf(
            AiTabModel("DEFAULT", "全部"),
            AiTabModel("PLAYED", "玩过")
        )

        // Each tab's id reaches its fragment and is sent as that page's tabType; positions in tabs
        // also index the titles set by the mediator below.
        binding.viewPager.adapter = AiPagerAdapter(supportFragmentManager, lifecycle, tabs)
        // 禁用滑动切换
        binding.viewPager.isUserInputEnabled = false
        RingTabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setText(tabs[position].name)
        }.attach()
        val backView = binding.ivBack
        // Ignore clicks within 500 ms of the previous one
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Same 500 ms throttle as the guide view: the time is saved even when the tap is
            // rejected.
            if (currentTimeMillis - backView.getLastClickTime() >= 500L) {
                finish()
            }
            backView.setLastClickTime(currentTimeMillis)
        }
        // 首次进入、蒙层引导
        binding.root.post {
            showGuide()
        }
        RingAnalyticsV2.getInstance().onPageStart(AiListPageParams())
    }

    override fun onDestroy() {
        super.onDestroy()
        (guideView?.parent as? ViewGroup)?.removeView(guideView)
        guideView = null
    }

    /**
     * Re-runs the whole of initView, so the adapter, mediator, listeners and page-start event are
     * all set again for the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.initView()
    }

    /**
     * Analytics page descriptor with a fixed page id and no extra parameters; a new empty map is
     * returned on each call.
     */
    class AiListPageParams : IPageParams {
        override fun id(): String {
            return "MengHeLeYuan_WestWorldPage"
        }

        override fun params(): MutableMap<String?, Any?> {
            return mutableMapOf()
        }
    }
}
