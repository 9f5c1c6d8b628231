/*
 * Shows an invitation for the current user to take a room role and handles the reply. newInstance
 * stores the play type in the arguments and keeps the DataBus in a field, and initView reads the
 * type back to choose the explanation text. Declining only dismisses the dialog. Accepting calls
 * acceptInvite, which marks the user as room manager through UserViewModel, records a tracking
 * event and dismisses; for play types 4 and 5 this waits until microphone permission is granted.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.UserViewModel
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import app.permission.PermissionDialog
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import app.profile.UserSession

class ReceiveManagerInviteDialog : BaseKotlinDialogNoLeakFragment() {

    /**
     * Set only by newInstance, not saved in the arguments, and passed unchanged to setRoomManager
     * on accept.
     */
    private var dataBus: DataBus? = null

    //播放类型
    private var playType = "0".stringToInt()

    /**
     * Scoped to this fragment and created lazily, on the first acceptInvite call.
     */
    private val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    companion object {
        fun newInstance(dataBus: DataBus, playType: Int?): ReceiveManagerInviteDialog {
            val bundle = Bundle()
            val dialog = ReceiveManagerInviteDialog()
            // A null play type is stored as "0".stringToInt(), so the "playType" key is always
            // present.
            bundle.putInt("playType", playType ?: "0".stringToInt())
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_receive_manager_invite
    }

    override fun initView() {
        super.initView()

        playType = arguments?.getInt("playType") ?: "0".stringToInt()
        val tvWhyContent = mRootView.findViewById<TextView>(R.id.tv_why_content)
        // Types 4 and 5 get fixed one-line texts; any other value shows the string resource in a
        // scrollable TextView.
        when (playType) {
            "4".stringToInt() -> {
                tvWhyContent.text = "房主邀请你成为主持，心动模式的主持是房间管理员哦"
            }
            "5".stringToInt() -> {
                tvWhyContent.text = "房主邀请你成为主持，速配模式的主持是房间管理员哦"
            }
            else -> {
                tvWhyContent.movementMethod = ScrollingMovementMethod.getInstance()
                tvWhyContent.text = getString(R.string.c_vp_manager_notice)
            }
        }
        val tvNotInvite = mRootView.findViewById<TextView>(R.id.tv_not_invite)
        val tvConfirmInvite = mRootView.findViewById<TextView>(R.id.tv_confirm_invite)

        // 防止800毫秒内重复点击
        tvNotInvite?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 800 ms have passed since the last accepted one, or
            // always when the view is Checkable. Last click at 1000 ms, new click at 1500: 500 is
            // not over 800, so it is ignored; a click at 1900 (900) is accepted.
            if (currentTimeMillis - tvNotInvite.getLastClickTime() > 800L || tvNotInvite is Checkable) {
                tvNotInvite.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        tvConfirmInvite?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvConfirmInvite.getLastClickTime() > 800L || tvConfirmInvite is Checkable) {
                tvConfirmInvite.setLastClickTime(currentTimeMillis)
                // acceptInvite runs only from onGranted, so a refused permission leaves the dialog
                // open.
                if (playType == "4".stringToInt() || playType == "5".stringToInt()) {
                    showMicPermissionDialog(object : RecordAudioPermission() {
                        override fun onGranted(result: PermissionResult) {
                            acceptInvite()
                        }
                    })
                } else {
                    acceptInvite()
                }
            }
        }
    }

    /**
     * Outside touches never close the dialog, so the user must press one of the two buttons.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 开启麦克风
     */
    private fun showMicPermissionDialog(permission: RecordAudioPermission) {
        // Uses the child fragment manager, so the permission dialog belongs to this dialog
        // fragment.
        PermissionDialog.Builder.createBuilder().setActivity(activity)
            .setFragmentManager(childFragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，示例应用需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(permission)
            .build().show()
    }

    private fun acceptInvite() {
        // Always grants the role (true) for the current session user, with an empty string as the
        // last argument.
        userViewModel.setRoomManager(dataBus, UserSession.getCurrentUserId(), true, "")
        RoomChatEventUtilsV2.trackGroupChatAdminInviteAccept()
        dismiss()
    }
}
