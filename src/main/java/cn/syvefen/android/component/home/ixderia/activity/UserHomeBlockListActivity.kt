/*
 * Shows a paged list of blocked users loaded through the view model: the first load and
 * pull-to-refresh fetch from the start, and scrolling to the end appends the next page. The
 * isRefresh flag records which kind of request is pending, so one list observer knows whether to
 * replace the rows or append to them; it must be set before each loadBlockList call. Event bus
 * messages carry an adapter position and either open a user card dialog for that row or remove the
 * row and ask the view model to remove the block. The activity subscribes to the event bus in
 * initView and unsubscribes in onDestroy.
 */
package cn.syvefen.android.component.home.ixderia.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.dialog.PrivateChatUserInfoCardDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgFgmtUserBlockListBinding
import cn.syvefen.android.component.home.ixderia.adapter.BlockListAdapter
import cn.syvefen.android.component.home.ixderia.viewmodle.UserHomeBlockListViewModel
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.user.bean.User
import org.greenrobot.eventbus.Subscribe
import app.model3.CameraMessage
import app.eventbus.EventBusHelper
import density.DensityUtils
import app.image2.loadImage
@StatusBar(show = false)
@Router(path = "/user/blockListActivity")
class UserHomeBlockListActivity : BaseVmActivity<CSgFgmtUserBlockListBinding, UserHomeBlockListViewModel>() {

    /**
     * Set true before a first-page or refresh load and false before a load-more; the list observer
     * reads it when the reply arrives.
     */
    private var isRefresh = false
    private val blockListAdapter by lazy { BlockListAdapter() }
    /**
     * Kept from the action 511 branch so that showUserCardDialog can pass the same id to the
     * dialog once the card data arrives.
     */
    private var selectedUserIdEcpt: String? = null

    override fun initView() {
        // Pairs with the unregister in onDestroy; handleEvent receives CameraMessage events only
        // between the two.
        EventBusHelper.register(this)
        binding.bg.loadImage("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png")
        (binding.backTv.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Status bar height plus 7dp in pixels, so the back button sits below the status bar
            // area.
            it.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f)
            binding.backTv.layoutParams = it
        }
        initRecyclerView()
        bindListeners()
        loadFirstPage()
    }

    private fun bindListeners() {
        binding.backTv.setOnClickListener {
            finish()
        }

        binding.swipeRefresh.setOnRefreshListener {
            isRefresh = true
            viewModel.loadBlockList(true)
        }

        blockListAdapter.loadMoreModule.setOnLoadMoreListener {
            isRefresh = false
            viewModel.loadBlockList(false)
        }

        blockListAdapter.setOnItemClickListener { adapter, view, position ->
            val user = adapter.getItem(position)
            if (user is User) {

            }
        }
    }

    /**
     * 加载第一页
     */
    private fun loadFirstPage() {
        // Observers are attached here, so loadFirstPage must run only once per activity; a second
        // call would add a second set of observers and apply every reply twice.
        observeViewModel()
        isRefresh = true
        viewModel.loadBlockList(true)
    }

    private fun initRecyclerView() {
        binding.blockListRv.apply {
            // With no item animator, the full notifyDataSetChanged calls below redraw without
            // animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = blockListAdapter
        }

    }


    private fun observeViewModel() {
        viewModel.getBlockListLiveData().observe(this) {
            // Every reply, refresh or load-more, first stops the spinner and clears the pending
            // load-more state.
            binding.swipeRefresh.isRefreshing = false
            blockListAdapter.loadMoreModule.loadMoreComplete()
            if (isRefresh) {
                blockListAdapter.data.clear()
                blockListAdapter.notifyDataSetChanged()
                // On an empty first page, the list is hidden and the empty state is shown in its
                // place.
                if (it?.blocks.isNullOrEmpty()) {
                    binding.swipeRefresh.visibility = View.GONE
                    binding.emptyStateLayout.visibility = View.VISIBLE
                    blockListAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    it?.blocks?.let { blockList ->
                        blockListAdapter.addData(blockList)
                    }

                    blockListAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                if (it?.blocks.isNullOrEmpty()) {
                    blockListAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    it?.blocks?.let { blockList ->
                        blockListAdapter.addData(blockList)
                    }
                    blockListAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // A null count is treated as 0, so such a reply ends paging. For example, with
            // blocksCount 25 and pages of 20 and 5 rows, the data size reaches 25 and paging ends.
            if ((it?.blocksCount ?: 0) <= blockListAdapter.data.size) {
                blockListAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }

        // A failed request marks the pending load-more as failed and shows the message as a toast.
        viewModel.getErrorLiveData().observe(this) {
            blockListAdapter.loadMoreModule.loadMoreFail()
            ToastPresenter.showString(it)
        }

        viewModel.getUserCardLiveData().observe(this) {
            showUserCardDialog(it)
        }

        // Only state -1 is handled: the empty state switches to the no-network image and text and
        // hides the list. Other values are ignored.
        viewModel.getStateLiveData().observe(this) { state ->
            if (state == -1) {
                binding.emptyStateIv.setImageResource(R.drawable.c_sg_empty_no_network)
                binding.emptyMessage.text = getString(R.string.empty_no_network)
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyStateLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showUserCardDialog(info: PrivateChatUserCardInfo?) {
        // A null card opens no dialog.
        if (info == null) return
        PrivateChatUserInfoCardDialog.newInstance(
                info,
                1,
                selectedUserIdEcpt,
                false
        ).showInTopActivity()
    }

    @Subscribe
    fun handleEvent(event: CameraMessage) {
        when (event.action) {
            511 -> {
                // The range check drops positions that are no longer in the list, for example
                // position 5 when only 5 rows remain.
                val position = event.obj as Int
                if (position in 0 until blockListAdapter.data.size) {
                    selectedUserIdEcpt = (blockListAdapter.data[position] as User).userIdEcpt
                    viewModel.loadUserCard(selectedUserIdEcpt)
                }
            }

            501 -> {
                val position = event.obj as Int
                if (position in 0 until blockListAdapter.data.size) {
                    // The user is read before removeAt, because after removal this position would
                    // hold a different row.
                    val user = blockListAdapter.data[position] as User
                    if (position < blockListAdapter.data.size) {
                        blockListAdapter.removeAt(position)
                        blockListAdapter.notifyDataSetChanged()
                    }

                    // Removing the last row switches to the empty state without a reload.
                    if (blockListAdapter.data.size == 0) {
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyStateLayout.visibility = View.VISIBLE
                    }
                    viewModel.removeBlock(user.userIdEcpt)
                }
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

}
