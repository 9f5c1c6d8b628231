/*
 * Shows the groups for one tag and lets the user join them, open one, or create a new group.
 * newInstance puts tagName and groupIds into the arguments, and initView copies them into fields.
 * onViewCreated then calls viewModel.loadTagGroup(groupIds), and the observer set in observeData
 * pushes the result into the shared PartyGroupAdapter. Opening an item first checks the group's
 * status through the API, then opens the group page with request code 11000. onActivityResult
 * reads that result back and updates the row's join status. The join button and the create button
 * update the same adapter rows or open the create flow through GroupUtil.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CreateGroupSource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.TagGroupViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.joingroup.JoinGroupListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util2.ToastUtils

class TagGroupListFragment : BaseKotlinFragment() {

    private var tagName:String? = null;
    private var groupIds:String? = null;
    private val adapter: PartyGroupAdapter by lazy { PartyGroupAdapter() }
    /**
     * ViewModelProvider scoped to this fragment returns the same TagGroupViewModel on every read,
     * so observeData and loadTagGroup act on one instance.
     */
    private val viewModel: TagGroupViewModel
        get() = ViewModelProvider(this).get(TagGroupViewModel::class.java)

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // Without a context no layout manager can be built, so the list is left unconfigured.
        if (context == null) return

        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(this@TagGroupListFragment.context)
            adapter = this@TagGroupListFragment.adapter
        }
    }

    /**
     * 绑定创建按钮点击事件
     */
    private fun bindCreateButton(){
        val createButton = mRootView.findViewById<TextView>(R.id.createGroup)
        // setOnClickListener replaces any earlier listener, so whichever of this and the
        // CreateGroupClickListener in onViewCreated is set last is the one that handles clicks.
        createButton.setOnClickListener(DebounceClickListener(createButton, 500L))
    }

    /**
     * 订阅tagGroupModel
     */
    private fun observeData() {
        // The fragment is the lifecycle owner. A null model or null group list leaves the current
        // rows as they are. Otherwise the adapter's data is replaced by a mutable copy of the
        // list.
        viewModel.tagGroup.observe(this) { tagGroupModel ->
            tagGroupModel?.groupBasicInfoDTOS?.let { groupList ->
                adapter.setNewInstance(groupList.toMutableList())
            }
        }
    }
    companion object {
        /**
         * The keys "tagName" and "groupIds" must match the ones initView reads, or both fields
         * stay null.
         */
        fun newInstance(tagName:String?,groupIds:String?) : TagGroupListFragment {
            val args = Bundle().apply {
                putString("tagName", tagName)
                putString("groupIds", groupIds)
            }
            val fragment = TagGroupListFragment();
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Ignores a click unless more than rateTime ms have passed since the last accepted click,
     * which is stored on the view itself. For example, with rateTime 500 and the last click at
     * 1000, a click at 1400 gives 400 and is dropped. A click at 1600 gives 600 and is accepted.
     * clickView must be a TextView, or the cast in onClick throws.
     */
    class DebounceClickListener(
        private val clickView: View,
        private val rateTime: Long
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val tv = clickView as TextView;
            val currentTime = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            if ((currentTime - lastClickTime) > rateTime) {
                clickView.setLastClickTime(currentTime);
                GroupUtil.createGroup(0);
            }
        }
    }
    /**
     * Uses the same time gate as DebounceClickListener. An accepted click asks GroupUtil for the
     * close-group info, with CreateGroupCallback handling the reply, and then logs the
     * create-click event.
     */
    class CreateGroupClickListener(
        private val clickView: View,
        private val rateTime: Long,
        private val fragment: TagGroupListFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val tv = clickView as TextView;
            val currentTime = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            if ((currentTime - lastClickTime) > rateTime) {
                clickView.setLastClickTime(currentTime);
                GroupUtil.requestCloseGroupInfo(true, CreateGroupCallback())
                fragment.trackCreateClick()
            }
        }
    }

    /**
     * Uses the same time gate, but clickView must be an ImageView. An accepted click finishes the
     * fragment.
     */
    class FinishOnClickListener(
        private val clickView: View,
        private val rateTime: Long,
        private val fragment: TagGroupListFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val tv = clickView as ImageView;
            val currentTime = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            if ((currentTime - lastClickTime) > rateTime) {
                clickView.setLastClickTime(currentTime);
                fragment.finish()
            }
        }
    }

    /**
     * Only the config-limit reply is acted on. With a non-null model it opens the create-group
     * page tagged with the TAG_SQUARE source, and a null model does nothing. initGroupData ignores
     * its data.
     */
    class CreateGroupCallback : ICreateGroupCallBack {

        override fun getGroupConfigLimitEnd(bean: GroupConfigLimitModel?) {
            bean?.let { model ->
                GroupUtil.openCreateGroupPage(model, 0, CreateGroupSource.TAG_SQUARE.code)
            }
        }

        override fun initGroupData(bean: CloseGroupModel?) {
        }
    }

    /**
     * Sends a "clk" event named TagSquare_CreateButtonClk, with type "2" as its only extra field.
     */
    fun trackCreateClick() {
        val ext = mutableMapOf<String, Any>()
        ext["type"] = "2"
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "TagSquare_CreateButtonClk", ext
        )
    }
    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_tag_group_list
    }

    override fun initView() {
        // With no arguments, the fields stay null and no observer, list setup or create button
        // binding happens.
        if (arguments == null) return
        tagName = requireArguments().getString("tagName")
        groupIds = requireArguments().getString("groupIds")
        observeData()
        setupRecyclerView()
        bindCreateButton()
    }
    /**
     * Request code 11000 is the one passed to navigateForResult when an item is opened. A missing
     * position defaults to 0, and a position past the end of the list is ignored. For example,
     * with 5 rows and position 2, buttonType 3 marks row 2 as applied and buttonType 2 marks it as
     * joined. Any other type leaves the row as it is, but the whole list is still refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 11000) {
            val position = data?.getIntExtra("group_position",0)?:0
            if (position >= adapter.data.size) return
            when(data?.getIntExtra("buttonType",0)) {
                3 -> adapter.getItem(position).joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                2-> adapter.getItem(position).joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            }
            adapter.notifyDataSetChanged()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.text_msg_title) as TextView).text = tagName?:""
        val mDoneBtn = requireView().findViewById<View>(R.id.tv_confirm) as TextView
        mDoneBtn.visibleOrGone(false)
        (requireView().findViewById<View>(R.id.text_msg_title) as TextView).typeface =
            Typeface.DEFAULT_BOLD
        val fansBack = requireView().findViewById<View>(R.id.fans_back) as ImageView
        fansBack.setOnClickListener(FinishOnClickListener(fansBack,500L,this))
        val createButton = requireView().findViewById<TextView>(R.id.createGroup)
        createButton.setOnClickListener(CreateGroupClickListener(createButton,500L,this))

        // Registering tvJoin is what makes the child-click listener below fire for that view.
        adapter.addChildClickViewIds(R.id.tvJoin)
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val detailBean = adapter1.getItem(position) as? GroupClassifyDetailBean ?: return@setOnItemChildClickListener
            JoinGroupChecker.showJoinDialog(
                childFragmentManager,
                JoinGroupChecker.buildJoinModel(detailBean, ApplySource.TAG_SQUARE),
                object : JoinGroupListener() {
                    override fun applySuccess() {
                        super.applySuccess()
                        detailBean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        // Adds headerLayoutCount so the refreshed position accounts for any header
                        // rows above the data.
                        adapter1.notifyItemChanged(position + adapter1.headerLayoutCount)
                    }
                    override fun joinSuccess(data: Any?) {
                        super.joinSuccess(data)
                        // Only a JoinGroupV2Bean result is handled. A successful one moves the row
                        // to its finished state, and a non-empty desc is shown as a toast whether
                        // or not the join succeeded.
                        if (data is JoinGroupV2Bean) {
                            if (data.success) {
                                applyBeanStatus(detailBean)
                                adapter1.notifyItemChanged(position + adapter1.headerLayoutCount)
                            }
                            if (data.desc.isNotEmpty())
                                ToastUtils.showFormattedText(data.desc)
                        }
                    }
                })
        }

        adapter.setOnItemClickListener { adapter1, view, position ->
            val detailBean = adapter1.getItem(position) as? GroupClassifyDetailBean ?: return@setOnItemClickListener
            // The server status is checked before opening the group, so a group that cannot be
            // opened shows its desc as a toast instead.
            GroupChatApiService.checkGroupStatus(detailBean.groupId, object : HttpCallback<CheckGroupStatusBean>() {
                override fun onNext(bean: CheckGroupStatusBean?) {
                    // Once the fragment has no activity, there is nothing to navigate from, so the
                    // reply is dropped.
                    val host = activity ?: return
                    bean?.let { res ->
                        if (res.status)
                            SoulRouter.instance().build("/chat/groupInfo")
                                .withInt("group_source", ApplySource.TAG_SQUARE.getCode())
                                .withInt("group_position", position)
                                .withLong("groupId", detailBean.groupId?:0L)
                                .navigateForResult(11000, host)
                        else
                            ToastPresenter.showString(res.desc)
                    }
                }

                override fun onError(code: Int, error: String?) {
                    // A null error message shows nothing.
                    error?.let { ToastPresenter.showString(it) }
                }
            })
        }

        // Loading starts only after the adapter listeners are set. The rows arrive through the
        // observer registered in observeData.
        viewModel.loadTagGroup(groupIds)
    }

    /**
     * Moves a pending state to its finished form, so JOIN_GROUP becomes ALREADY_JOIN_GROUP and
     * APPLY_JOIN becomes ALREADY_APPLY_JOIN. Any other state, including an already finished one,
     * is left unchanged, so a repeated success changes nothing.
     */
    private fun applyBeanStatus(bean: GroupClassifyDetailBean?) {
        bean ?: return

        when (bean.joinStatus) {
            GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                bean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            }
            GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                bean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
