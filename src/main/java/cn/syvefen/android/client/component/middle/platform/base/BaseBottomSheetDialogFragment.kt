/*
 * Gives the same bottom-anchored dialog behaviour, but the subclass supplies a plain layout
 * resource through layoutId, which is inflated into the shared drag container's content frame.
 * After onCreateView, mRootView holds that wrapper for subclasses. EventBus registration happens
 * in onViewCreated just before initView. It is undone in onDismiss, along with clearing
 * disposables and notifying the listener set by setActionListener. Window dimming, animation and
 * size are applied in onStart, and the show and dismiss helpers log errors instead of throwing
 * them.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.lib.basic.utils.OSUtils
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import cn.syvefen.android.lib.common.R as CommonR

abstract class BaseBottomSheetDialogFragment : DialogFragment() {
    private var actionListener: DialogActionListener? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set to the wrapper container once onCreateView has inflated it; it is null before that.
     */
    protected var mRootView: View? = null


    /**
     * Layout resource inflated and attached into the flBindingContent frame on each onCreateView.
     */
    abstract val layoutId: Int

    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Gives the platform navigation bar height in pixels only when the vendor check, the named
     * global setting and the resource lookup all succeed; otherwise it gives 0.
     */
    protected open fun getMiSupplementHeight(context: Context?): Int {
        context ?: return 0
        if (OSUtils.isXiaomi()) {
            val isShowSystemNavigationBar =
                Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
            if (isShowSystemNavigationBar) {
                val resources: Resources = context.resources
                val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) {
                    return resources.getDimensionPixelSize(id)
                }
            }
        }
        return 0
    }

    /**
     * A supplement of 0 yields -2, equal to WRAP_CONTENT.
     */
    open val dialogHeight: Int
        get() = getMiSupplementHeight(context) - 2

    protected open fun canDragAllArea(): Boolean = false

    protected open fun canceledOnTouchOutside(): Boolean = true

    protected open val backgroundColorResId: Int
        get() = R.color.color_ffffff

    protected open val topLineColorResId: Int
        get() = R.color.color_s04

    open val dialogTheme: Int
        get() = CommonR.style.NoTitleDialog

    abstract fun initView()

    protected open val windowAnimationStyleResId: Int
        get() = CommonR.style.dialog_translate_animation

    protected open fun dimAmount(): Float = 0.6f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, dialogTheme)
        // This must run before content is set on the dialog, or the window rejects the feature
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrapper = inflater.inflate(R.layout.dialog_touch_slide_container, container, false)
        wrapper.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
        // This uses findViewById without a safe call, so the shared wrapper layout must contain
        // flBindingContent, or the next line throws.
        val contentContainer = wrapper.findViewById<FrameLayout>(R.id.flBindingContent)
        // true consumes content touches so they skip the slide layout's handling; overriding
        // canDragAllArea to true lets them through so the whole sheet can drag.
        contentContainer.setOnTouchListener { _, event ->
            !canDragAllArea()
        }
        // attachToParent is true, so the inflated layout becomes a child of contentContainer and
        // only the wrapper is returned.
        inflater.inflate(layoutId, contentContainer, true)
        mRootView = wrapper
        return wrapper
    }

    /**
     * Runs on every dismiss; the listener is called at most once per assignment because it is
     * cleared afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear() disposes what is held but keeps the composite open, so a dialog shown again
        // can register new work.
        disposables.clear()
        if (actionListener != null) {
            actionListener!!.onDismiss()
        }
        actionListener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes.apply {
                dimAmount = dimAmount()
            }
            // A value of -1 leaves the window animation unchanged.
            if (-1 != windowAnimationStyleResId) {
                setWindowAnimations(windowAnimationStyleResId)
            }
            // A transparent background keeps the window from drawing behind the content's own
            // shape.
            setBackgroundDrawableResource(R.color.transparent)
            attributes = params

            setLayout(dialogWidth, dialogHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribers become active before initView runs, so events posted during setup can
        // already be delivered.
        registerEventBus(true)
        initView()
    }

    /**
     * Null is ignored; work added here is disposed when the dialog is dismissed.
     */
    fun register(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            checkMainThread("show 2")
            val targetTag = if (tag.isNullOrEmpty()) {
                this::class.java.simpleName
            } else {
                tag
            }
            manager.beginTransaction()
                .add(this, targetTag)
                .commitAllowingStateLoss()
            // Forces the queued add to run now; failures of any kind are logged rather than
            // thrown.
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogHolder.api.e("AppDialog_Show", "dialog ${this::class.java.simpleName} show exception:${e.message}")
        }
    }

    open fun show(manager: FragmentManager?) {
        if (manager == null) return
        try {
            checkMainThread("show")
            val sTag = this::class.java.simpleName
            // Any fragment tagged with this class name is removed synchronously first, even this
            // same instance, before the isAdded check.
            val dialog = manager.findFragmentByTag(sTag)
            if (dialog != null) {
                manager.beginTransaction().remove(dialog).commitNowAllowingStateLoss()
            }
            if (isAdded || isVisible) {
                return
            }
            showNow(manager, sTag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only reports the thread name through writeClientError and does not switch threads or stop
     * the call.
     */
    private fun checkMainThread(scene: String) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.api.writeClientError(100709001,
                "dialog ${this::class.java.simpleName} $scene on wrong thread ${Thread.currentThread().name}")
        }
    }

    override fun dismiss() {
        // Skips dismissal when there is no activity or it is finishing.
        if (activity == null || requireActivity().isFinishing) return
        try {
            checkMainThread("dismiss")
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            SLogHolder.api.e("WelneLor_dismiss", "dialog dismiss exception : ${e.message} ")
        }
    }

    /**
     * The listener is used once, on the next dismiss, and then cleared.
     */
    fun setActionListener(actionListener: DialogActionListener?) {
        this.actionListener = actionListener
    }

    protected open fun needEventBus(): Boolean {
        return false
    }

    /**
     * Does nothing unless needEventBus returns true; the register branch checks isRegistered
     * first, so repeated onViewCreated calls do not register twice.
     */
    private fun registerEventBus(isRegister: Boolean) {
        if (!needEventBus()) return
        if (isRegister) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
