/*
 * Shows a full-width bottom dialog listing a room's past party names. newInstance puts the room id
 * into the arguments bundle, and initParams reads it back. initViews then sizes the dialog, wires
 * the list, observes the view model's historyNames and asks it to load them. Each list it emits
 * replaces the adapter's rows, switches the empty view on or off and marks paging as ended. The
 * back icon closes the dialog through a time-gated listener.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog
import cn.syvefen.cpnt_welnelor.bean.HistoryNameModel
import cn.syvefen.lib.utils.ext.dpToPx

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.AlleTorLastPartyAdapter
import cn.syvefen.cpnt_welnelor.mvvm.AlleTorDetailViewModel
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.util2.CollectionUtils2

class AlleTorLastPartyDialog : BaseBottomDialogFragment() {

    companion object Factory {
        /**
         * roomId may be null; it is stored under "room_id", the same key initParams reads, so the
         * two strings must match.
         */
        fun newInstance(roomId: String?): AlleTorLastPartyDialog {
            val dialog = AlleTorLastPartyDialog()
            val bundle = Bundle().apply {
                putString("room_id", roomId)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private val partyAdapter: AlleTorLastPartyAdapter by lazy {
        AlleTorLastPartyAdapter()
    }

    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment rather than to the
     * host activity.
     */
    private val viewModel: AlleTorDetailViewModel by lazy {
        ViewModelProvider(this).get(AlleTorDetailViewModel::class.java)
    }

    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = "还没有更多内容哦"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private var roomId: String? = null

    private var recyclerView: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_soul_house_last_party

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        roomId = bundle?.getString("room_id")
    }

    override fun initViews(root: View?) {
        // Width fills the parent, and the height is 493 dp converted to pixels.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(493))
        root?.apply {
            val backView = findViewById<View>(R.id.iv_back)
            recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            setupRecyclerView()
            // A click is accepted only if more than 800 ms have passed since the last accepted
            // click on the back view.
            backView.setOnClickListener(DebouncedClickListener(backView, 800L, this@AlleTorLastPartyDialog))
        }
        observeList()
        viewModel.loadHistoryNames(roomId = roomId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Neither touching outside nor the system back key dismisses the dialog, which leaves the
        // back icon's listener to close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val params = dialog?.window?.attributes
        params?.windowAnimations = R.style.left_right_animation
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            // With no item animator, replacing every row through setList redraws without change
            // animations.
            itemAnimator = null
            partyAdapter.setEmptyView(emptyView)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = partyAdapter
        }

        partyAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    private fun onLoadMore() {
    }

    private fun observeList() {
        viewModel.historyNames.observe(this) { list ->
            updateList(this, list)
        }
    }

    private fun updateList(dialog: AlleTorLastPartyDialog, list: List<HistoryNameModel>) {
        dialog.partyAdapter.apply {
            // The empty view is enabled only when CollectionUtils2 reports the list empty, so a
            // non-empty list hides it.
            isUseEmpty = CollectionUtils2.isEmpty(list)
            setList(list)
            // The whole list arrives in one emission, so paging is marked ended as soon as it is
            // shown.
            loadMoreModule.loadMoreEnd()
        }
    }

    // 防抖点击监听器
    class DebouncedClickListener(
        private val target: View,
        private val delay: Long,
        private val dialog: AlleTorLastPartyDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // For example, with delay 800, clicks at 1000 and 1500 differ by 500, which is not
            // over 800, so the second is ignored. Checkable targets skip this time check.
            if (now - target.getLastClickTime() > delay || target is Checkable) {
                // The time is recorded only for accepted clicks, so ignored taps do not extend the
                // wait.
                target.setLastClickTime(now)
                dialog.dismiss()
            }
        }
    }
}
