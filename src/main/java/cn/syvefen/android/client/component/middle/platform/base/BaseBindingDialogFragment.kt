/*
 * Base dialog fragment that inflates its ViewBinding by reflection in onCreateView, applies window
 * settings from overridable hooks in onStart, and then calls the subclass's initView. Optional
 * EventBus registration starts once the binding is inflated and ends in onDismiss, which also
 * disposes the Rx work added through register. Both show paths and dismiss log a client error when
 * called off the main thread and still go ahead. They allow state loss and catch exceptions,
 * logging or printing them instead of throwing.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

@Suppress("TooManyFunctions")
abstract class BaseBindingDialogFragment<T : ViewBinding> : DialogFragment() {
    protected lateinit var binding: T

    /**
     * Holds the Rx work tied to this dialog, added through register and cleared in onDismiss.
     */
    private val disposables = CompositeDisposable()

    /**
     * Does nothing unless needEventBus is overridden to return true. It registers only when asked
     * to and when not yet registered.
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

    @Suppress("TooGenericExceptionCaught")
    override fun dismiss() {
        // Skips dismissing when the fragment has no activity or the activity is finishing.
        // dismissAllowingStateLoss avoids a throw when state has already been saved.
        if (activity != null && requireActivity().isFinishing.not()) {
            try {
                // A call from the wrong thread is reported under error code 100709001, the same
                // code both show methods use, but the dismiss still goes ahead.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    SLogHolder.logApi.writeClientError(
                        100709001,
                        "dialog ${javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}"
                    )
                }
                dismissAllowingStateLoss()
            } catch (exception: Exception) {
                SLogHolder.logApi.e(
                    "WelneLor_dismiss",
                    "dialog dismiss exception : ${exception.message} "
                )
            }
        }
    }

    open fun getDialogTheme() = R.style.BaseDialogTheme

    @Suppress("TooGenericExceptionCaught")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses getDialogTheme, so subclasses can swap the style, and the title bar is
        // removed.
        return AppCompatDialog(context, getDialogTheme()).apply {
            requestWindowFeature(
                Window.FEATURE_NO_TITLE
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            @Suppress("UNCHECKED_CAST")
            val vbClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            // The three-argument inflate lets the root pick up container's layout params without
            // being attached to it.
            val inflateMethod = vbClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            @Suppress("UNCHECKED_CAST")
            binding = inflateMethod.invoke(vbClass, inflater, container, false) as T
            // EventBus registration happens only after inflation succeeds. On failure null is
            // returned, no view exists, and onViewCreated, and with it initView, is not called.
            registerEventBus(true)
            return binding.root
        } catch (e: Exception) {
            SLogHolder.logApi.e(javaClass.simpleName, "${"BaseVmFragment reflect exception:"}${e.message}")
            return null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear() disposes what is held but keeps the composite open, so a dialog shown again
        // can register new work.
        disposables.clear()
    }

    /**
     * 设置背景Id
     */
    open fun getBackgroundResId() = -1

    /**
     * 设置是否可以点击外部取消
     */
    protected open fun canceledOnTouchOutside() = true

    /**
     * 设置背景颜色遮罩度
     */
    protected open fun dimAmount() = 0.8F

    /**
     * Both sizes default to WRAP_CONTENT. Return MATCH_PARENT or a pixel value to have onStart
     * resize the window.
     */
    open fun getDialogHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogWidth() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * 设置动画Id
     */
    protected open fun getWindowAnimationStyleResId() = -1

    /**
     * 设置Dialog位置
     */
    @Suppress("MagicNumber")
    protected open fun gravity() = Gravity.CENTER

    /**
     * 是否需要eventbus
     */
    protected open fun needEventBus() = false

    @Suppress("MagicNumber")
    override fun onStart() {
        // Runs on every start, so the settings are reapplied each time the dialog becomes visible.
        // The -1 defaults for animation and background mean the window keeps its own values.
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        dialog?.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            params.dimAmount = dimAmount()
            if (-1 != getWindowAnimationStyleResId()) {
                window.setWindowAnimations(getWindowAnimationStyleResId())
            }
            params.width = getDialogWidth()
            params.height = getDialogHeight()
            // The attributes are assigned back after editing so the window applies the new dim
            // amount and size.
            window.attributes = params
            if (getBackgroundResId() != -1) {
                window.setBackgroundDrawableResource(getBackgroundResId())
            }
            window.setGravity(gravity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * A null disposable is ignored. Added ones are disposed when the dialog is dismissed.
     */
    fun register(disposable: Disposable?) {
        disposable?.let {
            disposables.add(it)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.logApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
                )
            }
            // A null or empty tag falls back to the class's simple name; for example, a subclass
            // named ShareDialog gets the tag ShareDialog.
            val realTag = if (tag.isNullOrEmpty()) javaClass.simpleName else tag
            manager.beginTransaction().add(this, realTag).commitAllowingStateLoss()
            // Runs the add at once, so the dialog is attached by the time show returns.
            manager.executePendingTransactions()
        }.onFailure {
            SLogHolder.logApi.e(
                "SoulDialog_Show",
                "dialog ${javaClass.simpleName} show exception:${it.message}"
            )
        }
    }

    /**
     * 显示弹窗
     */
    open fun show(manager: FragmentManager?) {
        // A null manager returns without showing anything.
        @Suppress("ReturnCount")
        manager ?: return
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.logApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            val tag = javaClass.simpleName
            // Any fragment already under this class's tag is removed synchronously first, so a
            // second show replaces the earlier dialog instead of stacking on it.
            val preFragment = manager.findFragmentByTag(tag)
            if (preFragment != null) {
                manager.beginTransaction().remove(preFragment).commitNowAllowingStateLoss()
            }
            // Shows synchronously, and only when this instance is not already added.
            if (!isAdded && !isVisible) {
                this.showNow(manager, tag)
            }
        } catch (e: Exception) {
            // Errors here are only printed, not sent to the log API.
            e.printStackTrace()
        }
    }
}
