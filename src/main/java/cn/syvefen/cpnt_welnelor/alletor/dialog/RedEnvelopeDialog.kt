/*
 * A dialog fragment lets the user snatch a red envelope by id, animates the opening, then shows
 * either the prize or a failure panel with a button to follow the envelope's giver. newInstance
 * packs three strings into the arguments, and initViews reads them, binds the views and installs
 * the click listeners. Tapping the open view sends the snatch request. RedEnvelopeSubscriber
 * stores the result in model and opened, then starts the Lottie animation. The animation's start
 * fills in the still-hidden result panels through renderState, and its end reveals one of them
 * through updateLayers. Each click listener ignores repeat taps on its view within 800 ms.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.RedEnvelopeModel
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RedEnvelopeDialog : BaseDialogFragment() {
    private var openEnvelopeView: View? = null
    private var lottieOpen: LottieAnimationView? = null

    private var bottomCloseView: View? = null

    private var unOpenLayout: ConstraintLayout? = null
    private var openedLayout: ConstraintLayout? = null
    private var failedLayout: ConstraintLayout? = null

    private var followHeView: TextView? = null
    private var receivedFollowHeView: TextView? = null

    private var upUserAvatarView: RingAvatarView? = null
    private var upUserNameView: TextView? = null

    /**
     * These three are filled from the fragment arguments by readArguments; rerId is the envelope
     * id sent to the snatch request.
     */
    private var rerId: String? = null
    private var upUserAvatar: String? = null
    private var upUserSignature: String? = null

    /**
     * Set only by a successful snatch response and may be null. The follow buttons read the
     * giver's userIdEcpt from it.
     */
    private var model: RedEnvelopeModel? = null

    /**
     * True only when the snatch response reports snatched == true. It decides which result panel
     * is filled and shown.
     */
    private var opened = false

    companion object {
        /**
         * Keys written here must match the ones readArguments reads; null values are stored as
         * they are.
         */
        @JvmStatic
        fun newInstance(rerId: String?, upUserAvatar: String?, upUserSignature: String?): RedEnvelopeDialog {
            val args = Bundle()
            args.putString("rerId", rerId)
            args.putString("upUserAvatar", upUserAvatar)
            args.putString("upUserSignature", upUserSignature)
            val fragment = RedEnvelopeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_red_envelope

    override fun initViews(view: View?) {
        // This must run before the avatar and name are bound below, because those bindings read
        // the fields it sets.
        readArguments()

        openEnvelopeView = view?.findViewById(R.id.vOpenEnvelope)
        lottieOpen = view?.findViewById(R.id.lottieOpen)

        bottomCloseView = view?.findViewById(R.id.ivBottomClose)

        unOpenLayout = view?.findViewById(R.id.clUnOpen)
        openedLayout = view?.findViewById(R.id.clOpened)
        failedLayout = view?.findViewById(R.id.clFailed)

        followHeView = view?.findViewById(R.id.tvFollowHe)
        receivedFollowHeView = view?.findViewById(R.id.tvReceivedAndFollowHe)

        upUserAvatarView = view?.findViewById(R.id.ivAvatar)
        upUserNameView = view?.findViewById(R.id.tvUpUserName)

        upUserAvatarView?.let {
            HeadHelper.loadAvatarWithFlag(it, upUserAvatar.orEmpty(), "")
        }
        upUserNameView?.text = upUserSignature

        // The listener is attached only when the view was found, because of the safe call on the
        // receiver.
        openEnvelopeView?.setOnClickListener(FollowButtonClickListener(openEnvelopeView!!, 800, this))
        // The animation starts only after a snatch response or error. At its start the result
        // panel is filled while still invisible, and at its end it is revealed, so the content is
        // ready before it appears.
        lottieOpen?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                renderState(opened)
            }

            override fun onAnimationEnd(animation: Animator?) {
                updateLayers()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })

        bottomCloseView?.setOnClickListener(DismissClickListener(bottomCloseView!!, 800, this))
        receivedFollowHeView?.setOnClickListener(FollowTextClickListener(receivedFollowHeView!!, 800, this))
        followHeView?.setOnClickListener(FollowHeClickListener(followHeView!!, 800, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.PkWinDialogTheme)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the window do not close the dialog, so the close and follow buttons are
        // the on-screen ways out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // This resets the window type to a normal application window on every start.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun followUser(userIdEcpt: String?) {
        // A missing id or the current user's own id is only logged, so no self-follow or empty
        // request is sent.
        if (userIdEcpt.isNullOrEmpty() || userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
            SLogHolder.logger.e("WelneLor_RedEnvelope", "userIdEcpt = $userIdEcpt")
            return
        }
        // The request is disposed through the activity's lifecycle, and a success shows a toast
        // through FollowCallback.
        WelneLorApi.followUser5(userIdEcpt).toAutoDispose(activity)
            .subscribe(HttpSubscriber.create(FollowCallback()))
    }

    private fun readArguments() {
        arguments?.let {
            rerId = it.getString("rerId")
            upUserAvatar = it.getString("upUserAvatar")
            upUserSignature = it.getString("upUserSignature")
        }
    }

    /**
     * This fills whichever result panel the snatch chose but keeps it invisible; updateLayers
     * makes it visible later.
     */
    private fun renderState(opened: Boolean) {
        if (opened) {
            openedLayout?.ensureInvisible()
            model?.let {
                view?.findViewById<TextView>(R.id.tvOpenedPrompt)?.text = getString(
                    R.string.c_vp_red_envelope_congratulation,
                    it.nickName.orEmpty()
                )
                view?.findViewById<ImageView>(R.id.ivPrizeIcon)?.let { iv ->
                    Glide.with(this).load(it.prizeIcon).into(iv)
                }
                view?.findViewById<TextView>(R.id.tvPrizeName)?.text = it.prizeName
                // A null coin is shown as 0.
                view?.findViewById<TextView>(R.id.tvMoney)?.text = getString(
                    R.string.c_vp_prize_coin,
                    it.coin ?: 0
                )

                // When the envelope belongs to the current user, the button only offers to accept,
                // and followUser will skip the follow.
                if (it.userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
                    receivedFollowHeView?.let { tv ->
                        tv.isEnabled = true
                        tv.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        tv.text = "开心收下"
                    }
                } else {
                    if (it.followed == true) {
                        receivedFollowHeView?.let { tv ->
                            tv.isEnabled = false
                            tv.text = "已关注"
                            tv.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                        }
                    } else {
                        receivedFollowHeView?.let { tv ->
                            tv.isEnabled = true
                            tv.text = "开心收下并关注对方"
                            tv.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        }
                    }
                    // This check runs after the followed check and overrides it. For example, with
                    // an empty userIdEcpt and followed == true, the button ends up enabled with
                    // the plain accept text rather than disabled.
                    if (model?.userIdEcpt.isNullOrEmpty()) {
                        receivedFollowHeView?.let { tv ->
                            tv.text = "开心收下"
                            tv.isEnabled = true
                            tv.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        }
                    }
                }
            }
        } else {
            failedLayout?.ensureInvisible()

            // After an error, model keeps its earlier value, which is null unless a response
            // arrived before, so the follow button is then enabled.
            if (model?.followed == true) {
                followHeView?.let {
                    it.isEnabled = false
                    it.text = "已关注"
                    it.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                }
            } else {
                followHeView?.let {
                    it.isEnabled = true
                    it.text = "关注对方"
                    it.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                }
            }
        }
    }

    /**
     * The two result panels are exclusive: one is made visible and the other gone, depending on
     * opened.
     */
    private fun updateLayers() {
        if (opened) {
            openedLayout?.ensureVisible()
            failedLayout?.ensureGone()
        } else {
            openedLayout?.ensureGone()
            failedLayout?.ensureVisible()
        }
    }

    /**
     * Both the success and error paths call this, so the animation plays even when the snatch
     * fails.
     */
    private fun hideAnimation() {
        lottieOpen?.ensureVisible()
        lottieOpen?.playAnimation()

        unOpenLayout?.ensureGone()
    }

    private class RedEnvelopeSubscriber(private val dialog: RedEnvelopeDialog) :
        HttpSubscriber<RedEnvelopeModel>() {
        /**
         * A null body leaves model null and opened false, so the failure panel is shown.
         */
        override fun success(t: RedEnvelopeModel?) {
            dialog.model = t
            dialog.opened = t?.snatched == true

            dialog.hideAnimation()
        }

        override fun error(code: Int, message: String?) {
            // model is not touched here, so only opened decides the failure path.
            dialog.opened = false
            SLogHolder.logger.e("WelneLor_RedEnvelope", "level 8 snatch error ,code = $code,message = $message")
            dialog.hideAnimation()
        }
    }

    private class FollowCallback : SimpleHttpCallback<Any>() {
        /**
         * Only a successful response shows the toast; errors are left to the base callback.
         */
        override fun onNext(t: Any?) {
            "关注成功".toast()
        }
    }

    /**
     * This is the follow button on the failure panel. The debounce accepts a tap only if more than
     * mills ms have passed since the last accepted tap on this view, or if the view is Checkable.
     * With mills 800, taps at 1000, 1500 and 1900 ms accept the first, ignore the second and
     * accept the third, because only accepted taps update the stored time.
     */
    private class FollowHeClickListener(
        private val view: View,
        private val mills: Long,
        private val ctx: RedEnvelopeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentMills = System.currentTimeMillis()
            if (currentMills - getLastClickTime(view) > mills || view is Checkable) {
                setLastClickTime(view, currentMills)
                // The let ignores the TextView and passes the giver id from model, which is null
                // if no model arrived.
                ctx.followUser((view as TextView).let {
                    ctx.model?.userIdEcpt
                })
                // The dialog closes right after the follow request is started, without waiting for
                // its result.
                ctx.dismiss()
            }
        }
    }

    /**
     * This is the accept-and-follow button on the prize panel. When the giver is the current user
     * or the id is empty, followUser returns early, so a tap only closes the dialog.
     */
    private class FollowTextClickListener(
        private val view: View,
        private val mills: Long,
        private val ctx: RedEnvelopeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentMills = System.currentTimeMillis()
            if (currentMills - getLastClickTime(view) > mills || view is Checkable) {
                setLastClickTime(view, currentMills)
                ctx.followUser((view as TextView).let {
                    ctx.model?.userIdEcpt
                })
                ctx.dismiss()
            }
        }
    }

    /**
     * The bottom close button uses the same debounce and only dismisses the dialog.
     */
    private class DismissClickListener(
        private val view: View,
        private val mills: Long,
        private val ctx: RedEnvelopeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentMills = System.currentTimeMillis()
            if (currentMills - getLastClickTime(view) > mills || view is Checkable) {
                setLastClickTime(view, currentMills)
                ctx.dismiss()
            }
        }
    }

    /**
     * This starts the snatch. The request is disposed through the dialog fragment's own lifecycle,
     * and a null rerId is sent as an empty string.
     */
    private class FollowButtonClickListener(
        private val view: View,
        private val mills: Long,
        private val ctx: RedEnvelopeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentMills = System.currentTimeMillis()
            if (currentMills - getLastClickTime(view) > mills || view is Checkable) {
                setLastClickTime(view, currentMills)
                //抢红包接口
                AlleTorRequests.snatch(ctx.rerId.orEmpty())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ctx)))
                    .subscribe(RedEnvelopeSubscriber(ctx))
            }
        }
    }
}
