/*
 * Searches members of a group chat while the user picks people to @-mention. Keywords arrive on
 * searchKeyLiveData of the activity-scoped GroupAtUserViewModel and trigger searchGroupUsers.
 * Results come back on searchResultLiveData, have the current user removed and fill the adapter;
 * an empty result shows a layout quoting the keyword. A tapped member either joins a selection
 * shared through the view model or, outside mode 1, is handed straight back to
 * GroupChatAtUserActivity. onAttach gives the adapter the shared view model before initView builds
 * the list.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.GroupChatAtUserActivity
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAtUserViewModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * 群聊@群成员时-搜索界面
 */
class GroupAtSearchFragment : BaseKotlinFragment() {

    private var allLayout: FrameLayout? = null
    private var searchNameView: TextView? = null
    private var emptyLayout: LinearLayout? = null
    private var searchList: RecyclerView? = null
    private var groupId: String? = null

    // 选人模式
    private var selectMode = 0
    private lateinit var highlightUtil: TextHighLightUtil
    private lateinit var matcher: TextHighLightUtil.Matcher
    //上一次搜索关键字
    private var lastKeyword: String? = ""

    /**
     * Scoped to the activity, so this search screen and its host see the same keyword, results and
     * selection.
     */
    private val groupAtUserViewModel: GroupAtUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupAtUserViewModel::class.java)
    }

    companion object {
        /**
         * @param groupId 群id
         */
        fun newInstance(groupId: String) = GroupAtSearchFragment().apply {
            arguments = Bundle().apply {
                putString("groupId", groupId)
            }
        }
    }

    /**
     * 编辑时搜索用户列表
     */
    private val selectMemberAdapter: GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter()
    }

    // 列表显示模式
    private var listMode = 1


    override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_group_search

    override fun initView() {
        // 获取选人模式
        arguments?.let {
            selectMode = it.getInt("SELECT_MODE")
            // Without a groupId, searchMember returns early and no search is made.
            groupId = it.getString("groupId")
        }

        rootView?.let { view ->
            // 初始化高亮工具
            highlightUtil = TextHighLightUtil()
                .setForegroundColor(AppHolder.getContext().resources.getColor(R.color.color_post_name))
            matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER

            // 初始化UI组件
            allLayout = view.findViewById(R.id.flAll)
            searchNameView = view.findViewById(R.id.searchName)
            emptyLayout = view.findViewById(R.id.refresh_empty)
            searchList = view.findViewById(R.id.rv_search)

            // 初始化列表
            searchList?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            selectMemberAdapter.setOnItemClickListener { adapter, _, position: Int ->
                // 点击@所有人 不可选中
                val model = adapter.getItem(position) as GroupUserModel
                // The @all entry is never toggled or returned.
                if (model.isAtAllBean) return@setOnItemClickListener

                // 切换选中状态
                model.isSelected = !model.isSelected
                // 根据显示状态更新数据源
                if (selectMemberAdapter.mode == 1) {
                    // In mode 1 the model joins the shared selection, and the selection observer
                    // below redraws its row.
                    groupAtUserViewModel.selectedUserLiveData.value = model
                } else {
                    (activity as? GroupChatAtUserActivity)?.returnSelectedUsers(listOf(model))
                    // Otherwise a single tap ends the choice. The member goes straight back to the
                    // activity, and the view model's selection map is emptied afterwards.
                    groupAtUserViewModel.selectedUserMap().clear()
                }
            }
            searchList?.adapter = selectMemberAdapter
        }
        emptyLayout?.setOnClickListener {
            // Tapping the empty state closes the search: the fragment is hidden, the search
            // container is made invisible, the keyboard is closed and the field is emptied.
            activity?.supportFragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
            val editText = activity?.findViewById<EditText>(R.id.edt_search)
            activity?.findViewById<FrameLayout>(R.id.flSearch)?.visibility = View.INVISIBLE
            editText?.let {
                KeyboardUtils2.setKeyboardShown(activity, it, false)
                it.clearFocus()
                it.setText("")
            }
        }
        observeViewModel()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // onAttach runs before initView, so the adapter already holds the view model when the list
        // is built. The lazy view model can be created here because requireActivity works once the
        // fragment is attached.
        selectMemberAdapter.selectViewModel = groupAtUserViewModel

    }

    private fun searchMember(keyword: String?) {
        // A missing group id or keyword ends the search silently, leaving the current list and
        // empty state as they are.
        val groupId = this.groupId ?: return
        val keyword = keyword ?: return
        // 搜索群成员
        groupAtUserViewModel.searchGroupUsers(groupId, keyword)
    }


    /**
     * 展示空布局和选中的关键字
     */
    private fun showEmptyState(keyword: String?) {
        emptyLayout?.visibility = View.VISIBLE
        searchList?.visibility = View.GONE

        // 显示搜索关键字
        val labelName = SpannableStringBuilder("\"$keyword\"")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
        // The span starts after the opening quote and covers exactly the keyword. For keyword ab,
        // the text has length 4 and indices 1 to 3 are coloured, so both quotes stay plain.
        labelName.setSpan(colorSpan, 1, keyword!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        searchNameView?.text = labelName
    }

    /**
     * 隐藏空布局
     */
    private fun hideEmptyState() {
        emptyLayout?.ensureGone()
        searchList?.ensureVisible()
        searchNameView?.text = ""
    }

    private fun observeViewModel() {
        groupAtUserViewModel.searchKeyLiveData.observe(this) { keyword ->
            if (keyword.isNullOrEmpty()) {
                // An empty keyword only hides the empty state; the rows already in the list stay.
                hideEmptyState()
                return@observe
            } else {
                // Remembered so that a later empty result can show which keyword found nothing.
                lastKeyword = keyword
                // 执行搜索
                searchMember(keyword)
            }
        }
        groupAtUserViewModel.searchResultLiveData.observe(this) { users ->
            if (users.isNullOrEmpty()) {
                selectMemberAdapter.data.clear()
                selectMemberAdapter.notifyDataSetChanged()
                // The old rows are dropped first, so the empty layout never sits over stale
                // results.
                showEmptyState(lastKeyword)
                return@observe
            }
            // 过滤掉自己
            var usersExSelf = mutableListOf<GroupUserModel>()
            users.forEach {
                // userId is compared as a string with the session id, so the current user is left
                // out of the shown results.
                if (it.userId.toString() != UserSession.getCurrentUserId()) {
                    usersExSelf.add(it)
                }
            }

            // 有结果，隐藏空布局
            hideEmptyState()
            // 更新列表
            if (listMode == 1) {
                // listMode is not reassigned in this class, so each result set replaces the
                // previous list.
                selectMemberAdapter.setList(usersExSelf.toMutableList())
            } else {
                selectMemberAdapter.addData(usersExSelf.toMutableList())
            }

        }
        groupAtUserViewModel.userCountLiveData.observe(this) {
            selectMemberAdapter.apply {
                // Any emission of the user count switches the adapter to mode 1. Later taps then
                // add to the shared selection instead of returning at once.
                mode = 1
                notifyDataSetChanged()
            }
        }
        groupAtUserViewModel.observeSelection(this) { clickUser ->
            val index = selectMemberAdapter.data.indexOfFirst { it.userIdEcpt == clickUser.userIdEcpt }
            // The clicked user may not be in the current results, so an index of -1 is skipped.
            if (index != -1) {
                selectMemberAdapter.notifyItemChanged(index, listOf(1))
            }
        }
    }
    //清空列表数据
    fun clearAdapter() {
        // Public so the host can empty the list; the empty state, keyword and selection are left
        // unchanged.
        selectMemberAdapter.data.clear()
        selectMemberAdapter.notifyDataSetChanged()
    }
}
