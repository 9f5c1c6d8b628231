/*
 * Shows a paged user list fed by the view model's loadRecommendList, with pull-to-refresh,
 * load-more, an empty view and a no-network view. The refresh and load-more listeners and onResume
 * each set the shared refreshing flag before requesting data; handleListResult reads that flag to
 * decide whether a result replaces or extends the rows. Avatar taps fetch a user card and open it
 * in a dialog; row and chat taps route to a conversation; the follow tap does nothing on this
 * page.
 */
package cn.syvefen.android.component.chat.ixderia.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.bean.RelationShipUserInfoBean
import cn.syvefen.android.chat.dialog.PrivateChatUserInfoCardDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CSgFgmtGamePartnersContainerBinding
import cn.syvefen.android.component.chat.ixderia.adapter.RelationshipListAdapter
import cn.syvefen.android.component.chat.ixderia.callback.RelationshipListCallback
import cn.syvefen.android.component.chat.ixderia.viewmodel.RelationshipListViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

/**
 * 关注列表页面
 */
@StatusBar(show = false)
class FocusFragment : BaseVmFragment<CSgFgmtGamePartnersContainerBinding, RelationshipListViewModel>() {

    private val userListAdapter by lazy {
        RelationshipListAdapter()
    }
    private var selectedUserId: String? = null
    /**
     * Decides in handleListResult whether a result replaces the rows (true) or is appended as a
     * further page (false).
     */
    private var refreshing = false

    private fun handleListResult(publicList: RelationShipUserInfoBean?) {

        // Spinner and load-more footer both stop loading before either branch runs.
        binding.srRefresh.isRefreshing = false
        userListAdapter.loadMoreModule.loadMoreComplete()
        if (refreshing) {

            // On a refresh the old rows are dropped before the new page is added.
            userListAdapter.data.clear()
            userListAdapter.notifyDataSetChanged()
            // A null result or list counts as empty; for example a first page of 0 users hides the
            // list and shows the empty view.
            if (publicList?.list.isNullOrEmpty()) {

                binding.srRefresh.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
                userListAdapter.loadMoreModule.loadMoreEnd(true)
            } else {

                binding.srRefresh.visibility = View.VISIBLE
                binding.clEmpty.visibility = View.GONE
                publicList?.list?.let(userListAdapter::addData)
                userListAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {

            // Example: with 15 rows shown, an empty next page ends load-more and keeps the 15; a
            // page of 15 makes 30.
            if (publicList?.list.isNullOrEmpty()) {

                userListAdapter.loadMoreModule.loadMoreEnd()
            } else {

                publicList?.list?.let(userListAdapter::addData)
                userListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * States other than -1 leave the views as they are, so the no-network view remains until a
     * refresh with rows restores the list.
     */
    private fun showNoNetworkState(state: Int?) {

        // -1 marks a missing network connection
        if (state == -1) {

            binding.ivEmpty.setImageResource(R.drawable.c_sg_empty_no_network)
            binding.tvEmpty.text = getString(R.string.empty_no_network)

            binding.srRefresh.visibility = View.GONE
            binding.clEmpty.visibility = View.VISIBLE
        }
    }

    private fun showPrivateChatCard(card: PrivateChatUserCardInfo?) {
        showUserCardDialog(card)
    }

    private fun handleLoadMoreError(message: String?) {
        // Called for every action message, so any such message puts the footer into its failure
        // state.
        userListAdapter.loadMoreModule.loadMoreFail()
        ToastPresenter.showString(message)
    }

    private fun createListCallback(): RelationshipListCallback {
        return object : RelationshipListCallback {
            override fun onAvatarClick(userBean: UserBean?) {

                viewModel.loadUserCard(userBean?.userIdEcpt)
                // Stored so that showUserCardDialog, which runs when the card arrives, can pass
                // this id with it.
                selectedUserId = userBean?.userIdEcpt
                RingAnalyticsV2.getInstance().onEvent(
                    "clk", "MengHeLeYuan_LandFriendPage_HeadClk",
                    hashMapOf<String, Any>()
                )
            }

            override fun onPrivateChatClick(userBean: UserBean?) {
                openConversation(userBean?.userIdEcpt)
                RingAnalyticsV2.getInstance().onEvent(
                    "clk", "MengHeLeYuan_LandFriendPage_ChatClk",
                    hashMapOf<String, Any>()
                )
            }

            /**
             * Left empty: follow taps trigger no request and no analytics event here.
             */
            override fun onFocusClick(userBean: UserBean?) {
            }
        }
    }

    private fun showUserCardDialog(card: PrivateChatUserCardInfo?) {
        // A null card shows no dialog.
        if (card == null) {
            return
        }
        PrivateChatUserInfoCardDialog.newInstance(
            card,
            1,
            selectedUserId,
            isChatPage = false
        ).showInTopActivity()
    }

    private fun bindEvents() {
        binding.srRefresh.setOnRefreshListener {
            // Set before requesting so the first page replaces whatever is shown.
            refreshing = true
            viewModel.loadRecommendList(reset = true)
        }
        userListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Cleared so the next page is appended to the rows already shown.
            refreshing = false
            viewModel.loadRecommendList(reset = false)
        }
        userListAdapter.setOnItemClickListener { adapter, _, position ->
            val user = adapter.getItem(position) as? UserBean ?: return@setOnItemClickListener
            openConversation(user.userIdEcpt)
        }
        userListAdapter.callback = createListCallback()
    }

    private fun openConversation(chatUserIdEcpt: String?) {
        SoulRouter.instance().build("/chat/conversationActivity")
            .withInt("chatType", 1)
            .withString("userIdEcpt", chatUserIdEcpt)
            .navigate()
    }

    private fun initRecyclerView() {
        val recyclerView: RecyclerView = binding.rvUserList
        // Disables item animations while rows are cleared and re-added.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.adapter = userListAdapter
    }

    private fun observeViewModel() {
        // Each LiveData feeds one handler, and all are observed with the fragment as lifecycle
        // owner.
        viewModel.getRelationListData().observe(this) { result -> handleListResult(result) }
        viewModel.getUserCardData().observe(this) { card -> showPrivateChatCard(card) }
        viewModel.getActionMessage().observe(this) { message -> handleLoadMoreError(message) }
        viewModel.getErrorMessage().observe(this) { message -> showToast(message) }
        viewModel.getNetworkState().observe(this) { state -> showNoNetworkState(state) }
    }

    private fun showToast(message: String?) {
        ToastPresenter.showString(message)
    }

    override fun initView() {
        initRecyclerView()
        bindEvents()
        // Observers are registered after the adapter and listeners are in place.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the first page, replacing the rows shown before.
        refreshing = true
        viewModel.loadRecommendList(reset = true)
        RingAnalyticsV2.getInstance().onPageStart(FocusPageParams())
    }
    /**
     * Reports the same page id as FansFragment's params, with an empty parameter map on each call.
     */
    class FocusPageParams : IPageParams {
        override fun id(): String {
            return "MengHeLeYuan_LandFriendPage"
        }

        override fun params(): MutableMap<String, Any> {
            return mutableMapOf()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
