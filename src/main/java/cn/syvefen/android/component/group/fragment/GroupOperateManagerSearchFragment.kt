/*
 * Shows search results on the group-manager screen and lets taps add or remove members through a
 * shared GroupOperateManagerViewModel. The host supplies the view model, the selection limit and
 * selectedUserId. initViewsAndEvents builds the highlighter and wires the click handler. A tap
 * flips the row's isSelected depending on whether the view model already holds that member, checks
 * the limit, then posts the model to userLiveData. The observer registered in setViewModel copies
 * each selection change back into the matching row, and showSearchResult replaces the list before
 * updateSearchState picks the list, the empty layout or neither.
 */
package cn.syvefen.android.component.group.fragment

import app.groupchat.util.getMaxManagerCnt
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
import app.context.AppHolder
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.GroupOperateManagerActivity
import cn.syvefen.android.component.group.adapter.GroupOperateManagerAdapter
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.lib.basic.mvp.IPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util2.ToastUtils

class GroupOperateManagerSearchFragment : BaseFragment<IPresenter>() {
    private var allLayout: FrameLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var searchRecyclerView: RecyclerView? = null
    private var searchNameView: TextView? = null
    /**
     * Created on first access, so setViewModel can use it before the views exist.
     */
    private val adapter by lazy { GroupOperateManagerAdapter() }
    /**
     * Defaults to 0, and with the click check below, 0 refuses every new selection unless
     * selectedUserId is -1.
     */
    private var maxSelectCount = 0
    private var selectedUsers: HashMap<String, ImGroupUserRelationBean> = HashMap()
    /**
     * Defaults to -2; only the value -1 turns off the selection-limit check in the click handler.
     */
    private var selectedUserId: Long = -2
    /**
     * As a lateinit, it makes updateSearchState throw when called with a non-empty keyword and
     * results before initViewsAndEvents assigns it.
     */
    private lateinit var textHighLightUtil: TextHighLightUtil
    private lateinit var matcher: TextHighLightUtil.Matcher
    private var viewModel: GroupOperateManagerViewModel? = null

    companion object {
        /**
         * 创建一个GroupOperateManagerSearchFragment的实例，并传递搜索关键词作为参数
         *
         * @param search 搜索关键词
         * @return 返回创建的GroupOperateManagerSearchFragment实例
         */
        fun newInstance(search: String): GroupOperateManagerSearchFragment {
            val fragment = GroupOperateManagerSearchFragment()
            val args = Bundle()
            args.putString("SEARCH", search)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initViewsAndEvents(contentView: View?) {
        contentView?.let {
            textHighLightUtil = TextHighLightUtil().setForegroundColor(
                AppHolder.getContext().getResources().getColor(R.color.color_post_name)
            )
            matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
            allLayout = contentView.findViewById(R.id.flAll)
            searchNameView = contentView.findViewById(R.id.searchName)
            emptyLayout = contentView.findViewById(R.id.refresh_empty)
            searchRecyclerView = contentView.findViewById(R.id.rv_search)
            searchRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter.setHighlight(textHighLightUtil, matcher)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    val groupUserModel =
                        baseQuickAdapter.data[i] as GroupUserModel?
                    if (groupUserModel != null) {
                        // A member missing from viewModel.selectedUsers becomes selected and one
                        // already present becomes unselected; with no view model the lookup is
                        // null, so the row becomes selected.
                        groupUserModel.isSelected =
                            viewModel?.selectedUsers?.get(groupUserModel.getUserIdEcpt()) == null
                    }
                    // The limit applies only when adding; for example, with maxSelectCount 3 and
                    // three members already in selectedUsers, a fourth tap shows the toast and
                    // nothing is posted.
                    if (groupUserModel?.isSelected == true && selectedUserId != -1L && (maxSelectCount == 0 || (viewModel?.selectedUsers?.size ?: 0) >= maxSelectCount)) {
                        ToastUtils.showFormattedText(
                            String.format(
                                getString(R.string.c_ct_max_select_group_manager),
                                GroupChatDriver.getInstance()?.getMaxManagerCnt()
                            )
                        )
                        return
                    }
                    // Posts null when the row's data is null, because the cast allows a null
                    // model.
                    viewModel?.userLiveData?.value = groupUserModel
                }
            })
            // Throws if the layout has no rv_search view, since the !! assumes findViewById found
            // it.
            searchRecyclerView!!.adapter = adapter
        }
    }

    fun setSelectedUserId(selectedId: Long) {
        selectedUserId = selectedId
    }

    fun setViewModel(mViewModel: GroupOperateManagerViewModel?){
        viewModel = mViewModel
        viewModel?.let{
            adapter.setViewModel(it)
            // Observed with this fragment as the lifecycle owner; ids are compared as strings, and
            // the first row whose userId text matches is updated.
            it.observeSelection(this) { clickModel: GroupUserModel ->
                val position = adapter.data.indexOfFirst { groupUserModel ->
                    groupUserModel?.userId.toString() == clickModel.userId.toString()
                }
                if(position!=-1){
                    adapter.data[position]?.isSelected = clickModel.isSelected
                    // Passes a payload with the change so the adapter can rebind just the
                    // selection part of that row.
                    adapter.notifyItemChanged(position, listOf(1))
                }
            }
        }
    }

    fun getMaxSelectCount(): Int {
        return maxSelectCount
    }

    /**
     * 设置最大可选择的数量
     *
     * @param maxSelectCount 最大可选择数量
     */
    fun setMaxSelectCount(maxSelectCount: Int) {
        this.maxSelectCount = maxSelectCount
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches a listener only if initViewsAndEvents has already found emptyLayout.
        emptyLayout?.setOnClickListener { onEmptyClick(it) }
    }

    /**
     * 显示搜索结果，更新Adapter
     */
    fun showSearchResult(searchResult: List<GroupUserModel>, keyword: String?) {
        // hasResult is true only when the list is not empty.
        adapter.setList(searchResult)
        // setList runs first, so the adapter already holds the new rows when visibility changes.
        updateSearchState(keyword, searchResult.isNotEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}

    override fun createPresenter(): IPresenter? {
        // No presenter is created for this fragment.
        return null
    }

    /**
     * 更新搜索状态：
     * - 若关键词为空，则隐藏空布局和搜索结果布局
     * - 若搜索结果不为空，则隐藏空布局，显示搜索结果布局
     * - 若搜索结果为空，则显示空布局，隐藏搜索结果布局，并以特定颜色突出显示关键词
     */
    fun updateSearchState(keyword: String?, hasResult: Boolean) {
        if (TextUtils.isEmpty(keyword)) {
            emptyLayout?.visibility = View.GONE
            searchRecyclerView?.visibility = View.GONE
            return
        }
        if (hasResult) {
            // Gives the keyword to the same highlighter the adapter received in
            // initViewsAndEvents, using the matcher chosen there, so rows bound afterwards show it
            // highlighted.
            textHighLightUtil.highlight(keyword!!, matcher)
            emptyLayout?.visibility = View.GONE
            searchRecyclerView?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.GONE
            // 将搜索词前后添加引号，并设置特定颜色
            val ssb = SpannableStringBuilder("\"$keyword\"")
            val fcs = ForegroundColorSpan(Color.parseColor("#25d4d0"))
            // For keyword ab the text is ab in quotes, four characters long, and indices 1 to 3
            // are colored, leaving the quotes plain.
            ssb.setSpan(fcs, 1, keyword!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchNameView?.text = ssb
        }
    }

    /**
     * 处理点击事件，关闭搜索界面
     *
     * @param v 被点击的视图
     */
    private fun onEmptyClick(v: View) {
        (activity as GroupOperateManagerActivity).closeSearch()
    }
}
