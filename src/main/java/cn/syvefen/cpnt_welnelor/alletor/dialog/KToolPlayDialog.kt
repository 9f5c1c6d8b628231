/*
 * Bottom sheet that lists KTV tools in a four-column grid and reports which one the user tapped.
 * initView builds the list from SConfiger flags and the user's record privilege, then hands it to
 * KToolPlayAdapter. A click passes the tool id to onToolSelected before the sheet closes. The
 * sheet spans the full width, wraps its content height and does not dim what lies behind it.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.mate.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.KToolPlayAdapter
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogKToolPlayBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.plugin.KtvPlugin

class KToolPlayDialog : BaseBottomSheetBindingDialog<CVpDialogKToolPlayBinding>() {

    private var dataBus: DataBus? = null

    private var onToolSelected: ((String) -> Unit)? = null
    private val macbaChallengeEnabled = SConfiger.getBoolean("ktv_macba_challenge", false)
    /**
     * Read once when the dialog object is built, so a flag that changes later shows only on a new
     * instance.
     */
    private val dressUpEnabled = SConfiger.getBoolean("ktv_dress_up_the_mall", false)
    private val toolAdapter by lazy { KToolPlayAdapter() }

    companion object

    class ToolItem {
        var id: String = ""
        var title: String = ""
        /**
         * Nullable drawable id defaulting to 0. Each item built in initView sets its own drawable.
         */
        var iconRes: Int? = 0

        companion object
    }

    override val backgroundColorResId: Int get() = cn.syvefen.cpnt_welnelor.R.color.c_vp_color_B2black

    override val topLineColorResId: Int get() = cn.syvefen.cpnt_welnelor.R.color.color_bababa

    override fun initView() {
        binding.rvPlayItem.layoutManager = GridLayoutManager(context, 4)
        binding.rvPlayItem.adapter = toolAdapter
        val itemList = mutableListOf<ToolItem>()
        // Unlike dressUpEnabled, this flag is read every time initView runs. Items are added in a
        // fixed order: match, recorder, then dress-up.
        if (SConfiger.getBoolean("ktv_match_tool")) {
            itemList.add(
                ToolItem().apply {
                    id = "KTool"
                    title = "K歌比赛"
                    iconRes = R.drawable.c_vp_k_song_logo
                }
            )
        }
        // Null when there is no driver, join-room block or privilege. The recorder then stays
        // hidden, because only true passes the check below.
        val recordTool = getAlleTorDriver(dataBus)?.getX(RoomBlocks.joinRoomBlock)?.userPrivilege?.getKtvRecord()

        // The recorder is also hidden when KtvPlugin reports plugin mode for this room.
        if (recordTool == true &&
            !KtvPlugin.isPluginMode(getAlleTorDriver(dataBus))
        ) {
            itemList.add(
                ToolItem().apply {
                    id = "K_AUDIO_RECORD"
                    title = "录歌机"
                    iconRes = R.drawable.c_vp_k_audio_record_logo
                }
            )
        }
        if (dressUpEnabled) {
            itemList.add(
                ToolItem().apply {
                    id = "K_DRESS_UP_THE_MALL"
                    title = "k歌装扮"
                    iconRes = R.drawable.c_vp_k_dress_up_the_mall_logo
                }
            )
        }
        toolAdapter.setNewInstance(itemList)
        toolAdapter.setOnItemClickListener { adapter, view, position ->
            val item = toolAdapter.getItem(position)
            // Only these three ids reach onToolSelected. Any tap, whether its id is known or not,
            // ends with the sheet dismissed.
            when (item.id) {
                "KTool",
                "K_AUDIO_RECORD",
                "K_DRESS_UP_THE_MALL" -> {
                    onToolSelected?.invoke(item.id)
                    dismiss()
                }
            }
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * A dim amount of 0f leaves the content behind the sheet undimmed.
     */
    override fun dimAmount() = 0f

    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
}
