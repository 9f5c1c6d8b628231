/*
 * Shows a row of room-classification tabs over a ViewPager2 and decides which tab opens first.
 * After the views are bound, the fragment watches location data in an activity-scoped ViewModel.
 * requestData then posts a cached location, starts a new location fix, or loads classifications
 * with no location. Every location post goes through onLocationChanged to requestRoomTypes, and
 * the response rebuilds the tabs in setupTabs. The roomTypes list is the same object the adapter
 * holds, so every tab or page position is an index into it.
 */
package cn.syvefen.cpnt_welnelor.fragment

import app.analytics.ChatRoomAnalytics
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.party.api.AlleTorRequests
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.view.MTabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.WelneLorPagerAdapter
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.lib.basic.mvp.BasePresenter
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.tabs.TabLayout
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.room.enter.ValueHolder
import app.eventbus.EventBusHelper
import app.nearby.RoomRequests
import app.permission.request.LocationPermission
import storage.SkvPrefs
import app.store.AppStore
import app.util2.DensityUtils2

class PagesFragment : LazyFragment<IPresenter>() {
    
    private var tabLayout: MTabLayout? = null
    private var viewPager: ViewPager2? = null
    private var pagerAdapter: WelneLorPagerAdapter? = null
    private var cityTabView: View? = null
    /**
     * Set the first time the id 21 tab becomes visible while the tabs scroll, so that exposure is
     * tracked at most once for this fragment instance.
     */
    private var watchTipShown = false
    /**
     * Starts from the "room_classify_code" argument and is overwritten on each page selection.
     * setupTabs uses it to pick the initial tab and refreshCurrentFragment uses it to pick the
     * page to reload.
     */
    private var classifyId = 0
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    // 聊天室列表ViewModel
    private var chatRoomViewModel: ChatRoomListViewModel? = null

    /**
     * The adapter receives this same list, so clearing and refilling it in setupTabs changes the
     * adapter's data without passing a new list.
     */
    private val roomTypes = ArrayList<RoomTypeBean>()
    /**
     * These rects and the point are reused on every scroll callback, so no new objects are created
     * per scroll event.
     */
    private val rect: Rect by lazy { Rect() }
    private val globalRect: Rect by lazy { Rect() }
    private val globalOffset: Point by lazy { Point() }
    /**
     * One-shot override: when it is non-empty, setupTabs matches the initial tab by name instead
     * of by classifyId, then resets it to "".
     */
    private var classifyNameFilter = ""

    // 位置服务
    private val locationService: ILocationService? by lazy {
        SoulRouter.instance().service(ILocationService::class.java)
    }

    // 位置文本，用于埋点
    private var locationText = ""

    /**
     * A failed fix posts null rather than nothing. onLocationChanged still runs with empty
     * strings, so the list loads without location. The return value reports whether the fix
     * succeeded.
     */
    private val locationListener = object : LocationListener() {
        override fun onLocated(resultCode: Int, location: LocationData): Boolean {
            if (location.isSuccess) {
                // 定位成功，更新 ViewModel
                chatRoomViewModel?.locationData?.postValue(location)
            } else {
                // 定位失败，传递 null
                chatRoomViewModel?.locationData?.postValue(null)
            }
            return location.isSuccess
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_frag_pg_room_list
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * If the key is missing, getInt yields 0.
     */
    override fun initData() {
        arguments?.apply {
            classifyId = getInt("room_classify_code")
        }
    }

    /**
     * setupViewPager runs first so the adapter exists before observation starts. If the shared
     * ViewModel already holds a location, LiveData delivers it once the view lifecycle starts, and
     * that triggers a load.
     */
    override fun initViewsAndEvents(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tl_classify)
        viewPager = rootView.findViewById(R.id.vp2_content)
        setupViewPager()
        observeLocation()
    }

    /**
     * Detaches the mediator, page callback and adapter, and clears both the shared AppStore.cache
     * and the companion-level tag cache. A recreated view therefore starts with empty caches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        roomTypes.clear()
        AppStore.cache.clear()
        cachedFeatureTags?.also {
            it.clear()
            cachedFeatureTags = null
        }
        tabMediator?.also {
            it.detach()
            tabMediator = null
        }
        pageChangeCallback?.also {
            viewPager?.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
        pagerAdapter?.clearCachedFragments()
        viewPager?.adapter = null
        viewPager?.removeAllViews()
        viewPager = null
        pagerAdapter = null
    }

    /**
     * Returns early only when both views are null, which is the case before initViewsAndEvents has
     * run.
     */
    override fun requestData() {
        // 这里重置 Tab 数据，并重新拉取列表
        if (tabLayout == null && viewPager == null) return
        tabLayout?.removeAllTabs()

        // 先检查定位权限
        if (hasLocationPermission()) {
            // 有缓存的位置则直接使用，否则开始定位
            val s = locationService?.lastLocation
            // A cached location is reused only when both city and province are non-empty;
            // otherwise a new fix is requested through locationListener.
            if (!TextUtils.isEmpty(s?.city) && !TextUtils.isEmpty(s?.province)){
                chatRoomViewModel?.locationData?.postValue(s)
            }else {
                locationService?.startLocation(locationListener)
            }
        } else {
            // 权限未授予，直接加载默认数据
            ChatRoomAnalytics.trackSameCityTabExposure("未获取地理位置", "2", "同城")
            // Uses the default empty location strings, so the classifications are requested
            // without a location.
            requestRoomTypes()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Announces the current classification each time the fragment becomes visible.
        if (isVisibleToUser) EventBusHelper.post(ValueHolder(classifyId))
    }

    // ---------- Setup Methods ----------

    private fun setupViewPager() {
        // indexOfKey below zero means the id has no entry yet, so a value already stored for a
        // visited classification is never overwritten with TYPE_PRIMARY.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                classifyId = roomTypes[position].id
                if (AppStore.cache.indexOfKey(classifyId) < 0) {
                    AppStore.cache.put(classifyId, AppStore.TYPE_PRIMARY)
                }
            }
        }

        // topRoomSource is read only when the key is present; a plain getInt would turn an absent
        // source into 0.
        pagerAdapter = WelneLorPagerAdapter(
            fragment = this,
            classifySet = roomTypes, // 直接传入数据列表
            placeTopRoomId = arguments?.getString("placeTopRoomId"),
            topRoomSource = arguments?.takeIf { it.containsKey("topRoomSource") }?.getInt("topRoomSource")
        )

        viewPager?.adapter = pagerAdapter
        // 设置缓存策略
        viewPager?.offscreenPageLimit = 2
        pageChangeCallback?.also {
            viewPager?.registerOnPageChangeCallback(it)
        }
    }

    /**
     * 观察位置数据
     */
    private fun observeLocation() {
        activity?.let {
            // Scoped to the activity, so other fragments in the same activity share this location
            // data. With no activity the ViewModel stays null and nothing is observed.
            chatRoomViewModel = ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
        }
        chatRoomViewModel?.locationData?.observe(viewLifecycleOwner) { locationData ->
            onLocationChanged(locationData)
        }
    }

    /**
     * 检查定位权限
     */
    private fun hasLocationPermission(): Boolean {
        return Permissions.areAllGranted(context, LocationPermission.PERMISSIONS)
    }

    /**
     * 处理位置变化
     */
    private fun onLocationChanged(location: LocationData?) {
        // Example: province "A", city "B" and a null district give "A-B-"; a null location gives
        // "--".
        val province = location?.province ?: ""
        val city = location?.city ?: ""
        val district = location?.districtName ?: ""
        this.locationText = "$province-$city-$district"
        requestRoomTypes(province, city, district)
    }

    /**
     * 请求分类标签信息
     */
    private fun requestFeatureTags() {
        AlleTorRequests.loadClassifyPlayType2()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(ClassifyCallback())
    }

    /**
     * 加载房间类型分类，带位置参数
     */
    private fun requestRoomTypes(
        province: String = "",
        city: String = "",
        district: String = ""
    ) {
        RoomRequests.loadRoomClassifyTags(
            true,
            1,
            province, city, district,
            object : SimpleHttpCallback<RoomTypeModel>() {
                override fun onNext(t: RoomTypeModel?) {
                    // 更新关键词总称
                    chatRoomViewModel?.keywordData?.value = t?.localTabName ?: ""
                    if (!t?.localTabName.isNullOrEmpty()) {
                        ChatRoomAnalytics.trackSameCityTabExposure(locationText, "1", t?.localTabName)
                    }
                    t?.res?.let { list ->
                        setupTabs(list)
                        // 分类中含 id 为 12 的类型时，判断是否需要请求分类标签信息
                        list.firstOrNull { it.id == 12 }?.also { _ ->
                            if (cachedFeatureTags.isNullOrEmpty()) {
                                requestFeatureTags()
                            }
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
            })
    }

    /**
     * Replaces roomTypes with the new list and rebuilds the tab wiring. Without a tab layout or
     * pager it logs and leaves everything unchanged.
     */
    private fun setupTabs(list: List<RoomTypeBean>) {
        val tabLayout = tabLayout
        val viewPager = viewPager
        if (tabLayout == null || viewPager == null){
            logError(this, "PagesFragment", "onLoadClassify exception, tlClassify or viewPager2 is null ,return ")
            return
        }
        roomTypes.clear()
        roomTypes.addAll(list)
        // Detaching the old mediator and clearing old listeners keeps repeated loads from stacking
        // duplicate callbacks.
        tabMediator?.detach()
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    val id = roomTypes[position].id
                    EventBusHelper.post(ValueHolder(id))
                    // Selecting the id 21 tab hides its tip, tracks the click and stores the pref
                    // flag, so configureTab keeps the tip hidden from then on.
                    if (id == 21) {
                        customView?.findViewById<View>(R.id.watch_tip).ensureGone()
                        ChatRoomAnalytics.trackSameCityTabClick(locationText, "2", roomTypes[position].classifyName)
                        SkvPrefs.putBoolean("city_red_dot_has_show", true)
                    }
                }
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // On attach, the mediator creates one tab per adapter item and calls configureTab for each
        // position.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }
        tabMediator?.attach()

        // 定位到筛选 Tab
        val currentItem =
            roomTypes.firstOrNull { if (classifyNameFilter.isNotEmpty()) it.classifyName == classifyNameFilter else it.id == classifyId }
        val position = roomTypes.indexOf(currentItem)
        viewPager.currentItem = position
        classifyNameFilter = ""
        viewPager.adapter?.notifyDataSetChanged()
        list.firstOrNull { it.id == 21 }?.let {
            // Registered only when the list contains id 21. getGlobalVisibleRect returns true once
            // any part of the stored tab view is on screen, and the first such scroll tracks the
            // exposure.
            tabLayout.setOnCustomScrollListener(object : MTabLayout.CustomScrollListener {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    cityTabView?.getGlobalVisibleRect(
                        globalRect, globalOffset)
                    if (cityTabView?.getGlobalVisibleRect(rect) == true && !watchTipShown) {
                        watchTipShown = true
                        ChatRoomAnalytics.trackSameCityTabExposure(locationText, "2", it.classifyName)
                        ToastPresenter.showDebug("可见")
                    }
                }
            })

        }
    }

    /**
     * A nested class with no access to the fragment instance, so it writes its result into the
     * companion field. A null error message is shown as an empty toast text.
     */
    private class ClassifyCallback : HttpSubscriber<ArrayList<FeatureTagModel>>() {

        override fun success(model: ArrayList<FeatureTagModel>?) {
            cachedFeatureTags = model
        }

        override fun error(code: Int, message: String?) {
            toast(message ?: "")
        }
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A custom view is inflated only once per tab, and later calls reuse it.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.c_vp_item_chat_room_classfiy)
        }
        val tv = tab.customView?.findViewById<TextView>(R.id.tv_tag)
        tv?.text = roomTypes[position].classifyName

        // Stores the id 21 tab view for the scroll visibility check. Its tip stays visible until
        // the pref flag has been written by a tab selection.
        if (roomTypes[position].id == 21) {
            cityTabView = tab.customView
            if (!SkvPrefs.getBoolean("city_red_dot_has_show", false)) {
                tab.customView?.findViewById<View>(R.id.watch_tip).ensureVisible()
            } else {
                tab.customView?.findViewById<View>(R.id.watch_tip).ensureGone()
            }
        }
    }

    /**
     * The selected id 11 tab drops its text and shows a fixed 57×13 dp background image. Every
     * other case restores wrap-content size, the classification name, no background and the
     * selector text colour.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.run {
            val tv = customView?.findViewById<TextView>(R.id.tv_tag)
            val lp = tv?.layoutParams as FrameLayout.LayoutParams
            if (roomTypes[position].id == 11 && selected) {
                tv?.text = ""
                lp.width = DensityUtils2.dpToPx(57f)
                lp.height = DensityUtils2.dpToPx(13f)
                tv?.setBackgroundResource(R.drawable.c_vp_ic_tn_hot)
                tv?.layoutParams = lp
            } else {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                tv?.layoutParams = lp
                tv?.setBackgroundResource(0)
                tv?.text = roomTypes[position].classifyName
                tv?.setTextColor(
                    resources.getColorStateList(
                        R.color.selector_chat_page_classify
                    )
                )

            }
        }

    }

    /**
     * Reloads only when classifyId is still in roomTypes. The page is looked up by the "f" plus
     * item-id tag that FragmentStateAdapter gives its fragments, and classification id 7 is
     * skipped.
     */
    fun refreshCurrentFragment() {
        val currentItem = roomTypes.firstOrNull { classifyId == it.id }
        if (currentItem != null && viewPager != null) {
            // 检查指定位置的Fragment实例
            val tag = "f" + pagerAdapter?.getItemId(viewPager!!.currentItem)
            val currentFragment = childFragmentManager.findFragmentByTag(tag)
            // 分类 id 不为 7 时执行刷新操作
            if (currentItem.id != 7 && currentFragment is WelneLorItemFragment) {
                currentFragment.reloadWithScroll(false)
            }
        }
    }

    fun setClassifyNameFilter(classifyNameFilter: String?) {
        // Null becomes "", which makes setupTabs fall back to matching by classifyId.
        this.classifyNameFilter = classifyNameFilter ?: ""
    }

    companion object {
        /**
         * @param classifyId 所属的房间分类
         * @param placeTopRoomId 定位的房间ID
         * @param topRoomSource 置顶房间来源
         */
        fun newInstance(
            classifyId: Int,
            placeTopRoomId: String? = null,
            topRoomSource: Int? = null
        ): PagesFragment {
            val fragment = PagesFragment()
            val bundle = Bundle()
            bundle.putInt("room_classify_code", classifyId)
            // 定位到指定房间
            if (!TextUtils.isEmpty(placeTopRoomId)) {
                bundle.putString("placeTopRoomId", placeTopRoomId)
            }
            // 房间分发来源
            if (topRoomSource != null) {
                bundle.putInt("topRoomSource", topRoomSource)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Shared by every instance of the fragment. ClassifyCallback fills it and onDestroyView
         * empties it.
         */
        var cachedFeatureTags: ArrayList<FeatureTagModel>? = null
    }
}
