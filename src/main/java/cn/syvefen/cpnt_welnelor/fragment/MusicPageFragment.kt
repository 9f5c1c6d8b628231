/*
 * Shows a paged list of music rooms under a header view, plus a full-screen MP4 banner overlay
 * laid over the activity's decor view. Loading goes through loadRooms, which records loadState and
 * paging before calling viewModel.loadChatRoom. The chatRoom observer then uses that loadState to
 * fill, clear or append the list. The header is filled only after both setBannerData and the
 * ktvZoneInfo observer have run, in either order. autoRoomUtils collects the visible rows after
 * loads and reports exposure on refresh, on becoming invisible and on detach.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.ChatRoomAnalytics
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_welnelor.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_welnelor.mvvm.MusicPageFragmentVM
import cn.syvefen.cpnt_welnelor.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.MusicRoomAutoUtils
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.MusicBannerPlayMp4View
import cn.syvefen.cpnt_welnelor.widget.MusicPageHeaderView
import cn.syvefen.cpnt_welnelor.widget.MusicPageItemDecoration
import cn.syvefen.lib.executors.LightExecutor
import app.util2.CollectionUtils2

class MusicPageFragment : BaseWelneLorFragment<MusicPageFragmentVM>() {
    /**
     * Set by setBannerData and, with zoneInfoReady, gates updateHeaderData, so the header gets
     * data only once both the banner data and the zone info have arrived.
     */
    private var bannerDataReady = false
    private var zoneInfoReady = false
    /**
     * Read only in initView, so setting it before the view exists starts header exposure as soon
     * as the header is created.
     */
    private var headerPending = false
    private var bannerView: MusicBannerPlayMp4View? = null
    /**
     * Set by refreshBannerData once the overlay starts playing, so the 5-second timer in
     * hideBannerAfterDelay leaves a playing overlay in place.
     */
    private var bannerPinned = false
    private var bannerData: MusicPageBannerDataModel? = null
    private var autoRoomUtils: MusicRoomAutoUtils? = null
    /**
     * Passed to autoRoomUtils as its channel and sent with room-click tracking; setRecPageId
     * updates both.
     */
    private var recPageId: String? = "0"
    private var headerView: MusicPageHeaderView? = null
    /**
     * "featured_party" maps to room classify code 22 in loadRooms, and any other value maps to 23.
     */
    private var tabKey: String = "featured_party"

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_page_music
    }

    override fun createViewModel(): MusicPageFragmentVM {
        return ViewModelProvider(this).get(MusicPageFragmentVM::class.java)
    }

    override fun initView() {
        super.initView()

        headerView = MusicPageHeaderView(requireContext())
        // The decoration is added only when the RecyclerView has none, so running initView again
        // doesn't stack spacing.
        if ((recyclerView?.getItemDecorationCount() ?: 0) <= 0) {
            recyclerView?.addItemDecoration(MusicPageItemDecoration())
        }
        // Choosing the current tab again does nothing; a new tab is stored before onRefreshData so
        // that loadRooms sends the matching classify code.
        headerView?.setOnTitleChoice { type: String ->
            if (type == this.tabKey) {
                return@setOnTitleChoice
            }
            this.tabKey = type
            onRefreshData()
        }
        chatRoomAdapter.setHeaderView(headerView!!)
        if (this.headerPending) {
            headerView?.startExposure()
        }
        bindClickListeners()
        // autoRoomUtils exists only when the RecyclerView does, and every later use goes through a
        // safe call.
        if (recyclerView != null) {
            autoRoomUtils = MusicRoomAutoUtils(recyclerView!!)
            autoRoomUtils?.setTabType(4)
            autoRoomUtils?.setTabIndex(22)
            autoRoomUtils?.setShowOrderIndex(this.displayModel == 1)
            autoRoomUtils?.setChannel(recPageId)
        }
    }

    fun setHeaderPending() {
        this.headerPending = true
    }

    private fun bindClickListeners() {
        val createRoomView = mRootView.findViewById<TextView>(R.id.tv_create_room)
        createRoomView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 800ms 内的重复点击忽略
                if (currentTimeMillis - createRoomView.getLastClickTime() > 800L || createRoomView is Checkable) {
                    createRoomView.setLastClickTime(currentTimeMillis)
                    CreateChatRoomRouter().enterCreateRoomWithDefaults(
                        "",
                        "",
                        1,
                        "1"
                    )
                }
            }
        })

        val randomRoomView = mRootView.findViewById<TextView>(R.id.tv_random_room)
        randomRoomView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - randomRoomView.getLastClickTime() > 800L || randomRoomView is Checkable) {
                    randomRoomView.setLastClickTime(currentTimeMillis)
                    //9=随机房间
                    val params = hashMapOf<String, Any>("recId" to 9)
                    // The result arrives through the musicRecommendRoom observer, which joins the
                    // first returned room.
                    viewModel?.loadMusicRecommendRooms(params)
                }
            }
        })
    }

    /**
     * Returns false when there is no arguments bundle; newInstance always puts "firstTab".
     */
    private fun isFirstTab(): Boolean {
        return arguments != null && requireArguments().getBoolean("firstTab")
    }

    override fun onResume() {
        super.onResume()
        // loadEnabled is used up once. The first resume after it is set loads with a spinner, sets
        // up the banner and requests zone info, while later resumes only collect the visible rooms
        // again.
        if (loadEnabled) {
            this.loadEnabled = false
            loadRooms(1)
            // The first tab adds an overlay that waits for refreshBannerData to play it; other
            // tabs play right away, but only when the banner data is marked as updated.
            if (this.isFirstTab()) {
                showBannerOverlay()
            } else {
                showBannerIfUpdated()
            }
            viewModel?.loadKtvZoneInfo()
        } else {
            refreshAutoRoom()
        }
    }

    /**
     * Keeps the overlay in bannerView so refreshBannerData can play it and removeBannerOverlay can
     * drop it. It returns without effect when there is no context or window, or when the decor
     * view is not a ViewGroup.
     */
    private fun showBannerOverlay() {
        val context: Context? = this.context
        if (context == null) {
            return
        }
        val window = activity?.getWindow()
        if (window == null) {
            return
        }
        val decorView = window.getDecorView()
        if (decorView !is ViewGroup) {
            return
        }
        val container = decorView as ViewGroup
        this.bannerView = MusicBannerPlayMp4View(context)
        bannerView?.setPlayResultListener(object : MusicBannerPlayMp4View.PlayResultListener {
            // After the exit animation, the overlay is removed, the header banner scroll is
            // stopped and the field is cleared.
            override fun playAnimationEnd() {
                if (bannerView != null) {
                    container.removeView(bannerView)
                }
                headerView?.stopBannerScroll()
                bannerView = null
            }

            override fun playEnd() {
                if (bannerView != null) {
                    // When playback ends, the exit animation runs toward the header's banner rect.
                    bannerView?.playExitAnimation(headerView?.getBannerRect())
                }
            }
        })
        // A width and height of -1 are MATCH_PARENT, so the overlay covers the whole window.
        container.addView(bannerView, -1, -1)
        // The overlay is removed after 5 s unless it is already gone or was pinned by
        // refreshBannerData in the meantime.
        LightExecutor.runOnMainDelayed(5000L) { this.hideBannerAfterDelay(container) }
    }

    private fun hideBannerAfterDelay(container: ViewGroup) {
        if (this.bannerView == null) {
            return
        }
        if (bannerPinned) {
            return
        }
        container.removeView(bannerView)
        this.bannerView = null
    }

    override fun observeViewModel() {
        super.observeViewModel()
        this.observeZoneInfo()
        if (viewModel != null && viewModel!!.musicRecommendRoom != null) {
            viewModel!!.musicRecommendRoom.observe(
                this,
                Observer { bean: MusicRecommendRoomBean? ->
                    if (bean != null && !bean.roomIds.isNullOrEmpty()) {
                        ChatRoomRouter.joinRoomByParams(
                            bean.roomIds?.get(0),
                            28,
                            isSlideRoom = ChatRoomHelper.isSlidePushEnabled(),
                            sourceCode = "CARD:MUSIC_SING_TOGETHER",
                            scene = "MAIN_HALL:TAB_MUSIC:SING_TOGETHER"
                        )
                    }
                })
        }
        if (this.viewModel != null && this.viewModel!!.chatRoom != null) {
            this.viewModel!!.chatRoom?.observe(
                this,
                Observer { room: ChatRoom? ->
                    if (room == null) {
                        if (this.loadState in 1..3) {
                            if (this.loadState == 1) {
                                this.hideLoading()
                            }
                            this.chatRoomAdapter.setList(null)
                        } else if (this.loadState == 4) {
                            this.pageIndex--
                            this.chatRoomAdapter.loadMoreModule.loadMoreFail()
                        }
                    } else {
                        // When the adapter had no rows yet, visible views are collected 800 ms
                        // later, after the new rows have been laid out.
                        if (this.chatRoomAdapter.data
                                .isEmpty()
                        ) recyclerView?.postDelayed({
                            autoRoomUtils?.collectVisibleViews()
                        }, 800)
                        // The cursor is stored even when the list is empty, and loadRooms sends it
                        // as pageCursor on the next request.
                        this.extraTag = room.pageCursor
                        // An empty page ends load-more in state 4 and clears the list in states 1
                        // to 3.
                        if (CollectionUtils2.isEmpty(room.roomList)) {
                            if (this.loadState == 4) {
                                this.chatRoomAdapter.loadMoreModule.loadMoreEnd()
                            } else if (this.loadState in 1..3) {
                                if (this.loadState == 1) {
                                    this.hideLoading()
                                }
                                this.chatRoomAdapter.setList(null)
                            }
                        } else if (this.loadState in 1..3) {
                            if (this.loadState == 1) {
                                this.hideLoading()
                            }
                            // The adapter's empty view is turned off before a non-empty list is
                            // set.
                            this.chatRoomAdapter.isUseEmpty = false
                            this.chatRoomAdapter.setList(room.roomList)
                            // Here only state 3 reports exposure; the refresh path reports in
                            // onRefreshData before loading.
                            if (this.loadState == 3) {
                                autoRoomUtils?.reportVisibleExposure()
                            }
                        } else if (this.loadState == 4) {
                            appendData(room.roomList)
                            this.chatRoomAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Runs after every result, including failures and empty pages.
                    refreshAutoRoom()
                })
        }
    }

    override fun onRefreshData() {
        // Exposure for the current rows is reported before state 2 replaces them without a
        // spinner.
        autoRoomUtils?.reportVisibleExposure()
        loadRooms(2)
        viewModel?.loadKtvZoneInfo()
    }

    override fun onRoomClick(roomModel: RoomModel, position: Int) {
        super.onRoomClick(roomModel, position)
        // Both the room's own recPageId and this fragment's recPageId are sent.
        ChatRoomAnalytics.trackRoomEnterClick(
            roomModel.id, roomModel.classifyCode, 4, 2, roomModel.classifyName, "0", 0, this.displayModel, roomModel.recPageId, recPageId
        )
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        autoRoomUtils?.reportVisibleExposure()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshAutoRoom()
    }

    fun setRecPageId(recPageId: String?) {
        this.recPageId = recPageId
        autoRoomUtils?.setChannel(recPageId)
    }

    /**
     * Null data, or data not marked as updated, removes the overlay. The ready flag is set even
     * for null, so the header can still be filled once the zone info arrives.
     */
    fun setBannerData(data: MusicPageBannerDataModel?) {
        bannerData = data
        if (bannerData == null || !bannerData!!.isUpdate) {
            removeBannerOverlay()
        }
        this.bannerDataReady = true
        updateHeaderData()
    }

    override fun onLoadMoreData() {
        loadRooms(4)
    }

    /**
     * After this, every call on autoRoomUtils becomes a no-op through its safe call.
     */
    override fun onDetach() {
        super.onDetach()
        autoRoomUtils?.reportVisibleExposure()
        autoRoomUtils?.reset()
        autoRoomUtils = null
    }

    /**
     * Acts only when an overlay from showBannerOverlay is present. It clears the update flag so
     * showBannerIfUpdated won't replay it, plays the MP4, pins the overlay, and stores mp4Url
     * under the current user id plus "music_page_banner_data".
     */
    fun refreshBannerData() {
        if (this.bannerView == null) {
            return
        }
        bannerData?.setUpdate(false)
        bannerView?.playMp4(bannerData?.playMp4Url)
        bannerPinned = true
        ChatMKVUtil.putString(
            UserSession.getCurrentUserId() + "music_page_banner_data",
            bannerData?.mp4Url
        )
    }

    /**
     * Needs the update flag and a non-empty playMp4Url; otherwise it only stops the header banner
     * scroll. The view is local rather than bannerView, so neither removeBannerOverlay nor the
     * 5-second timer touches it, and only its listener removes it.
     */
    private fun showBannerIfUpdated() {
        if (bannerData != null && bannerData?.isUpdate == true && !bannerData?.playMp4Url.isNullOrEmpty()) {
            val context: Context? = this.context
            if (context == null) {
                return
            }
            val window: Window? = activity?.window
            if (window == null) {
                return
            }
            val decorView: View = window.decorView
            if (decorView !is ViewGroup) {
                return
            }
            val container: ViewGroup = decorView
            // The flag is cleared before playing so that a later resume doesn't replay the banner.
            bannerData?.setUpdate(false)
            val view = MusicBannerPlayMp4View(context)
            view.setPlayResultListener(object : MusicBannerPlayMp4View.PlayResultListener {
                override fun playAnimationEnd() {
                    container.removeView(view)
                    headerView?.stopBannerScroll()
                }

                override fun playEnd() {
                    view.playExitAnimation(headerView?.getBannerRect())
                }
            })
            container.addView(view, -1, -1)
            view.playMp4(bannerData?.playMp4Url)
            ChatMKVUtil.putString(
                UserSession.getCurrentUserId()
                        + "music_page_banner_data", bannerData?.mp4Url
            )
        } else {
            headerView?.stopBannerScroll()
        }
    }



    /**
     * Only affects the overlay held in bannerView; it returns early without a window or a
     * ViewGroup decor view.
     */
    private fun removeBannerOverlay() {
        val window: Window? = activity?.window
        if (window == null) {
            return
        }
        val decorView: View = window.decorView
        if (decorView !is ViewGroup) {
            return
        }
        if (this.bannerView != null) {
            decorView.removeView(bannerView)
            headerView?.stopBannerScroll()
            bannerView = null
        }
    }

    private fun refreshAutoRoom() {
        autoRoomUtils?.collectVisibleViews()
    }

    private fun observeZoneInfo() {
        if (this.viewModel == null || this.viewModel!!.ktvZoneInfo == null) {
            return
        }
        // Every emission, including a null value, marks the zone info as ready.
        viewModel!!.ktvZoneInfo.observe(
            this,
            Observer { info: KtvZoneInfo? ->
                this.zoneInfoReady = true
                updateHeaderData()
            })
    }

    private fun updateHeaderData() {
        if (!this.bannerDataReady) {
            return
        }
        if (!this.zoneInfoReady) {
            return
        }
        // The header gets the LiveData's current value rather than the emitted one, together with
        // bannerData, which may be null.
        headerView?.setData(viewModel?.ktvZoneInfo?.getValue(), bannerData)
    }

    private fun loadRooms(loadState: Int) {
        // State 1 calls resetPaging and shows the spinner, states 2 and 3 call resetPaging without
        // a spinner, and state 4 advances pageIndex. Any other value sends the request with paging
        // unchanged.
        this.loadState = loadState
        if (loadState == 1) {
            resetPaging()
            showLoading()
        } else if (loadState == 2 || loadState == 3) {
            resetPaging()
        } else if (loadState == 4) {
            pageIndex++
        }

        if (this.viewModel != null) {
            // For example, tabKey "featured_party" gives 22, and the other tab gives 23.
            val roomClassifyCode: Int = if ("featured_party" == this.tabKey) 22 else 23
            viewModel!!.loadChatRoom(
                hashMapOf<String, Any>(
                    "sourceType" to "1",
                    "pageIndex" to pageIndex,
                    "pageSize" to 30,
                    "roomClassifyCode" to roomClassifyCode,
                    "tabType" to 1,
                    "pageCursor" to (if (this.extraTag == null) "" else this.extraTag!!),
                    "firstLoad" to (loadState == 1)
                )
            )
        }
    }

    companion object {
        /**
         * Puts display_model 6 and the firstTab flag that isFirstTab reads.
         */
        fun newInstance(isFirstTab: Boolean): MusicPageFragment {
            val args = MusicPageFragment()
            val bundle = Bundle()
            bundle.putInt("display_model", 6)
            bundle.putBoolean("firstTab", isFirstTab)
            args.setArguments(bundle)
            return args
        }
    }
}
