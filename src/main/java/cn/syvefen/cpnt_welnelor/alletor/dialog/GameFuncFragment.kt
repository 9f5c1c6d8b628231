/*
 * Shows the room's game functions in a four-column grid and turns a tapped function on or off. The
 * game list comes from GameViewModel and is pushed into GameFuncAdapter. Each tap is first logged
 * as an analytics click. H5 games then switch play mode through GameViewModel, while the turtle
 * soup native game goes through a confirm dialog and TurtleSoupViewModel. When TurtleSoupViewModel
 * reports a successful switch, the item's open flag is flipped in place and the enclosing
 * DialogFragment is dismissed. The DataBus given to newInstance is passed to every view model call
 * and rule check.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.mvvm.GameViewModel
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.GameAssistant
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.lib.utils.ext.stringToInt
import playmode.view.PlayModeRules

class GameFuncFragment : BaseKotlinFragment(), IPageParams {

    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment created any
     * other way, including system recreation, sees null here.
     */
    private var dataBus: DataBus? = null

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so they are
     * not shared with the parent dialog.
     */
    private val turtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }

    private val gameViewModel by lazy {
        ViewModelProvider(this)[GameViewModel::class.java]
    }

    companion object {
        fun newInstance(dataBus: DataBus?): GameFuncFragment {
            val bundle = Bundle()
            val fragment = GameFuncFragment()
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private val gameAdapter by lazy {
        GameFuncAdapter(dataBus)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_bottom_more
    }

    override fun initView() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).layoutManager = gridLayoutManager
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).adapter = gameAdapter
        // Null items are skipped. A tap that matches no branch below is still logged but changes
        // nothing, for example a native game other than turtle soup.
        gameAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as BottomMoreFunction? ?: return@setOnItemClickListener
            trackClick(item.id, this)
            if (item.isH5Game()) {
                if (item.isOpen) {
                    // Closing an open H5 game waits for the assistant's confirm dialog. If no
                    // GameAssistant is registered, the tap does nothing beyond the analytics
                    // event.
                    AssistantManager.getAssistant(GameAssistant::class.java)
                        ?.closeGameConfirmDialog(activity) {
                            gameViewModel.switchPlayMode(dataBus, false, item.id)
                            (parentFragment as DialogFragment?)?.dismiss()
                        }
                } else {
                    // Switching on runs only when canOpenFunction returns false for the numeric
                    // form of the item id. Here !item.isOpen is always true, since this branch is
                    // only reached when isOpen is false.
                    if (!PlayModeRules.canOpenFunction(
                            getAlleTorDriver(dataBus),
                            item.id.stringToInt()
                        )
                    ) {
                        gameViewModel.switchPlayMode(dataBus, !item.isOpen, item.id)
                        (parentFragment as DialogFragment?)?.dismiss()
                    }
                }
            } else if (item.isNativeGame()) {
                // Turtle soup reacts only when canOpenMode returns false. The item's current open
                // flag then picks the close dialog or the open dialog.
                if (item.isTurtleSoup() && !PlayModeRules.canOpenMode(
                        getAlleTorDriver(dataBus), PlayModeType.TurtleSoup
                    )
                ) {
                    if (item.isOpen) {
                        showCloseTurtleSoupDialog(item)
                    } else {
                        showOpenTurtleSoupDialog(item)
                    }
                }
            }
        }
        // Both observers are attached before loadGameList asks for data.
        observeFunctionSelection()
        observeGameList()
        gameViewModel.loadGameList(dataBus)
    }

    private fun observeGameList() {
        gameViewModel.getFunctions().observe(this) {
            // Null entries are dropped, and a null list leaves the current grid unchanged.
            onGameListChanged(it?.filterNotNull())
        }
    }

    private fun onGameListChanged(list: List<BottomMoreFunction>?) {
        list?.let {
            gameAdapter.setNewInstance(it.toMutableList())
        }
    }

    // Emits the function whose turtle soup mode was switched successfully
    private fun observeFunctionSelection() {
        turtleSoupViewModel.bottomMore.observe(this) {
            onFunctionSelected(it)
        }
    }

    /**
     * The flag is flipped on the existing item rather than by reloading, so the grid shows the
     * switch without another loadGameList call.
     */
    private fun onFunctionSelected(item: BottomMoreFunction) {
        toggleFunction(item)
        (parentFragment as DialogFragment?)?.dismiss()
    }

    private fun showCloseTurtleSoupDialog(item: BottomMoreFunction) {
        val config = RingDialog.AttributeConfig()
        config.apply {
            type = RingDialogType.P35
            title = "是否确认关闭模式"
            cancelText = "确认关闭"
            confirmText = "下次一定"
            // In this dialog the close action is bound to the cancel button, whose label is the
            // confirm-close text, while the open dialog below binds its action to the confirm
            // button.
            cancelListener = {
                turtleSoupViewModel.switchBottomMoreFunction(dataBus, false, item)
            }
        }
        val dialog = RingDialog.newInstance(config)
        dialog.showDialog(childFragmentManager)
    }

    private fun showOpenTurtleSoupDialog(item: BottomMoreFunction) {
        val config = RingDialog.AttributeConfig()
        config.apply {
            type = RingDialogType.P35
            title = "是否开启海龟汤模式"
            cancelText = "下次一定"
            confirmText = "确认开启"
            confirmListener = {
                turtleSoupViewModel.switchBottomMoreFunction(dataBus, true, item)
            }
        }
        val dialog = RingDialog.newInstance(config)
        dialog.showDialog(childFragmentManager)
    }

    private fun toggleFunction(item: BottomMoreFunction) {
        item.isOpen = !item.isOpen
        // Only the tapped row is redrawn, found by the item's position in the adapter.
        gameAdapter.notifyItemChanged(gameAdapter.getItemPosition(item))
    }

    override fun params(): MutableMap<String, Any?> {
        // Both values are null when no driver can be reached from dataBus.
        return mutableMapOf(
            Pair("room_id", getAlleTorDriver(dataBus)?.roomId),
            Pair(
                "room_type",
                getAlleTorDriver(dataBus)?.joinRoomBean?.chatRoomModel?.classifyCode
            ),
        )
    }

    override fun id(): String = "GroupChat_RoomDetail"

    private fun trackClick(gameId: String?, pageParams: IPageParams) {
        val metaData: MutableMap<String, Any> = HashMap()
        // A missing id is sent as an empty string, so the map holds only non-null values.
        metaData["game_id"] = gameId ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_GamesChoose",
            pageParams.id(),
            pageParams.params(),
            metaData,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
