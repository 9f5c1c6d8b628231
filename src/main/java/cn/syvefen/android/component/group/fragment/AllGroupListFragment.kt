/*
 * Lets the user pick groups from a loaded list and sends the selected ids to the view model's
 * inviteUsers for the room given to newInstance. initView reads the arguments, registers the view
 * model observers, sets up the list and starts loadRecommendedClassifies, whose result replaces
 * the adapter data. Selection state lives in the adapter: item clicks change it within the limit
 * from PartyGroupCountModel, and its selectedLiveData sets the confirm button's label and enabled
 * state. Confirming opens a dialog first when any selected group has groupType 0, and a true
 * invite result closes the screen.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.http.HttpCallback

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.vm.PartyGroupViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.truncate
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

class AllGroupListFragment : BaseKotlinFragment() {

    /**
     * Room the invite is sent for; when it is null, confirming sends nothing.
     */
    private var roomId: String? = ""
    /**
     * Supplies the count already used and the limit that cap how many items can be checked;
     * without it initView stops before any loading.
     */
    private var groupCountModel: PartyGroupCountModel? = null
    /**
     * Each access builds a ViewModelProvider, but for the same fragment it returns the same stored
     * PartyGroupViewModel, so observers and calls share one instance.
     */
    private val viewModel: PartyGroupViewModel
        get() = ViewModelProvider(this).get(PartyGroupViewModel::class.java)
    private val adapter: PartyGroupAdapter by lazy { PartyGroupAdapter() }
    /**
     * Built on first use in setupRecyclerView, so a context must be attached at that point; the
     * adapter shows it when the list is empty.
     */
    private val emptyViewLazy: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = getString(
                    R.string.c_ct_you_have_no_party_group,
                )
            emptySubDescTextView?.ensureVisible()
            emptySubDescTextView?.text = getString(
                R.string.c_ct_you_what_is_party_group,
            )
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_all_group_list
    }

    /**
     * Either early return leaves the list with no observers, no adapter setup and no load request,
     * so the screen stays empty.
     */
    override fun initView() {
        if (arguments == null) return
        // Keys and types match what newInstance writes: a String and a Parcelable.
        roomId = requireArguments().get("roomId") as String?
        groupCountModel = requireArguments().get("partyGroupCountModel") as PartyGroupCountModel?
        if (groupCountModel == null) return
        observeViewModel()
        setupRecyclerView()
        viewModel.loadRecommendedClassifies()
        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = requireView().findViewById<TextView>(R.id.text_msg_title)
        tvTitle?.text = AppHolder.getContext().resources.getString(R.string.c_ct_my_all_party_group)
        tvTitle?.typeface = Typeface.DEFAULT_BOLD
        val tvDone = requireView().findViewById<ImageView>(R.id.fans_back)
        tvDone.setOnClickListener {
            // 500ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvDone.getLastClickTime() > 500L) {
                tvDone.setLastClickTime(currentTimeMillis)
                finish()
            }
        }

        val tvConfirm = requireView().findViewById<TextView>(R.id.tv_confirm)
        GroupBizUtil.setConfirmButton(tvConfirm)
        // Stays disabled until selectedLiveData reports at least one selected item.
        tvConfirm.isEnabled = false

        // Puts the adapter in selection mode, so item clicks change checks instead of opening the
        // group; the full refresh redraws rows that are already bound.
        adapter.checkVisible = true
        adapter.notifyDataSetChanged()
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvConfirm.getLastClickTime() > 500L) {
                tvConfirm.setLastClickTime(currentTimeMillis)
                // 判断是否弹窗
                val checkPartyGroup = adapter.selectedItems.firstOrNull {
                    it.groupType == 0
                }
                if (checkPartyGroup != null) {
                    showPrivateGroupConfirmDialog()
                } else {
                    roomId?.let {
                        // The selected ids go as one value built by joinSelectedIds, and the
                        // outcome comes back through getInviteResult.
                        viewModel.inviteUsers(it, adapter.joinSelectedIds())
                    }
                }

            }
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        adapter.selectedLiveData.observe(viewLifecycleOwner) {
            updateConfirmButton(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        if (context == null) return
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        adapter.setEmptyView(emptyViewLazy)
        adapter.selectable = true
        recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        adapter.joinHidden = true
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? GroupClassifyDetailBean ?: return@setOnItemClickListener
            if (this@AllGroupListFragment.adapter.checkVisible) {
                if ((adapter as PartyGroupAdapter).isSelected(bean)) {
                    // The fragment does not edit the selection itself; it notifies the position
                    // with an UNCHECKED or CHECKED payload for the adapter to handle.
                    adapter.notifyItemChanged(position, "UNCHECKED")
                } else {
                    groupCountModel?.let {
                        // Example: with 2 already used, 2 selected and a limit of 5, 4 < 5, so the
                        // item is checked and 3 are selected; the next attempt gives 5, which is
                        // not below 5, so only the tip toast shows. Unchecking is never limited,
                        // and a null groupCountModel makes the click do nothing.
                        val tipCount =
                            it.livePartyMessageCount + adapter.selectedItems.size
                        if (tipCount < it.partyMessageCountLimit) {
                            adapter.notifyItemChanged(position, "CHECKED")
                        } else {
                            ToastPresenter.showString(AppHolder.getContext().resources.getString(R.string.c_ct_party_group_tip2))
                        }
                    }

                }
            } else {
                // Reached only while checkVisible is false; the group page opens only after the
                // server confirms its status.
                checkGroupStatus(bean)
            }
        }
    }

    /**
     * A null response does nothing. A true status navigates to the group info route with the
     * group-square source code and the group id, using 0 when the id is null. A false status shows
     * the server's desc.
     */
    private fun checkGroupStatus(bean: GroupClassifyDetailBean) {
        GroupChatApiService.checkGroupStatus(bean.groupId, object : HttpCallback<CheckGroupStatusBean>() {
            override fun onNext(t: CheckGroupStatusBean?) {
                if (t != null){
                    if (t.status) {
                        SoulRouter.instance().build("/chat/groupInfo").withInt("group_source", ApplySource.GROUP_SQUARE.code)
                            .withLong("groupId", bean.groupId ?: 0L).navigate()
                    } else {
                        ToastPresenter.showString(t.desc)
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // An error without a message shows no toast.
                errMsg?.let { ToastPresenter.showString(it) }
            }

        })
    }

    private fun observeViewModel() {
        // These observers follow the fragment's lifecycle, not the view's.
        viewModel.getRecommendedClassifies().observe(this) { list ->
            onGroupListLoaded(list)
        }

        viewModel.getInviteResult().observe(this) { success ->
            onCloseRequested(success)
        }
    }

    /**
     * A null list keeps the current data; otherwise setNewInstance replaces the adapter's items.
     */
    private fun onGroupListLoaded(list: ArrayList<GroupClassifyDetailBean>?) {
        list?.let {
            adapter.setNewInstance(it)
        }
    }

    private fun onCloseRequested(success: Boolean) {
        // A false result keeps the screen open with the current selection.
        if (success) {
            finish()
        }
    }

    /**
     * Example: a null or empty list gives the plain label and a disabled button; 3 selected gives
     * the label with count 3 and an enabled button.
     */
    private fun updateConfirmButton(selectedList: ArrayList<GroupClassifyDetailBean>?) {
        val tv = requireView().findViewById<TextView>(R.id.tv_confirm)

        val list = selectedList ?: arrayListOf<GroupClassifyDetailBean>()
        val count = list.size

        if (count <= 0) {
            GroupBizUtil.setConfirmButton(tv)
            tv.isEnabled = false
        } else {
            GroupBizUtil.setConfirmButtonCount(tv, count)
            tv.isEnabled = true
        }

    }


    /**
     * 显示私密群确认弹窗
     */
    private fun showPrivateGroupConfirmDialog() {
        // The isEmpty guard returns without a dialog when no selected group has groupType 0.
        val selectedGroups = adapter.selectedItems.filter { it.groupType == 0 }
        if (selectedGroups.isEmpty()) return
        
        // Only the first matching group's name is shown; a null name becomes empty, and a name
        // longer than 5 characters is passed through truncate(5).
        val firstGroup = selectedGroups.first()
        val groupName = firstGroup.groupName ?: ""
        val subGroupName = if (groupName.length > 5) {
            groupName.truncate(5)
        } else {
            groupName
        }
        
        val message = "关联到派对群后 ${subGroupName} 将设为开放群，可被系统推荐给群外Souler"
        // With more than one matching group, the text switches to a wording that adds "and other
        // groups" after the name.
        val finalMessage = if (selectedGroups.size > 1) {
            "关联到派对群后 ${subGroupName} 等群组将设为开放群，可被系统推荐给群外Souler"
        } else {
            message
        }
        
        // Shown on the child fragment manager; outside touches do not close it, both buttons
        // dismiss it, and only confirm sends the invite.
        RingThemeDialog.create(RingThemeDialog.AttributeConfig().apply {
            setTitle(finalMessage)
            setCancelText("取消")
            setConfirmText("继续关联")
            setConfirmListener {
                roomId?.let { viewModel.inviteUsers(it, adapter.joinSelectedIds()) }
            }
            setCanceledOnTouchOutside(false)
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        }).showDialog(childFragmentManager)
    }

    companion object {
        /**
         * Either argument may be null; a null partyGroupCountModel makes initView stop before the
         * list loads.
         */
        fun newInstance(roomId: String?, partyGroupCountModel: PartyGroupCountModel?): AllGroupListFragment {
            val fragment = AllGroupListFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putParcelable("partyGroupCountModel", partyGroupCountModel)
            fragment.arguments = args
            return fragment
        }
    }
}
