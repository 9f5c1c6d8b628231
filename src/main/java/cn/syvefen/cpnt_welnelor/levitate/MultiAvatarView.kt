/*
 * Shows overlapping avatars in a horizontal RecyclerView and, when there are more than three,
 * rotates them on a main-thread Handler loop. setData loads the list and, for four or more items,
 * starts the loop 2000 ms later. Message 1 scrolls one step and copies the last item to the front,
 * message 2 removes the last item 200 ms later, and message 1 comes again after 1000 ms. The list
 * swallows all touches, so only this loop moves it, and clearMessages stops it.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpViewMultiAvatarBinding
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.JvmOverloads

class MultiAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CVpViewMultiAvatarBinding =
        CVpViewMultiAvatarBinding.inflate(LayoutInflater.from(context), this)

    private val avatarSize = 24.dp() //头像的大小
    private val itemWidth = 24.dp() //item的大小
    private val itemOverlap = 8.dp() //头像重叠部分大小

    val mAdapter: AvatarAdapter by lazy {
        AvatarAdapter()
    }

    init {
        binding.rvAvatar.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The clip is 56dp wide by 24dp high with a 12dp radius: the first avatar is 24dp
                // and each next one adds 24 - 8 = 16dp, so 24 + 16 + 16 = 56 fits three.
                outline?.setRoundRect(0, 0, 56.dp(), avatarSize, avatarSize / 2f)
            }
        }
        binding.rvAvatar.clipToOutline = true
        // consumeTouch always returns true, so the RecyclerView never gets touches and cannot be
        // dragged.
        binding.rvAvatar.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener consumeTouch(view, motionEvent)
        }

        // reverseLayout puts adapter position 0 at the far end, so scrollToPosition(size - 1) in
        // setData shows the opposite end first.
        binding.rvAvatar.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvAvatar.adapter = mAdapter

        binding.rvAvatar.addItemDecoration(AvatarItemDecoration())
    }

    inner class AvatarAdapter : BaseQuickAdapter<HeadModel, BaseViewHolder>(R.layout.c_vp_item_multi_avatar) {
        override fun convert(holder: BaseViewHolder, item: HeadModel) {
            val avatarImg = holder.getView<RoundImageView>(R.id.ivHead)
            Glide.with(avatarImg).load(item.url).into(avatarImg)
            if (item.needHide) {
                avatarImg.ensureInvisible()
            } else {
                avatarImg.ensureVisible()
            }
        }
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Fewer than four items ends the loop, since no next message is posted.
                    if (mAdapter.data.size < 4) return
                    // Reveals the item that setData hid, just before the scroll.
                    if (mAdapter.data[mAdapter.data.size - 4].needHide) {
                        mAdapter.data[mAdapter.data.size - 4].needHide = false
                        mAdapter.notifyItemChanged(mAdapter.data.size - 4)
                    }
                    // One step is itemWidth - itemOverlap = 16dp, the spacing between avatars.
                    binding.rvAvatar.smoothScrollBy(itemWidth - itemOverlap, 0)
                    // The same HeadModel object goes to position 0: [A,B,C,D,E] becomes
                    // [E,A,B,C,D,E], and message 2 trims it to [E,A,B,C,D].
                    mAdapter.data.add(0, mAdapter.data[mAdapter.data.size - 1])
                    mAdapter.notifyItemInserted(0)
                    val message = obtainMessage()
                    message.what = 2
                    sendMessageDelayed(message, 200)
                }
                2 -> {
                    // There is no size check here because only message 1 posts this message, right
                    // after it adds an item to a list of four or more.
                    val pos = mAdapter.data.size - 1
                    mAdapter.data.removeAt(mAdapter.data.size - 1)
                    mAdapter.notifyItemRemoved(pos)
                    val message = obtainMessage()
                    message.what = 1
                    sendMessageDelayed(message, 1000)
                }
                else -> {}
            }
        }
    }

    /**
     * The popup's onDismiss calls this, so no further rotation step runs.
     */
    fun clearMessages() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    inner class AvatarItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each child except adapter position 0 gets a -8dp right offset, overlapping its
            // neighbour by 8dp, the same as itemOverlap.
            if (parent.getChildAdapterPosition(view) == 0) return
            outRect.right = (-8).dp()
        }
    }

    /**
     * Null or empty input leaves the old avatars and any running loop untouched. With more than
     * three items, the one at size - 4 starts invisible, the loop restarts after 2000 ms and the
     * row jumps to the last position. Otherwise the loop stops.
     */
    fun setData(data: MutableList<HeadModel>?) {
        logInfo(this, "MultiAvatarView", "setData size = ${data?.size}")
        if (data.isNullOrEmpty()) return
        if (data.size > 3) {
            data[data.size - 4].needHide = true
            mAdapter.setNewInstance(data)
            handler.removeCallbacksAndMessages(null)
            val message = handler.obtainMessage()
            message.what = 1
            handler.sendMessageDelayed(message, 2000)
            binding.rvAvatar.scrollToPosition(mAdapter.data.size - 1)
        } else {
            handler.removeCallbacksAndMessages(null)
            mAdapter.setNewInstance(data)
        }
    }
}
