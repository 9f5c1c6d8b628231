/*
 * Shows a full-screen dialog for a PK winner. newInstance stores the RoomUser as a serializable
 * argument, and initViews reads it back, fills in the avatar and signature, and starts the Lottie
 * animation. The dialog dismisses itself when the animation ends or is cancelled, or when the root
 * view is tapped outside the debounce window. onCreateDialog and onStart give it an untitled,
 * transparent, dimmed window that fills the screen, and onDestroyView cancels any running
 * animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.animation.Animator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.JvmStatic

class PkWinAnimationDialog : BaseDialogFragment() {

    /**
     * Stays null when the arguments are missing or hold something other than a RoomUser; the
     * avatar, name and animation steps are then skipped.
     */
    private var winUser: RoomUser? = null

    private var animationView: LottieAnimationView? = null
    private var avatarView: RingAvatarView? = null
    private var userNameView: TextView? = null

    companion object {
        @JvmStatic
        fun newInstance(roomUser: RoomUser): PkWinAnimationDialog {
            val args = Bundle()
            args.putSerializable("win_user", roomUser)
            return PkWinAnimationDialog().apply { arguments = args }
        }
    }

    override fun getLayoutId() = R.layout.c_vp_pk_dialog_win_animation

    override fun initViews(view: View?) {
        // The safe cast yields null rather than throwing when "win_user" is absent or of another
        // type; newInstance is the only shown place that sets that key.
        winUser = arguments?.getSerializable("win_user") as? RoomUser
        animationView = view?.findViewById(R.id.lottieWin)
        avatarView = view?.findViewById(R.id.ivUserAvatar)
        userNameView = view?.findViewById(R.id.tvUserName)

        // Debounced click: ignore repeated clicks within 800 ms
        view?.let { rootView ->
            rootView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, with a last click at 1000 ms, a click at 1500 ms (500 ms gap) is
                // ignored, while one at 1900 ms (900 ms gap) dismisses; a Checkable root skips the
                // time check entirely.
                if (currentTimeMillis - rootView.getLastClickTime() > 800L || rootView is Checkable) {
                    rootView.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }

        // The tap listener is already installed above, so without a user or avatar view the dialog
        // can still be tapped away, but the animation never plays.
        val user = winUser ?: return
        val avatar = avatarView ?: return

        HeadHelper.loadAvatarWithFlag(avatar, user.avatarName, user.avatarColor)
        userNameView?.text = user.signature

        // End and cancel both dismiss, so the dialog closes by itself once the animation finishes.
        animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator?) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })

        // Started only after the listener is attached, so its end and cancel events are not
        // missed.
        animationView?.playAnimation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(context, R.style.PkWinDialogTheme).apply {
            // No title bar, so the layout alone fills the dialog window.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here because the dialog window exists by onStart; nothing
        // happens if there is no dialog.
        val window = dialog?.window ?: return
        val decorView = window.decorView
        // Zero decor padding together with MATCH_PARENT width and height lets the layout cover the
        // whole screen.
        decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // ColorDrawable(0) is fully transparent, while FLAG_DIM_BEHIND still darkens what lies
        // behind.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onDestroyView() {
        animationView?.cancelAnimation()
        super.onDestroyView()
    }

}
