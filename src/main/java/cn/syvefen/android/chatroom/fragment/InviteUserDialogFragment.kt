/*
 * Shows a bottom-sheet dialog for inviting users to a room, with one pager page per share tab.
 * initParams reads the serialized arguments and fills the shared tab list according to the
 * invite's shareSource. initViews then builds the adapter and the tab strip from that same list,
 * so it depends on initParams having run first. While the view exists, the fragment is registered
 * on the event bus, and onDialogStart sizes the window once and reports shareSource 8 shares.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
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

/**
 * Description : 邀请好友dialog
 */
class InviteUserDialogFragment : BaseBottomDialogFragment() {

    private var shareTabsModel: RingVideoShareTabsModel? = null
    private var tabLayout: IndicatorTabLayout? = null
    private var viewPager: ViewPager? = null
    private var adapter: InviteUserAdapter? = null

    private var inviteUserInfo: InviteUserInfo? = null
    private var postRoomProfile: PostRoomProfileModel? = null

    private var bridgeWebView: BridgeWebView? = null
    /**
     * Single list read by the adapter, the tab views and initParams; getShareTabs hands out this
     * instance itself, so tabs added in initParams are what the pager shows.
     */
    private val shareTabList: MutableList<ShareTab> by lazy {
        mutableListOf()
    }

    companion object {
        /**
         * The bundle keys must match the ones read back in initParams; the profile and tabs model
         * may be null.
         */
        fun newInstance(inviteUserInfo: InviteUserInfo, postRoomProfile: PostRoomProfileModel?
                        , ringVideoShareTabsModel: RingVideoShareTabsModel?): InviteUserDialogFragment {
            val fragment = InviteUserDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("invite_user_info", inviteUserInfo)
                putSerializable("share_publish_info", postRoomProfile)
                putSerializable("share_tabs_info", ringVideoShareTabsModel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.layout_invite_user_dialog_fragment

    override fun initViews(view: View?) {
        val tvTitle = view?.findViewById<TextView>(R.id.tv_title)
        // A null or empty caption falls back to the default title.
        tvTitle?.text=if(!inviteUserInfo?.caption.isNullOrEmpty())inviteUserInfo?.caption else "邀请加入房间"
        viewPager = view?.findViewById(R.id.view_pager)
        (viewPager?.parent as TouchSlideLinearLayout).setDialogFragment(this)
        view?.findViewById<View>(R.id.slide_bar)?.setBackgroundResource(
                if (RingSettings.isNightMode()) R.drawable.shape_share_slide_bar_night else R.drawable.shape_share_slide_bar)

        tabLayout = view?.findViewById(R.id.tab_layout)

        adapter = InviteUserAdapter(
                childFragmentManager, getShareTabs(), inviteUserInfo,
                postRoomProfile, shareTabsModel?.isShowGroupChat ?: true)
        viewPager?.adapter = adapter

        tabLayout?.setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {
            private val argbEvaluator = ArgbEvaluator()
            private val selectedColor = resources.getColor(R.color.color_s_06)
            private val normalColor = resources.getColor(R.color.color_s_02)

            override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View? {
                val textView = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                textView.setTextColor(selectedColor)
                textView.textSize = 14f
                // Indexes the same list the adapter was given, so position stays within the tab
                // count.
                val name = getShareTabs()[position]?.name ?: ""
                textView.text = name
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setPadding(0, 0, 0, 0)
                return textView
            }

            // Cross-fades colours by scroll offset; at 0.5 both tabs get a halfway blend of the
            // normal and selected colours, and at 1 their colours have fully swapped.
            override fun onViewTabStateChanged(v: View?, tabView: View?, positionOffset: Float) {
                if (v is TextView && tabView is TextView) {
                    v.setTextColor(argbEvaluator.evaluate(positionOffset, normalColor,
                            selectedColor) as Int)
                    tabView.setTextColor(argbEvaluator.evaluate(positionOffset, selectedColor,
                            normalColor) as Int)
                }
            }
        })
        tabLayout?.setupWithViewPager(viewPager)

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager?.offscreenPageLimit = 3

        viewPager?.currentItem = 0
        // Paired with the unregister in onDestroyView, so the handlers fire only while the view
        // exists.
        EventBusHelper.register(this)

    }

    private fun createShareTab(name: String, type: Int?): ShareTab {
        return ShareTab(name = name, type = type)
    }
    private fun getShareTabs(): MutableList<ShareTab> {

        return shareTabList
    }

    /**
     * Any ShareRefreshEvent closes the dialog; its content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(event: ShareRefreshEvent?) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareStatusEvent(event: IMShareStatusEvent?) {
        // The event is serialized to JSON and dispatched; nothing happens while bridgeWebView is
        // null.
        bridgeWebView?.dispatch("event_game_share_result", GsonTool.entityToJson(event), null)
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        // A missing or mistyped argument yields null rather than throwing.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        postRoomProfile = arguments?.getSerializable("share_publish_info") as? PostRoomProfileModel
        shareTabsModel = arguments?.getSerializable("share_tabs_info") as? RingVideoShareTabsModel
        // With no invite info, no tabs are added and the pager has no pages.
        inviteUserInfo?.let {
            when (it.shareSource) {
                1 -> {
                    val canShareToSquare = ConfigCenter.getString("room_can_share_to_square", "")
                    getShareTabs().add(createShareTab("站外", 1))
                    getShareTabs().add(createShareTab("密友", 2))
                    getShareTabs().add(createShareTab("最近聊天", 3))
                    getShareTabs().add(createShareTab("群聊", 4))
                    // The config value defaults to an empty string, so the extra tab appears only
                    // when it reads "true" in any case. Inserting at index 1 gives the type order
                    // 1, 5, 2, 3, 4.
                    if("true".equals(canShareToSquare, ignoreCase = true)){
                        getShareTabs().add(1, createShareTab("我的瞬间", 5))
                    }
                }
                11 -> {
                    // Tabs come from the model in its order; a null model or typeList leaves the
                    // list empty.
                    shareTabsModel?.let { model ->
                        model.typeList?.forEach { typeList ->
                            getShareTabs().add(createShareTab(typeList.name, typeList.type))
                        }
                    }
                }
                // Same as the default case, but without the type 4 tab.
                8 -> {
                    getShareTabs().add(createShareTab("站外", 1))
                    getShareTabs().add(createShareTab("密友", 2))
                    getShareTabs().add(createShareTab("最近聊天", 3))
                }
                else -> {
                    getShareTabs().add(createShareTab("站外", 1))
                    getShareTabs().add(createShareTab("密友", 2))
                    getShareTabs().add(createShareTab("最近聊天", 3))
                    getShareTabs().add(createShareTab("群聊", 4))
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onDialogStart() {
        dialog?.let { _dialog ->
            if (!mAlreadySetLayout && _dialog.window != null) {
                val context = context
                if (context != null && view != null) {

                    // Integer division happens before the multiplication. For example, a 1920
                    // screen gives 1920 / 5 * 4 = 1536, and a 2400 screen gives 2400 / 4 * 3 =
                    // 1800; the supplement height is added to either result.
                    val screenHeight: Int = when {
                        DisplayUtils.getScreenHeight() <= 1920 -> {
                            DisplayUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(context)
                        }
                        else -> {
                            DisplayUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(context)
                        }
                    }
                    _dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                    // Set only after a successful layout, so a start with no context or view
                    // retries on the next start.
                    mAlreadySetLayout = true
                }
            }
        }
        // Runs on every dialog start, not only the first, so a shareSource 8 share is reported
        // each time.
        trackShareSource()
    }

    private fun trackShareSource() {
        inviteUserInfo?.takeIf {
            it.shareSource == 8
        }?.apply {
            ShareChannelHelper.shareContent(shareSource, appId, this@apply.roomId)
        }
    }
}
