/*
 * Runs a bottom sheet that walks the user through an auction setup in numbered stages held in
 * `stage`: 1 picks a talent from a grid, 2 picks return gifts from the backpack, 3 shows the
 * current blind box and 4 adds backpack gifts to that box. `newInstance` packs the starting stage
 * and data into arguments, and `initData` reads them back. `setupByStage` then draws the first
 * screen, and `bindListeners` wires a button whose action depends on the current stage.
 * `queryGiftPanel` moves stage 1 to 2 and stage 3 to 4 by loading backpack tables, after which
 * `refreshContent` shows the gifts eight per page in a ViewPager2 with dot indicators. Gift pages
 * toggle entries in the shared `selectedGifts` list through the callback interface, and
 * `confirmAuction` or `addGiftsToBox` sends that list to the server.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction

import app.profile.UserSession
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionBoxModel
import cn.syvefen.cpnt_welnelor.bean.AuctionContentModel
import cn.syvefen.cpnt_welnelor.bean.AuctionContentResult
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftInfo
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftModel
import cn.syvefen.cpnt_welnelor.bean.PanelTable
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.collect.Lists
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.util2.ToastUtils

/**
 * Also acts as the `IAuctionGiftCallback` for the gift pages, so every page reads and changes the
 * same selection list held here.
 */
class AuctionBottomDialog : BottomSheetDialogFragment(), AuctionGiftFragment.IAuctionGiftCallback {
    /**
     * Created only when the sheet opens in stage 1; in other stages it stays null and the talent
     * click listener is never attached.
     */
    private var relationAdapter: AuctionRelationAdapter? = null
    /**
     * Rebuilt on every `showGiftPages` call and released in `dismiss` or before stage 4 replaces
     * it.
     */
    private var giftPanelAdapter: AuctionGiftPanelAdapter? = null
    /**
     * Set by `newInstance` on the instance rather than in the arguments bundle; used to find the
     * room id and the room auction block.
     */
    private var dataBus: DataBus? = null
    /**
     * 1 = talent choice, 2 = return gifts for the auction, 3 = blind box contents, 4 = adding
     * gifts to the box; the button handler, titles and empty texts all branch on it.
     */
    private var stage = 1
    /**
     * Index of the page dot currently drawn as selected, so the page callback can shrink it back
     * when another page is chosen.
     */
    private var pageIndex = 0
    /**
     * The same list object is exposed through `selectGiftList`, so the gift pages see changes made
     * here, and this list is what the requests send.
     */
    private var selectedGifts = ArrayList<AuctionGiftInfo>()
    private var selectedTalent: AuctionContentModel? = null
    /**
     * Backpack tables for stages 2 and 4; only the first table is ever shown.
     */
    private var panelTables: ArrayList<PanelTable>? = null
    /**
     * Blind box contents for stage 3; cleared when moving on to stage 4.
     */
    private var giftModel: AuctionGiftModel? = null
    private var contentResult: AuctionContentResult? = null

    /**
     * The style has to be set here, before the dialog is built, for the transparent bottom sheet
     * theme to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    /**
     * The layout holds the talent grid, the gift pager, the dot row, the empty view and the title
     * and button texts that later methods fill in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.c_vp_dialog_auction_bottom, container, false)
    }

    /**
     * The order matters: `initData` sets `stage`, `setupByStage` creates `relationAdapter` for
     * stage 1, and only then can `bindListeners` attach the talent click listener to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupByStage()
        bindListeners()
    }

    /**
     * Forces the sheet to wrap its content and open fully expanded instead of stopping at the peek
     * height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { frame ->
                frame.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val behavior = BottomSheetBehavior.from(frame)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw, and runs the transaction at once, so the fragment is added before this call returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    /**
     * Clears the selection, releases the pager adapter, removes the page dots and detaches the
     * page callback before the real dismiss, so no page keeps a stale selection or callback.
     */
    override fun dismiss() {
        selectedTalent = null
        selectedGifts.clear()
        giftPanelAdapter?.release()
        view?.findViewById<LinearLayout>(R.id.llContain)?.removeAllViews()
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.unregisterOnPageChangeCallback(
            pageChangeListener
        )
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.adapter = null
        super.dismiss()
    }

    override val selectGiftList: ArrayList<AuctionGiftInfo>
        get() = selectedGifts

    /**
     * Toggles the gift: a gift already in the list, compared with `AuctionGiftInfo` equality, is
     * removed, otherwise it is added, and the title count and the button state are refreshed.
     */
    override fun onSelectGift(giftInfo: AuctionGiftInfo?) {
        if (giftInfo == null) {
            return
        }
        if (selectedGifts.contains(giftInfo)) {
            selectedGifts.remove(giftInfo)
        } else {
            selectedGifts.add(giftInfo)
        }
        updateTitleDesc()
        updateConfirmButton()

    }

    /**
     * Replaces the entry with the same `itemId` and `giftId`, for example after its count changed.
     * Only the title is refreshed because the list's emptiness, which drives the button, cannot
     * change here; an unmatched gift is ignored.
     */
    override fun updateSelectGift(giftInfo: AuctionGiftInfo?) {
        if (giftInfo == null) {
            return
        }
        for ((index, selectedGift) in selectedGifts.withIndex()) {
            if (selectedGift.itemId == giftInfo.itemId && selectedGift.giftId == giftInfo.giftId) {
                selectedGifts[index] = giftInfo
                updateTitleDesc()
                return
            }
        }
    }

    /**
     * Four-column grid of talents shown only in stage 1.
     */
    private fun initRelationList() {
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.ensureVisible()
        relationAdapter = AuctionRelationAdapter()
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.setHasFixedSize(true)
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.layoutManager =
            GridLayoutManager(context, 4)
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.adapter = relationAdapter
    }

    /**
     * Hides the grid and drops its adapter and data; `updateTitleStyle` calls it whenever gift
     * content or the empty state is shown.
     */
    private fun clearRelationList() {
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.ensureGone()
        view?.findViewById<RecyclerView>(R.id.rvAuctionRelation)?.adapter = null
        relationAdapter?.data?.clear()
    }

    /**
     * Preselects the first talent both in the adapter and in `selectedTalent`, and shows its
     * message. With no talents the selection stays null and the next button does nothing.
     */
    private fun bindTalentList() {
        val content = contentResult ?: return
        relationAdapter?.setSelectedPosition(0)
        selectedTalent = content.talentModels?.firstOrNull()
        relationAdapter?.setNewInstance(content.talentModels)
        setPanelDesc(selectedTalent?.message)
    }

    private fun bindListeners() {
        // The cast assumes the adapter only holds `AuctionContentModel` items, as set by
        // `bindTalentList`.
        relationAdapter?.setOnItemClickListener { adapter, _, position ->
            selectedTalent = adapter.data[position] as AuctionContentModel
            relationAdapter?.setSelectedPosition(position)
            setPanelDesc(selectedTalent?.message)
        }
        view?.findViewById<TextView>(R.id.tvAuctionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated taps within 800 ms
                if (currentTimeMillis - v.getLastClickTime() > 800L || v is Checkable) {
                    v.setLastClickTime(currentTimeMillis)
                    // Stage 1 loads the backpack (to stage 2), stage 2 confirms with the chosen
                    // gifts, stage 3 loads the backpack to add to the box (to stage 4), and stage
                    // 4 submits the additions.
                    when (stage) {
                        1 -> {
                            if (selectedTalent != null) {
                                queryGiftPanel(false)
                            }
                        }
                        2 -> {
                            confirmAuction(true)
                        }
                        3 -> {
                            queryGiftPanel(true)
                        }
                        4 -> {
                            addGiftsToBox()
                        }
                    }
                }
            }
        })
        view?.findViewById<TextView>(R.id.tvPanelDesc)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated taps within 800 ms
                if (currentTimeMillis - v.getLastClickTime() > 800L || v is Checkable) {
                    v.setLastClickTime(currentTimeMillis)
                    // The description line acts as the skip link only in stage 2, where it reads
                    // as skip and is the only stage that keeps it visible with that text.
                    if (stage != 2) {
                        return
                    }
                    // Skipping confirms the auction with an empty gift list, and `false` makes a
                    // success dismiss the sheet directly instead of showing the explanation.
                    selectedGifts.clear()
                    confirmAuction(false)
                }
            }
        })
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Stage 4 has no branch because it is only entered from stage 3 through `queryGiftPanel`,
     * which calls `refreshContent` itself.
     */
    private fun setupByStage() {
        when (stage) {
            1 -> {
                initRelationList()
                bindTalentList()
            }
            2 -> {
                refreshContent()
            }
            3 -> {
                refreshContent()
            }
        }
    }

    /**
     * 进入礼物面板
     */
    private fun queryGiftPanel(isBack: Boolean) {
        // Bound to the activity lifecycle through AutoDispose, so the callback is dropped when the
        // activity is destroyed.
        AlleTorRequests.queryGiftPanel(roomId = getAlleTorDriver(dataBus)?.roomId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<AuctionGiftModel>() {
                override fun onNext(data: AuctionGiftModel?) {
                    // Coming from stage 3, the box view is torn down first: its adapter is
                    // released, the pager emptied and `giftModel` cleared, so stage 4 shows
                    // backpack gifts instead.
                    if (isBack) {
                        giftPanelAdapter?.release()
                        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.adapter = null
                        giftModel = null
                        stage = 4
                    } else {
                        stage = 2
                    }
                    // A null response leaves `panelTables` null, which `refreshContent` shows as
                    // the empty backpack.
                    panelTables = data?.panelTabList
                    refreshContent()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    SLogHolder.client
                        .writeClientError(100703001, "拍拍模式-查询礼物面板失败,code=$code,message=$msg")
                    if (!msg.isNullOrEmpty()) {
                        toast(msg)
                    }
                }
            }))
    }

    /**
     * Swaps sizes between the old and new dot: the previous one goes back to 6 dp normal and the
     * new one becomes 8 dp selected. Reassigning `layoutParams` makes the view lay out again. With
     * a single page there are no dots, so `getChildAt` gives null and nothing changes.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            requireView().findViewById<LinearLayout>(R.id.llContain).getChildAt(pageIndex)
                ?.let { dot ->
                    dot.layoutParams.width = dp(6)
                    dot.layoutParams.height = dp(6)
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                    dot.layoutParams = dot.layoutParams
                }
            requireView().findViewById<LinearLayout>(R.id.llContain).getChildAt(position)
                ?.let { dot ->
                    dot.layoutParams.width = dp(8)
                    dot.layoutParams.height = dp(8)
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                    dot.layoutParams = dot.layoutParams
                }
            pageIndex = position
        }

    }

    /**
     * `stage` falls back to 1 only when there is no arguments bundle; `newInstance` always writes
     * every key.
     */
    private fun initData() {
        stage = arguments?.getInt("currentStage") ?: 1
        panelTables = arguments?.getParcelableArrayList("panelTabList")
        giftModel = arguments?.getParcelable("panelGiftList")
        contentResult = arguments?.getSerializable("contentResult") as? AuctionContentResult
    }

    /**
     * Stages 2 and 4 show the first backpack table with its `boxId` stamped on each gift; stage 3
     * shows the box gifts without a `boxId`. The title line is refreshed after either an empty or
     * a filled view.
     */
    private fun refreshContent() {
        when (stage) {
            2, 4 -> {
                if (panelTables.isNullOrEmpty()) {
                    showEmptyState()
                    return
                }
                val table = panelTables?.get(0)
                if (table?.giftList.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    showGifts(table?.giftList, table?.boxId)
                }
                updateTitleDesc()
            }
            3 -> {
                if (giftModel?.giftList.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    showGifts(giftModel?.giftList, null)
                }
                updateTitleDesc()
            }
            else -> {
            }
        }
    }

    /**
     * Stamps `boxId` on every gift, then splits the list into pages of 8 with the last page
     * holding the rest. For example, 19 gifts give pages of 8, 8 and 3, and three dots.
     */
    private fun showGifts(giftList: ArrayList<AuctionGiftInfo>?, boxId: String?) {
        if (giftList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            giftList.forEach {
                it.boxId = boxId
            }
            val grouped = Lists.partition(giftList, 8)
            showGiftPages(grouped)
        }
        updateTitleStyle()
    }

    /**
     * 展示礼物
     */
    private fun showGiftPages(giftLists: List<List<AuctionGiftInfo>>) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).ensureGone()
        // A new adapter per call; the flag passed is true only in stages 2 and 4, the stages where
        // gifts come from the backpack.
        giftPanelAdapter = AuctionGiftPanelAdapter(this, stage == 2 || stage == 4)
        // Keeping every page offscreen keeps all pages alive while swiping; `giftLists` is never
        // empty here because `showGifts` checks that first.
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.setOffscreenPageLimit(giftLists.size)
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Turns off saved state for the pager, so the pages are not restored from a saved instance
        // state.
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.isSaveEnabled = false
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.adapter = giftPanelAdapter
        view?.findViewById<ViewPager2>(R.id.auctionViewPager)?.ensureVisible()
        giftPanelAdapter?.setGiftLists(giftLists.toMutableList())
        updatePageDots(giftLists)
    }


    /**
     * Resets the selected index to 0 and rebuilds the dots. No dots are drawn for zero or one
     * page. The first dot starts at 8 dp selected, and each later dot is 6 dp with a 5 dp left
     * margin.
     */
    private fun updatePageDots(giftLists: List<List<AuctionGiftInfo>>?) {
        pageIndex = 0
        view?.findViewById<LinearLayout>(R.id.llContain)?.removeAllViews()
        if (giftLists == null || giftLists.size <= 1) {
            return
        }
        giftLists.forEachIndexed { index, _ ->
            val dotView = View(context)
            val layoutParams: LinearLayout.LayoutParams
            if (index == 0) {
                layoutParams = LinearLayout.LayoutParams(dp(8), dp(8))
                dotView.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
            } else {
                layoutParams = LinearLayout.LayoutParams(dp(6), dp(6))
                dotView.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                layoutParams.leftMargin = dp(5)
            }
            dotView.layoutParams = layoutParams
            requireView().findViewById<LinearLayout>(R.id.llContain).addView(dotView)
        }
    }

    /**
     * The empty text differs between the box (stage 3) and the backpack (other stages);
     * `updateTitleStyle` then hides the talent grid and sets the stage title.
     */
    private fun showEmptyState() {
        val desc = if (stage == 3) "盲盒内暂时没有礼物噢" else "您的背包暂时是空的哦"
        view?.findViewById<TextView>(R.id.tvAuctionTitleDesc)?.text = "从你的背包中挑选礼物放入吧"
        view?.findViewById<TextView>(R.id.tvEmptyDesc)?.text = desc
        view?.findViewById<LinearLayout>(R.id.llEmpty)?.ensureVisible()
        updateTitleStyle()
    }

    /**
     * Always hides the talent grid first and resets the description typeface, so the bold set for
     * stages 2 and 4 does not carry into other stages.
     */
    private fun updateTitleStyle() {
        clearRelationList()
        val layoutParams =
            view?.findViewById<TextView>(R.id.tvAuctionTitle)?.layoutParams as? ConstraintLayout.LayoutParams
        view?.findViewById<TextView>(R.id.tvPanelDesc)?.typeface = Typeface.DEFAULT
        when (stage) {
            1 -> {
                layoutParams?.topMargin = dp(7)
                view?.findViewById<TextView>(R.id.tvAuctionTitle)?.text = "设置你的拍拍关系"
                view?.findViewById<TextView>(R.id.tvAuctionTitleDesc)?.ensureInvisible()
                view?.findViewById<TextView>(R.id.tvAuctionBtn)?.text = "下一步"
                view?.findViewById<TextView>(R.id.tvAuctionBtn)
                    ?.setTextColor(Color.parseColor("#FFFFFF"))
                view?.findViewById<TextView>(R.id.tvPanelDesc)?.ensureVisible()
                view?.findViewById<TextView>(R.id.tvPanelDesc)
                    ?.setTextColor(Color.parseColor("#BABABA"))
                view?.findViewById<TextView>(R.id.tvPanelDesc)?.textSize = 11f
            }

            2, 4 -> {
                layoutParams?.topMargin = dp(13)
                view?.findViewById<TextView>(R.id.tvAuctionTitle)?.text = "设置你的回赠礼物"
                view?.findViewById<TextView>(R.id.tvAuctionBtn)?.text = "完成设置"
                // The skip link is visible in stage 2 only; stage 4 is reached from the box view
                // and has no skip.
                view?.findViewById<TextView>(R.id.tvPanelDesc)
                    ?.visibleOrGone(stage == 2)
                view?.findViewById<TextView>(R.id.tvPanelDesc)
                    ?.setTextColor(Color.parseColor("#25D4D0"))
                view?.findViewById<TextView>(R.id.tvPanelDesc)?.textSize = 12f
                view?.findViewById<TextView>(R.id.tvPanelDesc)?.typeface = Typeface.DEFAULT_BOLD
                setPanelDesc("跳过，暂不设置 >")
                view?.findViewById<TextView>(R.id.tvAuctionTitleDesc)?.ensureVisible()
                updateConfirmButton()
            }

            3 -> {
                layoutParams?.topMargin = dp(13)
                view?.findViewById<TextView>(R.id.tvAuctionTitle)?.text = "回赠盲盒"
                view?.findViewById<TextView>(R.id.tvAuctionBtn)?.text = "添加礼物"
                view?.findViewById<TextView>(R.id.tvPanelDesc)?.ensureGone()
                view?.findViewById<TextView>(R.id.tvAuctionTitleDesc)?.ensureVisible()
                updateConfirmButton()
            }
        }
    }

    /**
     * The button is always enabled in stages 1 and 3, and in stages 2 and 4 only once a gift is
     * chosen. Its text colour is dimmed whenever nothing is chosen outside stage 3.
     */
    private fun updateConfirmButton() {
        view?.findViewById<TextView>(R.id.tvAuctionBtn)?.isEnabled =
            (stage != 2 && stage != 4) || selectedGifts.isNotEmpty()
        view?.findViewById<TextView>(R.id.tvAuctionBtn)?.setTextColor(
            if (selectedGifts.isEmpty() && stage != 3) {
                Color.parseColor("#1AFFFFFF")
            } else {
                Color.parseColor("#FFFFFF")
            }
        )
    }

    /**
     * Stages 2 and 4 show either a prompt or the total count from `countSelectedGifts`; stage 3
     * shows the box value, 0 when `giftModel` or its value is null.
     */
    private fun updateTitleDesc() {
        val titleDesc = view?.findViewById<TextView>(R.id.tvAuctionTitleDesc) ?: return
        val builder = SpanUtils.with(titleDesc)
        when (stage) {
            2, 4 -> {
                if (selectedGifts.isEmpty()) {
                    builder.append("从你的背包中挑选礼物放入吧").create()
                } else {
                    builder.append("礼物背包")
                        .append("（共选中${countSelectedGifts()}个)")
                        .setForegroundColor(Color.parseColor("#25D4D0")).create()
                }
            }

            3 -> {
                builder.append("当前盲盒礼物价值为").append("${giftModel?.boxValue ?: 0}")
                    .setForegroundColor(Color.parseColor("#25D4D0")).append("Ring币")
                    .setForegroundColor(Color.parseColor("#BABABA")).create()
            }
        }
    }

    /**
     * 确认上拍
     */
    private fun confirmAuction(isAddGift: Boolean) {
        // Refuses to send when the room's auction block already names an auctioned user.
        val roomAuctionModel = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomAuctionBlock)
        if (!roomAuctionModel?.auctionedUserId.isNullOrEmpty()) {
            ToastUtils.showText("当前拍位已经有人")
            return
        }
        // Null entries such as a missing room id or talent code are dropped, so the request map
        // holds only non-null values; `box` wraps the current selection in a `PanelTable`.
        AlleTorRequests.agreeToAuction(
            mapOf(
                "approveType" to "1",
                "roomId" to getAlleTorDriver(dataBus)?.roomId,
                "targetUserIdEcpt" to UserSession.getCurrentUserIdEcpt(),
                "talentCode" to selectedTalent?.talentCode,
                "box" to PanelTable().apply {
                    giftList = selectedGifts
                }
            ).filterValues { it != null }.mapValues { it.value!! }
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<AuctionBoxModel>>() {
                override fun onNext(data: RequestResult<AuctionBoxModel>?) {
                    // A failed result still closes the sheet, after showing the server message if
                    // there is one.
                    if (data?.data?.success == true) {
                        if (isAddGift) {
                            showExplainDialog()
                        } else {
                            dismiss()
                        }
                    } else {
                        if (!data?.data?.message.isNullOrEmpty()) {
                            toast(data?.data?.message.toString())
                        }
                        dismiss()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    SLogHolder.client
                        .writeClientError(100703002, "确认同意上拍失败,code=$code,message=$msg")
                    toast(msg.toString())
                }
            }))
    }

    /**
     * 添加礼物入盲盒
     */
    private fun addGiftsToBox() {

        // Sends the current selection with the room id; a null room id drops that key from the
        // map.
        AlleTorRequests.addGiftToBox(
            mapOf(
                "roomId" to getAlleTorDriver(dataBus)?.roomId,
                "itemList" to selectedGifts
            ).filterValues { it != null }.mapValues { it.value!! }
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                HttpSubscriber.create(object : HttpCallback<RequestResult<AuctionBoxModel>>() {
                    override fun onNext(data: RequestResult<AuctionBoxModel>?) {
                        // Only an explicit `false` result counts as failure and keeps the sheet
                        // open; a null response or a null result is treated as success and closes
                        // it.
                        if (data?.result == false) {
                            toast(data.failedMsg.toString())
                        } else {
                            toast("添加成功")
                            dismiss()
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        SLogHolder.client
                            .writeClientError(100703002, "拍拍模式-添加礼物至盲盒失败,code=$code,message=$msg")
                        toast(msg.toString())
                    }
                })
            )
    }

    private fun setPanelDesc(content: String?) {
        requireView().findViewById<TextView>(R.id.tvPanelDesc).text = content ?: ""
    }

    /**
     * Adds up each gift's `selectedCount`, counting null as 0. For example, gifts with counts 3
     * and 2 give 5.
     */
    private fun countSelectedGifts(): Int {
        var count = 0
        selectedGifts.forEach {
            count += it.selectedCount ?: 0
        }
        return count
    }

    /**
     * The explanation dialog is shown on the parent fragment manager, so it stays up after this
     * sheet is dismissed right below, whether or not the tip was shown.
     */
    private fun showExplainDialog() {
        if (CommonUtil.shouldShowAuctionExplainTip()) {
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P1
            config.title = "回赠盲盒说明"
            config.content =
                "回赠礼将在定拍时全部赠送给榜一用户。若流拍，回赠礼将发放至您的背包中。在背包中过期的礼物将不能正常发放哦～"
            config.confirmText = "知道了"
            config.isFullWidth = false
            config.confirmListener = {
                dismiss()
            }
            val dialog = RingDialog.newInstance(config)
            dialog.showDialog(parentFragmentManager)
        }
        dismiss()
    }

    companion object {
        /**
         * Stage, tables, box model and talent content go into the arguments bundle for `initData`.
         * The default empty table list makes stages 2 and 4 open on the empty state.
         */
        fun newInstance(
            dataBus: DataBus?,
            currentStage: Int = 1,
            panelTabList: ArrayList<PanelTable>? = ArrayList(),
            auctionGiftInfo: AuctionGiftModel? = null,
            auctionContentResult: AuctionContentResult? = null,
        ): AuctionBottomDialog {
            val bundle = Bundle()
            val dialog = AuctionBottomDialog()
            bundle.putInt("currentStage", currentStage)
            bundle.putParcelableArrayList("panelTabList", panelTabList)
            bundle.putParcelable("panelGiftList", auctionGiftInfo)
            bundle.putSerializable("contentResult", auctionContentResult)
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }

}
