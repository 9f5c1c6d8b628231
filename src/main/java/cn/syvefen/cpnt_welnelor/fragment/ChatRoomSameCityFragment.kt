/*
 * Shows a paged list of chat rooms in the user's own city, fetched through SameCityViewModel once
 * a province and city are known. On the first resume it uses the cached location or starts a
 * location fix, then calls requestRooms with a load type (1 initial, 2 or 3 refresh, 4 next page).
 * requestRooms stores that type in loadState, and onRoomsLoaded reads it when cityRoomLive
 * delivers a result, to replace the list, append a page, or end or fail load-more. Without
 * location permission it shows a settings prompt instead. A successful fix also looks up a tab
 * name for the activity-scoped ChatRoomListViewModel.
 */
package cn.syvefen.cpnt_welnelor.fragment

import app.analytics.ChatRoomAnalytics
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.mvvm.SameCityViewModel
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import java.util.LinkedHashMap
import app.nearby.RoomRequests
import app.permission.request.LocationPermission
import app.util2.AppSettingsOpener
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.GsonUtils2

class ChatRoomSameCityFragment : BaseWelneLorFragment<SameCityViewModel>() {

    /** 初始化时是否已有定位权限 */
    private var hadLocationPermission = false
    /** 是否在初始化之后才获得定位权限（决定加载类型） */
    private var locationRequested = false
    /** 当前城市标签名称（用于埋点） */
    private var cityTabName = "同城"

    /**
     * Used as the adapter's empty view when location permission is missing, and its button opens
     * the app settings. The top margin is a sixth of the screen height, so a 2400 px screen gives
     * 400 px.
     */
    private val noLocationView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            val hight = DisplayUtils.getScreenHeight() / 6
            emptyMarginTop = hight
            emptyDesc = getString(R.string.c_vp_need_location_tip)
            emptyImage = R.drawable.img_empty_chat
            emptyActionText = "去设置"
            btnAction?.setBackgroundResource(R.drawable.bg_btn_yes_1)
            btnAction?.setTextColor(resources.getColor(R.color.color_s_00))
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(v: View) {
                    openAppSettings()
                }
            }
        }
    }


    /** 无同城派对时的空视图 */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            val hight = DisplayUtils.getScreenHeight() / 6
            emptyMarginTop = hight
            emptyDesc = "没有找到和你同城的派对"
            emptyImage = R.drawable.img_empty_chat
        }
    }


    /**
     * Hidden whenever rooms are shown. On an empty first page, updateEmptyState shows or hides it
     * depending on the party variant flag.
     */
    private var createRoomLayout: ConstraintLayout? = null
    private var createRoomView: TextView? = null

    /**
     * Resolved through the router and may be null, so every use goes through ?. and a missing
     * service means no fix and no load.
     */
    private val locationService: ILocationService? by lazy {
        SoulRouter.instance().service(ILocationService::class.java)
    }

    private var viewModel2: ChatRoomListViewModel? = null

    /**
     * Filled from the cached location or from a fresh fix. Only province and city reach the room
     * request and the scene code, while district goes only to the tag lookup and analytics.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null

    /** 房间列表刷新结果回调 */
    fun interface OnChatRoomListChangedListener {
        fun onChatRoomListChanged(room: ChatRoom?)
    }

    private var listener: OnChatRoomListChangedListener? = null

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_voice_party_city_item

    /**
     * Counts every item in the adapter, including pages appended by load-more.
     */
    val dataCount: Int
        get() = chatRoomAdapter.data.size

    override fun onRefreshData() {
        super.onRefreshData()
        // Pull-to-refresh is load type 2, which restarts paging from the first page.
        if (hasLocationPermission()) {
            requestRooms(2)
        } else {
            // 无定位权限时，直接收起刷新态
            LightExecutor.runOnMainDelayed(200L) { stopRefresh() }
        }
    }

    private fun hasLocationPermission(): Boolean {
        return Permissions.areAllGranted(activity, LocationPermission.PERMISSIONS)
    }

    override fun initView() {
        super.initView()
        // Snapshot taken at view setup. onResume compares against it to notice a permission
        // granted after this point.
        hadLocationPermission = hasLocationPermission()


        createRoomLayout = mRootView.findViewById(R.id.ctl_create_room)
        createRoomView = mRootView.findViewById(R.id.tv_create_room)
        // The !! is evaluated only when createRoomView was found, because the whole call is
        // skipped through ?. when it is null.
        createRoomView?.setOnClickListener(DebouncedClickListener(createRoomView!!, 500L))
        initViewModel()
    }


    /**
     * 防抖点击，间隔内的重复点击不再打开创建房间页
     */
    private class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
    ) : View.OnClickListener {
        /**
         * The timestamp is stored on the view and rewritten on every click, even a suppressed one.
         * So clicks at t, t+300 and t+700 open the page at most once: the third click is only 400
         * ms after the second.
         */
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() >= interval) {
                SoulRouter.instance().build("/im/createChatRoomActivity").navigate()
            }
            view.setLastClickTime(now)
        }
    }

    fun setOnChatRoomListChangedListener(listener: OnChatRoomListChangedListener?) {
        this.listener = listener
    }

    override fun createViewModel(): SameCityViewModel =
        ViewModelProvider(this).get(SameCityViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to the fragment's lifecycle, and every result goes to
        // onRoomsLoaded.
        viewModel?.cityRoomLive?.observe(this) { room ->
            onRoomsLoaded(room)
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so keywordData is shared with other fragments of the same
        // activity. It stays null if the fragment has no activity yet.
        viewModel2 = activity?.let { ViewModelProvider(it).get(ChatRoomListViewModel::class.java) }
    }

    /**
     * loadState 1 to 3 means a first-page result and 4 means a next-page result. Any other value
     * only updates extraTag when a result arrives.
     */
    private fun onRoomsLoaded(room: ChatRoom?) {
        // Listeners hear about first-page results only, including a null one.
        if (loadState in 1 until 4) {
            // 初始加载或刷新的结果通知外部监听
            listener?.onChatRoomListChanged(room)
        }
        // On a null first page the list is cleared and the empty view shown. On a null next page
        // pageIndex is rolled back, so the next load-more asks for the same page again.
        if (room == null) {
            if (loadState in 1 until 4) {
                if (loadState == 1) {
                    hideLoading()
                }
                updateEmptyState()
                chatRoomAdapter.setList(null)
                chatRoomAdapter.setEmptyView(emptyView)
                return
            } else if (loadState == 4) {
                pageIndex--
                chatRoomAdapter.loadMoreModule.loadMoreFail()
                return
            }
            return
        }
        // The cursor is saved before the list is checked, so the next page continues from it even
        // if this page is empty. A null result leaves the old cursor in place.
        extraTag = room.pageCursor
        if (!CollectionUtils2.isEmpty(room.roomList)) {
            if (loadState in 1 until 4) {
                if (loadState == 1) {
                    hideLoading()
                }
                createRoomLayout?.ensureGone()
                // Turns off the adapter's empty view so one set by an earlier empty result does
                // not linger.
                chatRoomAdapter.isUseEmpty = false
                chatRoomAdapter.setList(room.roomList)
            } else if (loadState == 4) {
                appendData(room.roomList)
                chatRoomAdapter.loadMoreModule.loadMoreComplete()
            }
        } else if (loadState == 4) {
            chatRoomAdapter.loadMoreModule.loadMoreEnd()
        } else if (loadState in 1 until 4) {
            if (loadState == 1) {
                hideLoading()
            }
            updateEmptyState()
            chatRoomAdapter.setList(null)
            chatRoomAdapter.setEmptyView(emptyView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates to this listener and drops the LiveData fields. Once viewModel is
        // null, later loadCityRooms calls are skipped through ?.
        locationService?.stopLocation(locationListener)
        viewModel?.apply {
            countLiveData = null
            cityRoomLive = null
        }
        viewModel = null
    }

    /**
     * 首次可见时定位并加载列表，并延迟检查定位权限；
     * 之后若初始化时无权限而现在已有权限，则重新定位加载。
     */
    override fun onResume() {
        super.onResume()
        // loadEnabled is cleared on the first resume, so locating and the delayed permission check
        // run only once.
        if (!loadEnabled) {
            // hadLocationPermission is updated here once permission is granted later, so this
            // branch locates again only on the first resume after the grant.
            if (!hadLocationPermission && hasLocationPermission()) {
                // 初始化时无定位权限，现在已获得
                hadLocationPermission = true
                // Makes reloadByPermission use type 3, which reloads without the full-screen
                // loading shown by type 1.
                locationRequested = true
                locateIfPermitted()
            }
            return
        }
        loadEnabled = false
        locateIfPermitted()
        // 延迟检查定位权限，无权限时弹出提示
        LightExecutor.runOnMainDelayed(200L) { checkLocationOnResume() }
    }

    /**
     * Runs 200 ms after the first resume. It calls showLocationDialog only if permission is still
     * missing.
     */
    private fun checkLocationOnResume() {
        if (!hasLocationPermission()) {
            showLocationDialog()
        }
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        // requestRooms increments pageIndex for type 4 before sending the request.
        requestRooms(4)
    }

    private val locationListener: LocationListener = object : LocationListener() {
        // On a successful fix it stores the address, starts the tag lookup and loads rooms. On
        // failure nothing changes, and the success flag is returned to the location service.
        override fun onLocated(resultCode: Int, location: LocationData): Boolean {
        if (location.isSuccess) {
            province = location.province
            city = location.city
            district = location.districtName
            // Missing address parts are sent to the tag request as empty strings.
            fetchRoomTypeName(province ?: "", city ?: "", district ?: "")
            reloadByPermission()
        }
        return location.isSuccess
        }
    }

    private fun fetchRoomTypeName(province: String, city: String, district: String) {
        RoomRequests.loadRoomClassifyTags(
            true, 1, province, city, district,
            object : SimpleHttpCallback<RoomTypeModel?>() {
                override fun onNext(roomTypeModel: RoomTypeModel?) {
                    // Writes the returned local tab name, or an empty string when the model or the
                    // name is null. Errors go only to the base callback.
                    viewModel2?.keywordData?.value = roomTypeModel?.localTabName ?: ""
                }

                override fun onError(code: Int, errorMessage: String?) {
                    super.onError(code, errorMessage)
                }
            }
        )
    }

    private fun stopRefresh() {
        refreshLayout?.isRefreshing = false
    }

    private fun openAppSettings() {
        try {
            // Any exception from opening settings is caught, so the button or dialog then does
            // nothing.
            AppSettingsOpener.open(AppHolder.getContext())
        } catch (e: Exception) {
        }
    }

    companion object Factory {
        fun create(): ChatRoomSameCityFragment =
            ChatRoomSameCityFragment().apply {
                arguments = Bundle().apply {
                    putInt("room_classify_code", 21)
                    putInt("display_model", 4)
                }
            }
    }

    private fun locateIfPermitted() {
        // A cached location is used only when both its city and province are non-empty. Otherwise
        // a fix is started and loading waits for onLocated.
        if (hasLocationPermission()) {
            val lastLocation = locationService?.lastLocation
            if (TextUtils.isEmpty(lastLocation?.city) || TextUtils.isEmpty(lastLocation?.province)) {
                locationService?.startLocation(locationListener)
            } else {
                province = lastLocation?.province
                city = lastLocation?.city
                district = lastLocation?.districtName
                reloadByPermission()
            }
        } else {
            // Without permission no request is made, and the settings prompt becomes the empty
            // view.
            chatRoomAdapter.setEmptyView(noLocationView)
            updateEmptyState()
        }
    }

    /** 获得定位后按场景请求房间列表 */
    private fun reloadByPermission() {
        // locationRequested is set only in onResume after a late grant. Once it is true, every
        // later location-driven reload uses type 3.
        if (locationRequested) {
            requestRooms(3)
        } else {
            requestRooms(1)
        }
    }

    private fun updateEmptyState() {
        // Decides whether the create-room entry appears beside an empty list.
        if (WelneLorConfig.isPartyVariantEnabled()) {
            createRoomLayout?.ensureGone()
        } else {
            createRoomLayout?.ensureVisible()
        }
    }

    /**
     * 统一的数据加载入口
     * @param type 1 初始，2/3 下刷，4 上滑
     * SameCity 使用 extraTag 作为 pageCursor
     */
    private fun requestRooms(type: Int) {
        // loadState must be set before the request, because onRoomsLoaded reads it to interpret
        // the answer.
        loadState = type
        when (type) {
            1 -> { // 初始
                resetPaging()
                showLoading()
            }
            2,
            3 -> { // 下刷
                resetPaging()
            }
            4 -> { // 上滑
                pageIndex++
            }
        }
        if (isAdded) {
            // Sends only province and city, the extraTag cursor, pageIndex and a page size of 30.
            // The request is skipped when the fragment is not added.
            viewModel?.loadCityRooms(province, city, extraTag, pageIndex, 30)
        }
    }

    private fun showLocationDialog() {
        // The prompt shows only while the stored show_location_dialog flag is false. The flag is
        // written right afterwards, so later resumes skip it.
        if (!SKV.single().getBoolean("show_location_dialog", false)) {
            activity?.let { act ->
                val config = RingDialog.AttributeConfig().apply {
                    type = RingDialogType.P34
                    title = getString(R.string.c_vp_need_location_tip)
                    cancelText = "知道了"
                    confirmText = "去设置"
                    cancelListener = { /* no-op */ }
                    confirmListener = { openAppSettings() }
                }
                RingDialog.newInstance(config).showDialog(act.supportFragmentManager)
            }
            SKV.single().putBoolean("show_location_dialog", true)
        }
    }

    override fun getSceneCode(): String? {
        // A LinkedHashMap keeps province before city in the JSON.
        val map = LinkedHashMap<String, String?>()
        map["province"] = province
        map["city"] = city
        return GsonUtils2.toJson(map)
    }

    /** 设置 TAB 名称，用于埋点 */
    fun setCityTabName(name: String?) {
        cityTabName = name ?: "同城"
    }

    override fun onRoomClick(bean: RoomModel, position: Int) {
        super.onRoomClick(bean, position)
        var contentType = "0"
        // A null cornerMark counts as not hot, so hot is 1 only when isHot is true and 0
        // otherwise.
        val isHot = (bean.cornerMark?.isHot ?: false) == true
        val hot = isHot.select(1, 0)
        ChatRoomAnalytics.trackRoomEnterClick(
            bean.id,
            roomClassifyCode,
            3,
            2,
            bean.classifyName,
            contentType,
            hot
        )
        // Joins the address with dashes, and a null part appears as the text null in the string.
        val cityParam = "$province-$city-$district"
        contentType = "1"
        // A second event for the same click, with contentType changed to 1 and the tab name from
        // setCityTabName.
        ChatRoomAnalytics.trackSameCityTabJoinClick(
            bean.id, bean.topic,
            cityParam,
            contentType,
            cityTabName
        )
    }
}
