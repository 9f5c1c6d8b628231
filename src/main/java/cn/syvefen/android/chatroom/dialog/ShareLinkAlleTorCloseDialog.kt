/*
 * Shows a full-screen notice for a room that has closed, built from the RoomClose bean kept in the
 * fragment arguments. initView fills in the owner's avatar, signature and follow label, and wires
 * three click handlers. Each handler ignores taps that come within 500 ms of the previous tap on
 * the same view. Following calls followUser5 with the encrypted owner id, and only a successful
 * reply changes the label and disables the button. Opening the owner's home page navigates and
 * then dismisses the dialog, and show records an exposure tagged "off".
 */
package cn.syvefen.android.chatroom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.party.api.WelneLorApi
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.databinding.LibCtLinkSoulHouseCloseDialogBinding
import cn.syvefen.android.chatroom.utils.JumpCodeAnalytics
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber

/**
 * @Description 已失效弹窗
 *
 */
class ShareLinkAlleTorCloseDialog(roomClose: PassPhraseBean.RoomClose?) :
    BaseBindingDialogFragment<LibCtLinkSoulHouseCloseDialogBinding>() {
    /**
     * The no-argument constructor stores a null room, so every read of roomClose yields null and
     * the owner id becomes the string "null".
     */
    constructor() : this(null)

    init {
        // Kept in the arguments so that a dialog the system re-creates still has its room.
        arguments = Bundle().apply { putSerializable("roomClose", roomClose) }
    }

    /**
     * This is read back from the arguments on every access, and the safe cast turns a missing or
     * mismatched value into null.
     */
    val roomClose: PassPhraseBean.RoomClose?
        get() = arguments?.getSerializable("roomClose") as? PassPhraseBean.RoomClose

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.closeBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps are throttled: if the last tap was at 1000 and this one is at 1300, the 300 ms
            // gap is under 500 and nothing happens; because the time is saved on every tap, a run
            // of taps spaced under 500 ms apart is ignored entirely.
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                dismiss()
            }
            it.setLastClickTime(currentTimeMillis)
        }

        HeadHelper.loadAvatarWithFlag(binding.ringAvatarView,roomClose?.avatarName,roomClose?.avatarColor)

        // The followed label is shown when the current user owns the room or the bean says they
        // already follow; the owner id is compared as a string.
        binding.guanZhu.text = if (UserSession.getCurrentUserId() == roomClose?.owner.toString()||roomClose?.hasFollow == true) "已关注"
            else "关注"

        binding.signature.text = roomClose?.signature

        binding.guanZhu.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // The label text itself serves as the follow state, so tapping while it reads
                // followed does nothing.
                if ("已关注" != binding.guanZhu.text){
                    JumpCodeAnalytics.getTrackClick(
                        roomClose?.owner.toString(),
                        "off",
                        "follow"
                    )
                    // The request is tied to this dialog's lifecycle through toAutoDispose, and
                    // the owner id is encrypted before it is sent.
                    WelneLorApi.followUser5(UserSession.encryptUserIdValue(roomClose?.owner.toString())).toAutoDispose(this)
                        .subscribeWith(object : HttpSubscriber<Any?>(){
                            // Errors are dropped, so the label stays unchanged and the user can
                            // tap again.
                            override fun error(code: Int, message: String?) {
                            }

                            override fun success(data: Any?) {
                                binding.guanZhu.text = "已关注"
                                // Disabling the button after success stops any further follow
                                // requests from this dialog.
                                binding.guanZhu.isEnabled = false
                            }
                        })
                }
            }
            it.setLastClickTime(currentTimeMillis)
        }

        binding.ownerHomePage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // The home page receives the encrypted owner id; the click is then tracked and the
                // dialog closes.
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(roomClose?.owner.toString()))
                    .navigate()
                JumpCodeAnalytics.getTrackClick(
                    roomClose?.owner.toString(),
                    "off",
                    "page"
                )
                dismiss()

            }
            it.setLastClickTime(currentTimeMillis)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Exposure is tracked after super.show on each call, tagged "off" where
        // ShareLinkAlleTorDialog uses "on".
        JumpCodeAnalytics.getTrackExposure(roomClose?.owner.toString(), "off")
    }

    /**
     * Both width and height are MATCH_PARENT, so the dialog covers the whole screen.
     */
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
}
