/*
 * Loading dialog that cannot be cancelled, with a transparent window, shared as one lazily created
 * instance. show adds it once, and dismiss removes it while the host activity is alive, ignoring
 * failures.
 */
package cn.quarolor.android.lib.download.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.R

/**
 * 加载框
 */
class DefaultLoading : DialogFragment() {

    /**
     * 隐藏
     */
    override fun dismiss() = if (activity != null && !requireActivity().isFinishing) {
        // Exceptions from dismissing are swallowed.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
        Unit
    } else Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_default_loading, container, true)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then.
        this.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Blocks dismissal by back press or outside touch.
        isCancelable = false
    }

    /**
     * 显示
     */
    fun show(activity: FragmentManager?) {
        // A null manager makes show do nothing.
        val manager: FragmentManager = activity ?: return
        try {
            // Stops the shared instance being shown twice; showNow commits synchronously.
            if (!isAdded && !isVisible) {
                this.showNow(manager, this.javaClass.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 单例
         *
         */
        val instance: DefaultLoading by lazy {
            // Callers share this one dialog.
            DefaultLoading()
        }
    }

}
