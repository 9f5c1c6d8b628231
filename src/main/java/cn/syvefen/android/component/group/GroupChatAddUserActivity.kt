/*
 * Lets the user pick people to add to a group chat, across two pager tabs, with a search overlay
 * on top. initView runs the setup steps in a fixed order: it reads the intent extras, subscribes
 * to GroupAddUserViewModel, attaches the listeners, builds the fragments and then builds the tabs.
 * Selection changes pass through the view model into the selected-member widget, and the widget's
 * running total drives the confirm button. On confirm, the selected users are split by
 * isCloseFriend into two join observables. A true join result shows a toast, posts an update event
 * through GroupChatDriver and closes the screen 800 ms later.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.context.AppHolder
import app.groupchat.util.getGroupInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.fragment.GroupChatCloseSearchFragment
import cn.syvefen.android.component.group.fragment.GroupSelectCloseFragment
import cn.syvefen.android.component.group.fragment.GroupUnFriendlySelectFriendFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.google.android.material.tabs.TabLayout
import app.util2.ResourceUtils

/**
 * Reached through the router path. IPageParams supplies the analytics page id and an empty params
 * map.
 */
@Router(path = "/chat/GroupAddUser")
class GroupChatAddUserActivity : BaseKotlinActivity(), IPageParams {

    /**
     * These are created in initFragments only when groupId is non-null. The first two become pager
     * pages, and the search fragment sits in flSearch outside the pager.
     */
    private var selectCloseFragment : GroupSelectCloseFragment? = null
    private var unFriendlySelectFragment : GroupUnFriendlySelectFriendFragment? = null
    private var closeSearchFragment : GroupChatCloseSearchFragment? = null

    /**
     * This comes from the intent. initTabs and setupTabs read showInteractiveTab and defaultTab
     * through !!, so the extra and both of those fields must be present.
     */
    private var unFriendlyTabConfig: UnFriendlyTabConfig? = null
    private var tabTitles: Array<String>? = null
    private var pagerAdapter: PagerAdapter? = null
    private var configLimitModel: GroupConfigLimitModel? = null
    private var groupMemberSize = 0
    private var groupId: String? = null

    /**
     * Backs PagerAdapter.getItem. The page count comes from the titles array, so every title index
     * needs a fragment at the same index in this list.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Created on the first obtainViewModel call and reused after that, so every observer, listener
     * and submit below works on one instance scoped to this activity.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(GroupAddUserViewModel::class.java)
    }

    private var selectedMemberWidget: GroupWeChatWidget? = null

    /**
     * Mirrors the pager's page. It is set from defaultTab during setup and on each page change.
     */
    private var currentTab = 0

    override fun getLayoutId() = R.layout.c_ct_act_select_friend_pro2
    /**
     * The order matters. The widget must be found before the observers and listeners use it,
     * initIntentData fills groupId and the tab config that later steps read, and initFragments
     * fills fragments before initTabs installs the adapter that asks for them.
     */
    override fun initView() {
        selectedMemberWidget = findViewById(R.id.rv_selected_member)
        initIntentData()
        initViewModel()
        initListeners()
        initFragments()
        initTabs()
    }

    private fun initIntentData() {
        // The cast yields null when the extra is absent, which later !! reads do not tolerate.
        unFriendlyTabConfig = intent.getSerializableExtra("UNFRIENDLY_TAB_CONFIG") as UnFriendlyTabConfig?
        configLimitModel = GroupChatGlobalDriver.getInstance()
            ?.get(GroupConfigLimitModel::class.java)
        groupMemberSize = intent.getIntExtra("GROUP_MEMBER_SIZE",0)
        val titleText = findViewById<TextView>(R.id.text_msg_title)
        titleText.text = getString(R.string.c_ct_group_add_member)
        // When this is null, initFragments creates no fragments at all.
        groupId = intent?.getStringExtra("groupId")
    }

    private fun initViewModel() {
        // Each selection change goes to the widget: type 1 when the item is now unselected, 0 when
        // it is selected. The widget reports the new total back, and that total sets the confirm
        // button.
        obtainViewModel().observeSelection(this) {
            selectedMemberWidget?.updateMember(
                item = it,
                type = if (!it.isSelected) 1 else 0
            ){ total -> onTotalChanged(total) }
        }

        // Only a true result does anything. False or null leaves the screen as it is.
        obtainViewModel().joinResultLiveData.observe(this) { isSuccess ->
            if (isSuccess == true) {
                ToastPresenter.showString(
                    AppHolder.getContext().resources.getString(R.string.c_ct_group_add_msg_sended)
                )
                GroupChatDriver.getInstance()?.apply {
                    provide(UpdateGroupInfoEvent().apply {
                        setType(17)
                    })
                }
                // finish runs on the main thread 800 ms later, so the screen stays up briefly
                // after the toast and the type 17 event.
                LightExecutor.runOnMainDelayed(800) {
                    finish()
                }
            }
        }
    }

    private fun initListeners() {
        // Clicks are throttled by the time of the last accepted click on the same view
        val confirmButton = findViewById<TextView>(R.id.tv_confirm)
        confirmButton.setOnClickListener {
            val now = System.currentTimeMillis()
            // For example, a second tap 3 s after an accepted tap is ignored. The time is stored
            // only for accepted taps, so ignored taps do not extend the 5 s window.
            if (now - confirmButton.getLastClickTime() > 5000) {
                confirmButton.setLastClickTime(now)
                submitAddUsers()
            }
        }
        val backButton = findViewById<ImageView>(R.id.fans_back)
        backButton.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - backButton.getLastClickTime() > 500) {
                backButton.setLastClickTime(now)
                // While the search overlay is visible, back closes only the overlay. Otherwise it
                // finishes the activity.
                if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                    hideSearch()
                }else{
                    finish()
                }
            }
        }

        selectedMemberWidget?.setOnItemClick {
            // Tapping a member in the widget pushes that user into selectedUserLiveData.
            obtainViewModel().selectedUserLiveData.value = it
        }

        val mEdtSearch = findViewById<EditText>(R.id.edt_search)
        // Delete key pressed at the start of the search box acts on the selected members
        mEdtSearch?.setOnKeyListener { _: View, _: Int, event: KeyEvent ->
            if (obtainViewModel().selectedUsers.isNotEmpty()) {
                val edt = findViewById<EditText>(R.id.edt_search)
                // With the cursor at position 0 there is no text left of it, so a delete press
                // acts on the selected chips instead of the text.
                val atEInputPosition = edt?.selectionStart ?: 0
                if (atEInputPosition <= 0 && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only ACTION_DOWN acts, so one physical press toggles once rather than on
                    // both down and up.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        selectedMemberWidget?.toggleDeleteMode {
                            obtainViewModel().selectedUserLiveData.value = it
                        }
                        // If the delete emptied the selection, the overlay closes.
                        if (obtainViewModel().selectedUsers.isEmpty()) {
                            hideSearch()
                        }
                    }
                }
            }
            // Returning false leaves the key event for the EditText to handle as usual.
            return@setOnKeyListener false
        }

        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - findViewById<FrameLayout>(R.id.flSearch).getLastClickTime() > 500) {
                findViewById<FrameLayout>(R.id.flSearch).setLastClickTime(now)
                // Clearing focus fires the focus listener below, which calls hideSearch.
                findViewById<EditText>(R.id.edt_search).clearFocus()
                KeyboardUtils2.showSoftInput(this, findViewById<EditText>(R.id.edt_search), false)
            }
        }

        // Focus alone decides whether the search overlay is shown.
        mEdtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSearch()
            } else {
                hideSearch()
            }
        }

        mEdtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Every edit pushes the full current text into groupNameLiveData.
                obtainViewModel().groupNameLiveData.value = editable.toString()
            }
        })
        mEdtSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Consumes only the search action, so pressing the keyboard's search key does nothing
        // more. Any other action is passed on.
        mEdtSearch.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    /**
     * The early return makes repeated calls do nothing. Those calls come from back, focus loss and
     * initFragments.
     */
    private fun hideSearch() {
        if (findViewById<FrameLayout>(R.id.flSearch).visibility != View.VISIBLE) {
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        closeSearchFragment?.let {
            beginTransaction.hide(it)
        }
        // Visibility is changed before clearFocus further down. The focus listener then calls
        // hideSearch again, and that call stops at the early return.
        findViewById<FrameLayout>(R.id.flSearch).visibility = View.INVISIBLE
        findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        // commitAllowingStateLoss does not throw if state was already saved, but the hide can then
        // be missing after a restore.
        beginTransaction.commitAllowingStateLoss()
        val edt = findViewById<EditText>(R.id.edt_search)
        KeyboardUtils2.showSoftInput(this, edt, false)
        edt.clearFocus()
        // Clearing the text fires afterTextChanged, which resets groupNameLiveData to an empty
        // string.
        edt.setText("")
    }

    private fun initFragments() {
        groupId?.let {
            closeSearchFragment = GroupChatCloseSearchFragment.newInstance(it)
            closeSearchFragment?.let {
                // The search fragment goes straight into the flSearch container and is never part
                // of the pager list.
                addFragment(it, R.id.flSearch)
            }

            selectCloseFragment = GroupSelectCloseFragment.newInstance(it)

            unFriendlySelectFragment = GroupUnFriendlySelectFriendFragment.newInstance(
                unFriendlyTabConfig,
                arrayListOf(),
                groupId.stringToLong()
            )

            // These two are added in this order, so the close-friend fragment is page 0 and the
            // other is page 1.
            selectCloseFragment?.let { fragments.add(it) }
            unFriendlySelectFragment?.let { fragments.add(it) }
        }
        // Runs even without a groupId, so the overlay starts hidden whenever the layout shows it.
        hideSearch()
    }

    private fun initTabs() {
        // true shows the tab strip with the first title array. false hides the strip and uses the
        // second array, though the pager still uses whatever count that array has.
        if (unFriendlyTabConfig?.showInteractiveTab!!) {
            findViewById<RelativeLayout>(R.id.rl_parent_tab).visibility = View.VISIBLE
            tabTitles = ResourceUtils.getStringArray2(R.array.c_ct_friend_tab_title)
        } else {
            tabTitles = ResourceUtils.getStringArray2(R.array.c_ct_friend_tab_title2)
            findViewById<RelativeLayout>(R.id.rl_parent_tab).visibility = View.GONE
        }
        pagerAdapter = PagerAdapter(tabTitles, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = pagerAdapter
            // With a limit of 2, both pages stay alive while the user swipes between them.
            offscreenPageLimit = 2
        }
        // setupWithViewPager rebuilds the tabs from the adapter titles, so setupTabs must run
        // after it for the custom views to stick.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.viewPager))
        setupTabs()
    }

    private fun setupTabs() {
        // Every tab gets the custom view. Only index 0 starts styled as selected, and the listener
        // below restyles the tabs afterwards.
        for (i in 0 until pagerAdapter!!.count) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.run {
                setCustomView(R.layout.c_ct_view_tab_textview_friend)
                (customView!!.findViewById<View>(R.id.tv_tab) as TextView).apply {
                    isSelected = i == 0
                    text = pagerAdapter!!.getPageTitle(position)
                    customView!!.findViewById<View>(R.id.viewLine).visibility =
                        if (i == 0) View.VISIBLE else View.INVISIBLE
                    paint.isFakeBoldText = i == 0
                }
            }
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                    isSelected = true
                    paint.isFakeBoldText = true
                    tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                    isSelected = false
                    paint.isFakeBoldText = false
                    tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
            }
        })
        // The listeners are already attached at this point. If defaultTab differs from 0, the
        // TabLayout follows the page change and onTabSelected restyles that tab, while tab 0 is
        // unselected.
        findViewById<ViewPager>(R.id.viewPager).currentItem = unFriendlyTabConfig!!.defaultTab!!
        // Set directly too, because onPageSelected does not fire when defaultTab is already the
        // current item (0).
        currentTab = unFriendlyTabConfig!!.defaultTab!!
    }

    /**
     * Takes its page count from the titles array and its pages from the activity's fragments list,
     * by index.
     */
    inner class PagerAdapter(
        private val mTitles: Array<String>?,
        fm: FragmentManager?
    ) : FragmentStatePagerAdapter(fm!!) {

        override fun getCount(): Int {
            return mTitles?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles?.get(position)
        }
    }

    private fun showSearch() {
        // Mirrors the early return in hideSearch, so repeated focus events do nothing.
        if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        closeSearchFragment?.let {
            beginTransaction.show(it)
        }
        findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
        beginTransaction.commitAllowingStateLoss()
    }

    private fun onTotalChanged(total: Int) {
        // For example, a total of 3 enables the button and formats complete_only_pro with 3. A
        // total of 0 disables it and shows the plain complete_only text.
        if (total > 0) {
            with(findViewById<TextView>(R.id.tv_confirm)) {
                isEnabled = true
                text = String.format(getString(R.string.complete_only_pro), total)
            }
        } else {
            with(findViewById<TextView>(R.id.tv_confirm)) {
                isEnabled = false
                text = getString(R.string.complete_only)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun submitAddUsers() {
        GroupChatDriver.getInstance()
            ?.getGroupInfo()
            ?.let { group ->
                val self = GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.owner ?: GroupUserModel()
                group.imUserList = arrayListOf(GroupUserConverter.toImGroupUserRelation(self))
                val viewModel = obtainViewModel()
                val friendlyObservable: io.reactivex.Observable<Boolean> = viewModel.createFriendlyJoinObservable(
                    groupId.toString(),
                    viewModel.selectedUserMap().values.filter { it.isCloseFriend }.toMutableList()
                )
                val unFriendlyObservable: io.reactivex.Observable<Boolean> = viewModel.createUnFriendlyJoinObservable(
                    groupId.toString(),
                    viewModel.selectedUserMap().values.filter { !it.isCloseFriend }.toMutableList()
                )
                obtainViewModel().observe(friendlyObservable, unFriendlyObservable)
            }
    }

    private fun obtainViewModel(): GroupAddUserViewModel = viewModelLazy.value

    override fun finish() {
        // The cleanup runs after super.finish. It releases the widget, resets the shared
        // GroupUtil.sizeLimit to 0 and drops the adapter and tab config.
        super.finish()
        // No enter animation for the screen below. This screen leaves with push_top_out, paired
        // with the push_bottom_in set in onCreate.
        overridePendingTransition(0, R.anim.push_top_out)
        selectedMemberWidget?.release()
        GroupUtil.sizeLimit = 0
        pagerAdapter = null
        unFriendlyTabConfig = null
    }

    override fun onResume() {
        super.onResume()
        // Reports a page start on every resume, using the page id from id().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any>? {
        return HashMap()
    }

    override fun id(): String {
        return "ChatGroupDetail_Choose"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen enters with push_bottom_in, and the screen it covers gets no exit animation.
        overridePendingTransition(R.anim.push_bottom_in, 0)
    }
}
