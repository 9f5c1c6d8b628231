/*
 * Shows the chosen group members in a horizontal strip that grows as members are added and shrinks
 * after they are removed. updateMember sends each change to addMember or removeMember. Adding
 * widens the RecyclerView at once, capped at maxWidth. Removal waits 370 ms before restoreWidth
 * narrows the strip, and it animates only when the list has become empty. The animator and
 * updateListener are shared by every width animation, and release drops both so later animations
 * are skipped.
 */
package cn.syvefen.android.component.cg.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.group.adapter.SelectFriendListAdapter
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import app.util2.DisplayUtils

class GroupWeChatWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val friendListAdapter by lazy { SelectFriendListAdapter() }

    private var containerParams: LayoutParams? = null
    /**
     * containerParams is the same object set as the RecyclerView's layoutParams, so the update
     * listener's writes change the live layout.
     */
    private val recyclerView by lazy {
        RecyclerView(context).apply {
            containerParams = LayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            layoutParams = containerParams
            layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private var suppressRestore = true
    /**
     * The default cap is three quarters of the screen width, and setMaxWidth can replace it.
     */
    private var maxWidth = DisplayUtils.getScreenWidth() * 3 / 4

    private val itemWidth = DisplayUtils.dpToPx(50f).toInt() // 单个 item 的宽度


    private var animator: ValueAnimator? = null
    /**
     * On each animation frame, the listener writes the width into containerParams and reassigns
     * them so the RecyclerView lays out again.
     */
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = ValueAnimator.AnimatorUpdateListener {
        containerParams?.let { params ->
            params.width = it.animatedValue as Int
            recyclerView.layoutParams = params
        }
    }

    init {
        addView(recyclerView)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = friendListAdapter
    }


    private fun addMember(adapter: SelectFriendListAdapter, model: GroupUserModel) {
        model.isSelected = true
        // 取消正在进行的动画（如果有）
        animator?.takeIf { it.isRunning }?.cancel()
        //计算目标宽度
        val targetWidth = itemWidth * (adapter.itemCount + 1)
        val screenWidth = maxWidth
        // The width is one slot for each existing item plus one for the new member, capped at
        // maxWidth. For example, with itemWidth 50dp and 3 items the target is 200dp unless
        // maxWidth is smaller.
        if (targetWidth < screenWidth) {
            recyclerView.layoutParams?.width=targetWidth
        } else {
            recyclerView.layoutParams?.width = screenWidth
        }
        adapter.addData(model)
        recyclerView.ensureVisible()
        adapter.notifyItemInserted(adapter.itemCount - 1)
        recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    private fun removeMember(adapter: SelectFriendListAdapter, model: GroupUserModel) {
        val index = adapter.data.indexOfFirst { item ->
            item?.userIdEcpt == model.userIdEcpt
        }
        // A member that is not in the list leaves everything unchanged.
        if (adapter.itemCount <= index || index == -1) return
        suppressRestore=!suppressRestore
        adapter.data.removeAt(index)
        adapter.notifyItemRemoved(index)
        // Rebinds the items after the removed one so their positions are current.
        adapter.notifyItemRangeChanged(index, adapter.data.size - index)
        // The resize waits so the removal animation can play first.
        LightExecutor.runOnMainDelayed(370L) {
            restoreWidth(adapter)
        }
    }


    private fun restoreWidth(adapter: SelectFriendListAdapter) {
        // Each removal flips the flag and each delayed restore checks it. Starting from true, one
        // removal sets it false, so its restore runs. Two quick removals leave it true, so the
        // first restore only flips it back and the second does the resize.
        if (suppressRestore) {
            suppressRestore=!suppressRestore
            return;
        }
        suppressRestore=true
        val targetWidth = itemWidth * adapter.itemCount
        if (targetWidth < maxWidth) {
            // Only an emptied list animates, from the current width down to 0. Otherwise the width
            // jumps to one slot per item. Widths at or above maxWidth are left as they are.
            if (friendListAdapter.data.isEmpty()) {
                val currentWidth = recyclerView.layoutParams?.width ?: 0
                animateWidth(currentWidth, targetWidth)
            } else {
                recyclerView.layoutParams?.width = targetWidth
                recyclerView.requestLayout()
            }
        }
    }

    private fun animateWidth(fromWidth: Int, toWidth: Int) {
        animator?.takeIf { it.isRunning }?.cancel()
        // After release the listener is null, so no animator is started.
        updateListener?.let {
            animator = ValueAnimator.ofInt(fromWidth, toWidth).apply {
                duration = 120
                interpolator = AccelerateInterpolator()
                addUpdateListener(it)
                start()
            }
        }
    }

    /**
     * 获取已选成员列表
     */
    fun getSelectedMembers(): List<GroupUserModel> {
        return friendListAdapter.data.filterNotNull()
    }

    /**
    切换删除模式
     */
    fun toggleDeleteMode(callback: ((item: GroupUserModel?) -> Unit)?) {
        // Acts on the last member only. The first call marks it for deletion and redraws it. The
        // next call clears the mark, deselects it and hands it to callback.
        val item = friendListAdapter.data[friendListAdapter.itemCount - 1]
        if (item?.deleteStatus == 1) {
            item?.deleteStatus = 0
            item.isSelected = false
            callback?.invoke(item)
        } else {
            item?.deleteStatus = 1
            friendListAdapter.notifyItemChanged(friendListAdapter.itemCount - 1, item)
        }
    }

    /**
     * 更新成员列表
     */
    fun updateMember(item: GroupUserModel, type: Int, callback: ((size: Int) -> Unit)? = null) {
        val adapter = friendListAdapter
        // type 0 adds and any other value removes. The callback gets the size right away, before
        // any delayed width restore.
        if (type == 0) {
            addMember(adapter, item)
        } else {
            removeMember(adapter, item)
        }
        callback?.invoke(adapter.data.size)
    }


    fun setMaxWidth(width: Int) {
        maxWidth = width
    }

    fun setOnItemClick(onItemSelected: ((model: GroupUserModel?) -> Unit)?) {
        friendListAdapter
            .apply {
                // Flips the tapped model's isSelected before reporting it.
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.apply {
                        isSelected = !isSelected
                    }
                    onItemSelected?.invoke(getItem(position))
                }
            }
    }

    fun release() {
        animator?.cancel()
        animator = null
        updateListener = null
    }


}
