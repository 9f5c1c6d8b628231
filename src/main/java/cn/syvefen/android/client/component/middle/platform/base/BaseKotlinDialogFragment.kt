/*
 * Ties a layout, optional EventBus registration and a set of Rx disposables to a dialog's
 * lifetime, and styles its window through overridable hooks. onCreateView inflates getLayoutId()
 * into mRootView and registers with EventBus only if needEventBus() returns true; onViewCreated
 * then calls initView(). onStart applies the hooks for outside-touch cancelling, dim, gravity,
 * size mode and animation, and sets a transparent background. onDismiss unregisters and clears
 * what register() collected. Both show overloads and dismiss log any call made off the main thread
 * and log caught exceptions instead of throwing them.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseKotlinDialogFragment : DialogFragment() {
    /**
     * lateinit, so reading it before onCreateView throws; isRootViewInit() lets callers check
     * first.
     */
    protected lateinit var mRootView: View
    /**
     * Collects work passed to register(); onDismiss clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun isRootViewInit(): Boolean {
        return this::mRootView.isInitialized
    }

    /**
     * A null argument is ignored, so a caller can pass a result that may be absent.
     */
    fun register(disposable: Disposable?) {
        disposable?.let {
            disposables.add(it)
        }
    }

    /**
     * Does nothing unless a subclass overrides needEventBus() to return true.
     */
    private fun registerEventBus(isRegister: Boolean) {
        if (!needEventBus()) {
            return
        }
        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Adds the fragment in its own transaction, then executePendingTransactions runs the add
     * before returning. Any Throwable is caught and logged, so the caller never sees a failed
     * show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) SLogHolder.logger
                .writeClientError(100709001, StringBuilder("dialog ").append(
                        this::class.java
                            .simpleName
                    ).append(" show 2 on wrong thread ")
                    .append(Thread.currentThread().getName()).toString())

            // Fall back to the class name when no tag is given
            val dialogTag = if (tag.isNullOrEmpty()) this::class.java.simpleName else tag
            val transaction = manager.beginTransaction()
            transaction.add(this, dialogTag)
            // commitAllowingStateLoss still commits after the manager has saved state, where
            // commit() would throw.
            transaction.commitAllowingStateLoss()
            manager.executePendingTransactions()
        } catch (exception: Throwable) {
            SLogHolder.logger
                .e("RingDialog_Show", StringBuilder().append("dialog ").append(
                        this::class.java.simpleName
                    )
                    .append(" show exception:")
                    .append(exception.message).toString())
        }
    }

    override fun dismiss() {
        // If there is no activity or it is finishing, the call does nothing.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved.
        if (activity != null && !requireActivity().isFinishing) {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) SLogHolder.logger
                    .writeClientError(100709001,
                        StringBuilder().append("dialog ").append(this::class.java.simpleName)
                            .append(" dismiss on wrong thread ").append(
                                Thread.currentThread().name).toString())

                this.dismissAllowingStateLoss()
            } catch (exception: Exception) {
                SLogHolder.logger
                    .e("RingDialog_Dismiss", StringBuilder().append("dialog ").append(
                            this::class.java.simpleName)
                        .append(" dismiss exception : ").append(exception.message)
                        .append(" ").toString())
            }
        }
    }

    /**
     * A null manager is logged and ignored. The tag is always the class's simple name, so any
     * fragment already under that tag is replaced instead of stacked.
     */
    open fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            SLogHolder.logger
                .e("RingDialog_Show", StringBuilder().append("dialog ").append(
                        this::class.java.simpleName)
                    .append(" show failed,fragmentManager is null").toString())
            return
        }
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) SLogHolder.logger
                .writeClientError(100709001,
                    StringBuilder().append("dialog ").append(this::class.java.simpleName)
                        .append(" show on wrong thread ").append(
                            Thread.currentThread().name).toString())

            val tag = this::class.java.simpleName
            // Remove a previous instance shown under the same tag
            val fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                val trx: FragmentTransaction = fragmentManager.beginTransaction()
                // The remove is committed synchronously, so it is done before showNow runs below.
                trx.remove(fragment).commitNowAllowingStateLoss()
            }
            // Skips showing when this instance is already added or visible; showNow commits
            // synchronously.
            if (!isAdded && !isVisible) {
                showNow(fragmentManager, tag)
            }
        } catch (e: Exception) {
            SLogHolder.logger
                .e("RingDialog_Show", StringBuilder().append("dialog ").append(
                        this::class.java.simpleName)
                    .append(" show exception:")
                    .append(e.message).toString())
            e.printStackTrace()
        }
    }

    abstract fun getLayoutId(): Int

    protected open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here and is undone in onDismiss.
        this.mRootView = inflater.inflate(getLayoutId(), container, true)
        this.registerEventBus(true)
        return this.mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * clear() disposes what is held but keeps the composite open, so a dialog shown again can
     * register new work.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.registerEventBus(false)
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog starts, so every hook below is applied again.
        this.dialog?.setCanceledOnTouchOutside(this.canceledOnTouchOutside())
        val window = this.dialog?.window
        if (window != null) {
            // This is the window's attribute object; assigning it back at the end makes the window
            // apply the dim and size edits.
            val layoutParams = window.attributes
            layoutParams.dimAmount = this.dimAmount()
            window.setGravity(this.gravity())
            // For example, windowMode() returning WINDOW_FULL_WIDTH (1) sets only the width to
            // MATCH_PARENT, while WINDOW_DEFAULT (4) or any unlisted value leaves the size as it
            // is.
            when (this.windowMode()) {
                BaseKotlinDialogFragment.Companion.WINDOW_FULL_SCREEN -> {
                    window.attributes?.width = this.matchParent()
                    window.attributes?.height = this.matchParent()
                }

                BaseKotlinDialogFragment.Companion.WINDOW_FULL_WIDTH -> window.attributes?.width =
                    this.matchParent()

                BaseKotlinDialogFragment.Companion.WINDOW_FULL_HEIGHT -> window.attributes?.height =
                    this.matchParent()

                else -> {}
            }

            // -1 is the default from windowAnimation() and means no animation resource is set.
            if (this.windowAnimation() != -1) {
                window.setWindowAnimations(this.windowAnimation())
            }

            // Swaps the window's default background for a transparent colour, so only the inflated
            // layout draws.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // At this point onCreateView has set mRootView, so initView can use it.
        this.initView()
    }

    private fun matchParent(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun windowMode(): Int {
        return BaseKotlinDialogFragment.Companion.WINDOW_DEFAULT
    }

    protected open fun dimAmount(): Float {
        return 0.2F
    }

    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    protected open fun windowAnimation(): Int {
        return -1
    }

    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun needEventBus(): Boolean {
        return false
    }

    /**
     * These are the values windowMode() may return; the gaps between them have no meaning in
     * onStart, where any other value takes the else branch.
     */
    companion object {
        const val WINDOW_FULL_SCREEN: Int = 0
        const val WINDOW_FULL_WIDTH: Int = 1
        const val WINDOW_FULL_HEIGHT: Int = 2
        const val WINDOW_DEFAULT: Int = 4
    }
}
