/*
 * Shows chat rooms in the user's province and city, loading them only once a location is known.
 * The first resume asks for location, either from the service's cached last location or by
 * starting updates through `locationListener`. Either path stores province, city and district,
 * then calls `reloadRooms`, which leads to `loadRoomList`. That call sets `loadState` and
 * `pageIndex`, then asks the view model for a page. The `cityRoomLive` observer reads the same
 * `loadState` to replace, empty or append the list. Without location permission, no request is
 * made; an empty view with a settings button is shown instead, plus a dialog that is shown at most
 * once.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_welnelor.mvvm.SameCityViewModel
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.widget.PowerBandView
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import app.analytics.ChatRoomAnalytics
import app.context.AppHolder
import app.permission.request.LocationPermission
import app.store.AppStore
import app.util2.AppSettingsOpener
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.GsonUtils2

class ChatRoomSameCitySecondFragment : BaseWelneLorFragment<SameCityViewModel>() {
    private var createRoomLayout: ConstraintLayout? = null
    private var createRoomView: TextView? = null
    /**
     * Province, city and district stay null until a location arrives; they feed the view-model
     * request, the scene code and the analytics string.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Captured in `initView` so that a later `onResume` can tell that permission was granted while
     * the user was away.
     */
    private var hasLocationPermission = false
    private var tabType = AppStore.TYPE_PRIMARY
    private var tabTag: String? = "同城"
    /**
     * Set only in `onResume` after a new grant and never cleared here, so every later
     * `reloadRooms` uses type 3 instead of type 1.
     */
    private var locationJustGranted = false
    /**
     * A failed fix leaves the stored location untouched and triggers no load; the return value
     * reports whether the fix succeeded.
     */
    private val locationListener = object : LocationListener() {
        override fun onLocated(resultCode: Int, location: LocationData): Boolean {
            if (location.isSuccess) {
                province = location.province
                city = location.city
                district = location.districtName
                reloadRooms()
            }
            return location.isSuccess
        }
    }
    private val powerBandModel by lazy {
        RingRoomPowerBandModel()
    }
    /**
     * Created with `requireContext`, so it must first be touched after attach; `initView` does
     * that when it installs it as the adapter header.
     */
    private val powerBandView by lazy {
        PowerBandView(requireContext())
    }
    /**
     * Clicks are ignored unless the fragment is resumed. An accepted tab index is cached under
     * `roomClassifyCode`, and the list is reloaded as type 3, which resets paging without the
     * loading indicator.
     */
    private val onTabClickListener by lazy {
        object : PowerBandView.OnTabClickListener {
            override fun onTabClick(index: Int) {
                if (!isResumed) {
                    return
                }
                tabType = index
                AppStore.cache.put(roomClassifyCode, index)
                loadRoomList(3)
            }
        }
    }
    /**
     * The top margin is one sixth of the screen height, for example 400 px on a 2400 px screen.
     */
    private val noLocationView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = DisplayUtils.getScreenHeight() / 6
            emptyDesc = getString(R.string.c_vp_need_location_tip)
            emptyImage = R.drawable.img_empty_chat
            emptyActionText = "去设置"
            btnAction?.setBackgroundResource(R.drawable.bg_btn_yes_1)
            btnAction?.setTextColor(resources.getColor(R.color.color_s_00))
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(v: View) {
                    tryOpenLocationSettings()
                }
            }
        }
    }
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = DisplayUtils.getScreenHeight() / 6
            emptyDesc = "没有找到和你同城的派对"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    companion object {
        /**
         * Fixed values go into the arguments under two keys; this class does not read them itself.
         */
        fun newInstance(): ChatRoomSameCitySecondFragment {
            val fragment = ChatRoomSameCitySecondFragment()
            val args = Bundle()
            args.putInt("join_room_type", 18)
            args.putInt("room_classify_code", 21)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun createViewModel(): SameCityViewModel? = ViewModelProvider(this).get(SameCityViewModel::class.java)

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_voice_party_city_item

    /**
     * Built from the stored province and city only, so before any location arrives both values are
     * null.
     */
    override fun getSceneCode(): String? = GsonUtils2.toJson(
        mutableMapOf(
            "province" to province,
            "city" to city
        )
    )

    /**
     * Permission is sampled before the views are set up so that `onResume` has a baseline. The
     * create-room button ignores taps within 500 ms of the previous tap, and `lastClickTime` is
     * updated even for ignored taps. For example, taps at 1000, 1300 and 1600 ms open the screen
     * only once, because each tap restarts the window.
     */
    override fun initView() {
        super.initView()
        hasLocationPermission = checkLocationPermission()
        createRoomLayout = mRootView.findViewById(R.id.ctl_create_room)
        createRoomView = mRootView.findViewById(R.id.tv_create_room)
        // 隐藏顶部栏开关
        powerBandView.setSwitchVisibility(false)
        chatRoomAdapter.setHeaderView(powerBandView)
        powerBandView.mOnTabClickListener = onTabClickListener
        createRoomView?.let { view ->
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - view.lastClickTime >= 500L) {
                    SoulRouter.instance().build("/im/createChatRoomActivity").navigate()
                }
                view.lastClickTime = currentTime
            }
        }
    }

    /**
     * Uses type 3 after a fresh grant, so the list is reset without a loading indicator; otherwise
     * it uses type 1, which shows one.
     */
    private fun reloadRooms() {
        if (locationJustGranted) {
            loadRoomList(3)
        } else {
            loadRoomList(1)
        }
    }

    fun setTabTag(tabTag: String?) {
        this.tabTag = tabTag
    }

    private var listener: OnChatRoomListChangedListener? = null

    interface OnChatRoomListChangedListener {
        fun onChatRoomListChanged(chatRoom: ChatRoom?)
    }

    /**
     * True only when every permission in `LocationPermission.PERMISSIONS` is granted.
     */
    private fun checkLocationPermission(): Boolean {
        return Permissions.areAllGranted(activity, LocationPermission.PERMISSIONS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches `locationListener` so that a late fix cannot call `reloadRooms` on a destroyed
        // fragment.
        locationService?.stopLocation(locationListener)
        viewModel?.apply {
            countLiveData = null
            cityRoomLive = null
            viewModel = null
        }
    }

    override fun onResume() {
        super.onResume()
        // `loadEnabled` marks the first resume: it requests location and, 200 ms later, checks
        // permission for the prompt. Later resumes act only when permission turned from denied to
        // granted, such as on return from settings, and then request location again.
        if (loadEnabled) {
            loadEnabled = false
            requestLocation()
            LightExecutor.runOnMainDelayed(200L) {
                checkLocationAndPrompt()
            }
        } else {
            if (!hasLocationPermission && checkLocationPermission()) {
                hasLocationPermission = true
                locationJustGranted = true
                requestLocation()
            }
        }
    }

    private fun checkLocationAndPrompt() {
        if (!checkLocationPermission()) {
            showNoLocationDialog()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // `loadState` 1 to 3 means a full reload and 4 means load more; only reloads notify
        // `listener`.
        viewModel?.cityRoomLive?.observe(this, Observer<ChatRoom?> { chatRoom ->
            if (loadState in 1..3) {
                listener?.onChatRoomListChanged(chatRoom)
            }
            if (chatRoom == null) {
                if (loadState in 1..3) {
                    // Only type 1 called `showLoading`, so only type 1 hides it.
                    if (loadState == 1) {
                        hideLoading()
                    }
                    updateCreateRoomVisibility()
                    chatRoomAdapter.setList(null)
                    chatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (loadState == 4) {
                    // A failed page rolls `pageIndex` back by one, so a retry asks for the same
                    // page. For example, page 3 fails, the index drops back to 2, and the next
                    // load more requests 3 again.
                    pageIndex -= 1
                    chatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The response cursor is kept in `extraTag` and sent with the next request.
                extraTag = chatRoom.pageCursor
                if (CollectionUtils2.isEmpty(chatRoom.roomList)) {
                    if (loadState == 4) {
                        chatRoomAdapter.loadMoreModule.loadMoreEnd()
                    } else if (loadState in 1..3) {
                        if (loadState == 1) {
                            hideLoading()
                        }
                        updateCreateRoomVisibility()
                        chatRoomAdapter.setList(null)
                        chatRoomAdapter.setEmptyView(commonEmptyView)
                    }
                } else {
                    if (loadState in 1..3) {
                        if (loadState == 1) {
                            hideLoading()
                        }
                        createRoomLayout?.ensureGone()
                        // Turns off the adapter's empty view so that it cannot show over a
                        // non-empty list.
                        chatRoomAdapter.isUseEmpty = false
                        chatRoomAdapter.setList(chatRoom.roomList)
                    } else if (loadState == 4) {
                        appendData(chatRoom.roomList)
                        chatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        })
    }

    /**
     * 请求位置信息
     */
    private fun requestLocation() {
        if (checkLocationPermission()) {
            val lastLocation = locationService?.lastLocation
            // The cached location is used only when both city and province are non-empty;
            // otherwise a fresh fix is started, and loading waits for the listener.
            if (TextUtils.isEmpty(lastLocation?.city) || TextUtils.isEmpty(lastLocation?.province)) {
                locationService?.startLocation(locationListener)
            } else {
                province = lastLocation?.province
                city = lastLocation?.city
                district = lastLocation?.districtName
                reloadRooms()
            }
        } else {
            // Without permission no request is made; the settings prompt view fills the list area
            // instead.
            chatRoomAdapter.setEmptyView(noLocationView)
            updateCreateRoomVisibility()
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        // Without permission no request is sent, and the pull-to-refresh spinner is simply stopped
        // after 200 ms.
        if (checkLocationPermission()) {
            loadRoomList(2)
        } else {
            LightExecutor.runOnMainDelayed(200L) {
                stopRefreshing()
            }
        }
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        loadRoomList(4)
    }

    /**
     * Looked up through the router on first use and may be null, which is why every call on it is
     * null-safe.
     */
    private val locationService: ILocationService? by lazy {
        SoulRouter.instance().service(ILocationService::class.java)
    }

    // type: 1 首次加载，2 下拉刷新，3 切换栏目刷新，4 加载更多
    private fun loadRoomList(type: Int) {
        // The state is stored before the request so that the observer can interpret the answer.
        // For example, type 4 with `pageIndex` 2 requests page 3 at 30 rooms per page. When the
        // fragment is not added, the state and paging still change, but no request is sent.
        loadState = type
        when (type) {
            1 -> {
                resetPaging()
                showLoading()
            }
            2, 3 -> resetPaging()
            4 -> pageIndex += 1
        }
        if (isAdded) {
            viewModel?.loadCityRooms(province, city, extraTag, pageIndex, 30)
        }
    }

    private fun updateCreateRoomVisibility() {
        // Hides the create-room entry when the party variant is enabled and shows it otherwise; it
        // runs whenever the list ends up empty.
        if (WelneLorConfig.isPartyVariantEnabled()) {
            //隐藏新建
            createRoomLayout?.ensureGone()
        } else {
            createRoomLayout?.ensureVisible()
        }
    }

    private fun showNoLocationDialog() {
        val skv = SKV.single()
        // The stored flag limits the dialog to once. The flag is written after the activity check,
        // so it is also set when no activity was attached and nothing appeared.
        if (!skv.getBoolean("show_location_dialog", false)) {
            activity?.apply {
                RingDialog.Companion.newInstance(RingDialog.AttributeConfig().apply {
                    type = RingDialogType.P34
                    title = getString(R.string.c_vp_need_location_tip)
                    cancelText = "知道了"
                    confirmText = "去设置"
                    cancelListener = {
                    }
                    confirmListener = {
                        tryOpenLocationSettings()
                    }
                }).showDialog(supportFragmentManager)
            }
            skv.putBoolean("show_location_dialog", true)
        }
    }

    /**
     * 停止下拉刷新
     */
    private fun stopRefreshing() {
        refreshLayout?.isRefreshing = false
    }

    private fun tryOpenLocationSettings() {
        try {
            // Exceptions from opening the settings are swallowed, so a failure leaves the user on
            // this screen.
            AppSettingsOpener.open(AppHolder.getContext())
        } catch (e: Exception) {
        }
    }

    override fun onRoomClick(roomModel: RoomModel, position: Int) {
        super.onRoomClick(roomModel, position)
        // The hot corner mark maps to 1 and anything else maps to 0.
        ChatRoomAnalytics.trackRoomEnterClick(
            roomModel.id,
            this.roomClassifyCode,
            3,
            2,
            roomModel.classifyName,
            "0",
            (roomModel.cornerMark?.isHot == true).select(1, 0),
        )

        //province-city-district
        ChatRoomAnalytics.trackSameCityTabJoinClick(roomModel.id, roomModel.topic, "$province-$city-$district", "2", tabTag)
    }
}
