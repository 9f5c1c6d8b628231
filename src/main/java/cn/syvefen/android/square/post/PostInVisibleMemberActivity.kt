/*
 * Shows a paged list of users for a post, fetched through PostAccessUserVM and rendered by
 * PostInVisibleMemberAdapter. initView reads the post id, author id and access type from the
 * intent, sets up the list and its load-more hook, starts observing the view model's liveData and
 * then requests page 1. requestPage records the mode in loadMode and the page in pageNum, and the
 * observer reads loadMode to decide whether a response replaces the list or is appended to it. A
 * null response shows a retry view on first load or a load-more failure otherwise, and an empty
 * one shows the empty view or ends paging.
 */
package cn.syvefen.android.square.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.RingLoadMoreView
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.ActivityPostInvisibleMemberLayoutBinding
import cn.syvefen.android.square.mvvm.PostAccessUserVM
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

@StatusBar(show = false)
@Router(path = "/post/invisibleMemberList")
class PostInVisibleMemberActivity : BaseVmActivity<ActivityPostInvisibleMemberLayoutBinding, PostAccessUserVM>() {
    private var postId: Long = 0L
    private var authorId: String? = null
    private var accessType: Int = 0
    /**
     * Shared between requestPage and the observer: each response is handled with the mode of the
     * most recent request, 1 for a full reload and 4 for the next page.
     */
    private var loadMode: Int = 1
    /**
     * One-based page sent with each request; reset to 1 on reload and advanced before a next-page
     * request.
     */
    private var pageNum: Int = 1

    private val accessUserAdapter: PostInVisibleMemberAdapter by lazy {
        PostInVisibleMemberAdapter()
    }

    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(this).apply {
            emptyCenter = true
            emptyDesc = "暂无不可见Nova"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private val errorView: CommonEmptyView by lazy {
        CommonEmptyView(this).apply {
            emptyCenter = true
            emptyDesc = "数据加载失败"
            emptyImage = R.drawable.icon_common_image_network_error
            emptyActionText = "重新加载"
            // The retry action reloads from the first page, which shows the loading view and
            // resets pageNum.
            onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    requestPage(1)
                }
            })
        }
    }

    override fun initView() {
        // Paired with the exit transition set in finish, so the screen slides in from the right
        // and out to the right.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        (binding.titleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Offsets the title bar by the status bar height so it sits below the status bar.
            topMargin = DisplayUtils.loadStatusBarHeight()
        }
        val backBtn = binding.ivBack
        backBtn.setOnClickListener {
            // Ignore repeated taps within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backBtn.getLastClickTime() > 500L) {
                backBtn.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
        readIntentExtras()
        setupRecyclerView()
        observeAccessUsers()
        requestPage(1)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            0, R.anim.slide_out_to_right
        )
    }

    private fun readIntentExtras() {
        postId = intent.getLongExtra("postId", 0L)
        authorId = intent.getStringExtra("authorId")
        accessType = intent.getIntExtra("accessType", 0)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PostInVisibleMemberActivity)
            adapter = accessUserAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Image loads resume while the user drags or the list is idle and
                            // pause while it settles after a fling; the call is skipped once the
                            // activity is destroyed, since Glide.with rejects a destroyed
                            // activity.
                            if (!GlideUtils.isContextDestroyed(this@PostInVisibleMemberActivity)) {
                                Glide.with(this@PostInVisibleMemberActivity).resumeRequests()
                            }
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isContextDestroyed(this@PostInVisibleMemberActivity)) {
                                Glide.with(this@PostInVisibleMemberActivity).pauseRequests()
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
        accessUserAdapter.loadMoreModule.apply {
            loadMoreView = RingLoadMoreView()
            setOnLoadMoreListener {
                // Triggered by the adapter's load-more module to fetch the next page.
                requestPage(4)
            }
        }
    }

    // mode 1 reloads from the first page, mode 4 loads the next page
    private fun requestPage(mode: Int) {
        loadMode = mode
        if (loadMode == 1) {
            resetPageNum()
            showLoading()
        } else if (loadMode == 4) {
            // After a failed next-page request the page number is not advanced again, so a retry
            // asks for the same page: with pages 1 and 2 loaded, page 3 fails with pageNum at 3,
            // and the retry sends 3 again.
            if (accessUserAdapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Fail) pageNum++
        }
        viewModel.requestAccessUser(accessType, pageNum = pageNum, pType = postId, postIdEcpt = authorId)
    }

    private fun resetPageNum() {
        pageNum = 1
    }

    private fun showLoading() {
        binding.loadingView.show()
    }

    private fun hideLoading() {
        binding.loadingView.hide()
    }

    private fun observeAccessUsers() {
        viewModel.liveData.observe(this) {
            if (it == null) {
                when (loadMode) {
                    1 -> {
                        hideLoading()
                        // The list is cleared so that only the error view with its reload action
                        // shows.
                        accessUserAdapter.setList(null)
                        accessUserAdapter.setEmptyView(errorView)
                    }

                    4 -> accessUserAdapter.loadMoreModule?.loadMoreFail()
                }
                return@observe
            }
            val accessUsers = it.userList
            if (accessUsers.isNullOrEmpty()) {
                when (loadMode) {
                    1 -> {
                        hideLoading()
                        accessUserAdapter.setList(null)
                        accessUserAdapter.setEmptyView(emptyView)
                    }

                    // An empty next page is treated as the end of the data, so no further
                    // load-more requests follow.
                    4 -> accessUserAdapter.loadMoreModule?.loadMoreEnd(true)
                }
            } else {
                when (loadMode) {
                    1 -> {
                        hideLoading()
                        // Turns off the empty view while rows are shown.
                        accessUserAdapter.isUseEmpty = false
                        accessUserAdapter.setList(accessUsers)
                    }

                    4 -> {
                        // New rows are appended after the existing ones, and loadMoreComplete lets
                        // the module request the following page.
                        accessUserAdapter.addData(accessUsers)
                        accessUserAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The extras written here use the same keys readIntentExtras reads; a missing postId or
         * accessType falls back to 0.
         */
        fun launch(context: Context, postId: Long, authorId: String?, accessType: Int) {
            val intent = Intent(context, PostInVisibleMemberActivity::class.java)
            val bundle = Bundle().apply {
                putLong("postId", postId)
                putString("authorId", authorId)
                putInt("accessType", accessType)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
