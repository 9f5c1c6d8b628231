/*
 * Shows party-room categories as a tab strip with one swipeable page per category inside a host
 * fragment. initView stores the host, the tab container and the ViewPager2. The first onResume
 * fetches the category list. A successful, empty or failed response all end in applyTabs, which
 * fills the tab strip, builds the page adapter, registers the page callback and links tabs to
 * pages. Later resumes reload the current page or refetch the list once the stored request time is
 * more than three minutes old. Feature tags live in the companion so FeatureTagSubscriber can fill
 * them, and onDestroy clears them along with the views and the global AppStore.cache.
 */
package cn.syvefen.cpnt_welnelor.service

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.party.api.AlleTorRequests
import app.nearby.RoomRequests
import app.room.enter.ValueHolder
import app.eventbus.EventBusHelper
import app.store.AppStore

import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.view.MTabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.service.ChatRoomCell
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.WelneLorPagerAdapter
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import cn.syvefen.cpnt_welnelor.fragment.WelneLorItemFragment
import cn.cynevel.android.component.annotation.Router

import com.google.android.material.tabs.TabLayout.Tab
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.im3.CollectionUtils
import density.DensityUtils

@Router(path = "/service/chatRoomCell")
class ChatRoomCellImpl : ChatRoomCell {
    /**
     * Taken from the host in initView and set to null in onDestroy; used for inflating views and
     * reading colours, so both quietly do nothing while it is null.
     */
    private var context: Context? = null
    private var inflater: LayoutInflater? = null
    /**
     * 当前页面的Fragment
     */
    private var parentFragment: Fragment? = null
    private var tabContainer: ViewGroup? = null
    private var viewPager2: ViewPager2? = null
    private var mCustomTabLayout: MTabLayout? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Tab order here must match the page order, because the page callback and updateTabStyle index
     * it by position; the adapter receives a copy of it in initViewPager2.
     */
    private val tabList = mutableListOf<RoomTypeBean>()
    /**
     * Starts at 0 and is kept across applyTabs calls, so a reloaded list can reselect the same
     * category by id.
     */
    private var mSelectedRoomId: Int = 0
    private var vpAdapter: WelneLorPagerAdapter? = null
    /**
     * A single instance, so initViewPager2 can unregister it before registering it and never add
     * it twice.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 判断是否是全部标签置顶还是单独标签置顶
            if (!isScrollAllTabToTop) {
                scrollCurrentFragmentToTop()
            }
            // 切换模拟滑动选中的roomId
            mSelectedRoomId = tabList[position].id
            // 同步selectType
            if (AppStore.cache.indexOfKey(mSelectedRoomId) < 0) {
                AppStore.cache.put(mSelectedRoomId, AppStore.TYPE_PRIMARY)
            }
            // Cached so that scrollRoom can reach the visible page without looking it up again.
            mCurrentFragment = findCurrentFragment()
            reportTabClick("$mSelectedRoomId")
            reportTabExposure("$mSelectedRoomId")
        }
    }
    private var isScrollAllTabToTop = false
    /**
     * True only when the last list came from a non-empty server response; onResume uses it to
     * choose between reloading the page and refetching the list.
     */
    private var mHasServerTabs = false
    private var mCurrentFragment: WelneLorItemFragment? = null

    companion object {
        /**
         * Shared by every instance. FeatureTagSubscriber writes it, and getRoomTypeList skips
         * requestTabs while it holds items.
         */
        private var cachedFeatureTags: ArrayList<FeatureTagModel>? = null

        private var cachedTagCount = 0

        fun setFeatureTags(tags: ArrayList<FeatureTagModel>?) {
            cachedFeatureTags = tags
        }

        fun getFeatureTags(): ArrayList<FeatureTagModel>? = cachedFeatureTags

        fun setCachedTagCount(count: Int) {
            cachedTagCount = count
        }

        fun getCachedTagCount(): Int = cachedTagCount
    }

    override fun init(context: Context) {
    }

    override fun initView(
        host: Fragment?,
        tabContainer: ViewGroup?,
        viewPager2: ViewPager2?,
    ) {
        context = host?.context
        parentFragment = host
        this.tabContainer = tabContainer
        this.viewPager2 = viewPager2
        this.viewPager2?.run {
            // 设置预加载
            offscreenPageLimit = 2
        }
        // The inflater is created only when all three views are present; without it
        // createTabLayout and configureTabView inflate nothing.
        if (host != null && tabContainer != null && viewPager2 != null) {
            inflater = LayoutInflater.from(context)
        }
    }

    override fun onDestroy() {
        tabList.clear()
        // AppStore.cache is global, so this drops the stored type for every room id, not only this
        // screen's.
        AppStore.cache.clear()
        if (cachedFeatureTags != null) {
            // Clears the list in place, so any reference obtained earlier through getFeatureTags
            // is emptied too.
            cachedFeatureTags!!.clear()
            cachedFeatureTags = null
        }
        mHasServerTabs = false
        // Makes the next onResume after reuse fetch the list again instead of waiting for the
        // three-minute check.
        firstGotRoomList = true
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager2?.adapter = null
        viewPager2?.removeAllViews()
        viewPager2 = null
        vpAdapter = null
        context = null
        parentFragment = null
        tabContainer?.removeAllViews()
        tabContainer = null
        parentFragment = null
    }

    override fun onResume() {
        // Does nothing before initView or after onDestroy.
        if (parentFragment == null || tabContainer == null || viewPager2 == null) {
            return
        }
        if(firstGotRoomList){
            firstGotRoomList = false
            getRoomTypeList()
        }else{
            // A stored value of 0 (nothing saved yet) never triggers a refresh. Example: stamp
            // 1,000,000 and now 1,200,001 give a gap of 200,001 ms, which is more than 180,000, so
            // a refresh runs.
            val stamp = SKV.single().getLong("chat_room_list_request_time", 0L)
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - stamp > 3 * 60 * 1000 && stamp > 0L) {
                // Server tabs only need the current page reloaded; default tabs mean the list
                // fetch failed or came back empty, so it is retried.
                if(mHasServerTabs){
                    refreshCurrentTab()
                }else{
                    getRoomTypeList()
                }
            }
        }
    }

    override fun onPause() {
    }

    override fun scrollAllTabToTop(scrollAllTabToTop: Boolean) {
        isScrollAllTabToTop = scrollAllTabToTop
    }

    override fun scrollRoom(position: Int) {
        // Position 0 returns without scrolling.
        if (position == 0) {
            return
        }
        // Before any page change has happened there is no cached fragment, so it is looked up
        // here.
        if (mCurrentFragment == null) {
            mCurrentFragment = findCurrentFragment()
        }
        mCurrentFragment?.scrollToPosition(position)
    }

    override fun onRefreshTab() {
        refreshCurrentTab()
    }

    override fun scrollToTop() {
        scrollCurrentFragmentToTop()
    }

    private fun requestTabs() {
        // The result goes to FeatureTagSubscriber, and the subscription is disposed according to
        // parentFragment's lifecycle.
        AlleTorRequests.requestClassifyPlayType()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentFragment)))
            .subscribe(FeatureTagSubscriber())
    }

    /** 是否第一次获取房间列表 */
    private var firstGotRoomList = true

    @SuppressLint("NotifyDataSetChanged")
    private fun applyTabs(list: List<RoomTypeBean>) {
        tabList.clear()
        tabList.addAll(list)
        // tabList must be filled first, because createTabLayout returns null for an empty list; in
        // that case the apply block is skipped but the adapter is still installed.
        mCustomTabLayout = createTabLayout()
        initViewPager2()
        mCustomTabLayout?.apply {
            addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    // Posts the selected tab's room id on the event bus on every selection.
                    EventBusHelper.post(ValueHolder(tabList[tab.position].id))
                    updateTabStyle(tab, true)
                }
                override fun onTabUnselected(tab: Tab) {
                    updateTabStyle(tab, false)
                }
                override fun onTabReselected(tab: Tab) {}
            })
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(this, viewPager2!!) {
                tab, position -> configureTabView(tab, position)
            }
            tabLayoutMediator?.attach()
            // 刷新后尝试定位到上次选中的 id 的页面
            for (i in tabList.indices) {
                if (tabList[i].id == mSelectedRoomId) {
                    viewPager2?.setCurrentItem(i)
                    break
                }
            }
            viewPager2?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 刷新当前 Tab
     */
    private fun refreshCurrentTab() {
        // Finds the child fragment tagged "f" plus the adapter's item id for the current page,
        // with 0 if currentItem is null; a page that has not been created yet is skipped.
        vpAdapter?.let {
            (parentFragment?.childFragmentManager?.findFragmentByTag("f" +
                    it.getItemId(viewPager2?.currentItem?:0))
                    as? WelneLorItemFragment)?.reloadWithScroll(true)
        }
    }

    private fun scrollCurrentFragmentToTop() {
        vpAdapter?.let {
            (parentFragment?.childFragmentManager?.findFragmentByTag("f" +
                    it.getItemId(viewPager2?.currentItem ?: 0))
                    as? WelneLorItemFragment)?.scrollToTop()
        }
    }

    /** 上报 tab 点击事件 */
    private fun reportTabClick(tabId: String) {
        val params = mutableMapOf<String, Any>()
        params["TabId"] = tabId
        // Both events send the room id as a string under the "TabId" key.
        RingAnalyticsV2.getInstance().onEvent("clk", "PlanetMain_FuncDrawerGroupPartyTabClk", params)
    }

    /** 上报 tab 曝光事件 */
    private fun reportTabExposure(tabId: String) {
        val params = mutableMapOf<String, Any>()
        params["TabId"] = tabId
        RingAnalyticsV2.getInstance().onEvent("exp", "PlanetMain_FuncDrawerGroupPartyTab",params)
    }

    /** 更新 tab 样式：选中/未选中 */
    private fun updateTabStyle(tab: Tab?, isSelected: Boolean) {
        // Tabs without a custom view are left unstyled.
        if (tab?.customView == null) return
        val customView = tab.customView
        val tvTag = customView?.findViewById<TextView>(R.id.tv_tag)
        val params = tvTag?.layoutParams as FrameLayout.LayoutParams

        // Only the selected tab with id 11 swaps its text for a drawable at 57×13 dp; every other
        // case shows the category name.
        if (tabList[tab.position].id == 11 && isSelected) {
            // 选中今日 HOT时，尺寸变成57*13
            tvTag?.text = ""
            tvTag?.setBackgroundResource(R.drawable.c_vp_ic_tn_hot)
            params.width = DensityUtils.dp2px(57f)
            params.height = DensityUtils.dp2px(13f)
        } else {
            if (isSelected) {
                val color = context?.resources?.getColor(R.color.color_25D4D0) ?: 0
                tvTag?.setTextColor(color)
            } else {
                val color = context?.resources?.getColor(R.color.color_888888) ?: 0
                tvTag?.setTextColor(color)
            }
            // 恢复 tab 文本颜色与分类名称显示，清除背景与尺寸
            val colorStateList = context?.resources?.getColorStateList(R.color.selector_chat_page_classify)
            // This colour state list is applied after the plain colour above, so it sets the final
            // text colour.
            tvTag?.setTextColor(colorStateList)
            tvTag?.text = tabList[tab.position].classifyName
            tvTag?.setBackgroundResource(0)
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which undoes the fixed size from the
            // id-11 branch.
            params.width = -2
            params.height = -2
        }
        tvTag?.layoutParams = params
    }

    /** 查找当前可见的 Fragment */
    private fun findCurrentFragment(): WelneLorItemFragment? {
        // Same tag lookup as refreshCurrentTab; returns null until the adapter exists or the page
        // is created.
        return vpAdapter?.let {
            (parentFragment?.childFragmentManager?.findFragmentByTag("f" +
                    it.getItemId(viewPager2?.currentItem ?: 0))
                    as? WelneLorItemFragment)
        }
    }

    /**
     * Fallback categories used when the server gives no list; id 11 comes first, matching the
     * special styling in updateTabStyle.
     */
    private val defaultTabsJson = "[{\"id\":11,\"classifyName\":\"今日HOT\",\"underAgeShow\":true},\n" +
            "{\"id\":0,\"classifyName\":\"全部派对\",\"underAgeShow\":true},\n" +
            "{\"id\":10,\"classifyName\":\"兴趣交流\",\"underAgeShow\":true},\n" +
            "{\"id\":6,\"classifyName\":\"趣味辩论\",\"underAgeShow\":true},\n" +
            "{\"id\":5,\"classifyName\":\"情感故事\",\"underAgeShow\":true},\n" +
            "{\"id\":1,\"classifyName\":\"唱歌听歌\",\"underAgeShow\":true},\n" +
            "{\"id\":4,\"classifyName\":\"闲聊唠嗑\",\"underAgeShow\":true},\n" +
            "{\"id\":2,\"classifyName\":\"心动速配\",\"underAgeShow\":false}]"

    /** 构建默认 TAB 数据模型 */
    private fun buildDefaultTabModel(): RoomTypeModel {
        val model = RoomTypeModel()
        val list = GsonTool.jsonToArrayEntity(defaultTabsJson, RoomTypeBean::class.java)
        model.res = list
        return model
    }

    /**
     * 拉取房间分类列表
     */
    private fun getRoomTypeList(flag: Int = 0) {
        RoomRequests
            .loadRoomClassifyTags(true,flag,"","","",
                object : SimpleHttpCallback<RoomTypeModel>() {
                    override fun onNext(t: RoomTypeModel?) {
                        // A null or empty response falls back to the defaults and marks the tabs
                        // as not from the server.
                        if(t == null || CollectionUtils.isEmpty(t.res)){
                            applyTabs(buildDefaultTabModel().res)
                            mHasServerTabs = false
                        }else{
                            applyTabs(t.res)
                            // Feature tags are requested only when the list contains id 12 and the
                            // companion cache is null or empty.
                            if(t.res.any { it.id == 12 } && ((getFeatureTags() == null) || getFeatureTags()!!.isEmpty())){
                                requestTabs()
                            }
                            mHasServerTabs = true
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        super.onError(code, message)
                        // A failed request also shows the defaults, so the screen always ends up
                        // with tabs.
                        applyTabs(buildDefaultTabModel().res)
                        mHasServerTabs = false
                    }
                })
    }

    /** 创建外部自定义的TabLayout */
    private fun createTabLayout(): MTabLayout? {
        // Returns null when there is no context or no tabs; otherwise it replaces whatever the
        // container held with a newly inflated MTabLayout.
        context ?: return null
        if(CollectionUtils.isEmpty(tabList)){
            return null
        }
        mCustomTabLayout = inflater?.inflate(
            R.layout.c_vp_layout_planet_welnelor_tablayout,
            null,
        ) as MTabLayout
        tabContainer?.run {
            removeAllViews()
            addView(mCustomTabLayout)
        }
        return mCustomTabLayout
    }

    /** 配置TabLayout的子项View */
    private fun configureTabView(tab: Tab, position: Int) {
        // Reuses an existing custom view and inflates one only when the tab has none.
        tab.customView
            ?: inflater?.inflate(R.layout.c_vp_item_chat_room_classfiy, null)
                .let { tab.customView = it }
        val tvTag = tab.customView?.findViewById<TextView>(R.id.tv_tag)
        tvTag?.text = tabList[position].classifyName
    }

    /** 初始化ViewPager2对CustomTabLayout的适配 */
    private fun initViewPager2() {
        parentFragment ?: return
        // The adapter gets a snapshot of tabList, so later edits to tabList reach it only through
        // the next applyTabs.
        vpAdapter = WelneLorPagerAdapter(
            parentFragment!!,
            tabList.toMutableList(),
            1,
        )
        viewPager2?.adapter = vpAdapter
        viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager2?.registerOnPageChangeCallback(pageChangeCallback)
    }
}
