/*
 * Shows a two-tab picker, recent chats and close friends, for choosing users to share content
 * with. initView reads the share payload, party invite data and scene from the Intent, then builds
 * the pager adapter from them. Users picked in any page are kept in one map keyed by user id, and
 * each toggle is announced over EventBus. The search box sends its text to whichever fragment is
 * on screen, and the back paths either finish the page after a click throttle or post a result of
 * false.
 */
package cn.syvefen.android.chatroom.activity

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.im3.JsonUtils
import app.profile.UserSession
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.PartySharePagerAdapter
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.databinding.LayoutShareSoulerActivityBinding
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.fragment.BaseShareFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.PartyCloseFriendFragment
import cn.syvefen.android.chatroom.fragment.PartyRecentChatFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.ShareUserMo
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import watcher.SimpleTextWatcher
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 分享列表
 */
@StatusBar(dark = false, show = false)
@Router(path = "/message/shareSoulerActivity")
class ShareSoulerActivity : BaseBindingActivity<LayoutShareSoulerActivityBinding>(), IPageParams {
    /**
     * Filled from the parcelable extra first; a non-empty JSON extra replaces it, and
     * applyShareLink may create or change it.
     */
    private var shareInfo: ChatShareInfo? = null
    private var pagerAdapter: PartySharePagerAdapter? = null

    //派对所需信息
    private var inviteUserInfo: InviteUserInfo? = null

    //当前私聊的类型以及ID
    private var shareType: String? = null
    private var shareSource: String? = null
    private var sharePId: Long = 0L
    //分享来源类型，默认0
    private var shareSourceType = 0

    //是否是转发帖子
    private var isPost: Boolean? = null
    private var scene = 2

    private var tabs = ArrayList<ShareTabMo>()

    /**
     * Shared by every page through the adapter's selection listener, so a user picked on one tab
     * still reads as selected on the other.
     */
    private var selectedUsers: HashMap<String, ShareUserMo>? = HashMap()

    /**
     * Changes together with selectedUsers: an entry is added or removed in the same toggle.
     */
    private var selectedPositions: ArrayList<Int> = arrayListOf()

    override fun initView() {
        // The background loads without blocking; the container gets the drawable only when it is
        // ready, and onLoadCleared does nothing, so the background is never reset.
        Glide.with(this)
                .load("https://img.app-assets.example/app-source-prod/app-26/149/bg_normal.png")
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        binding.container.background = resource
                    }
                })
        shareInfo = intent?.getParcelableExtra("chat_share_info")
        inviteUserInfo = intent?.getSerializableExtra("invite_user_info") as? InviteUserInfo
        // Zero when there is no invite info; applyShareLink may still change this to 12 further
        // down.
        shareSourceType = inviteUserInfo?.shareSource ?: 0
        intent?.getStringExtra("chat_share_info_json")
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                shareInfo = JsonUtils.fromJson2(it, ChatShareInfo::class.java)
            }
        shareType = intent?.getStringExtra("share_type")
        shareSource = intent?.getStringExtra("share_source")
        sharePId = intent?.getLongExtra("share_pId", 0L) ?: 0L
        // isPost stays null unless the extra is present, so a missing flag leaves the scene as the
        // Intent gave it.
        if (intent?.hasExtra("is_post") == true) {
            isPost = intent?.getBooleanExtra("is_post", false)
        }

        // The post flag wins over the scene extra: is_post true gives 1 and false gives 2,
        // whatever scene said.
        scene = intent?.getIntExtra("scene", 2) ?: 2
        isPost?.let {
            scene = if (it) 1 else 2
        }
        tabs.add(ShareTabMo("最近聊天", 0))
        tabs.add(ShareTabMo("密友", 2))

        if (intent?.hasExtra("key_selected_user") == true) {
            // An extra that casts to null falls back to an empty map, so selectedUsers stays
            // non-null after this.
            selectedUsers = intent?.getSerializableExtra("key_selected_user") as HashMap<String, ShareUserMo>? ?: HashMap<String, ShareUserMo>()
        }
        // Must run before the adapter is built, because the adapter is handed shareSourceType and
        // shareInfo by value at construction.
        applyShareLink()

        binding.ivBack.setOnClickListener(ClickThrottleListener(binding.ivBack, 500L, this))

        pagerAdapter = PartySharePagerAdapter(shareSourceType, supportFragmentManager, tabs, shareInfo, inviteUserInfo, scene)
        pagerAdapter?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun hasSelected(userId: String): Boolean {
                return selectedUsers?.let {
                    it.containsKey(userId)
                } ?: false
            }

            // Toggles the user: a second tap on the same id removes it, and the refresh event is
            // posted either way.
            override fun onSelected(userId: String, name: String, i : Int) {
                selectedUsers?.let {
                    if (it.containsKey(userId)) {
                        it.remove(userId)
                        selectedPositions.remove(i)
                    } else {
                        it.put(userId, ShareUserMo(userId, name))
                        selectedPositions.add(i)
                    }
                    EventBus.getDefault().post(RefreshSelectUserEvent())
                }
            }
        })
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setIndicatorVisible(false)
        binding.tabLayout.setTabAdapter(object : IndicatorTabLayout.SimpleTabAdapter() {
            private var whiteColor = Color.parseColor("#FFFFFF")
            private var darkColor = Color.parseColor("#271B47")
            private val evaluator = ArgbEvaluator()
            override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View? {
                val textView = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false) as TextView
                textView.setTextColor(whiteColor)
                textView.setTextSize(15f)
                textView.setText(tabs[position].title)
                textView.setPadding(0, 0, 0, 0)
                return textView
            }

            // Each time a page is chosen, it gets the current share keys before it is used.
            override fun onTabSelected(i: Int) {
                super.onTabSelected(i)
                val fragment = pagerAdapter?.getItem(i)
                if (fragment is BaseShareFragment) {
                    fragment.setShareKeys(shareType, shareSource, sharePId)
                }
            }

            // Colors cross-fade as the pager scrolls: at fraction 0 the current tab is dark and
            // the next white, and at 1 they have swapped.
            override fun onViewTabStateChanged(currentView: View?, nextView: View?, fraction: Float) {
                if (currentView is TextView && nextView is TextView) {
                    currentView.setTextColor(evaluator.evaluate(fraction, darkColor, whiteColor) as Int)
                    nextView.setTextColor(evaluator.evaluate(fraction, whiteColor, darkColor) as Int)

                    // Fraction 0 means the scroll has settled. The old query is cleared so it does
                    // not carry over to the new page, and the keyboard is closed.
                    if (fraction == 0.0f) {
                        if (!TextUtils.isEmpty(binding.tvSearch.text)) {
                            binding.tvSearch.setText("")
                        }
                        if (KeyboardUtils2.isKeyboardShown(this@ShareSoulerActivity)) {
                            // Focus is moved to the search field before the keyboard is hidden.
                            binding.tvSearch.requestFocus()
                            KeyboardUtils2.setKeyboardVisible(this@ShareSoulerActivity, false)
                        }
                    }
                }
            }
        })

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps up to four pages on each side alive, so with two tabs neither fragment is torn
        // down, and their lists and search state survive tab switches.
        binding.viewPager.offscreenPageLimit = 4
        // Deferred until the pager has laid out, so the first page receives the same share keys
        // that onTabSelected gives to pages chosen later.
        binding.viewPager.post {
            refreshFirstFragment()
        }

        binding.tvSearch.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val currentFragment = pagerAdapter?.getItem(binding.viewPager.currentItem)
                // The blank check uses trimmed text, but the untrimmed text is passed on: "  "
                // counts as empty and restores the full list, while " ab" is searched as " ab".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // A fragment that is not attached yet is skipped, so the keystroke is lost for
                    // it rather than calling into a view that does not exist.
                    if (currentFragment != null && currentFragment.isAdded) {
                        if (currentFragment is CloseFriendFragment) {
                            currentFragment.searchUsers(s.toString())
                        } else if (currentFragment is PartyCloseFriendFragment) {
                            currentFragment.search(s.toString())
                        } else if (currentFragment is RecentChatFragment) {
                            currentFragment.searchConversations(s.toString())
                        } else if (currentFragment is PartyRecentChatFragment) {
                            currentFragment.searchConversations(s.toString())
                        } else if (currentFragment is GroupChatFragment) {
                            currentFragment.search(s.toString())
                        }
                    }
                } else {
                    if (currentFragment != null && currentFragment.isAdded) {
                        if (currentFragment is CloseFriendFragment) {
                            currentFragment.showUsers()
                        } else if (currentFragment is PartyCloseFriendFragment) {
                            currentFragment.refreshUserList()
                        } else if (currentFragment is RecentChatFragment) {
                            currentFragment.refreshConversationList()
                        } else if (currentFragment is PartyRecentChatFragment) {
                            currentFragment.showRecentList()
                        } else if (currentFragment is GroupChatFragment) {
                            currentFragment.refreshList()
                        }
                    }
                }
            }
        })
    }

    /**
     * A non-empty link turns the share into a link share with type 5 and source type 12, and
     * creates shareInfo if nothing supplied one.
     */
    private fun applyShareLink() {
        val shareLink = intent?.getStringExtra("share_link_url")
        if (shareLink.isNullOrEmpty()) return
        val info = shareInfo ?: ChatShareInfo().also { shareInfo = it }
        info.shareType = 5
        info.linkUrl = shareLink
        shareSourceType = 12
    }

    /**
     * Only page 0 is handled here; other pages get their keys in onTabSelected.
     */
    private fun refreshFirstFragment() {
        val fragment = pagerAdapter?.getItem(0)
        if (fragment is BaseShareFragment) {
            fragment.setShareKeys(shareType, shareSource, sharePId)
        }
    }

    /**
     * Analytics parameters for this page. is_host is "1" only when the invite's owner id equals
     * the current user id, otherwise "0".
     */
    override fun params(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["room_id"] = inviteUserInfo?.roomId
        map["is_host"] = if (inviteUserInfo?.ownerId == UserSession.getCurrentUserId()) "1"
        else "0"

        return map
    }

    override fun id(): String {
        return "GroupChat_ShareChatlist"
    }

    /**
     * The result event is posted after super, so it is sent even though the activity is already
     * finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(JSONObject().apply {
            put("action", "action_share_to_souler")
            put("result", false)
        })
    }

    /**
     * Page-start analytics are reported on each resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    // 防止重复点击，间隔内的点击不关闭页面
    class ClickThrottleListener(private val targetView: View, private val throttleMillis: Long, private val activity: ShareSoulerActivity) : View.OnClickListener {
        /**
         * The stored time is updated on every click, including ignored ones. With a 500 ms
         * throttle, if the last click was at 1000 and a tap comes at 1300, the 300 ms gap is too
         * short, nothing happens, and the stored time becomes 1300, so the next tap must come at
         * 1800 or later.
         */
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - targetView.getLastClickTime() >= throttleMillis) {
                activity.finish()
            }
            targetView.setLastClickTime(now)
        }
    }

}
