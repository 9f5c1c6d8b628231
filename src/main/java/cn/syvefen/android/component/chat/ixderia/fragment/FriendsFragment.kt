/*
 * Shows a paged, pull-to-refresh list of users fed by RelationshipListViewModel.loadFollowingList.
 * On resume or swipe the fragment sets refreshing to true and asks for the first page. On
 * load-more it sets refreshing to false and asks for the next page. Each page comes back through
 * relationListData, and onRelationshipListLoaded replaces or appends rows depending on that flag,
 * so the flag must be set before the request goes out. Tapping a row or its chat button opens a
 * conversation through the router. Tapping an avatar fetches a user card, which appears as a
 * dialog when userCardData emits.
 */
package cn.syvefen.android.component.chat.ixderia.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.chad.library.adapter.base.BaseQuickAdapter

@StatusBar(show = false)
class FriendsFragment : BaseVmFragment<CSgFgmtGamePartnersContainerBinding, RelationshipListViewModel>() {

    /**
     * Read by onRelationshipListLoaded to choose between replacing and appending, so it must match
     * the most recent request.
     */
    private var refreshing: Boolean = false
    /**
     * Set on avatar tap and handed to the card dialog later, because the card arrives separately
     * through userCardData.
     */
    private var currentUserId: String? = null
    private val userListAdapter by lazy { RelationshipListAdapter() }

    /**
     * Example: a refresh that returns zero users clears the rows, hides the list, shows clEmpty
     * and ends paging. A load-more that returns zero users only ends paging and keeps the existing
     * rows.
     */
    private fun onRelationshipListLoaded(data: RelationShipUserInfoBean?) {
        // Stops the spinner on every result, whether it came from a refresh or a load-more.
        binding.srRefresh.isRefreshing = false
        userListAdapter.loadMoreModule.loadMoreComplete()
        if (refreshing) {
            userListAdapter.data.clear()
            userListAdapter.notifyDataSetChanged()
            val list = data?.list
            if (list.isNullOrEmpty()) {
                binding.srRefresh.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
                // Passes true here, whereas the load-more path calls loadMoreEnd() with no
                // argument; in BaseQuickAdapter's load-more module this flag hides the end-of-list
                // footer.
                userListAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                binding.srRefresh.visibility = View.VISIBLE
                binding.clEmpty.visibility = View.GONE
                data?.list?.let { it1 -> userListAdapter.addData(it1) }
                userListAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            val list = data?.list
            if (list.isNullOrEmpty()) {
                userListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                data?.list?.let { it1 -> userListAdapter.addData(it1) }
                userListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun onUserCardLoaded(cardInfo: PrivateChatUserCardInfo?) = showUserCard(cardInfo)

    /**
     * Marking the footer as failed lets the user tap it to retry; the message is then shown as a
     * toast.
     */
    private fun onLoadMoreFailed(message: String?) {
        userListAdapter.loadMoreModule.loadMoreFail()
        ToastPresenter.showString(message)
    }

    /**
     * The view model posts null on a card error, so a null card shows no dialog.
     */
    private fun showUserCard(cardInfo: PrivateChatUserCardInfo?) {
        if (cardInfo == null) {
            return
        }
        PrivateChatUserInfoCardDialog.newInstance(
            cardInfo,
            1,
            currentUserId,
            false
        ).showInTopActivity()
    }

    private fun bindListeners() {
        binding.srRefresh.setOnRefreshListener { refreshList() }
        userListAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreList() }
        userListAdapter.setOnItemClickListener(::onItemClick)
        userListAdapter.callback = createListCallback()
    }

    /**
     * The flag is set before the request so the result replaces the current rows instead of
     * appending to them.
     */
    private fun refreshList() {
        refreshing = true
        viewModel.loadFollowingList(true)
    }

    /**
     * Clearing the flag makes the next result append to the list; the cursor kept by the view
     * model selects the page.
     */
    private fun loadMoreList() {
        refreshing = false
        viewModel.loadFollowingList(false)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not UserBean are ignored.
        val bean = adapter.getItem(position) as? UserBean ?: return
        openConversation(bean.userIdEcpt)
    }

    private fun createListCallback(): RelationshipListCallback {
        return object : RelationshipListCallback {
            override fun onAvatarClick(bean: UserBean?) {
                viewModel.loadUserCard(bean?.userIdEcpt)
                currentUserId = bean?.userIdEcpt
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    PAGE_ID + "_HeadClk",
                    hashMapOf<String, Any>()
                )
            }

            override fun onPrivateChatClick(bean: UserBean?) {
                openConversation(bean?.userIdEcpt)
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    PAGE_ID + "_ChatClk",
                    hashMapOf<String, Any>()
                )
            }

            override fun onFocusClick(bean: UserBean?) {
            }
        }
    }

    /**
     * The target id is passed as given, even when it is null.
     */
    private fun openConversation(targetUserIdEcpt: String?) {
        SoulRouter.instance().build("/chat/conversationActivity")
            .withInt("chatType", 1)
            .withString("userIdEcpt", targetUserIdEcpt)
            .navigation()
    }

    private fun initRecyclerView() {
        binding.rvUserList.apply {
            // Turns off item animations, so clearing and re-adding rows on refresh redraws without
            // animating.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = userListAdapter
        }
    }

    /**
     * Each LiveData is routed to its own handler; a load-more failure is reported through
     * getActionMessage.
     */
    private fun observeViewModel() {
        viewModel.getRelationListData().observe(this) { onRelationshipListLoaded(it) }
        viewModel.getUserCardData().observe(this) { onUserCardLoaded(it) }
        viewModel.getActionMessage().observe(this) { onLoadMoreFailed(it) }
        viewModel.getErrorMessage().observe(this) { showToast(it) }
        viewModel.getNetworkState().observe(this) { showNoNetworkState(it) }
    }

    private fun showToast(message: String?) = ToastPresenter.showString(message)

    /**
     * Only the value -1 is handled, and it swaps the empty layout's image and text for no-network
     * ones. Any other value leaves the views unchanged.
     */
    private fun showNoNetworkState(networkState: Int?) {
        if (networkState != null && networkState == -1) {
            binding.ivEmpty.setImageResource(R.drawable.c_sg_empty_no_network)
            binding.tvEmpty.text = getString(R.string.empty_no_network)
            binding.srRefresh.visibility = View.GONE
            binding.clEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is attached first, then the listeners that use its loadMoreModule are wired, and
     * finally the observers are registered.
     */
    override fun initView() {
        initRecyclerView()
        bindListeners()
        observeViewModel()
    }

    /**
     * Every resume reloads from the first page and replaces the rows already shown.
     */
    override fun onResume() {
        super.onResume()
        refreshing = true
        viewModel.loadFollowingList(true)
        RingAnalyticsV2.getInstance().onPageStart(PageParams())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Page descriptor for RingAnalyticsV2.onPageStart: an empty parameter map and PAGE_ID as the
     * id.
     */
    class PageParams : IPageParams {
        override fun params(): MutableMap<String, Any> = mutableMapOf()

        override fun id(): String {
            return PAGE_ID
        }
    }

    companion object {
        private const val PAGE_ID = "MengHeLeYuan_LandFriendPage"
    }

}
