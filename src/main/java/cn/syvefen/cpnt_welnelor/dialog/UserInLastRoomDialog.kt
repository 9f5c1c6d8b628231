/*
 * Asks a user who was still in a room when they last left whether to go back to it or leave it.
 * create packs a serialized UserUsageBean and the current room id into the arguments, and initView
 * reads them back, fills in the avatar, play mode, room name and owner signature, then wires two
 * debounced buttons. Leave exits the old room and reports false to the callback. Look dismisses,
 * sends an analytics event, then joins the room itself when no callback is set, or reports true to
 * the callback. A callback has to be set through setOnClickCallback before the dialog is shown to
 * take over joining.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpUserStillInRoomDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.room.exit.ExitParamModel

/**
 * className：UserInLastRoomDialog
 * 用户上次退出时，还在房间内
 */
class UserInLastRoomDialog : BaseBindingDialogFragment<CVpUserStillInRoomDialogBinding>() {

    private var usageBean: UserUsageBean? = null
    private var currentRoomId: Long? = null
    override fun getDialogTheme(): Int = R.style.SoulHouseDialogTheme
    override fun dimAmount(): Float {
        return 0.7f
    }

    /**
     * The callback returns Unit? and is optional; when it is null, the look button joins the room
     * itself.
     */
    private var callback: ((isBackToPartyRoom: Boolean) -> Unit?)? = null
    fun setOnClickCallback(onclick: ((isBackToPartyRoom: Boolean) -> Unit?)) {
        this.callback = onclick
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initView() {
        // The safe cast yields null when the entry is missing or of another type, and the next
        // line then returns with every view left unfilled.
        usageBean = arguments?.getSerializable("usageModel") as? UserUsageBean
        // getLong gives 0 when the key is absent, and create stores 0 for a null id.
        currentRoomId = arguments?.getLong("currentRoomId")
        val chatRoomModel = usageBean?.chatRoomModel ?: return
        if (currentRoomId == usageBean?.roomId) {
            dismiss()
        }
        // With no owner avatar name, the first roomer's avatar is shown instead; with no roomers,
        // no avatar is loaded.
        if (usageBean?.ownerInfo?.avatarName.isNullOrEmpty()) {
            val roomerList = usageBean?.chatRoomModel?.roomerList
            if (!roomerList.isNullOrEmpty()) {
                val user = roomerList[0]
                HeadHelper.loadAvatarWithFlag(binding.avatarView, user?.avatarName, user?.avatarColor)
            }
        } else {
            HeadHelper.loadAvatarWithFlag(
                binding.avatarView,
                usageBean?.ownerInfo?.avatarName,
                usageBean?.ownerInfo?.avatarColor
            )
        }
        binding.tvPlayName.text = getPlayModeName(chatRoomModel.playType)
        binding.tvRoomName.text = chatRoomModel.roomName
        binding.tvName.text = usageBean?.ownerInfo?.signature
        val tvLeave = binding.tvLeave
        // ignore repeated clicks within 500 ms
        tvLeave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvLeave.getLastClickTime() > 500L) {
                tvLeave.setLastClickTime(currentTimeMillis)
                logInfo(this, "exit", "点击 下次一定")
                // The old room is exited before the callback hears false and the dialog closes.
                RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(), usageBean?.roomId.toString(), chatRoomModel.recPageId))
                callback?.invoke(false)
                dismiss()
            }
        }
        val tvLook = binding.tvLook
        // ignore repeated clicks within 500 ms
        tvLook.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvLook.getLastClickTime() > 500L) {
                tvLook.setLastClickTime(currentTimeMillis)
                logInfo(this, "exit", "点击 回到派对")
                dismiss()
                reportBackToRoom()
                // With no callback, the dialog joins the room by its id directly.
                if (callback == null) {
                    ChatRoomRouter.joinRoomBasic(usageBean?.roomId.toString())
                } else {
                    callback?.invoke(true)
                }
            }
        }
    }

    /**
     * Known play type ids map to their mode names, while null or unknown ids fall back to the
     * default party label.
     */
    private fun getPlayModeName(playType: Int?): String {
        return when {
            playType == PlayModeType.GuessWord.id -> PlayModeType.GuessWord.modeName

            playType == PlayModeType.SPY.id -> PlayModeType.SPY.modeName

            playType == PlayModeType.TurtleSoup.id -> PlayModeType.TurtleSoup.modeName

            else -> "轰趴派对"
        }
    }

    companion object {
        fun create(usage: UserUsageBean?, currentRoomId: Long? = null): UserInLastRoomDialog {
            val bundle = Bundle()
            bundle.putSerializable("usageModel", usage)
            // A null current room id is stored as 0.
            bundle.putLong("currentRoomId", currentRoomId ?: 0)
            return UserInLastRoomDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window type is set to an ordinary application window.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        return dialog
    }

    /**
     * Returns false so a tap outside does not close the dialog, and the user has to press one of
     * the two buttons.
     */
    protected override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Sends the App_BackToRoom click event with an empty parameter map.
     */
    private fun reportBackToRoom() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "App_BackToRoom", map)
    }
}
