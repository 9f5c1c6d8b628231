/*
 * Shows search results on the select-new-owner screen as a single-choice list of group members and
 * reports each tap to the hosting SelectNewMasterActivity. newInstance packs the preselected user
 * id into the arguments. initViewsAndEvents reads that id back and builds the adapter. The host
 * then passes each result list to showSearchResult, which marks the row whose userId equals the
 * stored id before swapping in the data. updateSearchState then shows the list, the empty layout
 * or neither, and tapping the empty layout asks the host to leave search mode.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.SelectNewMasterActivity
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter

/**
 * @Description 选择新群主页面的搜索结果 Fragment
 */
class GroupNewMasterSearchFragment : BaseFragment<IPresenter>() {
    private var allLayout: FrameLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var searchRecyclerView: RecyclerView? = null
    private var searchNameView: TextView? = null
    private var adapter: BaseSingleSelectAdapter<ImGroupUserRelationBean, *>? = null
    /**
     * Holds -1 until the arguments are read and is set only from them, so taps in this list never
     * change it.
     */
    private var selectedUserId= -1L

    companion object {
        /**
         * 创建一个新的GroupNewMasterSearchFragment实例
         * @param search 搜索关键词
         * @param selectedUserId 当前选中的用户id
         * @return 返回一个新的GroupNewMasterSearchFragment实例
         */
        fun newInstance(search: String, selectedUserId: Long): GroupNewMasterSearchFragment {
            val fragment = GroupNewMasterSearchFragment()
            val args = Bundle()
            args.putString("SEARCH", search)
            args.putLong("SELECTED_USER_ID", selectedUserId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootLayoutRes() = R.layout.c_ct_fragment_group_search

    override fun initViewsAndEvents(contentView: View?) {
        arguments?.let {
            // If the arguments exist but lack this key, Bundle.getLong yields 0, not -1.
            selectedUserId = it.getLong("SELECTED_USER_ID")
        }
        // Views and the adapter are set up only when a content view is passed; otherwise every
        // field stays null and later calls pass through the safe calls.
        contentView?.let {
            allLayout = it.findViewById(R.id.flAll)
            searchNameView = contentView.findViewById(R.id.searchName)
            emptyLayout = contentView.findViewById(R.id.refresh_empty)
            searchRecyclerView = contentView.findViewById(R.id.rv_search)
            setupAdapter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches a listener only if initViewsAndEvents has already assigned emptyLayout; when it
        // is null, no click listener is set.
        emptyLayout?.setOnClickListener { onEmptyClick(it) }
    }

    private fun setupAdapter() {
        adapter = object : BaseSingleSelectAdapter<ImGroupUserRelationBean, EasyViewHolder>(
            context, R.layout.c_ct_item_chat_group_new_master, null) {
            override fun onCreateViewHolder(rootView: View): EasyViewHolder {
                return EasyViewHolder.newInstance(rootView)
            }

            override fun bindView(vh: EasyViewHolder, item: ImGroupUserRelationBean, position: Int, payloads: List<Any>) {
                // The check mark is hidden on every bind so a recycled row does not keep an old
                // selection; onItemSelected shows it again for the chosen row.
                vh.obtainView<View>(R.id.check_box).visibility = View.GONE
                // The shown name falls back from alias to group nickname to signature, taking the
                // first non-empty one.
                if (!TextUtils.isEmpty(item.imUserBean.alias)) {
                    (vh.obtainView(R.id.tv_signature_name) as TextView).text = item.imUserBean.alias
                } else if (!TextUtils.isEmpty(item.groupNickName)) {
                    (vh.obtainView(R.id.tv_signature_name) as TextView).text = item.groupNickName
                } else {
                    (vh.obtainView(R.id.tv_signature_name) as TextView).text = item.imUserBean.signature
                }
                val ringAvatarView: RingAvatarView = vh.obtainView(R.id.avatar)
                val imUserBean = item.imUserBean
                HeadHelper.loadAvatarWithFlag(ringAvatarView, imUserBean.avatarName, imUserBean.avatarColor)
            }

            override fun onItemSelected(vh: EasyViewHolder, position: Int) {
                vh.obtainView<View>(R.id.check_box).visibility = View.VISIBLE
            }

            override fun onSingleItemClick(v: View, vh: EasyViewHolder, item: ImGroupUserRelationBean, position: Int) {
                (activity as SelectNewMasterActivity).setSelectedMember(item.userId)
                // The host learns the member id before the base class updates the selection; the
                // cast fails if the fragment sits in any other activity.
                super.onSingleItemClick(v, vh, item, position)
            }
        }
        searchRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Throws if the layout has no rv_search view, since the !! assumes findViewById found it.
        searchRecyclerView!!.adapter = adapter
    }

    private fun onEmptyClick(v: View) {
        (activity as SelectNewMasterActivity).exitSearchMode()
    }

    // 更新数据并同步选中
    fun showSearchResult(searchResult: List<ImGroupUserRelationBean>, keyword: String?) {
        //更新选中状态
        var idx = -1
        // The scan keeps overwriting idx, so with duplicate ids the last match wins; for ids [5,
        // 7, 9] and selectedUserId 7, idx becomes 1.
        searchResult.forEachIndexed { i, item ->
            if(item.userId== selectedUserId){
                idx = i
            }
        }
        // When no row matches, setSelectionIndex is not called at all.
        if (idx != -1) {
            adapter?.setSelectionIndex(idx)
        }
        // 更新
        adapter?.updateDataSet(searchResult)
        // Passes true whatever the size of searchResult, so this path shows the list for any
        // non-empty keyword.
        updateSearchState(keyword, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}

    override fun createPresenter(): IPresenter? {
        // No presenter is created for this fragment.
        return null
    }

    // 更新搜索结果的显示状态，包括高亮显示关键词或显示空布局
    fun updateSearchState(keyword: String?, hasResult: Boolean) {
        // TextUtils.isEmpty treats null and an empty string alike, so keyword is non-null past
        // this return, which the !! below relies on.
        if (TextUtils.isEmpty(keyword)) {
            // 如果没有关键字，隐藏空布局和搜索结果
            emptyLayout?.visibility = View.GONE
            searchRecyclerView?.visibility = View.GONE
            return
        }
        if (hasResult) {
            // 有匹配用户时，隐藏空布局，显示搜索结果
            emptyLayout?.visibility = View.GONE
            searchRecyclerView?.visibility = View.VISIBLE
        } else {
            // 无匹配用户时，隐藏搜索结果，显示空布局
            emptyLayout?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.GONE
            // 高亮显示无匹配时的关键词
            val ssb = SpannableStringBuilder("\"$keyword\"")
            val fcs = ForegroundColorSpan(Color.parseColor("#25d4d0"))
            // The span runs from 1 to length + 1 so it covers only the keyword, not the quotes;
            // for keyword abc the text has five characters and indices 1 to 4 are colored.
            ssb.setSpan(fcs, 1, keyword!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchNameView?.text = ssb
        }
    }

}
