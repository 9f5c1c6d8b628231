/*
 * Screen for removing members from a group. Chosen members appear in a header widget above a
 * search box, and a shared container switches between a full member list fragment and a
 * search-result fragment. Selection, sort and search text live in GroupDeleteMemberViewModel: the
 * widget, key handling and sort popup write LiveData values to it, and observeSelection pushes
 * each change back to the widget and the confirm button. Confirm hands the selected users to the
 * view model, and a true deleteSuccessLiveData posts an UpdateGroupInfoEvent and closes the
 * screen. Open hooks let subclasses change the title, confirm rule and confirm action.
 */
package cn.syvefen.android.component.group

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.group.fragment.EmptyTextWatcher
import cn.syvefen.android.component.group.fragment.GroupDelMemberFragment
import cn.syvefen.android.component.group.fragment.GroupDelMemberSearchFragment
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.android.square.ui.PopupMenu
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.cynevel.android.component.annotation.Router
import app.emoji.DensityUtils
import app.util2.DisplayUtils

/**
 * 删除成员
 * <p>
 * 选人样式 + 列表样式联动
 */
@Router(path = "/chat/groupDelMember")
open class GroupDelMemberActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Index of the chosen sort menu entry, 0 to 2, in the popup's item order; 0 is the default and
     * keeps the plain filter icon.
     */
    private var sortType = 0
    /**
     * Read from the intent extras in onCreate, then used for analytics params and the delete call.
     */
    private var groupId: String? = null

    private var backView: View? = null
    private var titleView: TextView? = null
    private var confirmView: TextView? = null
    private var searchView: CommonSearchView? = null
    private var selectedMemberWidget: GroupWeChatWidget? = null
    private var memberFragment: GroupDelMemberFragment? = null
    private var searchFragment: GroupDelMemberSearchFragment? = null
    /**
     * memberFragment is still null when this initializer runs, so this starts as null, and the
     * first showMemberFragment call in initView is not skipped by its early-return guard.
     */
    private var currentFragment: Fragment? = memberFragment

    /**
     * Scoped to this activity and created on first access; protected so subclasses act on the same
     * selection state.
     */
    protected val groupDeleteMemberViewModel: GroupDeleteMemberViewModel by lazy {
        ViewModelProvider(this)[GroupDeleteMemberViewModel::class.java]
    }

    companion object {}

    /**
     * Builds the three menu items so that only the one matching sortType gets the selected
     * drawable, the extra flags and the highlight color.
     */
    private fun showSortPopup(view: View?) {
        val list = ArrayList<PopupMenu.MenuItem2>(3)
        if (sortType == 0) {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_join_group),
                    R.drawable.c_ct_join_group_time_select,
                    true,
                    true,
                    R.color.color_s_01
                )
            )
        } else {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_join_group),
                    R.drawable.c_ct_join_group_time_normal
                )
            )
        }
        if (1 == sortType) {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_last_review_group),
                    R.drawable.c_ct_last_review_group_time_select,
                    true,
                    true,
                    R.color.color_s_01
                )
            )
        } else {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_last_review_group),
                    R.drawable.c_ct_last_review_group_time_normal
                )
            )
        }
        if (2 == sortType) {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_last_say),
                    R.drawable.c_ct_last_say_time_select,
                    true,
                    true,
                    R.color.color_s_01
                )
            )
        } else {
            list.add(
                PopupMenu.MenuItem2(
                    getString(R.string.c_ct_time_last_say), R.drawable.c_ct_last_say_time_normal
                )
            )
        }
        val menuTime =
            PopupMenu(this, list, false, object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(v: View, item: PopupMenu.MenuItem2, position: Int) {
                    // The tracker gets a 1-based value, so tapping the second item (position 1)
                    // reports "2".
                    GroupTracker.trackSortChanged((position + 1).toString())
                    // 排序
                    sortType = position
                    // The new index is published through memberCountLiveData; any index other than
                    // 0 switches the right icon to its selected form.
                    groupDeleteMemberViewModel.memberCountLiveData.value = sortType
                    if (sortType == 0) searchView?.ivRight?.setImageResource(R.drawable.c_ct_icon_chatlist_filter) else searchView?.ivRight?.setImageResource(
                        R.drawable.c_ct_icon_chatlist_filter_selected
                    )
                }

                override fun onMenuItemClick(v: View, checkList: MutableList<String>) {
                }
            })
        menuTime.animationStyle = R.style.popupWindowBottomAnim
        menuTime.setReversed(true)
        menuTime.showAtGravity(
            view, Gravity.TOP,
            -DensityUtils.dpToPx(60f), 0
        )
        menuTime.setOnDismissListener { }
    }

    private fun readGroupIdFromIntent() {
        groupId = intent?.extras?.getString("groupId")
    }

    private fun initHeadSelectView() {
        // Tapping a member in the header widget sends that user into selectedUserLiveData, the
        // same path the list uses.
        selectedMemberWidget?.setOnItemClick { user ->
            groupDeleteMemberViewModel.selectedUserLiveData.value = user
        }
    }

    private fun initSearchListener() {
        // Backspace with the cursor at the start, on key down, removes a chosen member from the
        // header instead of editing text; returning false lets the EditText still handle the key.
        searchView?.etSearch?.setOnKeyListener { v, _, event ->
            if (groupDeleteMemberViewModel.selectedUsers.isNotEmpty()) {
                if ((searchView?.etSearch?.selectionStart ?: 0) <= 0 && event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // 光标在最前面，继续点击删除清空最后一个成员
                    selectedMemberWidget?.toggleDeleteMode { user ->
                        groupDeleteMemberViewModel.selectedUserLiveData.value = user
                    }

                    // If that removal leaves nothing selected, the screen falls back to the full
                    // list.
                    if (groupDeleteMemberViewModel.selectedUsers.isEmpty()) {
                        showMemberFragment()
                    }
                }
            }
            return@setOnKeyListener false
        }

        searchView?.etSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Returns true only for the search action so it is consumed; filtering itself follows text
        // changes, not this action.
        searchView?.etSearch?.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener actionId == EditorInfo.IME_ACTION_SEARCH
        }

        searchView?.mIvSearchClean?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500 ms debounce stored per view through the lastClickTime extension; the same
            // pattern guards back and confirm.
            if (currentTimeMillis - it.lastClickTime > 500) {
                it.lastClickTime = currentTimeMillis
                searchView?.etSearch?.setText("")
                showMemberFragment()
            }
        }

        // While the search fragment is showing, focus changes only hide the keyboard, so leaving
        // the box does not close search mode. Otherwise, gaining focus opens search and losing it
        // returns to the list.
        searchView?.etSearch?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (currentFragment is GroupDelMemberSearchFragment) {
                    KeyboardUtils2.hideSoftInput(
                        this,
                        searchView?.etSearch,
                        false
                    )
                    return@OnFocusChangeListener
                }

                if (hasFocus) {
                    showSearchFragment()
                } else {
                    showMemberFragment()
                }
            }

        searchView?.etSearch?.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Every text change is published to titleLiveData.
                groupDeleteMemberViewModel.titleLiveData.value = s.toString()
            }
        })
    }

    /**
     * Exit animation pairs with the push_bottom_in entry set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_del_member
    }

    override fun initView() {
        backView = findViewById(R.id.fans_back)
        backView?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500) {
                it.lastClickTime = currentTimeMillis

                // In search mode, back returns to the list instead of closing the screen.
                if (currentFragment is GroupDelMemberSearchFragment) {
                    showMemberFragment()
                } else {
                    finish()
                }
            }
        }

        titleView = findViewById(R.id.text_msg_title)
        confirmView = findViewById(R.id.tv_confirm)
        searchView = findViewById(R.id.searchLayout)
        selectedMemberWidget = findViewById(R.id.rv_selected_member)
        // Header width cap is three quarters of the screen minus 60dp in pixels; for example,
        // 1080px at density 3 gives 810 - 180 = 630px.
        selectedMemberWidget?.setMaxWidth(
            DisplayUtils.getScreenWidth() * 3 / 4 - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
            ).toInt()
        )

        titleView?.text = getTitleText()
        confirmView?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500) {
                it.lastClickTime = currentTimeMillis
                confirmDelete()
            }
        }

        searchView?.setIvRightClickCallBack(object : CommonSearchView.IivRightClick {
            override fun ivRightClick() {
                showSortPopup(searchView?.ivRight)
                GroupTracker.trackFilterClick()
            }
        })
        initHeadSelectView()
        initSearchListener()

        // Reads the same "groupId" extra again, directly, to build both fragments.
        val groupId = intent.getStringExtra("groupId")
        memberFragment = GroupDelMemberFragment.newInstance(groupId)
        searchFragment = GroupDelMemberSearchFragment.newInstance(groupId)

        // Both fragments go into one container; showMemberFragment then hides the search one and
        // records the member list as current.
        memberFragment?.let { addFragment(it, R.id.fl_container) }
        searchFragment?.let { addFragment(it, R.id.fl_container) }

        showMemberFragment()
    }

    open fun getTitleText(): CharSequence {
        return getString(R.string.c_ct_group_delete_member)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation first; readGroupIdFromIntent runs before initViewModel, so groupId is
        // set before any delete can be confirmed.
        overridePendingTransition(R.anim.push_bottom_in, 0)
        readGroupIdFromIntent()
        initViewModel()
    }

    /**
     * Hook returning false in this class.
     */
    open fun isSelectAllEnabled(): Boolean {
        return false
    }

    /**
     * When a subclass returns true, confirm stays enabled even with no member selected.
     */
    open fun allowEmptyConfirm(): Boolean {
        return false
    }


    private fun initViewModel() {
        // Only an explicit true counts as success; null or false leaves the screen open.
        groupDeleteMemberViewModel.deleteSuccessLiveData?.observe(this) { isSuccess ->
            if (isSuccess == true) {
                // 删除成功
                GroupChatDriver.getInstance()?.let { provider ->
                    val event = UpdateGroupInfoEvent()
                    // Type 17 marks the event sent through GroupChatDriver when it is available;
                    // finish runs whether or not a driver exists.
                    event.setType(17)
                    provider.provide(event)
                }
                finish()
            }
        }
        // Selected users are passed to the widget with mode 0 and deselected ones with mode 1; the
        // confirm button is refreshed after every change.
        groupDeleteMemberViewModel.observeSelection(this) {
            if (it.isSelected) {
                selectedMemberWidget?.updateMember(it, 0)
            } else {
                selectedMemberWidget?.updateMember(it, 1)
            }
            updateConfirmButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a page start on every resume, passing this activity as the page.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        // A null groupId is sent as the text "null".
        params["group_id"] = groupId.toString()
        return params
    }

    override fun id(): String {
        return "ChatGroup_DeleteMemberList"
    }


    /**
     * Uses show and hide rather than replace, so both fragments keep their state. The guard skips
     * a transaction when this fragment is already current, and commitAllowingStateLoss lets the
     * switch run even after state is saved.
     */
    fun showMemberFragment() {
        if (currentFragment == memberFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        searchFragment?.let { transaction.hide(it) }
        memberFragment?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
        currentFragment = memberFragment
    }

    /**
     * Mirror of showMemberFragment, making the search results current.
     */
    fun showSearchFragment() {
        if (currentFragment == searchFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        searchFragment?.let { transaction.show(it) }
        memberFragment?.let { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
        currentFragment = searchFragment
    }

    /**
     * Enabled when any member is selected or allowEmptyConfirm allows it. With 3 selected, the
     * text is complete_only_pro formatted with 3; with none, it is plain complete_only.
     */
    open fun updateConfirmButton() {
        val selectMember = groupDeleteMemberViewModel.selectedUsers.isNotEmpty()
        confirmView?.apply {
            isEnabled = selectMember || allowEmptyConfirm()
            text = if (selectMember) String.format(
                getString(R.string.complete_only_pro),
                groupDeleteMemberViewModel.selectedUsers.size
            ) else getString(R.string.complete_only)
        }
    }

    open fun confirmDelete() {
        // Passes a new list built from the selected map's values, together with this activity and
        // groupId.
        groupDeleteMemberViewModel.confirmDeleteMembers(this, groupId, groupDeleteMemberViewModel.selectedUsers.values.toMutableList())
    }
}
