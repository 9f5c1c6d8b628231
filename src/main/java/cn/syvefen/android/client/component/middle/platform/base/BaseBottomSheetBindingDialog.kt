/*
 * Provides a bottom-anchored dialog base whose content comes from a ViewBinding type found from
 * the subclass's type argument. onCreateDialog builds a titleless dialog pinned to the bottom, and
 * onCreateView inflates the binding into a shared drag container. onViewCreated paints a rounded
 * background and then calls initView, and onStart sizes, dims and animates the window every time
 * the fragment starts. Rx work passed to register and any EventBus registration last until
 * onDismiss, which releases both. The show and dismiss overloads catch and log failures, and they
 * report calls made off the main thread without blocking them.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.SyveFenCompatDialog
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.lib.basic.utils.OSUtils
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import cn.syvefen.android.lib.common.R as CommonR

/**
 * T is resolved at runtime from the subclass's declared type argument, and its class must expose a
 * static inflate(LayoutInflater, ViewGroup, Boolean).
 */
abstract class BaseBottomSheetBindingDialog<T : ViewBinding> : DialogFragment() {
    /**
     * Assigned only in onCreateView when the reflective inflate succeeds; reading it before then,
     * or after a failed inflate, throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    /**
     * Holds the wrapper container returned from onCreateView; onViewCreated sets its background.
     */
    private var rootView: View? = null
    private var actionListener: DialogActionListener? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    protected open val backgroundColorResId: Int
        get() = R.color.color_ffffff

    /**
     * A non-null result replaces the default rounded background that onViewCreated builds from
     * backgroundColorResId.
     */
    protected open fun getBackgroundDrawable(): Drawable? = null

    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Returns the platform navigation_bar_height dimension in pixels only when the OSUtils vendor
     * check passes, the named global setting is non-zero and the dimension exists; every other
     * case, including a null context, gives 0.
     */
    protected open fun getMiSupplementHeight(context: Context?): Int {
        context ?: return 0
        if (OSUtils.isXiaomi()) {
            val isShowSystemNavigationBar =
                Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
            if (isShowSystemNavigationBar) {
                val resources: Resources = context.resources
                val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                // getIdentifier returns 0 when no such resource exists, so 0 means the dimension
                // is missing.
                if (id > 0) {
                    return resources.getDimensionPixelSize(id)
                }
            }
        }
        return 0
    }

    /**
     * With a supplement of 0 this gives -2, which is the value of
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    open val dialogHeight: Int
        get() = getMiSupplementHeight(context) - 2

    protected open fun canDragAllArea(): Boolean = false

    protected open fun canceledOnTouchOutside(): Boolean = true

    protected open val topLineColorResId: Int
        get() = R.color.color_s04

    open val dialogTheme: Int
        get() = CommonR.style.NoTitleDialog

    abstract fun initView()

    protected open val windowAnimationStyleResId: Int
        get() = CommonR.style.dialog_translate_animation

    /**
     * Copied into the window attributes in onStart, where 0 means no dimming and 1 means a fully
     * dark backdrop.
     */
    protected open fun dimAmount(): Float = 0.6f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SyveFenCompatDialog(context, dialogTheme)
        // Window features must be requested before any content is set on the dialog, or Android
        // throws.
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
        // attachToParent is false because the fragment manager attaches the returned view itself.
        val wrapper = inflater.inflate(R.layout.dialog_touch_slide_container, container, false)
        rootView = wrapper
        rootView?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
        val contentContainer = rootView?.findViewById<FrameLayout>(R.id.flBindingContent)
        // Returning true consumes touches on the content frame so they never bubble up to the
        // slide layout's own touch handling; returning false lets them bubble up, so the whole
        // area can drag.
        contentContainer?.setOnTouchListener { _, event ->
            !this@BaseBottomSheetBindingDialog.canDragAllArea()
        }
        // This runs outside the try below, so an EventBus registration error is not caught here.
        registerEventBus(true)
        // 获取第一个泛型类型（即 T）
        try {
            val classT = GenericTypeResolver.findTypeArgument(this::class.java, ViewBinding::class.java) as Class<T>
            // Kotlin's Boolean::class.java is the primitive boolean type, which matches the
            // generated inflate signature.
            val inflateMethod = classT.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // The receiver is ignored for a static method; attachToParent true adds the binding
            // root to contentContainer, so the returned binding root is not placed by hand.
            binding = inflateMethod.invoke(classT, layoutInflater, contentContainer, true) as T
        } catch (e: Exception) {
            SLogHolder.api.e(this::class.java.simpleName, "BaseBottomSheetBindingDialog reflect exception:${e.message}")
        }
        return rootView
    }

    protected open fun needEventBus(): Boolean {
        return false
    }

    /**
     * Does nothing unless needEventBus is true; the isRegistered check keeps a second register
     * call from throwing in EventBus.
     */
    private fun registerEventBus(isRegister: Boolean) {
        if (!needEventBus()) return
        if (isRegister) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Subscriptions and disposables are released on every dismiss; the listener runs once and is
     * then dropped, so a later dismiss does not call it again.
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

    /**
     * Runs on each start, so window settings set elsewhere are overwritten here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes.apply {
                dimAmount = dimAmount()
            }
            // A value of -1 skips applying any window animation.
            if (-1 != windowAnimationStyleResId) {
                setWindowAnimations(windowAnimationStyleResId)
            }
            // A transparent window background lets the rounded corners of rootView show through.
            setBackgroundDrawableResource(R.color.transparent)
            attributes = params

            setLayout(dialogWidth, dialogHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let { ctx ->
            val cornerRadiusPx = 12.dp().toFloat()
            val drawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(ctx, backgroundColorResId))
                // The pairs cover the top-left, top-right, bottom-right and bottom-left corners,
                // so only the top two corners are rounded by 12dp.
                cornerRadii = floatArrayOf(
                    cornerRadiusPx, cornerRadiusPx,
                    cornerRadiusPx, cornerRadiusPx,
                    0f, 0f,
                    0f, 0f
                )
            }
            // 默认圆角背景，子类提供的 drawable 会覆盖它
            rootView?.background = drawable
            getBackgroundDrawable()?.let { rootView?.background = it}

            // touchLine 的指示条背景
            rootView?.findViewById<View>(R.id.touchLine)?.let { touchEl ->
                val touchDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(ctx, topLineColorResId))
                    // A radius of 18dp is larger than a thin bar's half-height, which gives the
                    // indicator pill-shaped ends.
                    cornerRadius = 18.dp().toFloat()
                }
                touchEl.background = touchDrawable
            }
        }
        // initView runs even when context is null and the backgrounds were skipped.
        initView()
    }

    /**
     * Null is ignored; each added disposable is disposed by clear() in onDismiss.
     */
    fun register(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            checkMainThread("show 2")
            // A null or empty tag falls back to the simple class name, the same tag the
            // single-argument show uses.
            val targetTag = if (tag.isNullOrEmpty()) {
                this::class.java.simpleName
            } else {
                tag
            }
            manager.beginTransaction()
                .add(this, targetTag)
                .commitAllowingStateLoss()
            // Runs the add right away, so the dialog exists as soon as this returns; any
            // Throwable, including state errors, is only logged.
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogHolder.api.e("AppDialog_Show", "dialog ${this::class.java.simpleName} show exception:${e.message}")
        }
    }

    /**
     * Null managers are ignored, and errors only print a stack trace.
     */
    open fun show(manager: FragmentManager?) {
        if (manager == null) return
        try {
            checkMainThread("show")
            val sTag = this::class.java.simpleName
            val dialog = manager.findFragmentByTag(sTag)
            if (dialog != null) {
                // Removes any fragment already shown under this class name, committing
                // immediately; if that fragment is this same instance, isAdded becomes false and
                // it is shown again.
                manager.beginTransaction().remove(dialog).commitNowAllowingStateLoss()
            }
            if (isAdded || isVisible) {
                return
            }
            // showNow commits synchronously with the class name as tag.
            showNow(manager, sTag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only writes a client error with the scene and thread name; the caller continues on the
     * current thread.
     */
    private fun checkMainThread(scene: String) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.api.writeClientError(100709001,
                "dialog ${this::class.java.simpleName} $scene on wrong thread ${Thread.currentThread().name}")
        }
    }

    override fun dismiss() {
        // Returns silently when the fragment has no activity or it is finishing.
        if (activity == null || requireActivity().isFinishing) return
        try {
            checkMainThread("dismiss")
            // The state-loss variant avoids an exception when dismissing after the activity saved
            // its state.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            SLogHolder.api.e("WelneLor_dismiss", "dialog dismiss exception : ${e.message} ")
        }
    }
}
