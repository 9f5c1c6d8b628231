/*
 * Renders a vertical hall-of-fame page from HallFameEntity rows of three view types: a cover with
 * a horizontal cover carousel, a top section with a three-column grid and a scrolling board, and a
 * ranked list. convert sends each holder, by its view type, through a fixed sequence of bind
 * helpers, and the payload overload lets a Boolean payload refresh only the cover's join button.
 * Each nested list is driven by one lazily created child adapter kept in a field, so every bind
 * replaces that adapter's data and click listener instead of building a new one. User taps and the
 * back icon go to the optional callback, while rank-history and rule taps are routed straight to
 * H5 pages.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util2.DensityUtils
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HallFameEntity
import cn.syvefen.cpnt_welnelor.widget.MarqueeTextView
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.onClick
import cn.syvefen.lib.utils.ext.visible
import cn.cynevel.android.component.SoulRouter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Every callback call is made with ?., so with no callback the back icon and user taps do nothing.
 */
class HallFameAdapter(val callback: IHallFameCallback? = null) : BaseMultiItemQuickAdapter<HallFameEntity, BaseViewHolder>(null) {
    /**
     * One instance serves every cover row; bindCoverList swaps its data on each bind.
     */
    private val coverAdapter by lazy {
        HallFameCoverAdapter()
    }
    private val topAdapter by lazy {
        HallFameTopAdapter()
    }

    private val listAdapter by lazy {
        HallFameListAdapter()
    }

    /**
     * Remembers the board view from the latest TYPE_TOP bind so requestBoardFocus can reach it
     * later; it stays null if that layout has no board view.
     */
    private var boardView: MarqueeTextView? = null

    /**
     * Maps each entity's item type to its layout; convert switches on the same three constants.
     */
    init {
        addItemType(TYPE_COVER, R.layout.c_vp_hall_fame_cover_list)
        addItemType(TYPE_TOP, R.layout.c_vp_hall_fame_top_list)
        addItemType(TYPE_LIST, R.layout.c_vp_hall_fame_list)
    }

    /**
     * Scrolls the carousel so the second-to-last cover sits 50dp from the start edge, or the only
     * cover when there is one; with 5 covers it targets position 3. The cast needs the layout
     * manager set in bindCoverList.
     */
    private fun scrollToBottom(rv: RecyclerView) {
        (rv.layoutManager as WrapContentLinearLayoutManager?)?.scrollToPositionWithOffset(if (coverAdapter.data.size > 1) coverAdapter.data.size - 2 else coverAdapter.data.size - 1, DensityUtils.dpToPx(50f))
    }

    private fun bindBackButton(holder: BaseViewHolder) {
        val iv = holder.getView<ImageView>(R.id.iv_back)
        iv.onClick {
            callback?.onBack()
        }
    }

    /**
     * Public so the host can give focus back to the board after it is lost; it does nothing until
     * a board has been bound.
     */
    fun requestBoardFocus() {
        boardView?.isFocusable = true
        boardView?.isFocusableInTouchMode = true
        boardView?.requestFocus()
    }

    /**
     * Hides the board when there is no content; otherwise joins the entries, each followed by
     * seven spaces, so ["a", "b"] becomes "a       b       ", and requests focus for it.
     */
    private fun bindBoard(holder: BaseViewHolder, boardContent: List<String>?) {
        boardView = holder.getViewOrNull(R.id.tv_hall_fame_board)
        if (boardContent.isNullOrEmpty()) {
            boardView?.visibility = View.GONE
        } else {
            boardView?.visibility = View.VISIBLE
            val sb = StringBuilder().apply {
                boardContent.forEach {
                    append(it + "       ")
                }
            }
            boardView?.text = sb.toString()
            requestBoardFocus()
        }
    }

    /**
     * Only onResourceReady is overridden, so the row's background changes once a real image
     * arrives; a null URL is passed as an empty string.
     */
    private fun bindCover(holder: BaseViewHolder, item: HallFameEntity) {
        val rl = holder.getView<RelativeLayout>(R.id.rl_cover_top)
        Glide.with(context)
            .asDrawable()
            .load(item.curRankInfo?.mainBackgroundUrl ?: "")
            .placeholder(R.drawable.c_vp_hall_fame_bg)
            .error(R.drawable.c_vp_hall_fame_bg)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    rl.background = resource
                    //封面高度最多690dp
                    rl.post {
                        if (rl.height > DensityUtils.dpToPx(690f)) {
                            val params = rl.layoutParams as RecyclerView.LayoutParams
                            params.height = DensityUtils.dpToPx(690f)
                            rl.layoutParams = params
                        }
                    }
                }
            })
    }


    /**
     * The carousel runs horizontally and is refilled with hallFameCoverList, then scrolled toward
     * its end once the data is in place.
     */
    private fun bindCoverList(holder: BaseViewHolder, item: HallFameEntity) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_hall_fame_cover_list)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        coverAdapter.addChildClickViewIds(R.id.rank_history)
        coverAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.rank_history) {
                val coverInfo = coverAdapter.getItem(position)
                // The cover's encrypted period id is added as a query parameter so the billboard
                // page opens on that period.
                SoulRouter.instance().build(Const.H5URL.frameHallBillboard+"?periodIdEcpt="+coverInfo.periodIdEcpt).call()
            }
        }
        recyclerView.adapter = coverAdapter
        coverAdapter.apply {
            setNewInstance(item.hallFameCoverList)
        }
        scrollToBottom(recyclerView)
        // The check keeps rebinds from stacking a second decoration, which would double the
        // spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // With two or more covers every item gets a 22dp left gap and the last one
                    // also gets 22dp on the right; a single cover gets no gaps.
                    if (coverAdapter.itemCount > 1) {
                        if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                            outRect.right = DensityUtils.dpToPx(22f)
                        }
                        outRect.left = DensityUtils.dpToPx(22f)
                    }
                }
            })
        }
    }

    /**
     * Unlike the other lists, no layout manager is set here, so the RecyclerView keeps the one it
     * already has.
     */
    private fun bindList(holder: BaseViewHolder, item: HallFameEntity) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_hall_fame_list)
        listAdapter.setNewInstance(item.hallFameList)
        recyclerView.adapter = listAdapter
        listAdapter.addChildClickViewIds(R.id.tv_user_status, R.id.user_avatar)
        listAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_user_status, R.id.user_avatar -> {
                    val userInfo = listAdapter.getItem(position)
                    // Rows without a room id ignore the tap.
                    userInfo.roomId?.let {
                        callback?.enterRoom(it)
                    }
                }
            }
        }
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The first row gets 16dp above it; with more than one row, each row except
                    // the last gets 32dp below it, so with 3 rows positions 0 and 1 get the gap.
                    if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) {
                        outRect.top = DensityUtils.dpToPx(16f)
                    }
                    if (listAdapter.itemCount > 1) {
                        if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition < (parent.adapter?.itemCount ?: 0) - 1) {
                            outRect.bottom = DensityUtils.dpToPx(32f)
                        }
                    }
                }
            })
        }
    }

    private fun bindListContainer(holder: BaseViewHolder, item: HallFameEntity) {
        val container = holder.getView<ConstraintLayout>(R.id.hall_fame_list_container)
        // Without current rank info a 10dp bottom padding is added; nothing here removes it on a
        // later bind.
        if (item.curRankInfo == null) {
            //没有领奖台h的情况
            container.setPadding(0, 0, 0, DensityUtils.dpToPx(10f))
        }
        // backgroundColor must be a string Color.parseColor accepts, such as "#RRGGBB".
        item.backgroundColor?.let {
            container.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * The first line is bold 15 white text; when rank info exists an 11 size second line adds the
     * rank name and the period begin and end.
     */
    private fun bindTitle(holder: BaseViewHolder, item: HallFameEntity) {
        val span = SpanUtils.with(holder.getView<TextView>(R.id.tv_title))
            .append("名人堂实时榜单").setForegroundColor(Color.parseColor("#FFFFFF")).setFontSize(15, true).setTypeface(Typeface.DEFAULT_BOLD)
        if (item.curRankInfo != null) {
            //统计时间范围
            span.append("\n")
                .append("${item.curRankInfo?.rankName} ${item.curRankInfo?.periodBegin}-${item.curRankInfo?.periodEnd}")
                .setFontSize(11, true).setTypeface(Typeface.DEFAULT).setForegroundColor(Color.parseColor("#FFFFFF"))
        }
        // create() builds the spanned text for the TextView given to with.
        span.create()
    }

    /**
     * showBind decides visibility; while shown, the remote button image replaces the default
     * background and a tap opens the rules page.
     */
    private fun bindJoinButton(holder: BaseViewHolder, item: HallFameEntity, showBind: Boolean) {
        val tv = holder.getView<TextView>(R.id.tv_join)
        if (showBind) {
            tv.visible()
            Glide.with(tv.context)
                .asDrawable()
                .load(item.curRankInfo?.gloryButtonUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.c_vp_hall_fame_join)
                .error(R.drawable.c_vp_hall_fame_join)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        tv.setBackgroundDrawable(resource)
                    }
                })
            tv.onClick {
                SoulRouter.instance().build(Const.H5URL.frameHallRule).call()
            }
        } else {
            tv.gone()
        }
    }

    /**
     * A three-column grid; rankMode is set before the new data so the items are bound with the
     * current mode.
     */
    private fun bindTopList(holder: BaseViewHolder, item: HallFameEntity) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_hall_fame_top_list)
        recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        topAdapter.addChildClickViewIds(R.id.tv_top_user_status, R.id.iv_top_user_avatar)
        topAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_top_user_status, R.id.iv_top_user_avatar -> {
                    val userInfo = topAdapter.getItem(position)
                    userInfo.roomId?.let {
                        callback?.enterRoom(it)
                    }
                }
            }
        }
        topAdapter.setRankMode(item.rankMode)
        topAdapter.apply {
            setNewInstance(item.hallFameTopList)
        }
        recyclerView.adapter = topAdapter
    }

    private fun bindTopContainer(holder: BaseViewHolder, item: HallFameEntity) {
        val container = holder.getView<ConstraintLayout>(R.id.hall_fame_top_container)
        item.backgroundColor?.let {
            container.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * Full bind, used when a row is bound with no payloads.
     */
    override fun convert(holder: BaseViewHolder, item: HallFameEntity) {
        when (holder.itemViewType) {
            TYPE_COVER -> {
                bindCover(holder, item)
                bindCoverList(holder, item)
                bindJoinButton(holder, item, true)
                bindBackButton(holder)
            }
            TYPE_TOP -> {
                bindTitle(holder, item)
                bindTopList(holder, item)
                bindTopContainer(holder, item)
                bindBoard(holder, item.boardContent)
            }
            TYPE_LIST -> {
                bindList(holder, item)
                bindListContainer(holder, item)
            }
        }
    }

    /**
     * A Boolean first payload on a cover row only shows or hides the join button; any other
     * payload, and every TYPE_TOP or TYPE_LIST row, is bound in full like the other convert.
     */
    override fun convert(holder: BaseViewHolder, item: HallFameEntity, payloads: List<Any>) {
        when (holder.itemViewType) {
            TYPE_COVER -> {
                //支持局部刷新
                if (payloads[0] is Boolean) {
                    bindJoinButton(holder, item, payloads[0] == true)
                } else {
                    bindCover(holder, item)
                    bindCoverList(holder, item)
                    bindJoinButton(holder, item, true)
                    bindBackButton(holder)
                }
            }
            TYPE_TOP -> {
                bindTitle(holder, item)
                bindTopList(holder, item)
                bindTopContainer(holder, item)
                bindBoard(holder, item.boardContent)
            }
            TYPE_LIST -> {
                bindList(holder, item)
                bindListContainer(holder, item)
            }
        }
    }

    /**
     * enterRoom receives the non-null room id of a tapped top or list user, and onBack fires from
     * the cover's back icon.
     */
    interface IHallFameCallback {
        fun enterRoom(roomId: String)
        fun onCoverJoinClick()
        fun onBack()
    }

    /**
     * These view type values must match what each HallFameEntity reports as its item type.
     */
    companion object {
        private const val TYPE_COVER = 0
        private const val TYPE_TOP = 1
        private const val TYPE_LIST = 2
    }
}
