/*
 * Shows a fixed-size rename dialog for a chat room that an outside tap does not close. initView
 * reads the current name and id from the room driver in the DataBus, fills the text field and
 * wires three debounced buttons. Confirm sends the typed name through the view model. The observer
 * on roomTopic then either writes the name into the shared room model, notifies the container and
 * closes, or toasts the failure.
 */
package cn.syvefen.cpnt_welnelor.dialog

import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogEditRoomNameBinding
import cn.syvefen.cpnt_welnelor.mvvm.AlleTorDetailViewModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class EditRoomNameDialog(private val dataBus: DataBus?) : BaseBindingDialogFragment<CVpDialogEditRoomNameBinding>() {
    /**
     * The no-argument form leaves dataBus null, so the field starts empty, roomId stays null and a
     * success updates no room model.
     */
    constructor() : this(null)

    private val viewModel by lazy { ViewModelProvider(this)[AlleTorDetailViewModel::class.java] }

    /**
     * Holds the loaded name until submitRoomName replaces it with the submitted text, which the
     * success branch then writes back.
     */
    private var roomName:String?=null

    private var roomId:String?=null


    companion object {
        fun create(dataBus: DataBus?): EditRoomNameDialog {
            return EditRoomNameDialog(dataBus)
        }
    }

    override fun getDialogTheme(): Int = R.style.SoulHouseDialogTheme

    override fun getDialogHeight(): Int = 225.dp

    override fun getDialogWidth(): Int = 286.dp

    override fun canceledOnTouchOutside(): Boolean = false

    override fun initView() {
        val room: AlleTorDriver? = dataBus?.get(AlleTorDataKeys.pageHouseDriver)
        val roomModel = room?.getRoomDataManager()?.chatRoomModel
        roomName = roomModel?.roomName
        roomId = roomModel?.id
        binding.etRoomName.setText(roomName)
        // Posted so focus and caret move after the text is set; the caret goes to the end, e.g.
        // position 4 for a four-character name.
        binding.etRoomName.post {
            binding.etRoomName.requestFocus()
            binding.etRoomName.setSelection(binding.etRoomName.text?.length ?: 0)
        }
        // each button ignores taps that come within 500 ms of the previous one
        binding.tvConfirm.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - v.getLastClickTime() >= 500) {
                submitRoomName()
            }
            // The time is recorded even for ignored taps, so steady tapping keeps extending the
            // window: with no earlier tap, taps at 0, 300 and 600 ms run only the first, because
            // 600 is just 300 ms after the recorded 300.
            v.setLastClickTime(currentTimeMillis)
        }

        binding.tvCancel.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - v.getLastClickTime() >= 500) {
                dismissAllowingStateLoss()
            }
            v.setLastClickTime(currentTimeMillis)
        }
        binding.ivClear.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - v.getLastClickTime() >= 500) {
                binding.etRoomName.setText("")
            }
            v.setLastClickTime(currentTimeMillis)
        }

        // The dialog is the lifecycle owner here; a null value is ignored and only a true result
        // closes the dialog.
        viewModel.roomTopic.observe(this){
            it?.let{
                if (it.result){
                    val v = getString(R.string.create_room_success_tip)
                    toast(v)
                    val driver: AlleTorDriver? = dataBus?.get(AlleTorDataKeys.pageHouseDriver)
                    // The stored name is the submitted topic, not the field's text when the result
                    // arrives.
                    driver?.getRoomDataManager()?.chatRoomModel?.roomName = roomName ?: ""
                    driver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_UPDATE_ROOM_TITLE)
                    this.dismiss()
                }else{
                    toast(it.failedDesc?:"")
                }
            }
        }

    }

    private fun submitRoomName(){
        val topic = binding.etRoomName.text?.toString() ?: ""
        // An empty field sends no request and leaves the dialog open.
        if (!topic.isNullOrEmpty()){
            roomName = topic
            viewModel.updateRoomTopic(roomId,topic)
        }
    }



    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
