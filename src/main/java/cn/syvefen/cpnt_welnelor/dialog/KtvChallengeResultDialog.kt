/*
 * Shows a challenge result as a Lottie animation, with the two participants beside it. The caller
 * passes the data through setChallengeData before the view is created. onViewCreated then
 * downloads the success or failure animation, binds both users and starts playback. When playback
 * starts, startCountdown reveals each user group whose info is present, and when it ends the
 * dialog is dismissed. Back-press and outside taps are disabled, so the dialog closes only on
 * missing data, a load failure, a missing composition or view, or the end of the animation.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class KtvChallengeResultDialog : BaseKotlinDialogFragment() {
    /**
     * This must be set before onViewCreated, because loadAnimation dismisses the dialog at once if
     * it is still null there.
     */
    private var challengeData: KtvChallengeDataBean? = null
    /**
     * Holds the interval subscription so that both onDestroy and onDestroyView can stop it.
     */
    private var countdownDisposable: Disposable? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        fun newInstance(): KtvChallengeResultDialog {
            return KtvChallengeResultDialog()
        }
    }

    fun setChallengeData(data: KtvChallengeDataBean?) {
        challengeData = data
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_ktv_challenge_result
    }

    override fun gravity() = Gravity.CENTER

    override fun windowMode(): Int = 0

    override fun dimAmount() = 0.6f

    override fun isCancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Ties the dialog to the animation's lifecycle: playback start reveals the users and playback
     * end closes the dialog.
     */
    override fun initView() {
        super.initView()
        view?.findViewById<LottieAnimationView>(R.id.lottieView)?.apply {
            addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    startCountdown()
                }

                override fun onAnimationEnd(self: Animator?) {
                    super.onAnimationEnd(self)
                    dismiss()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener?.onDismiss(dialog)
        countdownDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAnimation()
    }

    private fun loadAnimation() {
        challengeData?.let {
            // A challengeResult of 1 picks the success animation, and any other value picks the
            // failure one.
            val animUrl = if (it.challengeResult == 1) {
                "https://cdn.assets.example/app-source-prod/app-1/19/ktv_hai_song_challeng_success.zip"
            } else {
                "https://cdn.assets.example/app-source-prod/app-1/19/ktv_hai_song_challeng_failed.zip"
            }
            LottieCompositionFactory.fromUrl(context, animUrl).addFailureListener {
                dismiss()
            }.addListener { composition ->
                var result: Unit? = null
                if (composition != null) {
                    view?.findViewById<LottieAnimationView>(R.id.lottieView)?.setComposition(composition)
                    result = view?.findViewById<LottieAnimationView>(R.id.lottieView)?.playAnimation()
                }
                if (result == null) {
                    dismiss()
                }
            }
            // Users are bound right after the download is requested, so names and scores are set
            // before playback, and startCountdown reveals their groups later.
            bindUserInfo()
        } ?: dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo() {
        // The left side shows the guard user with targetScore, and the right side shows the play
        // user with totalScore. Each side is bound only when its info is non-null.
        challengeData?.apply {
            guardUserInfo?.let {
                HeadHelper.loadAvatarWithFlag(
                    requireView().findViewById(R.id.leftAvatar),
                    it.avatarName,
                    it.avatarColor
                )
                requireView().findViewById<TextView>(R.id.leftName)?.apply {
                    text = it.signature
                }
                requireView().findViewById<TextView>(R.id.leftValue)?.apply {
                    text = "${challengeInfo?.targetScore}应援值"
                }
                // A result of 1 gives the left side the fail icon and the right side the success
                // icon (see the matching branch below), and any other value swaps them.
                if (challengeResult == 1) {
                    requireView().findViewById<ImageView>(R.id.iconLeft)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_other_fail)
                } else {
                    requireView().findViewById<ImageView>(R.id.iconLeft)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_other_success)
                }
            }

            playUserInfo?.let {
                HeadHelper.loadAvatarWithFlag(
                    requireView().findViewById(R.id.rightAvatar),
                    it.avatarName,
                    it.avatarColor
                )
                requireView().findViewById<TextView>(R.id.rightName)?.apply {
                    text = it.signature
                }
                requireView().findViewById<TextView>(R.id.rightValue)?.apply {
                    text = "${challengeInfo?.totalScore}应援值"
                }
                if (challengeResult == 1) {
                    requireView().findViewById<ImageView>(R.id.iconRight)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_owner_success)
                } else {
                    requireView().findViewById<ImageView>(R.id.iconRight)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_owner_fail)
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Off the main thread this only logs a client error and then goes on to show the dialog
        // anyway.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.writeClientError(
                100709001,
                "dialog ${KtvChallengeResultDialog::class.java.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
            )
        }
        // commitAllowingStateLoss avoids the exception that a plain commit throws after state is
        // saved, and executePendingTransactions adds the fragment before show returns.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    @SuppressLint("AutoDispose")
    private fun startCountdown() {
        // Returns early when GlideUtils reports the context destroyed, so no subscription is
        // created.
        if (GlideUtils.isContextDestroyed(context)) return
        // The interval has no initial delay. On the first tick with a live context, the
        // subscription disposes itself, so the body acts once. If the context is destroyed at a
        // tick, the subscription is not disposed and keeps firing every 500 ms until onDestroy or
        // onDestroyView disposes it.
        countdownDisposable = Flowable.interval(
            0L,
            500L, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!GlideUtils.isContextDestroyed(context)) {
                    // Each tick is posted to the main thread, so when startCountdown runs there,
                    // countdownDisposable is already assigned by the time this reads it.
                    countdownDisposable?.dispose()
                    if (challengeData?.guardUserInfo != null) {
                        view?.findViewById<Group>(R.id.leftUserView)?.ensureVisible()
                    }
                    if (challengeData?.playUserInfo != null) {
                        view?.findViewById<Group>(R.id.rightUserView)?.ensureVisible()
                    }

                }
            }
    }

}
