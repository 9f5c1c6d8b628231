/*
 * Shows the user's school entries with a tip giving the total and remaining operation counts, and
 * routes add and edit taps to the /chat/schoolInfo page. A fragment-scoped SchoolViewModel is
 * reloaded on every resume, and its schoolInfo LiveData drives onSchoolInfoChanged, which fills
 * the list and caches the latest info. Both click paths read that cached info, so they do nothing
 * until the first non-null value has arrived. The back and add buttons each apply a 500 ms tap
 * debounce kept on their own view.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSchoolAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter

class MySchoolListFragment : BaseKotlinFragment() {

    /**
     * The getter builds a new ViewModelProvider on each access, but it returns the same
     * fragment-scoped instance, so the observer and loadSchoolInfo work on one view model.
     */
    private val schoolViewModel: SchoolViewModel
        get() = ViewModelProvider(this).get(SchoolViewModel::class.java)

    /**
     * Created on first use, which happens only when a loaded info has no entries.
     */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = getString(R.string.c_ct_no_school)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private val adapter: GroupSchoolAdapter by lazy {
        GroupSchoolAdapter()
    }

    /**
     * Latest non-null info from the view model; it is null until the first load, and both click
     * handlers depend on it.
     */
    private var schoolInfo: UserSchoolInfo? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_school_list
    }

    override fun initView() {
        // The observer is registered before the list is set up, while the load itself waits for
        // onResume.
        observeSchoolInfo()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list and counts each time the fragment becomes
        // active again.
        schoolViewModel.loadSchoolInfo()
    }

    private fun initRecyclerView() {
        // Without an attached context, the list gets no layout manager and no adapter.
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(this@MySchoolListFragment.context)
            adapter = this@MySchoolListFragment.adapter
        }
    }

    private fun observeSchoolInfo() {
        schoolViewModel.schoolInfo.observe(this) { info ->
            onSchoolInfoChanged(info)
        }
    }

    private fun onSchoolInfoChanged(info: UserSchoolInfo?) {
        // A null info leaves the previous list, tip and button state untouched.
        info?.let {
            // 显示UI元素
            rootView.findViewById<TextView>(R.id.tvAddSchool).visibleOrGone(true)
            rootView.findViewById<TextView>(R.id.tv_tip).visibleOrGone(true)
            // The tip fills in the total operation count first and the remaining count second, for
            // example total 3 and remaining 1 in that order.
            val formatText = String.format(
                getString(R.string.c_ct_school_list_tip,
                    it.getTotalOperationCnt(), it.getCanOperationCnt())
            )
            rootView.findViewById<TextView>(R.id.tv_tip).text = formatText

            // 更新数据
            schoolInfo = it
            rootView.findViewById<TextView>(R.id.tvAddSchool).isSelected = true
            // A null entry list is passed on as null; the empty view is attached only in the
            // null-or-empty case below.
            adapter.setNewInstance(it.getUserEduDTOS()?.toMutableList())

            // 设置空视图
            if (it.getUserEduDTOS().isNullOrEmpty()) {
                adapter.setEmptyView(emptyView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置标题
        requireView().findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_my_school)
        // 返回按钮
        val backBtn = requireView().findViewById<ImageView>(R.id.fans_back)
        backBtn.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce example: after a tap at 1000 ms, a tap at 1300 ms is dropped (300 is
                // not above 500), while one at 1600 ms closes the page (600 is above 500).
                if (currentTimeMillis - backBtn.getLastClickTime() > 500) {
                    backBtn.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        })

        // 隐藏确认文本
        requireView().findViewById<TextView>(R.id.tv_confirm).ensureGone()

        // 添加学校按钮
        trackAddSchoolExposure()
        // Exposure is logged once per view creation, whether or not the info has loaded yet.
        val addButton = requireView().findViewById<TextView>(R.id.tvAddSchool)
        addButton.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - addButton.getLastClickTime() > 500) {
                    addButton.setLastClickTime(currentTimeMillis)
                    // The debounce time is recorded even when schoolInfo is still null; in that
                    // case the tap does nothing and logs no click.
                    schoolInfo?.let {
                        trackAddSchoolClick()
                        // An empty error toast means adding is allowed, so the page opens with the
                        // remaining and total counts; otherwise only the toast is shown.
                        if (TextUtils.isEmpty(it.getErrorToast())) {
                            SoulRouter.instance().build("/chat/schoolInfo")
                                .withInt("canOperateCount", it.getCanOperationCnt())
                                .withInt("totalOperateCount", it.getTotalOperationCnt()).navigate()
                        } else {
                            ToastPresenter.showString(it.getErrorToast())
                        }
                    }
                }
            }
        })

        // 设置编辑按钮的点击处理
        adapter.addChildClickViewIds(R.id.tvEdit)
        // Only taps on tvEdit reach this listener, because that is the only view registered
        // through addChildClickViewIds.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onSchoolItemChildClick(adapter, view, position)
        }
    }

    private fun onSchoolItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Editing needs both a SchoolInfoModel at that position and a loaded schoolInfo, and the
        // tap is ignored if either is missing; the route matches the add path but also carries the
        // model.
        val item = adapter.getItem(position) as? SchoolInfoModel
        item?.let { schoolModel ->
            schoolInfo?.let { info ->
                SoulRouter.instance().build("/chat/schoolInfo")
                    .withObject("schoolInfo", schoolModel)
                    .withInt("canOperateCount", info.getCanOperationCnt())
                    .withInt("totalOperateCount", info.getTotalOperationCnt()).navigate()
            }
        }
    }

    private fun trackAddSchoolClick() {
        // Both tracking calls send an empty parameter map; only the event type and name differ.
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_MySchools_AddSchool_Clk", params)
    }

    private fun trackAddSchoolExposure() {
        val params = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_MySchools_AddSchool_Exp", params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives the host the cached info, which is null before the first non-null load.
     */
    fun getSchoolInfo(): UserSchoolInfo? {
        return schoolInfo
    }

    companion object {
        /**
         * The arguments bundle is empty, and the fragment reads nothing from it.
         */
        fun newInstance(): MySchoolListFragment {
            val bundle = Bundle()
            return MySchoolListFragment().apply {
                arguments = bundle
            }
        }
    }
}
