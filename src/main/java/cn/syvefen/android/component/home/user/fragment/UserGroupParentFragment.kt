/*
 * Hosts a UserGroupListFragment in fl_container and lays a keyword search over the group list that
 * child fragment holds. Typing into v_search filters groups by a substring match on groupName.
 * Matches go into a lazily built FollowGroupAdapter with keyword highlighting; with no matches, an
 * empty-state view shows the quoted keyword. Tapping a result opens a forward-confirm dialog when
 * the arguments carry "share_data", and otherwise jumps straight to that group chat. Opening and
 * closing search and collapsing the app bar change the host activity's title bar and search bar,
 * so the host must be a FollowActivity.
 */
package cn.syvefen.android.component.home.user.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.usergroup.UserGroupParentPresenter
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.FollowActivity
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.view.IUserGroupParentView
import cn.syvefen.android.component.home.util.TextHighLightUtil
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.appbar.AppBarLayout

/**
 * 关注-交流群new
 */
class UserGroupParentFragment : BaseFragment<UserGroupParentPresenter>(), IUserGroupParentView {

    /**
     * Created in initViewsAndEvents and queried by filterGroups for the full, unfiltered group
     * list.
     */
    private lateinit var userGroupListFragment: UserGroupListFragment
    /**
     * Holds the last non-empty input; clearing the text leaves the previous value in place.
     */
    private var searchKeyword: String? = null
    /**
     * Read from the "share_data" argument in onAttach; when present it is passed along with the
     * chosen group on confirm.
     */
    private var shareInfo: ChatShareInfo? = null
    private var forwardMode = false
    private var searchShown = false
    /**
     * Reused across searches: each filter run clears it and then hands it to the adapter.
     */
    private val filteredList = arrayListOf<FollowGroupModel>()
    /**
     * Stays null until the first showSearch call, which also creates highLightUtil and matcher.
     */
    private var adapter: FollowGroupAdapter? = null
    private var highLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null

    companion object {
        /**
         * The same bundle feeds both this fragment's share check and the child list fragment.
         */
        fun newInstance(args: Bundle?): UserGroupParentFragment {
            return UserGroupParentFragment().apply {
                arguments = args
            }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_usr_fra_user_group_new
    }

    override fun initViewsAndEvents(view: View?) {
        // The arguments are forwarded unchanged, so the child list sees the same share data this
        // fragment does.
        userGroupListFragment = UserGroupListFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, userGroupListFragment)
            .commit()
    }

    override fun createPresenter(): UserGroupParentPresenter {
        return UserGroupParentPresenter(this)
    }

    override fun initData() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before the view exists, so forwardMode is settled before any item can be
        // clicked.
        shareInfo = arguments?.getParcelable("share_data")
        if (shareInfo != null) {
            forwardMode = true
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Tapping the static search bar opens the search panel, and the right-hand text of the
        // panel's own search view closes it.
        requireView().findViewById<CommonSearchView>(R.id.searchLayout).setEditClick(object : CommonSearchView.IEditClick {
            override fun editClick() {
                showSearch()
            }
        })
        requireView().findViewById<CommonSearchView>(R.id.v_search).setTvRightClickCallBack(object : CommonSearchView.ItvRightClick {
            override fun tvRightClick() {
                hideSearch()
            }
        })

        requireView().findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> onAppBarOffsetChanged(appBarLayout, verticalOffset) }
        )

        val etSearch = requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch;
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {}

            //输入变化后按关键字过滤群列表
            override fun afterTextChanged(editable: Editable) {
                // An empty query clears the shown results and hides the empty-state view instead
                // of listing every group.
                if (TextUtils.isEmpty(editable.toString())) {
                    requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
                    if (adapter != null) {
                        adapter?.dataList?.clear()
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    searchKeyword = editable.toString()
                    // highLightUtil is only set in initAdapter, so this branch relies on
                    // showSearch having run first.
                    highLightUtil!!.applyKeyword(searchKeyword, matcher)
                    filterGroups()
                }
            }
        })
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is zero when expanded and goes negative while collapsing; for example, with a
        // range of 300, an offset of -300 shows the activity's search bar and -150 hides it.
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            val followActivity = activity as FollowActivity?
            followActivity!!.setSearchVisibility(View.VISIBLE)
        } else {
            val followActivity = activity as FollowActivity?
            followActivity!!.setSearchVisibility(View.GONE)
        }
    }

    private fun filterGroups() {
        // Before the child has loaded its list, typing changes nothing on screen.
        if (userGroupListFragment.getGroupList() == null) {
            return
        }
        filteredList.clear()
        for (followGroupModel in userGroupListFragment.getGroupList()!!) {
            if (!TextUtils.isEmpty(followGroupModel.groupName)) {
                // Kotlin's contains here is case-sensitive, so "ab" matches "Cabin" but not "AB
                // club". Groups with an empty name are skipped.
                if (followGroupModel.groupName!!.contains(searchKeyword ?: "")) {
                    filteredList.add(followGroupModel)
                }
            }
        }
        showSearchResult()
    }

    private fun initAdapter() {
        // No context means the fragment is detached, so no adapter or RecyclerView setup is
        // attempted.
        if (context == null) {
            return
        }

        // The same highlighter and matcher are handed to the adapter and used in afterTextChanged
        // to apply the keyword.
        highLightUtil = TextHighLightUtil().setHighlightColor(
            AppHolder.getContext().getResources().getColor(R.color.color_post_name)
        )
        matcher = TextHighLightUtil.caseInsensitiveMatcher
        val followGroupAdapter = FollowGroupAdapter(requireContext())
        adapter = followGroupAdapter
        followGroupAdapter.setTextHighLightUtil(highLightUtil)
        adapter?.setMatcher(matcher)
        // The listener returns whatever onGroupItemClick returns, which is false for every click.
        adapter?.setOnItemClickListener(
            BaseAdapter.OnItemClickListener { model: FollowGroupModel, view: View?, i: Int ->
                onGroupItemClick(model, view, i)
            }
        )
        requireView().findViewById<RecyclerView>(R.id.follow_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.follow_list).adapter = adapter
    }

    private fun onGroupItemClick(model: FollowGroupModel, view: View?, i: Int): Boolean {
        // In forward mode nothing is sent right away: the dialog is titled with the group name,
        // and sendShareToGroup runs only on confirmation.
        if (forwardMode) {
            activity?.let {
                SoulRouter.instance().service(IPrivateChatService::class.java)
                    ?.getForwardConfirmDialog(it, "分享给 " + model.groupName) { sendShareToGroup(model) }
            }
        } else {
            SoulRouter.instance().service(ChatService::class.java)
                ?.jumpToGroupChat(activity, model.groupId, "group_follow_source")
        }
        return false
    }

    private fun sendShareToGroup(model: FollowGroupModel) {
        // Unlike the plain jump in onGroupItemClick, this call also passes shareInfo to the group
        // chat.
        SoulRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity, model.groupId, shareInfo, "group_follow_source")
    }

    fun showSearch() {
        if (activity == null) {
            return
        }
        // Steps in order: show the panel, hide the activity title bar, focus the input, build the
        // adapter on first use, then raise the keyboard.
        searchShown = true
        requireView().findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.VISIBLE
        val followActivity = activity as FollowActivity?
        followActivity!!.setTitleBarVisibility(View.GONE)
        val editText = requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch
        editText?.requestFocus()
        if (adapter == null) {
            initAdapter()
        }
        KeyboardUtils2.toggleSoftKeyboard(activity, true)
    }

    private fun hideSearch() {
        if (activity == null) {
            return
        }
        searchShown = false
        // Clearing the text fires afterTextChanged with an empty value, which also clears the
        // results.
        requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch?.setText(null as String?)
        KeyboardUtils2.toggleSoftKeyboard(activity, false)
        requireView().findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.GONE
        val followActivity = activity as FollowActivity?
        followActivity!!.setTitleBarVisibility(View.VISIBLE)
        // Clearing the list again leaves the results empty even when no text change fired.
        adapter?.dataList?.clear()
        adapter?.notifyDataSetChanged()
    }

    private fun showSearchResult() {
        // Any match hides the empty state and replaces the adapter's data with the filtered list.
        if (filteredList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
            adapter?.updateDataSet(filteredList)
        } else {
            adapter?.dataList?.clear()
            adapter?.notifyDataSetChanged()
            requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.VISIBLE
            // The keyword is wrapped in quotes, and the span from 1 to length+1 colors only the
            // keyword. For "abc", the text is five characters long and the span covers indexes 1
            // to 3.
            val builder = SpannableStringBuilder("\"" + searchKeyword + "\"")
            val colorSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
            builder.setSpan(colorSpan, 1, searchKeyword!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val textView = requireView().findViewById<TextView>(R.id.searchName)
            textView?.text = builder
        }
    }
}
