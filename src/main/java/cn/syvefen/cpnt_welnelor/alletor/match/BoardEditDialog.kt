/*
 * Bottom-sheet editor for a room's board: a headline, text for each occupied seat, and an
 * auto-send interval. It loads the board from the server and merges it with a draft kept locally
 * under "draftData". The user edits it through SpeedMatchInputDialog, and the text comes back
 * through onSendContent. initView sets up the list and listeners, then fetches, and
 * applyBoardModel fills the shared topicModel. Every edit changes topicModel in place, then
 * updateButtonStyles compares it with the stored draft. The back key, taps above the sheet and the
 * permission button all pass through hasUnsavedChanges and showUnsavedDialog first.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogSpeedMatchBoardEditBinding
import cn.syvefen.cpnt_welnelor.alletor.data.BoardSeat
import cn.syvefen.cpnt_welnelor.alletor.data.BoardTopicModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

/**
 * 黑板编辑弹窗。
 */
class BoardEditDialog : BaseBottomSheetBindingDialog<CVpDialogSpeedMatchBoardEditBinding>(),
    SpeedMatchInputDialog.ISpeedMatchInputCallback {
    /**
     * Shown as the adapter header at position 0 and holds the headline text; built lazily because
     * it needs requireContext.
     */
    private val headView: BoardEditHeadView by lazy { BoardEditHeadView(requireContext()) }
    private var showTurnOver = false
    /**
     * The working copy that every edit writes into; null until a fetch succeeds, and while null
     * isBoardEmpty reports true.
     */
    private var topicModel: BoardTopicModel? = null
    private val seatAdapter: BoardEditAdapter by lazy { BoardEditAdapter() }
    /**
     * Raw Y of the last ACTION_DOWN on the decor view, read again at ACTION_UP to decide whether
     * the touch began above the sheet.
     */
    private var touchDownY = 0f
    /**
     * True while the discard-confirmation dialog is open, so the back key does not open a second
     * one.
     */
    private var discardPending = false
    /**
     * Set only by newInstance, not through the arguments bundle; passed on to getAlleTorDriver and
     * BoardPermissionDialog.
     */
    private var dataBus: DataBus? = null

    companion object {
        /**
         * showTurnOver travels in the arguments bundle, while dataBus is assigned to the field
         * directly.
         */
        fun newInstance(dataBus: DataBus?, showTurnOver: Boolean = false) =
            BoardEditDialog().apply {
                this.dataBus = dataBus
                arguments = Bundle().apply {
                    putBoolean("show_turn_over", showTurnOver)
                }
            }
    }

    override val backgroundColorResId = R.color.c_vp_color_282828

    override val topLineColorResId = R.color.c_pt_color_BABABA

    override val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Outside taps do not cancel the sheet; the decor-view touch listener in bindListeners decides
     * what happens instead.
     */
    override fun canceledOnTouchOutside() = false

    override fun dimAmount() = 0.6f

    override fun initView() {
        // Missing arguments count as false, which hides the permission button.
        showTurnOver = arguments?.getBoolean("show_turn_over", false) ?: false
        if (showTurnOver) {
            binding.tvTurnOverPermission.ensureVisible()
        } else {
            binding.tvTurnOverPermission.ensureGone()
        }

        // The list and header must exist before fetchBoard, because a successful fetch binds the
        // header and sets the adapter list.
        setupSeatList()
        bindListeners()
        fetchBoard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is consumed only when there are unsaved edits and no confirmation is already open;
        // returning false lets default back handling close the sheet.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && hasUnsavedChanges() && !discardPending) {
                    showUnsavedDialog()
                    return true
                }
                return false
            }
        })
    }

    private fun setupSeatList() {
        binding.rvBoardList.adapter = seatAdapter
        binding.rvBoardList.layoutManager = LinearLayoutManager(context)
        // With the header in place, every seat's adapter position is its data index plus one.
        seatAdapter.setHeaderView(headView)
    }

    // Ignores clicks that come within 500 ms of the previous one.
    private fun View.onClick(block: () -> Unit) {
        // The timestamp is updated even on ignored clicks, so steady tapping keeps being
        // suppressed: taps at 0, 400 and 800 ms run only the first.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 500L) {
                block()
            }
            lastClickTime = currentTimeMillis
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.tvTurnOverPermission.onClick {
            // With unsaved edits, the permission dialog opens only after the user confirms the
            // discard. Otherwise this sheet closes at once. Either way it needs a FragmentActivity
            // context, or nothing is shown.
            if (hasUnsavedChanges()) {
                showUnsavedDialog {
                    (context as? FragmentActivity)?.let {
                        BoardPermissionDialog.newInstance(dataBus, true)
                            .show(it.supportFragmentManager)
                    }
                }
            } else {
                dismissAllowingStateLoss()
                (context as? FragmentActivity)?.let {
                    BoardPermissionDialog.newInstance(dataBus, true)
                        .show(it.supportFragmentManager)
                }
            }
        }
        binding.tvSend.onClick {
            if (isBoardEmpty()) {
                toast("尚未填写内容")
            } else {
                publishBoard()
            }
        }
        // Stores topicModel as the draft, so hasUnsavedChanges now compares against the same
        // content and the button can be hidden directly.
        binding.tvSaveDrift.onClick {
            toast("已存为草稿，仅您可见")
            ChatMKVUtil.putObject("draftData", topicModel)
            binding.tvSaveDrift.ensureGone()
        }

        // The three boxes map to 0, 180 and 480 seconds; updateAutoSendOptions sets all three, so
        // they behave as a single choice.
        binding.ckbNoAutoSend.onClick {
            updateAutoSendOptions(0)
        }
        binding.ckbIntervalThreeMin.onClick {
            updateAutoSendOptions(180)
        }
        binding.ckbIntervalEightMin.onClick {
            updateAutoSendOptions(480)
        }

        // The chosen seat's number and text go to the input dialog; the edited text returns
        // through onSendContent.
        seatAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? BoardSeat
            SpeedMatchInputDialog.newInstance(item?.seatNo, item?.content)
                .show(childFragmentManager, "SpeedMatchInputDialog")
        }
        // When a touch starts on the header row, the header asks its parents not to intercept if
        // the point lies inside it, so it keeps that gesture. Returning false means the
        // RecyclerView itself never intercepts here.
        binding.rvBoardList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                val headHolder = (child as ViewGroup).getChildAt(0) as? BoardEditHeadView
                headHolder?.requestDisallowInterceptTouchEvent(headHolder.isPointInside(e.rawX, e.rawY))
                return false
            }
        })

        // Opens the input without a seat number; onSendContent handles seatNo 0 as the headline.
        headView.onClickCallback = {
            SpeedMatchInputDialog.newInstance(editContent = headView.getContent())
                .show(childFragmentManager, "SpeedMatchInputDialog")
        }

        // A touch that began above the sheet counts as an outside tap. With a 2400 px screen and a
        // 900 px sheet, maxHeight is 1500, so a touch starting at y=1200 closes or asks, while one
        // at 1800 is ignored. Returning false leaves the event unconsumed.
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    val maxHeight = DisplayUtils.getScreenHeight() - binding.root.height
                    if (touchDownY <= maxHeight && hasUnsavedChanges()) {
                        showUnsavedDialog()
                    } else if (touchDownY <= maxHeight) {
                        dismiss()
                    }
                }
            }
            false
        }

        // Retry: swaps the empty view for the loading view and fetches again.
        binding.editEmptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(v: View) {
                binding.editEmptyView.ensureGone()
                binding.loadingView.ensureVisible()
                fetchBoard()
            }
        }
    }

    private fun fetchBoard() {
        // Uses an empty room id when no driver is found; the subscription is disposed with the
        // activity's lifecycle.
        register(
            AlleTorRequests.queryBlockBoard(
                mutableMapOf<String, Any>(
                    "outerRoomType" to "chat_live",
                    "outerRoomId" to (getAlleTorDriver(dataBus)?.let { it.roomId } ?: "")
                )
            )
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribeWith(object : HttpSubscriber<BoardTopicModel>() {
                    override fun success(model: BoardTopicModel?) {
                        binding.loadingView.ensureGone()
                        binding.editEmptyView.ensureGone()

                        // The editor becomes invisible rather than gone, so it keeps its layout
                        // space while the empty view shows.
                        if (model == null) {
                            binding.editEmptyView.ensureVisible()
                            binding.editContainer.ensureInvisible()
                            return
                        } else {
                            binding.editContainer.ensureVisible()
                        }
                        applyBoardModel(model)
                    }

                    // Recomputes the buttons from whatever topicModel already holds, which may be
                    // null.
                    override fun error(code: Int, msg: String?) {
                        ToastPresenter.showString(msg)
                        updateButtonStyles()
                        binding.loadingView.ensureGone()
                        binding.editEmptyView.ensureVisible()
                    }
                })
        )
    }

    private fun showUnsavedDialog(complete: (() -> Unit)? = null) {
        // Set before showing; both buttons clear it. Confirm dismisses this sheet first, then runs
        // complete, such as opening the permission dialog.
        discardPending = true
        RingThemeDialog.create(
            RingThemeDialog.AttributeConfig().apply {
                setTitle("更改内容尚未保存，确认关闭吗？")
                setTitleOnly(true)
                setConfirmText("确定")
                setCancelText("取消")
                setDismissOnConfirm(true)
                setDismissOnCancel(true)
                setConfirmListener {
                    discardPending = false
                    dismiss()
                    complete?.invoke()
                }
                setCancelListener {
                    discardPending = false
                }
            }
        ).showDialog(childFragmentManager)
    }

    /**
     * Compares topicModel with the stored draft: auto-send first, then the headline, then each
     * listed seat against the draft seat with the same seatNo. Null and empty text count as equal.
     * Listed seats with no match in the draft are skipped. With no draft stored, the draft counts
     * as an empty headline and 0 seconds, and no seats are compared. For example, a draft at 180
     * with the model at 0 returns true.
     */
    private fun hasUnsavedChanges(): Boolean {
        val draft = GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString("draftData", ""),
            BoardTopicModel::class.java
        )
        val draftBlackboard = draft?.blackboard ?: ""
        val draftAutoSend = draft?.autoSendSeconds ?: 0
        val targetAutoSend = topicModel?.autoSendSeconds ?: 0
        if (draftAutoSend != targetAutoSend) return true
        val targetBlackboard = topicModel?.blackboard ?: ""
        if (draftBlackboard != targetBlackboard) return true

        val placeholders = seatAdapter.data
        // An empty seat list means no changes, even before any seat comparison.
        if (placeholders.isEmpty()) return false
        placeholders.forEach { seat ->
            val target = draft?.seats?.firstOrNull { it.seatNo == seat.seatNo }
            if (target != null) {
                val targetContent = target.content ?: ""
                val content = seat.content ?: ""
                if (targetContent != content) return true
            }
        }
        return false
    }

    private fun applyBoardModel(model: BoardTopicModel?) {
        val draft = GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString("draftData", ""),
            BoardTopicModel::class.java
        )
        // With no draft stored, the server model becomes both the draft and the working copy, so
        // hasUnsavedChanges starts out false.
        topicModel = if (draft == null) {
            ChatMKVUtil.putObject("draftData", model)
            model
        } else {
            // The draft keeps its edits but takes occupancy from the server by list index, not
            // seatNo. Server seats beyond the draft's list are skipped. Text of
            // seats that are now empty is cleared.
            model?.seats?.forEachIndexed { index, seat ->
                draft.seats?.getOrNull(index)?.hasPerson = seat.hasPerson
                // For example, server seats [occupied, empty] against draft seats [a, b] leave a
                // marked occupied and b marked empty with its text cleared.
                if (seat.hasPerson == false) {
                    draft.seats?.getOrNull(index)?.content = ""
                }
            }
            draft
        }
        headView.bindContent(topicModel?.blackboard)
        applySeats(topicModel)
        updateAutoSendOptions(topicModel?.autoSendSeconds ?: 0)
    }

    private fun applySeats(model: BoardTopicModel?) {
        // Only seats with hasPerson true are listed, and null counts as unoccupied; if seats is
        // null, the adapter keeps its old list.
        model?.seats?.filter { it.hasPerson == true }?.let { placeholders ->
            seatAdapter.setList(placeholders)
        }
        updateButtonStyles()
    }

    /**
     * A non-empty headline means the board is not empty. Otherwise it counts as empty unless some
     * listed (occupied) seat has text. With no model, it is always empty.
     */
    private fun isBoardEmpty(): Boolean {
        val model = topicModel ?: return true
        val blackboard = model.blackboard.orEmpty()
        if (blackboard.isNotEmpty()) {
            return false
        }
        val seats = seatAdapter.data
        if (seats.isEmpty()) return true
        return seats.all { it.content.isNullOrEmpty() }
    }

    private fun updateAutoSendOptions(seconds: Int) {
        binding.ckbNoAutoSend.isChecked = seconds == 0
        // Integer division: 200 seconds gives 3, so the three-minute box is checked. Values
        // outside 0, 180–239 and 480–539 leave no box checked.
        val minutes = seconds / 60
        binding.ckbIntervalThreeMin.isChecked = minutes == 3
        binding.ckbIntervalEightMin.isChecked = minutes == 8
        // The raw seconds are stored, not a rounded value.
        topicModel?.autoSendSeconds = seconds
        updateButtonStyles()
    }

    /**
     * An empty board hides the draft button and gives Send a dimmed look. Otherwise Send looks
     * active, and the draft button shows only while edits differ from the stored draft.
     */
    private fun updateButtonStyles() {
        if (isBoardEmpty()) {
            binding.tvSaveDrift.ensureGone()
            binding.tvSend.setTextColor(Color.parseColor("#33FFFFFF"))
            binding.tvSend.setBackgroundResource(R.drawable.c_vp_bg_color_1affffff_corner_24)
        } else {
            if (hasUnsavedChanges()) {
                binding.tvSaveDrift.ensureVisible()
            } else {
                binding.tvSaveDrift.ensureGone()
            }
            binding.tvSend.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSend.setBackgroundResource(R.drawable.c_vp_bg_color_s01_corner_24)
        }
    }

    override fun onSendContent(seatNo: Int, content: String?) {
        // seatNo 0 is the headline; any other number updates the listed seat and the model seat
        // that share that seatNo.
        if (seatNo == 0) {
            headView.bindContent(content)
            topicModel?.blackboard = content
        } else {
            // Keeps the last matching position; with no match it stays 0, and position 1 is
            // refreshed.
            var index = 0
            seatAdapter.data.forEachIndexed { position, seat ->
                if (seat.seatNo == seatNo) {
                    seat.content = content
                    topicModel?.seats?.firstOrNull { it.seatNo == seat.seatNo }?.content =
                        content
                    index = position
                }
            }
            // The header view takes the first adapter position.
            seatAdapter.notifyItemChanged(index + 1)
        }
        updateButtonStyles()
    }

    /**
     * Always sends the room id and type; headline, seats and interval go only when present on
     * topicModel.
     */
    private fun publishBoard() {
        register(
            AlleTorRequests.updateBoardData(
                mutableMapOf<String, Any>(
                    "outerRoomId" to (getAlleTorDriver(dataBus)?.let { it.roomId } ?: ""),
                    "outerRoomType" to "chat_live"
                ).apply {
                    // Board fields the topic does not have are left out of the request.
                    topicModel?.blackboard?.let { put("blackboard", it) }
                    topicModel?.seats?.let { put("seats", it) }
                    topicModel?.autoSendSeconds?.let { put("autoSendSeconds", it) }
                }
            )
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                    override fun success(result: RequestResult<Any>?) {
                        // A null result is treated as success. Only an explicit false result takes
                        // the failure branches.
                        if (result != null && !result.result) {
                            // A lost manager right clears the draft and closes the sheet, so the
                            // stale edits are not restored next time.
                            if (result.resCode == "NO_MANAGER_RIGHTS") {
                                toast("当前您已无权限")
                                ChatMKVUtil.remove("draftData")
                                dismiss()
                                return
                            }
                            ToastPresenter.showString(result.resMsg)

                            // Any other rejection keeps the edits by saving them as the draft.
                            ChatMKVUtil.putObject("draftData", topicModel)
                            return
                        }
                        // On success the event is tracked, the draft is cleared and the sheet
                        // closes.
                        trackEdit()
                        ChatMKVUtil.remove("draftData")
                        dismiss()

                    }

                    // A network error only shows the message; the stored draft and topicModel are
                    // left as they were.
                    override fun error(code: Int, msg: String?) {
                        ToastPresenter.showString(msg)
                    }
                })
        )
    }

    private fun trackEdit() {
        // Sends a click event with the room id, or an empty string when no driver is found.
        val properties = HashMap<String, Any>()
        val roomId = getAlleTorDriver(dataBus)?.let { it.roomId }
        properties["supei_roomid"] = roomId ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "supeiroom_blackboard",
            properties
        )
    }
}
