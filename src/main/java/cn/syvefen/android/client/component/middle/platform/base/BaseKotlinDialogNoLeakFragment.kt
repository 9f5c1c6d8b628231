/*
 * Provides a base DialogFragment that subclasses shape only through overridable hooks for layout,
 * window size mode, dim, gravity, animation and outside-touch behaviour. show() adds the fragment
 * through a transaction that tolerates state loss. onCreateView inflates the layout and registers
 * with EventBus when needEventBus() allows it, onActivityCreated attaches the view to the dialog
 * and installs the touch and key listeners, and onStart applies the window settings. The
 * dismissOnTouchOutside flag ties setDismissOnTouchOutside, onStart and onTouch together, while
 * onDismiss unregisters from EventBus and clears the registered disposables. Calls to show or
 * dismiss from a thread other than the main thread are logged and then still carried out.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvefen.android.client.component.middle.platform.R
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseKotlinDialogNoLeakFragment: DialogFragment(), View.OnTouchListener {

    protected lateinit var mRootView: View
    /**
     * Read by onTouch to decide whether a touch on the decor view closes the dialog; onStart ANDs
     * it with canceledOnTouchOutside(), so once it is false it stays false for this instance.
     */
    private var dismissOnTouchOutside = true

    // 统一管理订阅，在弹窗消失时释放
    private val compositeDisposable = CompositeDisposable()

    companion object {}

    /**
     * 设置布局文件id
     * @return Int
     */
    abstract fun getLayoutId(): Int

    /**
     * 触摸外部是否消失dialog,默认支持
     */
    protected open fun canceledOnTouchOutside() : Boolean {
        return true
    }

    /**
     * 获取DialogWindow宽度模式
     * 0 宽高全屏幕
     * 1 宽度全屏，高度自适应
     * 2 高度全屏，宽度自适应
     * 其他值 宽高wrap_content
     * @return Int
     */
    protected open fun windowMode(): Int {
        // The default 4 matches no branch of the when in onStart, so the window keeps its own
        // width and height.
        return 4
    }

    /**
     * 背景透明值设置
     */
    protected open fun dimAmount(): Float {
        return 0.2f
    }

    /**
     * 设置dialog显示位置
     * @return Int
     */
    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 窗口动画
     * @return Int
     */
    protected open fun windowAnimation(): Int {
        // -1 is the value onStart checks for to skip setWindowAnimations; any other value is
        // passed to it as the animation resource.
        return -1
    }

    /**
     * Installed as the dialog's key listener: back and escape close the dialog through dismiss()
     * and are consumed, and every other key returns false so the dialog handles it as usual.
     */
    private fun onDialogKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_ESCAPE) {
            dismiss()
            return true
        }
        return false
    }

    /**
     * 点击外部区域可取消状态
     */
    fun setDismissOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dismissOnTouchOutside = canceledOnTouchOutside
    }

    /**
     * Does nothing once the activity is gone or finishing. dismissAllowingStateLoss lets the call
     * go through even after the host has saved its state, and any exception is logged instead of
     * thrown.
     */
    override fun dismiss() {
        if (null != activity && !requireActivity().isFinishing) {
            try {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    SLogHolder.api.writeClientError(
                        100709001,
                        "dialog " + this.javaClass.simpleName + " dismiss on wrong thread " + Thread.currentThread().name)
                }
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                SLogHolder.api.e("AppDialog_Dismiss",
                    "dialog " + this.javaClass.simpleName + " dismiss" + " exception : " + e.message + " ")
            }

        }
    }

    protected open fun needEventBus(): Boolean = false

    /**
     * No-op unless needEventBus() returns true; onCreateView passes true and onDismiss passes
     * false.
     */
    private fun registerEventBus(isRegister: Boolean) {
        if (!needEventBus()) return
        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // showsDialog is switched off around super.onActivityCreated so the base class skips its
        // own dialog setup; the same steps (content view, owner activity, saved dialog state) are
        // then done below, together with the touch and key listeners.
        val showsDialog1: Boolean =  showsDialog
        showsDialog = false
        super.onActivityCreated(savedInstanceState)
        showsDialog = showsDialog1
        val view = view
        // A view the dialog already holds as its content (the fragment library sets it once the
        // view is made) is left as it is.
        if (view != null && view.rootView !== dialog?.window?.decorView) {
            if (view.parent != null) {
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            dialog?.setContentView(view)
        }
        dialog?.apply{
            activity?.let {
                this.ownerActivity = it
            }
            this.setCancelable(true)
            // Touches that reach the decor view go to onTouch, which may dismiss; onDestroyView
            // removes this listener again.
            this.window?.decorView?.setOnTouchListener(this@BaseKotlinDialogNoLeakFragment)
            this.setOnKeyListener { di, i, event -> this@BaseKotlinDialogNoLeakFragment.onDialogKey(di, i, event) }
        }
        if (savedInstanceState != null) {
            // DialogFragment saves the dialog's own state under this key, so reading it here
            // restores what super would have restored.
            val dialogState = savedInstanceState.getBundle("android:savedDialogState")
            if (dialogState != null) {
                dialog?.onRestoreInstanceState(dialogState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets mRootView before onViewCreated calls initView, and registers with EventBus each
        // time the view is created.
        mRootView = inflater.inflate(getLayoutId(), container, true)
        registerEventBus(true)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the decor view's reference to this fragment, so the dialog window no longer keeps
        // the fragment reachable after its view is gone.
        dialog?.window?.decorView?.setOnTouchListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear() disposes the registered subscriptions but leaves the container usable, so
        // register() still works if the same instance is shown again.
        compositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        // Combined with canceledOnTouchOutside() on every start, so an earlier
        // setDismissOnTouchOutside(false) survives a restart.
        setDismissOnTouchOutside(dismissOnTouchOutside && canceledOnTouchOutside())
        // Uses only the overridable hook, not the flag, so the dialog's own
        // cancel-on-outside-touch can differ from what onTouch does.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        dialog?.window?.apply {
            // Assigning layoutParams back to attributes at the end makes the window apply the
            // collected changes. Example: windowMode() returning 1 sets the width to MATCH_PARENT
            // and leaves the height unchanged.
            val layoutParams = attributes
            layoutParams.dimAmount = dimAmount()
            setGravity(gravity())
            when (windowMode()) {
                0 -> {
                    attributes?.width = matchParent()
                    attributes?.height = matchParent()
                }
                1 -> attributes?.width = matchParent()
                2 -> attributes?.height = matchParent()
            }
            if (-1 != windowAnimation()) {
                setWindowAnimations(windowAnimation())
            }
            setBackgroundDrawableResource(R.color.transparent)
            attributes = layoutParams
        }
    }

    /**
     * Consumes the touch and dismisses only when the flag is on and the dialog is showing; in
     * every other case the touch is passed on.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (dismissOnTouchOutside) {
            dialog?.let {
                if (it.isShowing) {
                    //触摸外部消失
                    dismiss()
                    return true
                }
            }
        }
        return false
    }

    protected open fun initView(){}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs without calling super, after onCreateView has set mRootView, so initView can use
        // it.
        initView()
    }

    /**
     * Null disposables are ignored; the rest are disposed together when the dialog is dismissed.
     */
    fun register(disposable: Disposable?) {
        if (null != disposable) {
            compositeDisposable.add(disposable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.api.writeClientError(
                    100709001,
                    "dialog " + this.javaClass.simpleName + " show 2 on wrong thread " + Thread.currentThread().name
                )
            }
            var tag = tag
            // A null or empty tag falls back to the class's simple name, the same tag the other
            // show overload uses.
            if (tag.isNullOrEmpty()) {
                tag = this.javaClass.simpleName
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved, and executePendingTransactions runs the add right away.
            transaction.commitAllowingStateLoss()
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogHolder.api.e("AppDialog_Show",
                "dialog " + this.javaClass.simpleName + " show" + " exception:" + e.message)
        }

    }

    /**
     * Keeps one dialog per class under its class-name tag: a fragment already found under that tag
     * is removed synchronously before this one is shown with showNow. Example: showing a new
     * instance while an older one of the same class is open removes the older one first.
     */
    open fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            SLogHolder.api.e("AppDialog_Show", "dialog " + this.javaClass.simpleName + " show failed,fragmentManager is null")
            return
        }
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.api.writeClientError(100709001, "dialog " + this.javaClass.simpleName + " show on wrong thread " + Thread.currentThread().name)
            }
            val tag = this.javaClass.simpleName
            val lastFragment = fragmentManager.findFragmentByTag(tag)
            if (lastFragment != null) {
                fragmentManager.beginTransaction().remove(lastFragment).commitNowAllowingStateLoss()
            }
            if (!this.isAdded && !this.isVisible) {
                this.showNow(fragmentManager, tag)
            }
        } catch (e: Exception) {
            SLogHolder.api.e("AppDialog_Show",
                "dialog " + this.javaClass.simpleName + " show" + " exception:" + e.message)
            e.printStackTrace()
        }

    }
    private fun matchParent() = WindowManager.LayoutParams.MATCH_PARENT
}
