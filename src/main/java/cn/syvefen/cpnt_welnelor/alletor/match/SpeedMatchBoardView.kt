/*
 * A ConstraintLayout that inflates its own binding and shows the occupied board seats in a
 * RecyclerView under a text header, or swaps to an empty view for the no-data and load-failure
 * states. Item clicks, the close button and the reload action go to the single
 * ISpeedMatchBoardCallback held in callback; while it is null those events are dropped. setSeats
 * and setHeaderText show the list and hide the empty view, and showEmptyState and showLoadError do
 * the reverse, so whichever was called last decides what is visible.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchBoardBinding
import cn.syvefen.cpnt_welnelor.alletor.data.BoardSeat
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.emoji2.EmojiTextWatcher
import app.util2.DisplayUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vanniktech.emoji.EmojiTextView

class SpeedMatchBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout becomes this view's children; as a field
     * initializer it runs before init, so initView can use it.
     */
    private val binding =
        CVpSpeedMatchBoardBinding.inflate(LayoutInflater.from(context), this, true)

    private val mAdapter: BoardAdapter by lazy { BoardAdapter() }
    /**
     * Built on first access, which happens in initView when it is set as the adapter header.
     */
    private val headerView by lazy {
        EmojiTextView(context).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ffffff
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setPadding(dp(10), dp(8), dp(10), dp(8))
            setBackgroundResource(R.drawable.c_vp_bg_speed_match_board_head)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addTextChangedListener(
                EmojiTextWatcher(
                    this,
                    DisplayUtils.dpToPx(1f).toInt(),
                    255
                )
            )
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding.rvBoard.adapter = mAdapter
        binding.rvBoard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val layoutManager = parent.layoutManager
                // Despite its name this holds the adapter position; with 5 items in the layout
                // manager, count is 4, so only the view at position 4 gets the 8dp bottom gap.
                val childCount = parent.getChildAdapterPosition(view)
                val count = (layoutManager?.itemCount ?: 0) - 1
                if (childCount == count) {
                    //最后一个
                    outRect.bottom = dp(8)
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                } else {
                    // Every other item gets zero offsets on all sides.
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
        binding.rvBoard.isNestedScrollingEnabled = true
        //设置maxHeight
        (binding.rvBoard.layoutParams as? LayoutParams)?.let {
            // Caps the list at half the screen height; ConstraintLayout applies this only when the
            // list's height is a match-constraint dimension.
            it.matchConstraintMaxHeight =
                DisplayUtils.getScreenHeight() / 2
        }

        binding.emptyView.emptyDescSize = 12f

        //设置头布局
        mAdapter.setHeaderView(headerView)
        (headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = dp(25)
        }
        // Close taps within 800 ms of the last accepted one are ignored.
        binding.ivClose.setOnClickListener(DebouncedClickListener(binding.ivClose, 800L, this))

        // Item clicks are forwarded unchanged and ignored while callback is null.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            callback?.onItemClick(adapter, view, position)
        }
    }

    /**
     * Clears the action text but leaves any reload listener installed by showLoadError in place.
     */
    fun showEmptyState() {
        binding.rvBoard.ensureGone()
        binding.emptyView.ensureVisible()
        binding.emptyView.emptyImage = R.drawable.c_vp_speed_match_borad_empty
        binding.emptyView.emptyDesc = context.getString(R.string.c_vp_speed_match_empty_board)
        binding.emptyView.emptyActionText = ""
    }

    fun showLoadError() {
        binding.rvBoard.ensureGone()
        binding.emptyView.ensureVisible()
        binding.emptyView.emptyImage = R.drawable.img_empty_list_default
        binding.emptyView.emptyDesc = "加载失败"
        binding.emptyView.emptyActionText = "重新加载"
        // Each call replaces the listener; the reload request goes through callback at click time,
        // so a callback set later is still reached.
        binding.emptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                callback?.reload()
            }
        }
    }

    /**
     * Visibility switches before the early return, so null or empty input shows the list with its
     * previous data unchanged.
     */
    fun setSeats(seats: List<BoardSeat>?) {
        binding.rvBoard.ensureVisible()
        binding.emptyView.ensureGone()
        if (seats.isNullOrEmpty()) return
        // Keeps only seats whose hasPerson is true, dropping false and null; e.g. 3 seats with one
        // true gives a single row.
        val collection = seats.filter { it.hasPerson == true }
        mAdapter.setNewInstance(collection.toMutableList())
    }

    fun setHeaderText(txt: String?) {
        binding.rvBoard.ensureVisible()
        binding.emptyView.ensureGone()
        // A null text keeps the current header text, but the visibility switch above still
        // happens.
        if (txt != null) {
            headerView.text = txt
        }
    }

    /**
     * Timing is stored in the lastClickTime of target, not of the view passed to onClick.
     */
    class DebouncedClickListener(
        private val target: View,
        private val interval: Long,
        private val boardView: SpeedMatchBoardView,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            // With interval 800 and a last accepted click at 1000, a click at 1700 (700 ms later)
            // is ignored and one at 1801 passes; a Checkable target passes every time.
            if (now - lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                // 实际的点击事件处理
                val imageView = target as ImageView
                boardView.callback?.closeBoard()
            }
        }
    }

    var callback: ISpeedMatchBoardCallback? = null

    interface ISpeedMatchBoardCallback {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
        fun closeBoard()
        fun reload()
    }
}
