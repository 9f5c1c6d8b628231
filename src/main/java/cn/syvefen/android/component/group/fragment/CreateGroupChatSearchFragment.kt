/*
 * Shows member search results inside the parent's flSearch container. It observes the shared
 * activity-scoped view model's textLiveData and sends a followed-user query through
 * GroupChatApiService for each non-empty keyword. Each response is converted into GroupUserModel
 * rows for GroupSelectUserAdapter. Tapping a row flips its selection, pushes it to
 * selectedUserLiveData and posts RemoveSearchFragEvent so the parent closes this page; tapping the
 * empty view only posts the event.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.event.RemoveSearchFragEvent
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import app.eventbus.EventBusHelper
import app.group.api.GroupChatApiService
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class CreateGroupChatSearchFragment : BaseKotlinFragment() {

    private val selectPersonViewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity())[GroupSelectPersonViewModel::class.java]

    /**
     * Built on first use with the shared view model and mode 1 already set, before initView
     * attaches it to the list.
     */
    private val adapter by lazy {
        GroupSelectUserAdapter().apply {
            selectViewModel = selectPersonViewModel
            setLabelVisible(false)
            mode = 1
        }
    }

    private var allContainer: FrameLayout? = null
    private var resultList: RecyclerView? = null
    private var emptyView: LinearLayout? = null
    private var searchNameView: TextView? = null


    companion object {
        fun create(): CreateGroupChatSearchFragment {
            return CreateGroupChatSearchFragment()
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_group_search

    override fun initView() {
        rootView?.let { rootView ->
            allContainer = rootView.findViewById(R.id.flAll)
            searchNameView = rootView.findViewById(R.id.searchName)
            emptyView = rootView.findViewById(R.id.refresh_empty)

            resultList = rootView.findViewById(R.id.rv_search)
            resultList?.layoutManager = WrapContentLinearLayoutManager(context)
            resultList?.adapter = adapter
            // The tapped row's isSelected is flipped in place before it is pushed, so the parent's
            // selection observer sees the new state.
            adapter.setOnItemClickListener { adapter, view, position -> //选中
                val user = adapter.data[position] as GroupUserModel?
                user?.isSelected = !user!!.isSelected
                selectPersonViewModel.selectedUserLiveData.value = user
                postRemoveSearchEvent()
            }
        }

        emptyView?.setOnClickListener {
            postRemoveSearchEvent()
        }

        observeKeyword()
    }

    /**
     * 监听关键字变化
     */
    private fun observeKeyword() {
        // If textLiveData already holds a value, LiveData delivers it when the observer becomes
        // active, so existing text is searched right away.
        selectPersonViewModel.textLiveData.observe(this) { keyword: String? ->
            searchUsers(keyword)
        }
    }

    /**
     * 发送 删除搜索fragment 的广播
     */
    private fun postRemoveSearchEvent() {
        EventBusHelper.post(RemoveSearchFragEvent())
    }

    /**
     * 搜索
     */
    private fun searchUsers(keyword: String?) {
        // A null or empty keyword hides both the list and the empty view and sends no request.
        if (keyword.isNullOrEmpty()) {
            showResult(
                "",
                false
            )
            return
        }
        GroupChatApiService.getFollowUserLists(
            "2",
            "0",
            30,
            keyword,
            1,
            object : SimpleHttpCallback<UserFollowBean>() {
                override fun onNext(t: UserFollowBean?) {
                    // A reply whose keyword no longer matches the current text is dropped. For
                    // example, a late reply for "a" after the user typed "ab" cannot overwrite
                    // newer results.
                    if (keyword != selectPersonViewModel.textLiveData.value) return
                    if (t != null && t.userList.size > 0) {
                        // A non-empty reply replaces the adapter data as a whole.
                        adapter.setNewInstance(t.userList.map {
                            GroupUserConverter.fromUserBean(it)
                        }.toMutableList())
                        showResult(keyword, true)
                    } else {
                        showResult(keyword, false)
                    }
                }

            })
    }

    /**
     * Chooses one of three states: for an empty keyword both views are hidden, with results the
     * list is shown, and with no results the empty view shows the quoted keyword.
     */
    private fun showResult(keyword: String?, hasResult: Boolean) {

        if (TextUtils.isEmpty(keyword)) {
            emptyView?.visibility = View.GONE
            resultList?.visibility = View.GONE
            return
        }
        if (hasResult) {
            emptyView?.visibility = View.GONE
            resultList?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.VISIBLE
            resultList?.visibility = View.GONE
            val searchNameSp = SpannableStringBuilder("\"$keyword\"")
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
            // The span runs from 1 to length+1, which covers the keyword without its quotes. For
            // "ann" the text is "\"ann\"" of length 5, and indices 1 to 4 color "ann".
            searchNameSp.setSpan(
                foregroundColorSpan,
                1,
                keyword!!.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            searchNameView?.text = searchNameSp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
