/*
 * Shows a bottom sheet that lists activity scenes and basic tool functions in one grid, using the
 * ActivityCenterVM held by the driver resolved from dataBus. initView sets up the adapter,
 * subscribes to the view model, and then either loads scene info or refreshes the more-menu. A
 * click logs an analytics event. It then runs a tool's onclick, or routes a scene natively through
 * a BottomMoreFunction parsed from its content, or falls back to its jumpUrl. Dismissing the sheet
 * clears red dots through the same view model.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import app.analytics.ChatRoomAnalytics
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialog.AttributeConfig
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.activitycenter.ActivityCenterAdapter
import cn.syvefen.cpnt_welnelor.bean.ActivityWrapper
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogActivityCenterBinding
import cn.syvefen.cpnt_welnelor.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_welnelor.mvvm.GameViewModel
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.GameAssistant
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syvefen.android.lib.media.zego.utils.GsonUtils
import playmode.view.PlayModeRules

class ActivityCenterDialog : BaseBottomSheetBindingDialog<CVpDialogActivityCenterBinding>() {
    /**
     * Every driver lookup below passes this through getAlleTorDriver, so a null value gives no
     * driver.
     */
    private var dataBus: DataBus? = null
    /**
     * Lazy caches the first result, null included, so a driver missing on first access leaves
     * every activityViewModel call a no-op while the dialog lives.
     */
    private val activityViewModel: ActivityCenterVM? by lazy {
        getAlleTorDriver(dataBus)?.activityCenterVM
    }
    /**
     * Scoped to this dialog through ViewModelProvider(this), so this instance is separate from the
     * driver-held activityViewModel.
     */
    private val gameViewModel: GameViewModel by lazy {
        ViewModelProvider(this)[GameViewModel::class.java]
    }
    private val turtleSoupViewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }
    private val activityAdapter: ActivityCenterAdapter by lazy {
        ActivityCenterAdapter()
    }

    override val backgroundColorResId: Int
        get() = R.color.c_vp_color_B2black

    override val topLineColorResId: Int
        get() = R.color.color_bababa

    override fun dimAmount(): Float {
        return 0f
    }

    override val dialogHeight: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        // Spans are counted against the 20 columns set below, so a view type whose span is 20
        // fills a row, and a span of 5 fits four items per row.
        activityAdapter.setGridSpanSizeLookup { _, viewType, _ ->
            ActivityWrapper.getSpanSize(viewType)
        }
        binding?.rvActivity?.layoutManager = GridLayoutManager(context, 20)
        binding?.rvActivity?.adapter = activityAdapter
        // Registered before the load calls, so any visible update they post rebuilds the list.
        observeData()
        activityViewModel?.setHostFragment(this)
        // With no wrappers cached, a full scene fetch runs. A later open keeps the cached scenes
        // and only refreshes the more-menu.
        if (activityViewModel?.activityWrappers?.value == null) {
            activityViewModel?.getActivitySceneInfo(dataBus)
        } else {
            activityViewModel?.refreshMoreMenu(dataBus)
        }
        activityAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            if (item !is ActivityWrapper) return@setOnItemClickListener
            // item type 1 is a basic tool function, item type 2 is an activity scene
            if (item.itemType == 1) {
                val function = item.data as? BottomMoreFunction ?: return@setOnItemClickListener
                // The red-dot field carries the function id only while its dot shows, else an
                // empty string. Tools report itemPosition as is.
                ChatRoomAnalytics.trackActivityEvent(
                    dataBus, "clk",
                    "huodongzhongxin_button_clk",
                    if (function.showRedDot) function.id else "", "toolpart",
                    function.id, function.itemPosition
                )
                // Cleared before onclick runs, so a rebuilt list no longer shows the dot for this
                // tool.
                function.showRedDot = false
                function.onclick.invoke()
            } else if (item.itemType == 2) {
                val data = item.data as? SceneResult ?: return@setOnItemClickListener
                // Scenes report itemPosition + 1, unlike tools, and send redDotId only while the
                // dot shows.
                ChatRoomAnalytics.trackActivityEvent(
                    dataBus, "clk",
                    "huodongzhongxin_button_clk",
                    if (data.showRedDot()) data.redDotId.toString() else "",
                    data.activityPart,
                    data.id.toString(), data.itemPosition + 1
                )
                // A scene whose content parses into a BottomMoreFunction is handled in the app.
                // Empty or unparsable content falls through to the jumpUrl route.
                if (!TextUtils.isEmpty(data.content)) {
                    val function = GsonUtils.jsonToEntity(
                        data.content,
                        BottomMoreFunction::class.java
                    )
                    if (function != null) {
                        nativeNav(function)
                        // Returning here skips setRedDot and the tvRedPoint hiding at the end, so
                        // a natively routed scene keeps its red dot.
                        return@setOnItemClickListener
                    }
                }
                SoulRouter.instance().build(data.jumpUrl).navigate()
                // Runs after navigation, and only on the jumpUrl path.
                data.setRedDot(false, data.redDotId)
            }
            (this@ActivityCenterDialog.binding?.rvActivity?.findViewHolderForAdapterPosition(position) as? BaseViewHolder)
                ?.getViewOrNull<View>(R.id.tvRedPoint)?.visibility = View.INVISIBLE
        }
    }

    private fun nativeNav(function: BottomMoreFunction) {
        val room = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomInfoBlock)
        // True only when the room's current game id equals this function's id and curModeOpen is
        // true. A null room gives false.
        val isOpen = TextUtils.equals(room?.curGameId, function.id)
                && room?.curModeOpen ?: false
        if (function.isH5Game) {
            // Closing an open H5 game goes through the GameAssistant confirmation, and switches
            // the mode off in its callback before dismissing.
            if (isOpen) {
                AssistantManager.getAssistant(GameAssistant::class.java)
                    ?.closeGameConfirmDialog(activity) {
                        gameViewModel.switchPlayMode(dataBus, false, function.id)
                        dismiss()
                    }
            } else if (!PlayModeRules
                    .canOpenFunction(getAlleTorDriver(dataBus), function.id.stringToInt())
            ) {
                // Reached only when the game is not open and canOpenFunction returns false for the
                // id. The target state is the inverse of function.isOpen.
                gameViewModel.switchPlayMode(dataBus, !function.isOpen, function.id)
                dismiss()
            }
        } else if (
            function.isNativeGame
            && function.isTurtleSoup
            && !PlayModeRules
                .canOpenMode(getAlleTorDriver(dataBus), PlayModeType.TurtleSoup)
        ) {
            // Turtle soup is handled only for a native turtle-soup function while canOpenMode
            // returns false. Other functions do nothing here.
            if (isOpen) {
                closeTurtleSoupConfirmDialog(function)
            } else {
                openTurtleSoupConfirmDialog(function)
            }
        }
    }

    private fun openTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        RingDialog.newInstance(AttributeConfig().apply {
            type = RingDialogType.P35
            title = "是否开启海龟汤模式"
            cancelText = "下次一定"
            confirmText = "确认开启"
            // Confirming turns turtle soup on and closes the activity sheet as well.
            confirmListener = {
                turtleSoupViewModel.switchBottomMoreFunction(dataBus, true, function)
                dismiss()
            }
        }).showDialog(childFragmentManager)
    }

    private fun closeTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        RingDialog.newInstance(AttributeConfig().apply {
            type = RingDialogType.P35
            title = "是否确认关闭模式"
            // The close action sits on the cancel button here, so cancelListener, not
            // confirmListener, turns the mode off.
            cancelText = "确认关闭"
            confirmText = "下次一定"
            cancelListener = {
                turtleSoupViewModel.switchBottomMoreFunction(dataBus, false, function)
                dismiss()
            }
        }).showDialog(childFragmentManager)
    }

    private fun observeData() {
        // The emitted Boolean is ignored. Every emission rebuilds the whole list from the view
        // model's current values.
        activityViewModel?.visible?.observe(this) { aBoolean: Boolean? ->
            activityAdapter.data.clear()
            // Inserted at index 0 of the just-cleared list, so the order is scenes, then the type
            // 0 title, then the type 1 tools.
            activityViewModel?.activityWrappers?.value?.let { activityScenes ->
                activityAdapter.addData(0, activityScenes)
            }
            activityViewModel?.moreFunctions?.value?.let { functions ->
                // item type 0 is a section title, item type 1 is a tool function
                activityAdapter.addData(
                    ActivityWrapper(
                        0,
                        "基础工具"
                    )
                )
                // Each function is wrapped with type 1, which the click listener treats as a tool.
                val data = functions.map { ActivityWrapper(1, it) }
                activityAdapter.addData(data)
            }
            // nothing was added, so the cleared list still has to be refreshed
            if (activityAdapter.data.size == 0) {
                activityAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing red dots runs on every dismiss, including the dismiss() calls made after a mode
        // switch.
        releaseViewModel()
    }

    private fun releaseViewModel() {
        activityViewModel?.clearRedDots(dataBus)
    }

    companion object
}
