/*
 * A confirmation dialog, 295dp wide, that shows one RoomUser's avatar and signature, read from a
 * serialized argument. Cancel and confirm both dismiss it. Confirm then passes the same user to
 * the listener field, which callers set directly because it is not stored in the arguments. Both
 * buttons ignore a click that comes within 500 ms of the previous one.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.os.Bundle
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogPermissionConfirmBinding

class PermissionConfirmDialog : BaseBindingDialogFragment<CVpDialogPermissionConfirmBinding>() {

    var listener: ActionListener? = null

    override fun getDialogWidth(): Int {
        return 295.dp
    }

    override fun getDialogHeight(): Int {
        return super.getDialogHeight()
    }

    override fun getBackgroundResId(): Int {
        return R.drawable.bg_soul_dialog
    }

    override fun initView() {
        // A missing argument, or one that is not a RoomUser, gives null.
        val roomUser = arguments?.getSerializable("board_user") as? RoomUser
        // Cached here so that ConfirmClickListener can hand it to the listener.
        this.roomUser = roomUser
        bindUser(roomUser)
        val cancel = binding.cancel
        cancel.setOnClickListener(DismissClickListener(cancel, 500, this))
        val confirm = binding.confirm
        confirm.setOnClickListener(ConfirmClickListener(confirm, 500, this))
    }

    private fun bindUser(roomUser: RoomUser?) {
        // With no user, the avatar and name keep their layout defaults.
        if (roomUser == null) return
        HeadHelper.loadAvatarWithFlag(binding.avatar, roomUser.avatarName, roomUser.avatarColor)
        binding.name.text = roomUser.signature
    }

    /**
     * Only this class writes it; other code can read it, for example from the listener.
     */
    var roomUser: RoomUser? = null
        private set

    interface ActionListener {
        fun onClickConfirm(roomUser: RoomUser?)
    }

    private class DismissClickListener(private val clickedView: View, private val interval: Long, private val dialog: PermissionConfirmDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            val lastClickTimeMillis = System.currentTimeMillis()
            // The time is stored on every click, whether accepted or not, so steady tapping keeps
            // resetting the window. With a 500 ms interval and an old last click, taps at 1000,
            // 1300 and 1700 accept only the first.
            if (lastClickTimeMillis - clickedView.getLastClickTime() >= interval) {
                dialog.dismissAllowingStateLoss()
            }
            clickedView.setLastClickTime(lastClickTimeMillis)
        }
    }

    private class ConfirmClickListener(private val clickedView: View, private val interval: Long, private val dialog: PermissionConfirmDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            val lastClickTimeMillis = System.currentTimeMillis()
            if (lastClickTimeMillis - clickedView.getLastClickTime() >= interval) {
                // The dialog is dismissed first and the user is reported afterwards; with a null
                // listener the click only closes the dialog.
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onClickConfirm(dialog.roomUser)
            }
            clickedView.setLastClickTime(lastClickTimeMillis)
        }
    }

    companion object {
        fun newInstance(roomUser: RoomUser?): PermissionConfirmDialog {
            return PermissionConfirmDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("board_user", roomUser)
                }
            }
        }
    }
}
