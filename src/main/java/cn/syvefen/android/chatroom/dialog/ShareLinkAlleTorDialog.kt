/*
 * Shows a full-screen dialog with a room card built from the RoomModel kept in the fragment
 * arguments. The confirm button opens the chat room detail screen with the room id and a fixed
 * joinCode, dismisses the dialog and tracks a join click. The close button only dismisses. Both
 * buttons ignore taps that come within 500 ms of the previous tap. show records an exposure tagged
 * "on".
 */
package cn.syvefen.android.chatroom.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.databinding.CVpLinkDialogBinding
import cn.syvefen.android.chatroom.utils.JumpCodeAnalytics
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.cynevel.android.component.SoulRouter

/**
 * @Description 灵魂屋口令卡片Dialog
 *
 */
class ShareLinkAlleTorDialog(roomModel: RoomModel?) :
    BaseBindingDialogFragment<CVpLinkDialogBinding>() {
    /**
     * The no-argument constructor stores a null room, so the card and the navigation receive null.
     */
    constructor() : this(null)

    init {
        // Kept in the arguments so that a dialog the system re-creates still has its room.
        arguments = Bundle().apply { putSerializable("roomModel", roomModel) }
    }

    /**
     * This is read back from the arguments on every access, and the safe cast yields null if the
     * value is absent.
     */
    val roomModel: RoomModel?
        get() = arguments?.getSerializable("roomModel") as? RoomModel

    override fun initView() {
        binding.btnConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The same throttle as in the close dialog applies: the last tap time is saved even
            // when a tap is ignored.
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // With no room, roomId is passed as null.
                SoulRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", roomModel?.id)
                    .withString("joinCode", "OFFSITE:COPY_CODE")
                    .navigate()
                dismiss()
                // Tracking runs after dismiss, and it still reads the owner from the fragment's
                // arguments.
                JumpCodeAnalytics.getTrackClick(
                    roomModel?.owner.toString(),
                    "on",
                    "join"
                )
            }
            it.setLastClickTime(currentTimeMillis)
        }
        binding.closeBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                dismiss()
            }
            it.setLastClickTime(currentTimeMillis)
        }

        binding.cardView.bindRoom(roomModel, 0)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Exposure is tracked after super.show, on each call.
        JumpCodeAnalytics.getTrackExposure(roomModel?.owner.toString(), "on")
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
}
