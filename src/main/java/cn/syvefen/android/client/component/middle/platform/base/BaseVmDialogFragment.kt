/*
 * Base dialog that builds its ViewModel and ViewBinding from the subclass's generic type
 * arguments, then styles its window from overridable hooks. onCreateView gets the ViewModel,
 * inflates the binding and registers with EventBus if asked; onViewCreated then runs initView, and
 * onStart applies dim, animation, size, background and gravity each time the dialog starts. Rx
 * work handed to register is kept until onDismiss, which also unregisters from EventBus. The show
 * and dismiss wrappers log calls made off the main thread and log or print exceptions instead of
 * throwing them.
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 *创建ViewModel
 *创建ViewBinding
 */
abstract class BaseVmDialogFragment<T : ViewBinding, VM : BaseViewModel> : DialogFragment() {
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM
    protected lateinit var binding: T
    abstract fun initView()

    open fun createViewModel(): VM {
        // Finds the concrete VM class among the subclass's generic arguments;
        // ViewModelProvider(this) scopes the instance to this fragment.
        val viewModelClass = GenericTypeResolver.findTypeArgument(javaClass, BaseViewModel::class.java)
        val vm = ViewModelProvider(this).get(viewModelClass as Class<VM>)
        return vm

    }

    /**
     * A var because onDismiss replaces the disposed composite with a new one.
     */
    private var disposables = CompositeDisposable()

    private fun registerEventBus(isRegister: Boolean) {
        // When needEventBus returns false, EventBus is never called, neither to register nor to
        // unregister.
        if (!needEventBus()) {
            return
        }
        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    protected open fun needEventBus(): Boolean {
        return false
    }

    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * -1 means no custom window animation; onStart checks for this value before setting one.
     */
    protected open fun getWindowAnimationStyleResId(): Int {
        return -1
    }

    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun dimAmount(): Float {
        return 0.8f
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun dismiss() {
        // Does nothing when the dialog is detached or its activity is finishing, so
        // requireActivity cannot throw here.
        if (activity != null && !requireActivity().isFinishing) {
            try {
                // A call from another thread is only logged, and the dismissal still goes ahead.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    SLogHolder.api.writeClientError(
                        100709001,
                        "dialog " + this.javaClass.simpleName + " dismiss on wrong thread " + Thread.currentThread().name
                    )
                }
                // Allowing state loss means a dismiss after the state is saved does not throw
                // IllegalStateException.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                SLogHolder.api.e("WelneLor_dismiss", "dialog dismiss exception : ${e.message} ")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If any step fails, the error is logged and null is returned, so there is no content view
        // and onViewCreated, and with it initView, is not called.
        try {
            viewModel = createViewModel()
            val viewBindingClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean); false
            // leaves attaching the root to the framework.
            binding = viewBindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                java.lang.Boolean.TYPE
            ).invoke(
                viewBindingClass,
                inflater,
                container,
                false
            ) as T
            // Registration happens only after the binding is inflated, and onDismiss undoes it.
            registerEventBus(true)
            val view = binding.root
            return view;
        } catch (e: Exception) {
            SLogHolder.api.e(javaClass.simpleName, "BaseVmFragment reflect exception:${e.message}")
        }
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // After dispose(), a fresh composite replaces this one, so a dialog shown again can
        // register new work.
        disposables.dispose()
        disposables.clear()
        disposables = CompositeDisposable()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so a subclass whose hooks return new values is
        // restyled when it is shown again.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        dialog?.window?.let {
            val layoutParams = it.attributes
            layoutParams.dimAmount = dimAmount()
            if (-1 != getWindowAnimationStyleResId()) {
                it.setWindowAnimations(getWindowAnimationStyleResId())
            }
            layoutParams.width = getDialogWidth()
            layoutParams.height = getDialogHeight()
            // A transparent window background lets the binding root's own background show, while
            // the dim set above still applies.
            it.setBackgroundDrawableResource(R.color.transparent)
            // Writing the attributes back is what applies the new dim, width and height.
            it.attributes = layoutParams
            it.setGravity(gravity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and viewModel are set by this point, since this runs only after onCreateView
        // returned a view.
        initView()
    }

    /**
     * A null is ignored; added work is disposed on the next dismiss.
     */
    fun register(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //tag 为空时使用类名作为 tag
    override fun show(manager: FragmentManager, tag: String?) {
        // Any failure, including a commit error, is logged, not thrown.
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.api.writeClientError(
                    100709001,
                    "dialog " + this.javaClass.simpleName + " show 2 on wrong thread " + Thread.currentThread().name
                )
            }
            // For example, with a null or empty tag a subclass named ConfirmDialog is added under
            // the tag "ConfirmDialog".
            val newTag = if (tag.isNullOrEmpty()) {
                this.javaClass.simpleName
            } else {
                tag
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, newTag)
            transaction.commitAllowingStateLoss()
            // Runs the commit at once, so the fragment is added by the time show returns.
            manager.executePendingTransactions()
        }.onFailure {
            SLogHolder.api.e(
                "SoulDialog_Show",
                "dialog " + this.javaClass.simpleName + " show exception:" + it.message
            )
        }
    }

    open fun show(manager: FragmentManager?) {
        // A null manager makes this a no-op.
        if (manager == null) return
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.api.writeClientError(
                    100709001,
                    "dialog " + this.javaClass.simpleName + " show on wrong thread " + Thread.currentThread().name
                )
            }
            val tag = this.javaClass.simpleName
            // Uses the class name as the tag, so any fragment already under that tag, even another
            // instance, is removed at once before showing.
            val oldDialog = manager.findFragmentByTag(tag)
            if (oldDialog != null) { //如果已经有一则删除一个
                manager.beginTransaction().remove(oldDialog).commitNowAllowingStateLoss()
            }
            // Because the removal was committed at once, isAdded already reflects it, so removing
            // this same instance still lets it be shown again.
            if (!this.isAdded && !this.isVisible) {
                this.showNow(manager, tag)
            }
        } catch (e: Exception) {
            // Errors are only printed and never reach the caller.
            e.printStackTrace()
        }

    }
}
