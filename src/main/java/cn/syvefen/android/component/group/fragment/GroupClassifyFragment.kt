/*
 * Shows a two-pane group category browser: a category list on the left, loaded from
 * GroupChatApiService, and a child GroupClassifyDetailFragment on the right. onViewCreated
 * restores classId, attaches the detail pane if needed and sets the create button from a feature
 * flag, then builds the list, requests categories and wires listeners, in that order. When the
 * categories arrive or a row is tapped, the detail pane gets the class id and the matching bean,
 * and the adapter marks that row selected. Search box clicks and focus are sent to the host, cast
 * to GroupClassifyActivity, as switchMode(0).
 */
package cn.syvefen.android.component.group.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.adapter.GroupClassifySortAdapter
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.component.utils.GroupChatFeatures
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * Selected category id; defaults to 0, is saved under KEY_CLASS_ID and is read back in
 * onViewCreated.
 */
class GroupClassifyFragment(
    var classId: Long = 0
) : BaseKotlinFragment() {

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_group_chat_classify
    override fun initView() {}

    // 分类侧边栏的适配器
    private val sortAdapter by lazy { GroupClassifySortAdapter() }

    // 右侧详情 Fragment
    private val detailFragment by lazy {
        // Reuses a detail fragment the child manager already holds in fragmentContainer, as after
        // recreation, and creates one only when none is found, so a restored pane is not added
        // twice.
        childFragmentManager.findFragmentById(R.id.fragmentContainer) as? GroupClassifyDetailFragment
            ?: GroupClassifyDetailFragment.createInstance()
    }


    /**
     * Forwards each activity result to every child fragment, including the detail pane.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val count = childFragmentManager.fragments.size
        if (count > 0) {
            childFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved value overrides the constructor value; the default argument keeps the current
        // classId when the key is absent.
        savedInstanceState?.let { classId = it.getLong(KEY_CLASS_ID, classId) }

        // 加载右侧内容区域
        if (!detailFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, detailFragment)
                .commitAllowingStateLoss()
        }

        // 若未开启创建群聊功能则隐藏按钮
        if(!GroupChatFeatures.isGroupSquareCreateEnabled) {
            requireView().findViewById<TextView>(R.id.tvCreateGroup).ensureGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvCreateGroup).ensureVisible()
        }

        initSortList()
        loadSortList()
        setupListeners()
    }

    private fun setupListeners() {
        // 创建群聊按钮点击事件（带防抖）
        requireView().findViewById<TextView>(R.id.tvCreateGroup).apply {
            // Clicks pass through ThrottledClickListener with a 500 ms window.
            setOnClickListener(ThrottledClickListener(this, 500))
        }

        requireView().findViewById<CommonSearchView>(R.id.etSearchView).let {
            it.setSearchBackClickCallBack(object : CommonSearchView.ISearchBackClick {
                override fun ivSearchBackClick() {
                    (requireActivity() as GroupClassifyActivity).onBackPressed()
                }
            })

            // The box is not typed into here: canEdit is false, and a click on it asks the host to
            // switch to mode 0.
            it?.canEdit = false
            it?.setEditClick(object : CommonSearchView.IEditClick {
                override fun editClick() {
                    (requireActivity() as GroupClassifyActivity).switchMode(0)
                }
            })
        }

        // 添加焦点变化监听，搜索框获得焦点时切换模式
        requireView().findViewById<CommonSearchView?>(R.id.etSearchView)?.etSearch?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (requireActivity() as GroupClassifyActivity).switchMode(0)
            }
        }
    }

    /**
     * 初始化左侧分类列表
     */
    private fun initSortList() {
        requireView().findViewById<RecyclerView>(R.id.rvSort).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sortAdapter
        }

        // The cast is null-safe; a null bean falls back to class id 0 for both the detail pane and
        // the row selection.
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            val sortBean = adapter.getItem(position) as? GroupClassifySortBean
            detailFragment.setClassifyId(sortBean?.classId ?: 0)
            detailFragment.setSortBean(sortBean)
            sortAdapter.selectByClassId(sortBean?.classId ?: 0)
        }
    }

    /**
     * 请求分类列表数据
     */
    private fun loadSortList() {
        GroupChatApiService.getGroupClassifyList(object : HttpCallback<List<GroupClassifySortBean>>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                (message ?: "").toast()
            }
            override fun onNext(data: List<GroupClassifySortBean>?) {
                // The response can arrive after the view is destroyed; returning here keeps
                // requireView from throwing.
                if (this@GroupClassifyFragment.view == null) return
                data?.let {
                    sortAdapter.setNewInstance(data.toMutableList())
                    detailFragment.setClassifyId(classId)
                    // find gives null when no category has classId, for example classId 0 with no
                    // category 0, and the detail pane then gets a null bean.
                    if (data.isNotEmpty()) {
                        detailFragment.setSortBean(data.find { it.classId == classId })
                    }
                    // selectByClassId returns the row position, which is scrolled to the top with
                    // offset 0.
                    val find = sortAdapter.selectByClassId(classId)
                    val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.rvSort).layoutManager as LinearLayoutManager
                    linearLayoutManager.scrollToPositionWithOffset(find, 0)
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onViewCreated can restore the selection after recreation.
        outState.putLong(KEY_CLASS_ID, classId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CLASS_ID = "classId"

        fun newInstance() = GroupClassifyFragment().apply {
            arguments = Bundle()
        }
    }
}
