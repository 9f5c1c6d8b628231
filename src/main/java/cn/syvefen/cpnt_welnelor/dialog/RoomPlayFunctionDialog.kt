/*
 * Builds a bottom-sheet dialog that lists a room's recent and available play modes and starts,
 * switches or closes the one the user taps. `initView` fetches a `PlayFunctionBean` from the room
 * driver reached through `dataBus`, fills two lists from it, and wires both lists' clicks into
 * `openFunction`. `openFunction` hands the tapped `FunctionBean` to `RoomFunctionManager`, whose
 * callback code picks a view-model call. Results from `GameViewModel` or `TurtleSoupViewModel`
 * come back through LiveData observers, which close the dialog. `dataBus` must be set through
 * `newInstance` before the view is built, because every driver lookup and view-model call passes
 * it.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.PlayFunctionAdapter
import cn.syvefen.cpnt_welnelor.adapter.RecentPlayFunctionAdapter
import cn.syvefen.cpnt_welnelor.bean.PlayFunctionBean
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogRoomPlayFunctionBinding
import cn.syvefen.cpnt_welnelor.mvvm.GameViewModel
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.talvafen.cpnt_welnelor.function.RoomFunctionManager

/**
 * 房间玩法
 */
class RoomPlayFunctionDialog : BaseBottomSheetBindingDialog<CVpDialogRoomPlayFunctionBinding>() {

    /**
     * Filled in `initView` from the driver; both lists read it, so it must be loaded before either
     * list is set up.
     */
    private var playFunctionBean: PlayFunctionBean? = null
    /**
     * Assigned only by `newInstance`, not through the arguments `Bundle`.
     */
    private var dataBus: DataBus? = null

    private val recentFunctionAdapter by lazy { RecentPlayFunctionAdapter() }
    private val functionAdapter by lazy { PlayFunctionAdapter() }
    private val functionViewModel by lazy {
        ViewModelProvider(this)[GameViewModel::class.java]
    }
    private val turtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }
    /**
     * Remembers the last tapped function so `OpenTurtleSoupConfirmAction` can act on it without
     * taking it as a parameter.
     */
    private var selectedFunction: FunctionBean? = null

    override val dialogHeight: Int
        get() = dp(526)

    override val backgroundColorResId: Int get() = R.color.color_282828

    /**
     * Order matters: the bean has to be fetched before the list setups read it, and observers are
     * attached after the lists exist.
     */
    override fun initView() {
        val driver = getAlleTorDriver(dataBus)
        playFunctionBean = driver?.getX(RoomBlocks.playFunctionBlock)
        setupRecentList()
        setupFunctionList()
        observeViewModels()
    }

    /**
     * Lays out the recent items on a 24-span grid so that one to four items share a single row.
     */
    private fun setupRecentList() {
        // The `size` table is indexed by item count minus one, then by the item's position within
        // that count. For example, with 3 items the spans are 9, 6 and 9. Each row sums to 24, so
        // the items fill exactly one line.
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            val size = arrayOf(
                intArrayOf(24, 0, 0, 0),
                intArrayOf(12, 12, 0, 0),
                intArrayOf(9, 6, 9, 0),
                intArrayOf(6, 6, 6, 6)
            )

            override fun getSpanSize(position: Int): Int {
                val index = position % recentFunctionAdapter.itemCount
                return size[recentFunctionAdapter.itemCount - 1][index]
            }
        }
        val layoutManager = GridLayoutManager(context, 24).apply {
            spanSizeLookup = lookup
        }
        binding.recentPlayList.layoutManager = layoutManager
        binding.recentPlayList.adapter = recentFunctionAdapter
        recentFunctionAdapter.setNewInstance(
            playFunctionBean?.getRecentPlayFuncList()?.toMutableList()
        )
        // The item is cast safely, so a non-`FunctionBean` item reaches `openFunction` as null.
        recentFunctionAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as? FunctionBean
            openFunction(data)
        }
    }

    /**
     * The full list of play modes is shown vertically, and taps go through the same `openFunction`
     * path as the recent grid.
     */
    private fun setupFunctionList() {
        binding.allPlayFuncList.layoutManager = LinearLayoutManager(requireContext())
        binding.allPlayFuncList.adapter = functionAdapter
        functionAdapter.setNewInstance(playFunctionBean?.getPlaySetUpFuncList()?.toMutableList())
        functionAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as? FunctionBean
            openFunction(data)
        }
    }

    /**
     * Any result from either view model closes the dialog. On the extension result, the failure
     * message is shown as a toast first, but only when a non-null result reports `result` as
     * false.
     */
    private fun observeViewModels() {
        functionViewModel.getModeResult().observe(this) {
            dismiss()
        }
        turtleSoupViewModel.functionResult.observe(this) {
            dismiss()
        }
        functionViewModel.getExtResult().observe(this) {
            if (it != null && !it.result) {
                toast(it.failedMsg)
            }
            dismiss()
        }
    }

    /**
     * The callback's `type` code selects the action. Code 1 calls the switch methods with `false`,
     * and code 2 calls them with `true`. Code 3 opens the function by its `type` and `bizType`.
     * Hot topic sends a block message and closes at once in both codes 1 and 2. Music toggles
     * using the bean's current `isOpened`. The other branches close only when an observed result
     * arrives.
     */
    private fun openFunction(functionBean: FunctionBean?) {
        selectedFunction = functionBean
        RoomFunctionManager.openRoomFunction(dataBus, functionBean, childFragmentManager) { type, _ ->
            when (type) {
                1 -> {
                    if (functionBean?.bizType == PlayModeType.HotTopic.id) {
                        val container = getAlleTorDriver(dataBus)?.getContainer()
                        container?.sendBlockMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
                        dismiss()
                    } else if (functionBean?.bizType == PlayModeType.Music.id) {
                        functionViewModel.toggleMusicMachine(dataBus, functionBean.isOpened)
                    } else if (functionBean?.bizType == PlayModeType.TurtleSoup.id) {
                        turtleSoupViewModel.switchTurtleSoup(dataBus, false, functionBean)
                    } else {
                        functionViewModel.switchPlayMode(
                            dataBus,
                            false,
                            functionBean?.bizType.toString()
                        )
                    }
                }
                2 -> {
                    when (functionBean?.bizType) {
                        PlayModeType.HotTopic.id -> { // 热门话题
                            val container = getAlleTorDriver(dataBus)?.getContainer()
                            container?.sendBlockMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
                            dismiss()
                        }
                        PlayModeType.TurtleSoup.id -> { // 海龟汤
                            turtleSoupViewModel.switchTurtleSoup(dataBus, true, functionBean)
                        }
                        else -> {
                            functionViewModel.switchPlayMode(
                                dataBus,
                                true,
                                functionBean?.bizType.toString()
                            )
                        }
                    }
                }
                3 -> {
                    functionViewModel.openRoomFunction(
                        dataBus,
                        functionBean?.type,
                        functionBean?.bizType
                    )
                }
            }
        }
    }

    override fun dimAmount(): Float = 0.6F

    override val dialogWidth: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 关闭玩法 and 切换到其他玩法
     */
    private class OpenClosePlayFuncAction(
        private val functionBean: FunctionBean?,
        private val dialog: RoomPlayFunctionDialog
    ) : () -> Unit {
        override fun invoke() {
            // Comparing with `== false` means this branch runs only for a non-null bean; a null
            // bean falls through to the `when` below.
            if (functionBean?.isNativeGame() == false) { // 第三方玩法互相切换
                dialog.functionViewModel.switchPlayMode(
                    dialog.dataBus,
                    false,
                    functionBean.bizType.toString()
                )
                dialog.dismiss()
                return
            }
            when {
                functionBean?.bizType == PlayModeType.Music.id -> {
                    dialog.functionViewModel.toggleMusicMachine(
                        dialog.dataBus,
                        functionBean.isOpened
                    )
                }
                functionBean?.bizType == PlayModeType.TurtleSoup.id -> {
                    dialog.turtleSoupViewModel.switchTurtleSoup(dialog.dataBus, false, functionBean)
                }
                else -> {
                    dialog.functionViewModel.switchPlayMode(
                        dialog.dataBus,
                        false,
                        functionBean?.bizType.toString()
                    )
                }
            }
        }
    }

    /**
     * Starts turtle soup with `true` for the function stored in `selectedFunction`, so
     * `openFunction` must have run first.
     */
    private class OpenTurtleSoupConfirmAction(private val dialog: RoomPlayFunctionDialog) :
        () -> Unit {
        override fun invoke() {
            dialog.turtleSoupViewModel.switchTurtleSoup(dialog.dataBus, true, dialog.selectedFunction)
        }
    }

    /**
     * Shows a confirmation that the current play mode will be closed. Either button closes that
     * confirmation, and only the confirm button opens the new function by `type` and `bizType`.
     */
    private class SwitchFuncDialogAction(
        private val dialog: RoomPlayFunctionDialog,
        private val functionBean: FunctionBean?
    ) : () -> Unit {
        override fun invoke() {
            RingThemeDialog.AttributeConfig().apply {
                setTitle("确定切换为【${functionBean?.name}】？")
                setMessage("提醒：当前正在进行中的玩法将被关闭")
                setCancelText("取消")
                setConfirmText("立即切换")
                setDismissOnCancel(true)
                setDismissOnConfirm(true)
                setConfirmListener {
                    dialog.functionViewModel.openRoomFunction(
                        dialog.dataBus,
                        functionBean?.type,
                        functionBean?.bizType
                    )
                }
            }.let {
                // The confirmation is shown on this dialog's `childFragmentManager`, so it belongs
                // to this dialog's lifetime.
                RingThemeDialog.create(it)
            }.showDialog(dialog.childFragmentManager)
        }
    }

    companion object {

        /**
         * The arguments `Bundle` stays empty; `dataBus` is assigned directly on the new instance
         * before it is returned.
         */
        fun newInstance(
            dataBus: DataBus?,
        ): RoomPlayFunctionDialog {
            val dialog = RoomPlayFunctionDialog()
            val args = Bundle()
            dialog.dataBus = dataBus
            dialog.arguments = args
            return dialog
        }
    }
}
