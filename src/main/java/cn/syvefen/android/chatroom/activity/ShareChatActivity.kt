/*
 * Runs a share picker in which the user chooses chat targets across tabbed lists, or, in scene 3,
 * chooses users who will not see the post, and reports the choice through EventBus. initView reads
 * the intent extras and builds the tab list for the scene. It then hands everything to
 * SharePagerAdapter and attaches a selection listener, which toggles entries in selectedUsers and
 * broadcasts RefreshSelectUserEvent. The selectedUsers map is shared by that listener, the
 * adapter's hasSelected check and the done button. parseShareLink must run before the adapter is
 * built so that the adapter receives the link-adjusted chatShareInfo and shareSourceId.
 */
package cn.syvefen.android.chatroom.activity

import app.profile.UserSession
import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.SharePagerAdapter
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.event.ShareUserEvent
import cn.syvefen.android.chatroom.fragment.BaseShareFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.ShareUserMo
import cn.cynevel.android.component.annotation.Router
import app.im3.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import watcher.SimpleTextWatcher

@Router(path = "/message/shareChatActivity")
class ShareChatActivity : BaseTitleBarActivity(), IPageParams {

    /**
     * Comes from the parcelable extra, is replaced by the JSON extra when that is non-empty, and
     * may be created or altered by parseShareLink.
     */
    private var chatShareInfo: ChatShareInfo? = null
    private var pagerAdapter: SharePagerAdapter? = null
    private var inviteUserInfo: InviteUserInfo? = null
    private var shareType: String? = null
    private var shareSource: String? = null
    private var sharePId: Long = 0
    /**
     * Starts from inviteUserInfo.shareSource, or 0 without one, and parseShareLink sets it to 12
     * when a link extra is present.
     */
    private var shareSourceId = 0
    private var isPost: Boolean? = null //是否是广场内分享
    /**
     * Only scene 3 switches the screen to the block-users mode with four tabs and a done button.
     */
    private var scene = 2 //分享场景
    private var tabs: ArrayList<ShareTabMo> = arrayListOf()
    /**
     * Keyed by user id, so the same user is never selected twice. It may be replaced wholesale by
     * the key_selected_user extra.
     */
    private var selectedUsers: HashMap<String, ShareUserMo>? = hashMapOf()
    /**
     * Holds one tab position per selection toggle, so it can contain duplicates, for example [0,
     * 0, 2] after two picks on tab 0 and one on tab 2.
     */
    private val selectedPositions: ArrayList<Int> = arrayListOf()

    override fun getContentLayoutId(): Int {
        return R.layout.layout_share_chat_activity
    }

    override fun initView() {
        super.initView()
        chatShareInfo = intent?.getParcelableExtra("chat_share_info")
        inviteUserInfo = intent?.getSerializableExtra("invite_user_info") as? InviteUserInfo
        shareSourceId = inviteUserInfo?.shareSource ?: 0
        val json = intent?.getStringExtra("chat_share_info_json")
        if (!TextUtils.isEmpty(json)) {
            chatShareInfo = JsonUtils.fromJson2(json, ChatShareInfo::class.java)
        }

        shareType = intent?.getStringExtra("share_type")
        shareSource = intent?.getStringExtra("share_source")
        sharePId = intent?.getLongExtra("share_pId", 0) ?: 0
        // isPost is left null when the extra is absent, so the scene extra is kept unchanged in
        // that case.
        if (intent?.hasExtra("is_post") == true) {
            isPost = intent?.getBooleanExtra("is_post", false)
        }
        scene = intent?.getIntExtra("scene", 2) ?: 2
        // A present is_post overrides the scene extra: true gives scene 1 and false gives scene 2.
        isPost?.let {
            scene = if (isPost!!) 1 else 2
        }
        // Tab order here is the pager order, and the titles are read back by createTabView through
        // the same index.
        if (scene == 3) {
            tabs.add(ShareTabMo("最近聊天", 0))
            tabs.add(ShareTabMo("密友", 2))
            tabs.add(ShareTabMo("我关注的", 1))
            tabs.add(ShareTabMo("关注我的", 3))
        } else {
            tabs.add(ShareTabMo("最近聊天", 0))
            tabs.add(ShareTabMo("密友", 2))
            tabs.add(ShareTabMo("群组", 4))
        }

        // The cast can produce null, and in that case the selection falls back to an empty map
        // rather than staying null.
        if (intent?.hasExtra("key_selected_user") == true) {
            this.selectedUsers =
                intent?.getSerializableExtra("key_selected_user") as HashMap<String, ShareUserMo>?
                    ?: hashMapOf()
        }

        // Must precede the adapter construction below, which captures chatShareInfo and
        // shareSourceId.
        parseShareLink()

        if (scene == 3) {
            setMainTitle("不给Ta看")
            mRightBtnView.text = "完成"
            mRightBtnView.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))
            mRightBtnView.isClickable = true
            // For the selections [0, 0, 2], distinct() logs "0,2". The whole selected-user map is
            // posted even when it is empty, and then the screen closes.
            mRightBtnView.setOnClickListener {
                if (selectedPositions.isNotEmpty()) {
                    val map = hashMapOf<String, Any>(
                        "BlockUsersTab" to selectedPositions.distinct().joinToString(",") { it.toString() }
                    )
                    RingAnalyticsV2.getInstance().onEvent("clk", "BlockUsersGroup", map)
                }
                EventBus.getDefault().post(ShareUserEvent(selectedUsers as HashMap<String, ShareUserMo?>?))
                finish()
            }
        } else {
            setMainTitle("分享到...")
        }

        pagerAdapter = SharePagerAdapter(shareSourceId, supportFragmentManager, tabs, chatShareInfo, inviteUserInfo, scene)

        pagerAdapter?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun hasSelected(userId: String): Boolean {
                // Lets list items render their checked state from the shared map.
                return selectedUsers?.containsKey(userId) == true
            }

            // The same call both selects and deselects. remove(position) drops the first matching
            // value, so [0, 0, 2] becomes [0, 2] when one tab-0 user is unselected.
            override fun onSelected(userId: String, currentName: String, position: Int) {
                selectedUsers?.let {
                    if (it.containsKey(userId)) {
                        it.remove(userId)
                        selectedPositions.remove(position)
                    } else {
                        it[userId] = ShareUserMo(userId, currentName)
                        selectedPositions.add(position)
                    }
                    // Every toggle posts the refresh event so other listeners can redraw their
                    // selection state.
                    EventBus.getDefault().post(RefreshSelectUserEvent())
                }
            }

        })

        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setTabAdapter(
            object : IndicatorTabLayout.SimpleTabAdapter() {
                private val startColor: Int = ContextCompat.getColor(this@ShareChatActivity, R.color.color_s_06)
                private val endColor: Int = ContextCompat.getColor(this@ShareChatActivity, R.color.color_s_02)
                private val evaluator = ArgbEvaluator()
                override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View {
                    val view: TextView = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                    view.setTextColor(startColor)
                    view.textSize = 16F
                    view.text = tabs[position].title
                    view.typeface = Typeface.DEFAULT_BOLD
                    view.setPadding(0, 0, 0, 0)
                    return view
                }

                // Each fragment receives the share keys when its tab is selected. The first page
                // is handled separately by the posted block below.
                override fun onTabSelected(position: Int) {
                    super.onTabSelected(position)
                    val item = pagerAdapter?.getItem(position)
                    if (item is BaseShareFragment) {
                        item.setShareKeys(shareType, shareSource, sharePId)
                    }
                }

                // ArgbEvaluator returns its start colour at fraction 0. At offset 0, prev shows
                // endColor and leaving shows startColor, and at offset 1 the two colours have
                // swapped.
                override fun onViewTabStateChanged(prev: View?, leaving: View?, transitionOffset: Float) {
                    if (prev is TextView && leaving is TextView) {
                        prev.setTextColor(evaluator.evaluate(transitionOffset, endColor, startColor) as Int)
                        leaving.setTextColor(evaluator.evaluate(transitionOffset, startColor, endColor) as Int)
                        // An offset of 0 is treated as a settled tab. The search box is cleared,
                        // which makes the text watcher restore the list, and the soft keyboard is
                        // hidden.
                        if (transitionOffset == 0F) {
                            val editText: EditText = findViewById(R.id.tv_search)
                            if (!TextUtils.isEmpty(editText.text)) {
                                editText.setText("")
                            }
                            //隐藏软键盘
                            if (KeyboardUtils2.isSoftInputVisible(this@ShareChatActivity)) {
                                editText.requestFocus()
                                KeyboardUtils2.setSoftInputVisible(this@ShareChatActivity, false)
                            }
                        }
                    }
                }
            })
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager))
        // Four covers every page when there are three or four tabs, so fragments keep their state
        // while the user switches.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 4
        // Posted to the pager's queue so the first page gets its share keys after the current
        // layout work, without waiting for a tab selection.
        findViewById<ViewPager>(R.id.view_pager).post {
            val item = pagerAdapter?.getItem(0)
            if (item is BaseShareFragment) {
                item.setShareKeys(shareType, shareSource, sharePId)
            }
        }

        // Searching is routed to whichever fragment is on the current page, and only once that
        // fragment is added.
        findViewById<EditText>(R.id.tv_search).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val item = pagerAdapter?.getItem(findViewById<ViewPager>(R.id.view_pager).currentItem)
                // Trimming only decides the branch. A query like " a " searches with the untrimmed
                // text, while an all-space query restores the full list.
                val token = editable.toString().trim()
                if (!TextUtils.isEmpty(token)) {
                    if (item != null && item.isAdded) {
                        when (item) {
                            is CloseFriendFragment -> {
                                item.searchUsers(editable.toString())
                            }
                            is RecentChatFragment -> {
                                item.searchConversations(editable.toString())
                            }
                            is GroupChatFragment -> {
                                item.search(editable.toString())
                            }
                        }
                    }
                } else {
                    if (item != null && item.isAdded) {
                        when (item) {
                            is CloseFriendFragment -> {
                                item.showUsers()
                            }
                            is RecentChatFragment -> {
                                item.refreshConversationList()
                            }
                            is GroupChatFragment -> {
                                item.refreshList()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * After the default back handling, posts a JSON result with result=false for listeners waiting
     * on the share action. The done button path does not post this result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(JSONObject().apply {
            put("action", "action_share_to_souler")
            put("result", false)
        })
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Does nothing without a non-empty share_link_url. Otherwise it creates chatShareInfo if it is
     * missing, sets shareType 5 and the link on it, and sets shareSourceId to 12, overriding the
     * invite value.
     */
    private fun parseShareLink() {
        intent?.let {
            val linkUrl = it.getStringExtra("share_link_url")
            if (linkUrl == null || TextUtils.isEmpty(linkUrl)) {
                return
            }
            if (chatShareInfo == null) {
                chatShareInfo = ChatShareInfo()
            }
            chatShareInfo?.shareType = 5
            chatShareInfo?.linkUrl = linkUrl
            shareSourceId = 12
        }
    }

    override fun id(): String {
        return "GroupChat_ShareChatlist"
    }

    /**
     * is_host is "1" only when the invite's owner id equals the current user id. Without
     * inviteUserInfo, room_id is null and the comparison uses a null owner id.
     */
    override fun params(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "room_id" to inviteUserInfo?.roomId,
            "is_host" to if (inviteUserInfo?.ownerId == UserSession.getCurrentUserId()) "1" else "0"
        )
    }
}
