/*
 * Shows a full-screen dialog that lists transfer red packets, and each row opens that packet's
 * room when tapped. The create factory stores the packet list and the data bus on the instance.
 * initView reads them and fills a RecyclerView through PacketListAdapter, which holds the dialog
 * only weakly. A row tap is throttled, then checked against the user's role and seat state from
 * the data bus driver, and only then does it route to the room and dismiss the dialog. Taps on the
 * root dismiss the dialog, while taps on the background image are absorbed.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogTransferRedPacketListBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import com.bumptech.glide.Glide
import app.util2.DensityUtils2
import utils.ContextUtils

class TransferRedPacketListDialog : BaseBindingDialogFragment<CVpDialogTransferRedPacketListBinding>() {
    private var packets: List<SuperTransmitItemPacket>? = null
    private var dataBus: DataBus? = null
    companion object {
        /**
         * Use this to build the dialog, because packets and dataBus are set only here. They are
         * assigned straight onto the instance, not passed as arguments.
         */
        fun create(dataBus: DataBus?, packets: List<SuperTransmitItemPacket>): TransferRedPacketListDialog {
            val dialog = TransferRedPacketListDialog()
            dialog.packets = packets
            dialog.dataBus = dataBus
            return dialog
        }
    }


    override fun initView() {
        val list = packets
        // Without packets from create there is nothing to show, so the dialog dismisses itself
        // before any view setup.
        if (list == null) {
            dismiss()
            return
        }
        if(!ContextUtils.isContextInvalid(context)){
            Glide.with(binding.bg).load("https://img.cdn.example/app-source-prod/app-1/19/chatroom_red_packet_list_bg.png").into(binding.bg)
        }

        // Consumes clicks on the background so they do not reach the root, which dismisses the dialog
        val background = binding.bg
        background.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(background) > 800L || background is Checkable) {
                setLastClickTime(background, currentTimeMillis)
            }
        }
        val root = binding.root
        // Dismisses only when more than 800 ms have passed since the time stored for root, or when
        // root is Checkable. For example, taps at 1000 ms and 1500 ms are 500 ms apart, so the
        // second tap is ignored.
        root.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(root) > 800L || root is Checkable) {
                setLastClickTime(root, currentTimeMillis)
                dismiss()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        // The adapter gets this dialog so that row clicks can read dataBus and dismiss the dialog.
        val adapter = PacketListAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(list)
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adds 12 dp below every row, the last one included, and sets no other offset.
     */
    private class SpaceItemDecoration2 : RecyclerView.ItemDecoration(){
        private val spacing = DensityUtils2.dp(12f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spacing
        }
    }

    private class PacketListAdapter(dialog: TransferRedPacketListDialog) : BaseQuickAdapter<SuperTransmitItemPacket, BaseViewHolder>(R.layout.c_vp_item_transfer_packet_list) {
        /**
         * Held weakly so the adapter does not keep the dialog alive. If the reference is cleared,
         * the click handler passes a null data bus to getAlleTorDriver and skips dismiss.
         */
        private var dialogRef:WeakReference<TransferRedPacketListDialog>? = WeakReference(dialog)

        override fun convert(holder: BaseViewHolder, item: SuperTransmitItemPacket) {
            val bg = holder.getView<ImageView>(R.id.ivItemBg)
            if(!ContextUtils.isContextInvalid(context)){
                Glide.with(bg).load("https://img.cdn.example/app-source-prod/app-1/19/chatroom_hyper_space_list_cell_bg.png").into(bg)
            }
            // Shows a 1-based index, so the row at position 0 reads 1. The position is read when
            // the row is bound.
            holder.getView<TextView>(R.id.tvItemNum).text = "${holder.bindingAdapterPosition + 1}"
            holder.getView<TextView>(R.id.tvItemDesc).text = item.desc
            val itemView = holder.itemView
            itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(itemView) > 800L || itemView is Checkable) {
                    setLastClickTime(itemView, currentTimeMillis)
                    val dialog = dialogRef?.get()
                    val driver = getAlleTorDriver(dialog?.dataBus)
                    val myInfo = driver?.myInfoInRoom
                    // Owners and managers get a toast and no navigation.
                    if (myInfo?.isManager() == true || myInfo?.isOwner() == true) {
                        ToastPresenter.showText("群主、管理不支持传送")
                        return@setOnClickListener
                    }

                    val model = getAlleTorDriver(dialog?.dataBus)?.joinRoomBean?.chatRoomModel
                    val playType = model?.playType?.toString()

                    val seatState = getAlleTorDriver(dialog?.dataBus)?.getX(RoomBlocks.seatStateBlock)?.state
                    // Blocks the transfer only when the room's play type is one of these four
                    // values and the seat state equals 1. Any other play type, or a null model,
                    // passes through.
                    if ((playType == "5" ||
                                    playType == "4" ||
                                    playType == "3" ||
                                    playType == "2") && seatState == 1){
                        ToastPresenter.showText("您正在玩法模式中，不支持传送")
                        return@setOnClickListener
                    }
                    // Routes to the room detail screen with this packet's roomId and a fixed join
                    // type, then closes the list.
                    SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", item.roomId)
                            .withInt("joinType", 46).navigate()
                    dialog?.dismiss()
                }
            }
        }
    }

}
