/*
 * Gives activities a fixed setup order and helpers for the loading dialog returned by
 * LoadingDialog.getInstance(). create() sets the content view from getLayoutId() and then calls
 * initView(), so a subclass supplies both and its views exist by the time initView runs. Each show
 * and dismiss helper checks the current thread: on the main thread it acts at once, and from any
 * other thread it posts the same steps to LightExecutor's main handler.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.executors.LightExecutor

abstract class BaseKotlinActivity : MartianActivity() {

    override fun bindEvent() {}

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * The order matters: super.create runs first, then the layout is set, and only then initView,
     * which can find views only because setContentView ran just before it.
     */
    override fun create(bundle: Bundle?) {
        super.create(bundle)
        setContentView(getLayoutId())
        initView()
    }

    companion object {
        // Allow vector drawables from resources on older platforms
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Forwards an empty string as the message.
     */
    open fun showLoading() {
        showLoading("")
    }

    open fun showLoading(text: String?) {
        // When called off the main thread the work is only posted, so the dialog is not yet shown
        // when this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LightExecutor.getMainHandler().post(Runnable {
                LoadingDialog.getInstance().setCancelable(true)
                LoadingDialog.getInstance().setCanceledOnTouchOutside(true)
                LoadingDialog.getInstance().showMessage(text)
            })
        } else {
            LoadingDialog.getInstance().setCancelable(true)
            LoadingDialog.getInstance().setCanceledOnTouchOutside(true)
            LoadingDialog.getInstance().showMessage(text)
        }
    }

    /**
     * Uses the same thread handling as showLoading(text) but shows the dialog against the given
     * activity instead of with a message text.
     */
    open fun showLoading(context: Activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LightExecutor.getMainHandler().post(Runnable {
                LoadingDialog.getInstance().setCancelable(true)
                LoadingDialog.getInstance().setCanceledOnTouchOutside(true)
                LoadingDialog.getInstance().show(context)
            })
        } else {
            LoadingDialog.getInstance().setCancelable(true)
            LoadingDialog.getInstance().setCanceledOnTouchOutside(true)
            LoadingDialog.getInstance().show(context)
        }
    }

    open fun dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LightExecutor.getMainHandler()
                .post(Runnable { LoadingDialog.getInstance().dismiss() })
        } else {
            LoadingDialog.getInstance().dismiss()
        }
    }

    /**
     * This reads the state with no thread hop, so just after a posted show or dismiss it can still
     * return the state from before that posted work runs.
     */
    open fun loadingIsShowing(): Boolean {
        return LoadingDialog.getInstance().isShowing2()
    }
}
