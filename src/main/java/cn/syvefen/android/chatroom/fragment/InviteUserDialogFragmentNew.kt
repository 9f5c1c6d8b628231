/*
 * Shows a bottom-sheet dialog of invite or share tabs. It reads three serialized arguments, builds
 * the tab list from the invite info's share source, and hands that list to a pager adapter and an
 * indicator tab layout. initParams must fill the list before initViews builds the adapter and tab
 * views. The fragment listens for event-bus events from initViews until onDestroyView. Each dialog
 * start sizes the window once and may report the share channel.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.config.ConfigCenter
import app.eventbus.EventBusHelper
import app.message.ShareRefreshEvent
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.InviteUserAdapter
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.bean.ShareTab
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.utils.ShareChannelHelper
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import com.walid.jsbridge.BridgeWebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.DisplayUtils

class InviteUserDialogFragmentNew : BaseBottomDialogFragment() {
    private var viewPager: ViewPager? = null
    private var tabLayout: IndicatorTabLayout? = null
    private var adapter: InviteUserAdapter? = null
    private var inviteUserInfo: InviteUserInfo? = null
    private var sharePublishInfo: PostRoomProfileModel? = null
    private var shareTabsInfo: RingVideoShareTabsModel? = null
    private var bridgeWebView: BridgeWebView? = null
    @get:JvmName("lazyShareTabArray")
    private val shareTabArray: MutableList<ShareTab> by lazy {
        mutableListOf()
    }

    /**
     * A null name becomes an empty label. A null type is passed on unchanged.
     */
    private fun createShareTab(tabName: String?, tabType: Int?): ShareTab {
        return ShareTab(tabName ?: "", tabType)
    }

    private fun getShareTabArray(): MutableList<ShareTab> {
        return shareTabArray
    }

    /**
     * Only share source 8 reports the channel. It is called from every onDialogStart, so it runs
     * again each time the dialog restarts.
     */
    private fun trackShareSource() {
        inviteUserInfo?.apply {
            if (shareSource == 8) {
                ShareChannelHelper.shareContent(shareSource, appId, roomId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_invite_user_dialog_fragment
    }

    /**
     * Any ShareRefreshEvent closes the dialog. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(event: ShareRefreshEvent?) {
        dismiss()
    }

    /**
     * Passes the status event to the bridge web view as JSON under a fixed event name. Nothing is
     * dispatched while bridgeWebView is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareStatusEvent(event: IMShareStatusEvent?) {
        bridgeWebView?.dispatch(
            "event_game_share_result",
            GsonTool.entityToJson(event), null
        )
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // A missing key, or a value of another type, fails the is-check and leaves the field null.
        val data = arguments?.getSerializable("invite_user_info")
        inviteUserInfo = if (data is InviteUserInfo) {
            data
        } else {
            null
        }

        val publishInfo = arguments?.getSerializable("share_publish_info")
        sharePublishInfo = if (publishInfo is PostRoomProfileModel) {
            publishInfo
        } else {
            null
        }

        val tabsInfo = arguments?.getSerializable("share_tabs_info")
        shareTabsInfo = if (tabsInfo is RingVideoShareTabsModel) {
            tabsInfo
        } else {
            null
        }

        // With no invite info no branch runs, so the tab list stays empty.
        inviteUserInfo?.apply {
            when (shareSource) {
                1 -> {
                    val canShareToSquare = ConfigCenter.getString("room_can_share_to_square", "")

                    getShareTabArray().add(createShareTab("站外", 1))
                    getShareTabArray().add(createShareTab("密友", 2))
                    getShareTabArray().add(createShareTab("最近聊天", 3))
                    getShareTabArray().add(createShareTab("群聊", 4))

                    if ("true".equals(canShareToSquare, ignoreCase = true)) {
                        // Inserting at index 1 puts this tab right after the first one, giving the
                        // types in the order 1, 5, 2, 3, 4.
                        getShareTabArray().add(1, createShareTab("我的瞬间", 5))
                    }
                }
                8 -> {
                    getShareTabArray().add(createShareTab("站外", 1))
                    // The elvis binds tighter than the comparison, so a null appId counts as
                    // length 0. A non-empty appId gives the order 1, 5, 2, 3, 4; otherwise it is
                    // 1, 2, 3, 4.
                    if (inviteUserInfo?.appId?.length ?: 0 > 0) {
                        getShareTabArray().add(createShareTab("我的瞬间", 5))
                    }
                    getShareTabArray().add(createShareTab("密友", 2))
                    getShareTabArray().add(createShareTab("最近聊天", 3))
                    getShareTabArray().add(createShareTab("群聊", 4))
                }
                // Tabs come from the tabs model in its own order. A null model or list leaves no
                // tabs.
                11 -> {
                    shareTabsInfo?.typeList?.apply {
                        forEach { shareTab ->
                            getShareTabArray().add(createShareTab(shareTab.name, shareTab.type))
                        }
                    }
                }
                else -> {
                    getShareTabArray().add(createShareTab("站外", 1))
                    getShareTabArray().add(createShareTab("密友", 2))
                    getShareTabArray().add(createShareTab("最近聊天", 3))
                    getShareTabArray().add(createShareTab("群聊", 4))
                }
            }
        }
    }

    override fun initViews(view: View?) {
        val tvTitle: TextView? = view?.findViewById(R.id.tv_title)
        val title = inviteUserInfo?.caption
        // A null or empty caption falls back to the default title.
        tvTitle?.text = if (TextUtils.isEmpty(title)) "邀请加入房间" else title
        viewPager = view?.findViewById(R.id.view_pager)
        (viewPager?.parent as TouchSlideLinearLayout).setDialogFragment(this)
        view?.findViewById<View>(R.id.slide_bar)
            ?.setBackgroundResource(
                if (RingSettings.isNightMode()) R.drawable.shape_share_slide_bar_night else R.drawable.shape_share_slide_bar
            )

        tabLayout = view?.findViewById(R.id.tab_layout)
        adapter = InviteUserAdapter(
            childFragmentManager, getShareTabArray(), inviteUserInfo,
            sharePublishInfo, shareTabsInfo?.isShowGroupChat ?: true
        )

        viewPager?.adapter = adapter
        tabLayout?.setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {
            private val normalColor: Int
            private val selectedColor: Int
            private val argbEvaluator = ArgbEvaluator()
            override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View {
                val tabView = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                tabView.setTextColor(normalColor)
                tabView.textSize = 14f
                tabView.text = getShareTabArray()[position].name ?: ""
                tabView.setTypeface(Typeface.DEFAULT_BOLD)
                tabView.setPadding(0, 0, 0, 0)
                return tabView
            }

            init {
                // This init block runs while the adapter object is built, so both colors are set
                // before any tab view is created.
                normalColor = resources.getColor(R.color.color_s_06)
                selectedColor = resources.getColor(R.color.color_s_02)
            }

            override fun onViewTabStateChanged(nextView: View?, previousView: View?, progress: Float) {
                if (nextView !is TextView || previousView !is TextView) {
                    return
                }
                // The colors blend by progress. At 0 the next view gets the selected color and the
                // previous view the normal one; at 1 the two colors swap.
                var color: Int = argbEvaluator.evaluate(progress, selectedColor, normalColor) as Int
                nextView.setTextColor(color)
                color = argbEvaluator.evaluate(progress, normalColor, selectedColor) as Int
                previousView.setTextColor(color)
            }
        })
        tabLayout?.setupWithViewPager(viewPager)
        // Keeps up to three pages on each side of the current page alive. From page 0 of five
        // tabs, pages 1 to 3 stay built.
        viewPager?.offscreenPageLimit = 3
        viewPager?.currentItem = 0
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onDialogStart() {
        val dialog = dialog
        val context = context
        // mAlreadySetLayout makes the height apply only once, even though onDialogStart runs on
        // every start.
        if (dialog != null && !mAlreadySetLayout && dialog.window != null && context != null && view != null) {
            // Integer division runs before the multiply. For a 2400-pixel screen this gives 600 ×
            // 3 = 1800, and for a 1920-pixel screen 384 × 4 = 1536, each plus the supplement
            // height.
            var mPopupWindowHeight = DisplayUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(context)
            // 1920分辨率高度
            if (DisplayUtils.getScreenHeight() <= 1920) {
                mPopupWindowHeight = DisplayUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(context)
            }
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mPopupWindowHeight)
            mAlreadySetLayout = true
        }

        // Outside the once-only guard, so tracking runs on every start.
        trackShareSource()
    }

    companion object
}
