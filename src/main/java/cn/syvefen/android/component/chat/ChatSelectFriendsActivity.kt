/*
 * Lets the user pick friends from two tab fragments or a search overlay, shows the picks in a
 * horizontal strip whose width follows its item count, and returns them to the caller as JSON.
 * Every add or remove, from a tab callback, a strip tap, the search overlay or a backspace in the
 * search field, goes through updateSelection, which edits the strip's FriendListAdapter, tells
 * both tab fragments and refreshes the confirm or next button. Intent extras read at start choose
 * the flow: sourceType 1 or 2 is send mode, where the next button checks the receiver through
 * ChatPayApi before returning. In the other mode the confirm button may first show a purchase
 * dialog driven by alertConfig or price. RESULT_OK is set only in finishWithResult, which builds
 * the JSON on a worker task and finishes on the main thread; back sets RESULT_CANCELED.
 */
package cn.syvefen.android.component.chat

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.chat.api.ChatPayApi
import cn.syvefen.android.component.chat.dialog.ConfirmBuyDialog
import cn.syvefen.android.component.chat.fragment.ChatSelectFriendSearchFragment
import cn.syvefen.android.component.chat.fragment.IntimateFriendFragment
import cn.syvefen.android.component.chat.fragment.RecentChatSelectFriendFragment
import cn.syvefen.android.component.group.adapter.FriendListAdapter
import cn.syvefen.android.component.group.adapter.SelectFriendsMemberAdapter
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.annotation.Router
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.google.android.material.tabs.TabLayout
import com.walid.rxretrofit.interfaces.IHttpCallback
import java.util.HashMap
import java.util.LinkedHashMap
import app.util2.DisplayUtils
import task.NamedTask
import app.im3.JsonUtils
import utils.ContextUtils.NetworkHelper

@Router(path = "/message/chatSelectFriend")
class ChatSelectFriendsActivity : BaseActivity<Presenter>(), IPageParams {

    /**
     * Parsed from the "alertConfig" JSON extra; when it has any entry, the confirm button opens
     * ConfirmBuyDialog with it. The "subTitle" entry may be blanked in place before the dialog is
     * shown.
     */
    private var alertConfig: HashMap<String, String>? = null
    /**
     * Both fragment references are set only when PagerAdapter.getItem builds the page, so they
     * stay null until then and notifyFragments skips them.
     */
    private var intimateFragment: IntimateFriendFragment? = null
    private var recentFragment: RecentChatSelectFriendFragment? = null
    /**
     * Kept in step with the ViewPager by onTabChanged; the search overlay copies the first tab's
     * selected users only when this is 0.
     */
    private var currentTabPosition = 0
    private var tabTitles: Array<String?>? = null
    private var pagerAdapter: PagerAdapter? = null
    private var searchKeyword: String? = null
    private var friendAdapter: FriendListAdapter? = null
    /**
     * Same object as the strip RecyclerView's layout params, so the width animator can write its
     * width and reapply it.
     */
    private var selectedLayoutParams: ConstraintLayout.LayoutParams? = null
    private var widthUpdateListener: AnimatorUpdateListener? = null
    private var widthAnimator: ValueAnimator? = null
    /**
     * Upper bound for the strip width, three quarters of the screen width in pixels, set in
     * initSelectedList.
     */
    private var maxSelectedWidth = 0
    /**
     * Width of one strip item, 50dp in pixels; the strip is sized as itemWidth times the number of
     * items, capped at maxSelectedWidth.
     */
    private var itemWidth = 0
    private var searchFragment: ChatSelectFriendSearchFragment? = null

    /**
     * Read from the "maxSize" extra with default 1; when it is 1 and one friend is already picked,
     * a new pick replaces it.
     */
    private var maxSize = 0
    private var genderType = 0

    /**
     * Flipped once by every removal and once by every delayed onRemoveAnimationEnd call, so that
     * after several quick removals only the last delayed call resizes the strip.
     */
    private var skipLayoutUpdate = true

    private var title: String? = null
    private var ruleTips: String? = null
    private var nftName: String? = null

    private var name: String? = null


    /**
     * 1 or 2 turns on send mode (isSendMode); 2 also sends name to the transfer check and returns
     * it in the result intent.
     */
    private var sourceType = 0
    private var nftType = 0
    private var nftGenderType = 0
    private var strictGender = false
    /**
     * Read from the "price" extra; -1 means no price, and any value of 0 or more makes the confirm
     * button show the send dialog when alertConfig is empty.
     */
    private var price = -1.0

    private val cachedViews: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Returns a fresh empty map each call, so no extra page parameters are reported.
     */
    override fun params(): MutableMap<String, Any> {
        return HashMap<String, Any>()
    }

    override fun bindEvent() = Unit

    /**
     * Fixed page id reported with the analytics page start in onResume.
     */
    override fun id(): String {
        return "ChatGroupDetail_Choose"
    }

    private val memberAdapter: SelectFriendsMemberAdapter?
        get() = null

    /**
     * 请求接口成功后返回所选好友
     */
    private fun submitFriends(list: MutableList<UserBean?>, userIdEcpt: String?) {
        // The callback is shared by both receiver checks below: an error toasts the message if
        // there is one and keeps the screen open, and any success returns the list.
        val httpCallback = object : IHttpCallback<Any?> {

            override fun onError(errCode: Int, errMsg: String?) {
                if (errMsg != null && errMsg.isNotEmpty()) {
                    toast(errMsg)
                }
            }

            override fun onNext(data: Any?) {
                finishWithResult(list)
            }
        }
        // sourceType 2 uses the transfer check, which also sends the name extra; every other
        // sourceType, including 1, uses the plain receiver check.
        if (sourceType == 2) {
            ChatPayApi.checkTransferReceiver2(userIdEcpt, name, httpCallback)
        } else {
            ChatPayApi.checkReceiver2(userIdEcpt, httpCallback)
        }
    }

    /**
     * 删除已选好友回调
     */
    private fun removeFriend(bean: UserBean, type: Int) {
        updateSelection(bean, type)
    }

    /**
     * Uses findViewById, so it must run after setContentView, as init does. It writes the
     * companion's selectType, which every instance shares, and sets up the title and buttons for
     * the chosen mode.
     */
    private fun readIntentArgs() {
        selectType = intent.getIntExtra("select_type", 0)
        // With no "maxSize" extra, at most one friend is expected and updateSelection replaces
        // rather than adds once one is picked.
        maxSize = intent.getIntExtra("maxSize", 1)
        genderType = intent.getIntExtra("genderType", 0)
        title = intent.getStringExtra("title")
        ruleTips = intent.getStringExtra("ruleTips")
        nftName = intent.getStringExtra("nftName")
        sourceType = intent.getIntExtra("sourceType", 0)
        nftType = intent.getIntExtra("nftType", 0)
        // 购买金额
        price = intent.getDoubleExtra("price", -1.0)
        nftGenderType = intent.getIntExtra("nftGenderType", 0)
        name = intent.getStringExtra("name")
        val alertConfigJson = intent.getStringExtra("alertConfig")
        strictGender = intent.getBooleanExtra("strictGender", false)
        // If parsing throws, the error is dropped and alertConfig keeps its previous value, so the
        // purchase dialog path stays off.
        try {
            alertConfig = JSON.parseObject(alertConfigJson, object :
                    TypeReference<HashMap<String, String>>() {})
        } catch (e: Exception) {
        }
        // Send mode hides the confirm button and uses the tvNext button inside flNext instead;
        // updateSelection later enables tvNext only while the strip holds at least one friend.
        if (isSendMode) {
            findViewById<TextView>(R.id.text_msg_title).text =
                title ?: getString(R.string.c_ct_send_ta_str)
            findViewById<TextView>(R.id.tv_confirm).ensureGone()
            // The rule tip is shown only for a non-empty ruleTips; isSelected is set on it, which
            // a TextView needs for marquee scrolling.
            if (ruleTips.isNotEmpty()) {
                findViewById<TextView>(R.id.tvRuleTip).apply {
                    ensureVisible()
                    text = ruleTips
                    isSelected = true
                }
            }
            findViewById<FrameLayout>(R.id.flNext).ensureVisible()
            val tvNext = findViewById<TextView>(R.id.tvNext)
            tvNext.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps less than 500 ms after the last accepted one are ignored; for example,
                    // with a last tap at t=1000 a tap at 1400 is dropped and one at 1600 is taken
                    // and becomes the new last time.
                    if (currentTimeMillis - tvNext.getLastClickTime() > 500) {
                        tvNext.setLastClickTime(currentTimeMillis)
                        val friendListAdapter = getFriendAdapter()
                        if (friendListAdapter != null && friendListAdapter.dataList.isNotNullOrEmpty()) {
                            val dataList = friendListAdapter.dataList
                            // Only the first selected friend is checked against the gender rule,
                            // even when more are picked.
                            val bean: UserBean? = dataList[0]
                            // For nftType 1 a gender mismatch asks for confirmation first:
                            // nftGenderType 1 with a friend of gender 1, or nftGenderType 2 with
                            // gender 0, shows the tip dialog and submits only on confirm.
                            if (isSendMode && nftType == 1) {
                                if (nftGenderType == 1 && (bean?.gender == 1)) {
                                    showGiftTipDialog(friendListAdapter.dataList,
                                            "该头像为男生头像，对方可以接受转赠，但仅能在展馆中展示，不可佩戴，确认转赠吗？",
                                            bean?.userIdEcpt)
                                    return
                                }
                                if (nftGenderType == 2 && (bean?.gender == 0)) {
                                    showGiftTipDialog(friendListAdapter.dataList,
                                            "该头像为女生头像，对方可以接受转赠，但仅能在展馆中展示，不可佩戴，确认转赠吗？",
                                            bean?.userIdEcpt)
                                    return
                                }
                            }
                            // Any other case submits at once, sending the first friend's
                            // userIdEcpt while the whole list is kept for the result.
                            submitFriends(friendListAdapter.dataList, bean?.userIdEcpt)
                        }
                    }
                }
            })
        } else {
            // Outside send mode only selectType 0 gets the default title and a disabled confirm
            // button; other select types keep what the layout sets.
            if (selectType == 0) {
                findViewById<TextView>(R.id.text_msg_title).text =
                    getString(R.string.c_ct_send_ta_str)
                findViewById<TextView>(R.id.tv_confirm).apply {
                    isEnabled = false
                    text = getString(R.string.planet_confirm)
                }
            }
        }
    }

    /**
     * JSON is built on a LightExecutor task so the list is not serialized on the UI thread; if it
     * comes out empty the task just returns and the screen stays open with no result set.
     */
    private fun finishWithResult(list: MutableList<UserBean?>) {
        LightExecutor.execute(object : NamedTask("selectFriend") {

            override fun execute() {
                val json = JsonUtils.toJsonList(list)
                if (TextUtils.isEmpty(json)) return
                // The task may run on either thread, so setResult and finish are posted to the
                // main handler when it is not the main looper, and run directly otherwise; both
                // branches build the same intent.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post(object : Runnable {
                        override fun run() {
                            val data = Intent()
                            // The caller gets "name" only for sourceType 2, matching the transfer
                            // check in submitFriends.
                            if (sourceType == 2) {
                                data.putExtra("name", this@ChatSelectFriendsActivity.name)
                            }
                            data.putExtra("friendList", json)
                            setResult(RESULT_OK, data)
                            finish()
                        }
                    })
                } else {
                    val data = Intent()
                    if (sourceType == 2) {
                        data.putExtra("name", this@ChatSelectFriendsActivity.name)
                    }
                    data.putExtra("friendList", json)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        })
    }

    private fun initSelectedList() {
        // Example: on a 1080 px wide screen the cap is 1080 * 3 / 4 = 810 px, and at a density of
        // 3 itemWidth is 150 px, so five items (750 px) fit and a sixth is clamped to 810.
        maxSelectedWidth = DisplayUtils.getScreenWidth() * 3 / 4
        itemWidth = DisplayUtils.dpToPx(50f).toInt()
        selectedLayoutParams =
            findViewById<RecyclerView>(R.id.rv_selected_member).layoutParams as ConstraintLayout.LayoutParams
        val memberLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_selected_member).layoutManager = memberLayoutManager
        // Must run before bindListeners, which attaches the item click listener through
        // friendAdapter?. and would silently skip it if the adapter were still null.
        friendAdapter = FriendListAdapter(context, 0)
        findViewById<RecyclerView>(R.id.rv_selected_member).adapter = friendAdapter
    }

    /**
     * Wires the confirm and back buttons, strip taps, the strip width animator, and the search
     * field's key, focus and text listeners.
     */
    private fun bindListeners() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - findViewById<TextView>(R.id.tv_confirm).getLastClickTime() > 500) {
                    findViewById<TextView>(R.id.tv_confirm).setLastClickTime(currentTimeMillis)
                    // A non-empty alertConfig always takes the dialog path and returns before the
                    // price check, even when no friend is selected, in which case nothing is
                    // shown.
                    if (alertConfig != null && (alertConfig?.size ?: 0) > 0) {
                        var subTitle: String = ""
                        // A checkGender of "0" blanks any configured subTitle, so the dialog gets
                        // no subtitle from the config.
                        if (alertConfig?.containsKey("checkGender") == true && alertConfig?.get(
                                "checkGender") == "0"
                        ) {
                            if (alertConfig?.containsKey(
                                    "subTitle") == true) alertConfig!!["subTitle"] = ""
                        }
                        val adapter = getFriendAdapter()
                        if (adapter != null) {
                            if (adapter.dataList.isNotNullOrEmpty()) {
                                val bean = adapter.dataList[0]
                                // With checkGender "1": if the config has no subTitle, a gender
                                // mismatch (genderType 1 with gender 1, or 2 with gender 0) fills
                                // the local subTitle; if it has one, a matching gender blanks it,
                                // so the config's text shows only on a mismatch.
                                if (alertConfig?.get("checkGender") == "1") {
                                    if (alertConfig!!["subTitle"].isNullOrEmpty()) {
                                        if (genderType == 1 && (bean?.gender == 1)) {
                                            subTitle = "该头像为男生头像，兑换后她不能佩戴"
                                        } else if (genderType == 2 && (bean?.gender == 0)) {
                                            subTitle = "该头像为女生头像，兑换后他不能佩戴"
                                        }
                                    } else {
                                        if (genderType == 1 && (bean?.gender == 0) || genderType == 2 && (bean?.gender == 1)) {
                                            alertConfig!!["subTitle"] = ""
                                        }
                                    }
                                }
                                if (alertConfig?.get("checkGender") == "0") {
                                    alertConfig?.let {
                                        if (it.containsKey("subTitle")) {
                                            it["subTitle"] = ""
                                        }
                                    }
                                }
                            }

                            // The local subTitle is passed as the dialog's reminder and
                            // alertConfig as its config; the reminder stays "" unless a mismatch
                            // filled it above.
                            showConfirmBuyDialog(subTitle, alertConfig)
                        }
                        return
                    }
                    // Without alertConfig, a price of 0 or more asks for confirmation in
                    // showSendDialog; otherwise a non-empty selection is returned at once and an
                    // empty one does nothing.
                    if (price >= 0) {
                        showSendDialog()
                    } else {
                        val adapter = getFriendAdapter()
                        if (adapter != null) {
                            if (adapter.dataList.isNotNullOrEmpty()) {
                                finishWithResult(adapter.dataList)
                            }
                        }
                    }
                }
            }


        })
        findViewById<ImageView>(R.id.fans_back).setOnClickListener((object : OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - findViewById<ImageView>(R.id.fans_back).getLastClickTime() > 500) {
                    findViewById<ImageView>(R.id.fans_back).setLastClickTime(currentTimeMillis)
                    // While the search overlay is showing, back closes it instead of leaving the
                    // screen.
                    if (findViewById<FrameLayout>(R.id.flSearch).getVisibility() == View.VISIBLE) {
                        removeSearchFragment()
                    } else {
                        onBackPressed()
                    }
                }
            }
        }))
        // Tapping an item in the strip removes it, since removeFriend passes the click type on to
        // updateSelection.
        friendAdapter?.setItemClickListener(object : SelectItemClick<UserBean> {
            override fun onItemClick(data: UserBean, pos: Int, type: Int) {
                removeFriend(data, type)
            }
        })
        // Created once here and added to each new animator in animateSelectedWidth; it bails out
        // if the strip or its params are missing.
        widthUpdateListener =
            AnimatorUpdateListener { animation ->
                if (findViewById<RecyclerView>(R.id.rv_selected_member) == null || selectedLayoutParams == null) {
                    return@AnimatorUpdateListener
                }
                // ValueAnimator.ofInt yields Int values, so the cast holds; setLayoutParams is
                // what makes the new width take effect.
                selectedLayoutParams?.width = animation.getAnimatedValue() as Int
                findViewById<RecyclerView>(R.id.rv_selected_member).setLayoutParams(
                    selectedLayoutParams)
            }
        findViewById<EditText>(R.id.edt_search).setOnKeyListener((OnKeyListener { v, keyCode, event ->
            if (findViewById<EditText>(R.id.edt_search).selectionStart <= 0) {
                if (friendAdapter?.dataList?.size!! > 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    friendAdapter?.let { friendListAdapter ->
                        if (friendListAdapter.footerMode == 1) {
                            friendListAdapter.footerMode = 0
                            val userBean =
                                    friendListAdapter.dataList[friendListAdapter.itemCount - 1]
                            removeFriend(userBean, 1)
                        } else {
                            friendListAdapter.footerMode = 1
                            friendListAdapter.notifyItemChanged(friendListAdapter.itemCount - 1,
                                friendListAdapter.dataList[friendAdapter!!.itemCount - 1])
                        }
                    }
                }
            }
            // Returns false so the EditText still handles the key itself.
            false
        }))
        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener((object : OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Tapping the overlay's container clears the search focus and hides the keyboard,
                // which through the focus listener below hides the overlay.
                if (currentTimeMillis - findViewById<FrameLayout>(R.id.flSearch).getLastClickTime() > 500) {
                    findViewById<FrameLayout>(R.id.flSearch).setLastClickTime(currentTimeMillis)
                    findViewById<EditText>(R.id.edt_search).clearFocus()
                    KeyboardUtils2.setKeyboardVisible(this@ChatSelectFriendsActivity,
                        findViewById<EditText>(R.id.edt_search),
                        false)
                }
            }
        }))
        findViewById<EditText>(R.id.edt_search).setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Each focus gain builds and installs a new search fragment in flSearch, replacing
                // any previous one, so search state does not carry over between openings.
                findViewById<FrameLayout>(R.id.flSearch).setVisibility(View.VISIBLE)
                searchFragment =
                        ChatSelectFriendSearchFragment.newInstance(selectType, maxSize, genderType)
                // The search fragment is seeded with the first tab fragment's selected users only
                // while that tab is current; on the other tab it gets none.
                if (currentTabPosition == 0 && searchFragment != null) {
                    searchFragment?.setUsers(recentFragment?.getSelectedUsers())
                }
                searchFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.flSearch, it)
                        .commitAllowingStateLoss()
                }
            } else {
                findViewById<FrameLayout>(R.id.flSearch).setVisibility(View.GONE)
                // Losing focus also cancels a pending backspace removal, resetting footerMode 1
                // back to 0 and redrawing the last item.
                friendAdapter?.let { friendListAdapter->
                    if (friendListAdapter.footerMode == 1) {
                        friendListAdapter.footerMode = 0
                        friendListAdapter.notifyItemChanged(friendListAdapter.itemCount - 1)
                    }
                }
            }
        })
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only afterTextChanged is used: any non-empty text runs a search with the whole
            // string, and an empty field asks the search fragment to reset its empty state.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    searchKeyword = s.toString()
                    searchFragment?.searchFriends(searchKeyword!!)
                } else {
                    if (searchFragment != null) {
                        searchFragment?.updateEmptyState(null, false)
                    }
                }
            }
        })
    }

    private fun initViewPager() {
        tabTitles = getStringArray(R.array.c_ct_select_friend_tab_title)
        pagerAdapter = PagerAdapter(tabTitles, this.supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).setAdapter(pagerAdapter)
        // A limit of 2 keeps both tab pages alive, so the recent and intimate fragment references
        // stay valid while the user switches tabs.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(2)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        initTabs()
    }

    /**
     * Each tab gets the custom tab view and the first one starts styled as selected (selected
     * state, fake bold text, visible underline); the listeners below move that styling when the
     * selection changes.
     */
    private fun initTabs() {
        for (i in 0 until pagerAdapter!!.count) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
                ?.setCustomView(R.layout.c_ct_view_tab_textview_friend)
            val view =
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.getCustomView()!!
                    .findViewById<TextView>(R.id.tv_tab)
            view.isSelected = i == 0
            view.text =
                pagerAdapter!!.getPageTitle(findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!
                    .getPosition())
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.customView!!.findViewById<View>(
                R.id.viewLine).visibility =
                if (i == 0) View.VISIBLE else View.INVISIBLE
            view.paint.isFakeBoldText = i == 0
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are left alone; the custom view is set in the loop
                // above for every tab the adapter has.
                if (tab.getCustomView() == null) return
                val tabTitle =
                    tab.getCustomView()!!.findViewById<TextView>(R.id.tv_tab)
                tabTitle.isSelected = true
                tabTitle.paint.isFakeBoldText = true
                tab.getCustomView()!!.findViewById<View>(R.id.viewLine).visibility =
                    View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.getCustomView() == null) return
                val tabTitle =
                    tab.getCustomView()!!.findViewById<TextView>(R.id.tv_tab)
                tabTitle.isSelected = false
                tabTitle.paint.isFakeBoldText = false
                tab.getCustomView()!!.findViewById<View>(R.id.viewLine).visibility =
                    View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps currentTabPosition in step with the visible page for the search overlay's
                // seeding rule.
                onTabChanged(position)
            }
        })
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
        // Set by hand because setCurrentItem(0) on a pager already at 0 may not call
        // onPageSelected.
        currentTabPosition = 0
    }

    /**
     * True for sourceType 1 and 2, which use the next button and the receiver check; any other
     * value uses the confirm button.
     */
    private val isSendMode: Boolean
        get() = sourceType == 1 || sourceType == 2

    private fun showConfirmBuyDialog(reminder: String?, subTitleConfig: HashMap<String, String>?) {
        // The dialog gets price, the computed reminder text and the alert config.
        val dialog = ConfirmBuyDialog.newInstance(price, reminder, subTitleConfig)
        // Confirm dismisses and returns the selection only if the strip still has a friend;
        // otherwise the dialog stays open.
        dialog.confirmCallback = {
            val adapter = getFriendAdapter()
            if (adapter != null) {
                if (adapter.dataList != null && adapter.dataList.size > 0) {
                    dialog.dismiss()
                    finishWithResult(adapter.dataList)
                }
            }
        }
        dialog.show(supportFragmentManager, "ConfirmBuyDialog")
    }

    private fun showGiftTipDialog(
        friendList: MutableList<UserBean?>,
        content: String,
        targetUserIdEcpt: String?,
    ) {
        // When the network helper reports no connection, no dialog is shown and the tap does
        // nothing; on confirm the list goes through the same receiver check as a direct submit.
        if (!NetworkHelper.isUnavailable(this)) {
            val config = RingDialog.AttributeConfig()
            config.title = content
            config.type = RingDialogType.P35
            config.confirmText = "确定"
            config.cancelText = "取消"
            config.confirmListener = {
                submitFriends(friendList, targetUserIdEcpt)
            }
            RingDialog.newInstance(config).showDialog(supportFragmentManager)
        }
    }

    /**
     * Shown for the price path. The first selected friend's gender fills the subtitle: genderType
     * 1 with gender 1 or genderType 2 with gender 0 gives a warning text, and any other case
     * leaves it "".
     */
    private fun showSendDialog() {
        // As with the gift tip dialog, nothing happens when the network helper reports no
        // connection.
        if (!NetworkHelper.isUnavailable(this)) {
            var subTitle: String = ""
            friendAdapter?.let { friendListAdapter ->
                if (friendListAdapter.dataList.isNotNullOrEmpty()) {
                    val bean = friendListAdapter.dataList[0]
                    if (genderType == 1 && (bean?.gender == 1)) {
                        subTitle = "该头像为男生头像，购买后她不能佩戴"
                    } else if (genderType == 2 && (bean?.gender == 0)) {
                        subTitle = "该头像为女生头像，购买后他不能佩戴"
                    }
                }
            }
            val dialog = ConfirmBuyDialog.newInstance(price, subTitle, alertConfig)
            dialog.confirmCallback = {
                val adapter = getFriendAdapter()
                if (adapter != null) {
                    if (adapter.dataList != null && adapter.dataList.size > 0) {
                        dialog.dismiss()
                        finishWithResult(adapter.dataList)
                    }
                }
            }
            dialog.show(supportFragmentManager, "ConfirmBuyDialog")
        }
    }

    private fun initView() {
        initSelectedList()
        initViewPager()
    }

    /**
     * Order matters: the layout must be set before readIntentArgs touches views, and the strip
     * adapter and pager must exist before bindListeners wires their listeners.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend_pro)
        readIntentArgs()
        initView()
        bindListeners()
    }

    /**
     * Resets GroupUtil.selectType and cancels any running width animation after the base finish,
     * and drops the pager adapter, animator and listener references.
     */
    override fun finish() {
        super.finish()
        GroupUtil.selectType = 0
        if (widthAnimator != null) {
            widthAnimator!!.cancel()
        }
        pagerAdapter = null
        widthAnimator = null
        widthUpdateListener = null
    }

    override fun onBackPressed() {
        // Sets RESULT_CANCELED first so the caller gets a cancel even if a result was never set.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Keeps both tab fragments' item states in step with the strip; a fragment whose page was
     * never built is null and is skipped.
     */
    private fun notifyFragments(bean: UserBean, type: Int) {
        recentFragment?.updateUserItem(bean, type)
        intimateFragment?.updateItem(bean, type)
    }

    /**
     * A running animation is cancelled before the new one starts, so two animators never write the
     * strip width at once; each new animator runs 120 ms with acceleration and uses
     * widthUpdateListener.
     */
    private fun animateSelectedWidth(fromWidth: Int, toWidth: Int) {
        if (widthAnimator != null) {
            if (widthAnimator!!.isRunning) {
                widthAnimator!!.cancel()
            }
        }
        widthAnimator = ValueAnimator.ofInt(fromWidth, toWidth).setDuration(120)
        widthAnimator?.also {
            it.interpolator = AccelerateInterpolator()
            it.addUpdateListener(widthUpdateListener)
            it.start()
        }
    }

    fun getFriendAdapter(): FriendListAdapter? {
        return friendAdapter
    }

    /**
     * Linear scan for the first strip item with the given userIdEcpt, returning its position; a
     * null or empty id, a null adapter or no match all give 0.
     */
    fun indexOfFriend(userIdEcpt: String?, adapter: FriendListAdapter?): Int {
        if (!userIdEcpt.isNullOrEmpty()) {
            var index = 0
            adapter?.let { friendListAdapter ->
                for (userBean in friendListAdapter.dataList) {
                    if (userBean.userIdEcpt == userIdEcpt) {
                        return index
                    }
                    index++
                }
            }
            return 0
        }
       return 0
    }

    override fun createPresenter(): Presenter? {
        return null
    }

    /**
     * Does nothing if no search fragment was ever created. It removes the fragment, hides its
     * container and the keyboard, and clears the field's focus and text.
     */
    fun removeSearchFragment() {
        if (searchFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(searchFragment!!)
            transaction.commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
            KeyboardUtils2.setKeyboardVisible(this,
                findViewById<EditText>(R.id.edt_search),
                false)
            findViewById<EditText>(R.id.edt_search).clearFocus()
            findViewById<EditText>(R.id.edt_search).setText("")
        }
    }

    /**
     * Clears the search text and focus and hides the keyboard before the pick is applied; pos is
     * passed on as the type argument of updateSelection.
     */
    fun onSelectFriend(bean: UserBean, pos: Int) {
        searchKeyword = ""
        findViewById<EditText>(R.id.edt_search).setText("")
        findViewById<EditText>(R.id.edt_search).clearFocus()
        KeyboardUtils2.setKeyboardVisible(this, findViewById<EditText>(R.id.edt_search), false)
        if (memberAdapter != null && memberAdapter!!.selectedPositions != null && memberAdapter!!.selectedPositions
                .containsKey(bean.userIdEcpt)
        ) {
            return
        }
        updateSelection(bean, pos)
    }

    fun onTabChanged(position: Int) {
        currentTabPosition = position
    }

    /**
     * Runs 370 ms after a removal. Trace with skipLayoutUpdate starting true: one removal flips it
     * to false, the delayed call sees false, flips it back to true and resizes. With two quick
     * removals it goes true, false, true, so the first delayed call only flips it to false and the
     * second one resizes.
     */
    private fun onRemoveAnimationEnd(activity: ChatSelectFriendsActivity, adapter: FriendListAdapter) {
        if (activity.findViewById<RecyclerView>(R.id.rv_selected_member) == null || activity.findViewById<ImageView>(
                R.id.iv_search_icon) == null
        ) {
            return
        }
        if (skipLayoutUpdate) {
            skipLayoutUpdate = !skipLayoutUpdate
            return
        }
        skipLayoutUpdate = !skipLayoutUpdate
        // The strip is resized only when the items fit under the cap; at or over maxSelectedWidth
        // the current width is kept.
        val targetWidth = itemWidth * adapter.itemCount
        if (targetWidth < maxSelectedWidth) {
            if (activity.memberAdapter != null && activity.memberAdapter!!.selectedIds.size == 0) {
                activity.findViewById<ImageView>(
                    R.id.iv_search_icon).visibility = View.VISIBLE
                val currentWidth = activity.findViewById<RecyclerView>(
                    R.id.rv_selected_member).layoutParams.width
                activity.animateSelectedWidth(currentWidth, targetWidth)
            } else {
                activity.findViewById<RecyclerView>(
                    R.id.rv_selected_member).layoutParams.width =
                    targetWidth
                activity.findViewById<RecyclerView>(R.id.rv_selected_member).requestLayout()
            }
        }
    }

    /**
     * Type 0 adds the friend; any other type removes it. Both paths tell the tab fragments and
     * then refresh the send-mode next button or the confirm button, whose text then shows the
     * selected count.
     */
    fun updateSelection(bean: UserBean, type: Int) {
        friendAdapter?.let { friendListAdapter ->
            if (type == 0) {
                val targetWidth: Int
                if (friendListAdapter.itemCount >= 0) {
                    findViewById<ImageView>(
                        R.id.iv_search_icon).visibility = View.GONE
                }
                if (widthAnimator != null && widthAnimator!!.isRunning) {
                    widthAnimator!!.cancel()
                }
                if (findViewById<RecyclerView>(R.id.rv_selected_member) == null) {
                    return
                }
                // Single-choice case: with maxSize 1 and one friend already picked, the item is
                // replaced in place at position 0 and the strip width and button state are left as
                // they were.
                if (friendListAdapter.dataList.size == 1 && maxSize == 1) {
                    friendListAdapter.dataList.clear()
                    friendListAdapter.dataList.add(bean)
                    friendListAdapter.notifyItemChanged(0)
                    notifyFragments(bean, type)
                    return
                }
                // Width for the list after adding one item. For example, with itemWidth 150, 4
                // items and a cap of 810, 150 * 5 = 750 is used; with 5 items, 900 is clamped to
                // 810.
                val calculateWidth =
                    itemWidth * (friendListAdapter.itemCount + 1)
                if (calculateWidth < maxSelectedWidth) {
                    targetWidth = calculateWidth
                    findViewById<RecyclerView>(
                        R.id.rv_selected_member).layoutParams.width = targetWidth
                } else {
                    targetWidth = maxSelectedWidth
                    findViewById<RecyclerView>(
                        R.id.rv_selected_member).layoutParams.width = targetWidth
                }
                // The layout params width is set before the insert, so the strip is already wide
                // enough when the new item is laid out and scrolled to.
                friendListAdapter.addSingleData(bean)
                friendListAdapter.notifyItemInserted(friendListAdapter.itemCount - 1)
                findViewById<RecyclerView>(
                    R.id.rv_selected_member).smoothScrollToPosition(friendListAdapter.itemCount - 1)
                notifyFragments(bean, type)
            } else {
                // indexOfFriend gives 0 for an empty id or no match, so the id at that place is
                // checked before anything is removed.
                val removeIndex = indexOfFriend(bean.userIdEcpt, friendListAdapter)
                if (friendListAdapter.itemCount > removeIndex &&
                        friendListAdapter.dataList[removeIndex]?.userIdEcpt == bean.userIdEcpt) {
                    // Flipped here and again in the delayed onRemoveAnimationEnd call, so only the
                    // last of several quick removals resizes the strip.
                    skipLayoutUpdate = !skipLayoutUpdate
                    friendListAdapter.dataList.removeAt(removeIndex)
                    friendListAdapter.notifyItemRemoved(removeIndex)
                    // Positions after the removed one shift down by one, so their items are
                    // rebound as well.
                    friendListAdapter.notifyItemRangeChanged(removeIndex,
                        friendListAdapter.dataList.size - removeIndex)
                    notifyFragments(bean, type)
                    // The delay of 370 ms gives the removal animation time to run before the strip
                    // width is recomputed.
                    handler.postDelayed({
                                            onRemoveAnimationEnd(this, friendListAdapter)
                    }, 370)
                }
            }
            if (isSendMode) {
                findViewById<TextView>(R.id.tvNext).isEnabled =
                    friendListAdapter.dataList.size > 0
            } else {
                if (friendListAdapter.dataList.size > 0) {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    findViewById<TextView>(R.id.tv_confirm).text = String.format(
                        getString(R.string.c_ct_only_confirm_str),
                        friendListAdapter.dataList.size)
                } else {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = false
                    findViewById<TextView>(R.id.tv_confirm).text =
                        getString(R.string.planet_confirm)
                }
            }
        }
    }

    /**
     * Used by the tab fragments to report picks; updateSelection treats type 0 as an add and any
     * other value as a removal.
     */
    interface ResultCallBack<T> {
        /**
         * @param type 0 selected 1 delete
         */
        fun onReceiveResult(
            result: T,
            type: Int,
        )
    }

    /**
     * Builds the two tab pages and hooks their result callbacks into updateSelection; the page
     * count is the size of the title array.
     */
    inner class PagerAdapter(private val titles: Array<String?>?, fm: FragmentManager?) :
            FragmentStatePagerAdapter(fm!!) {

        override fun getCount(): Int {
            return titles!!.size
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 builds the first tab fragment and any other position builds the second,
            // each storing the new fragment in its field so notifyFragments reaches the current
            // instance.
            val selectFriendFragment = if (position == 0) {
                recentFragment = RecentChatSelectFriendFragment.create(
                    selectType, maxSize, genderType, strictGender)
                recentFragment?.setResultCallBack(object :
                        ResultCallBack<UserBean> {

                    override fun onReceiveResult(result: UserBean, type: Int) {
                        updateSelection(result, type)
                    }
                })

                recentFragment
            } else {
                intimateFragment = IntimateFriendFragment.newInstance(
                    selectType, maxSize, genderType, strictGender)
                intimateFragment?.setResultCallBack(object :
                        ResultCallBack<UserBean> {

                    override fun onReceiveResult(result: UserBean, type: Int) {
                        updateSelection(result, type)
                    }
                })
                intimateFragment
            }
            return selectFriendFragment!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles!![position]
        }
    }

    companion object {
        /**
         * Lives in the companion, so all instances of the activity share one value, set by the
         * most recent readIntentArgs call and passed to every fragment they create.
         */
        private var selectType = 0
    }
}
